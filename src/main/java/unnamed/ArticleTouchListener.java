package unnamed;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.udemy.android.lecture.ArticleLectureFragment;

public class ArticleTouchListener implements View.OnTouchListener {
    final ArticleLectureFragment fragment;

    public ArticleTouchListener(ArticleLectureFragment fragment){
        this.fragment = fragment;
    }

    /** Shows the lecture title again on touch-up when the saved lecture orientation is
     *  landscape and the action bar background is hidden. **/
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A missing orientation preference counts as portrait, so nothing happens.
            if (fragment.getUserSharedPreferences().getInt(
                    "com.udemy.android.sa.phpMySqlTutorial.user.lecture_orientation",
                    Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
                if (fragment.mLectureActionBarBg.getVisibility() == View.GONE) {
                    fragment.showLandscapeLectureTitle();
                }
            }
        }
        // Returns false so the touch is not consumed and the view still handles it.
        return false;
    }
}
