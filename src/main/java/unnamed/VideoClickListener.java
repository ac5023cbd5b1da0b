/*
 * On click, shows the landscape lecture title again when the saved orientation is landscape and
 * the action bar background is GONE, then shows the playback controller if one exists.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.udemy.android.lecture.VideoLectureFragment;

public class VideoClickListener implements View.OnClickListener {
    final VideoLectureFragment fragment;
    public VideoClickListener(VideoLectureFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getUserSharedPreferences().getInt(
                "com.udemy.android.sa.phpMySqlTutorial.user.lecture_orientation",
                Configuration.ORIENTATION_PORTRAIT) ==
                Configuration.ORIENTATION_LANDSCAPE) {
            if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
                fragment.showLandscapeLectureTitle();
            }
        }

        // With no controller, the click affects only the title.
        if (fragment.controller != null) {
            fragment.controller.show();
        }
    }
}
