/*
 * Handles a click on a mashup lecture. It restores the landscape lecture title when the saved
 * orientation is landscape (portrait if unset) and the action bar background is GONE. It then
 * shows the controller when one is present.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.udemy.android.lecture.VideoMashupLectureFragment;

public class VideoMashupClickListener implements View.OnClickListener {
    final VideoMashupLectureFragment fragment;

    public VideoMashupClickListener(VideoMashupLectureFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.getUserSharedPreferences().getInt(
                "com.udemy.android.sa.phpMySqlTutorial.user.lecture_orientation",
                Configuration.ORIENTATION_PORTRAIT) ==
                Configuration.ORIENTATION_LANDSCAPE) {
            if (fragment
                    .mLectureActionBarBg.getVisibility() == View.GONE) {
                fragment.showLandscapeLectureTitle();
            }
        }

        // With a null controller, only the title logic above runs.
        if (fragment.controller != null) {
            fragment.controller.show();
        }
    }
}
