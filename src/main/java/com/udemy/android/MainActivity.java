/*
 * Shows one lecture, choosing the fragment from the intent's "lecture" extra and adding it as the
 * activity's whole content view.
 */
package com.udemy.android;

import android.app.Activity;
import android.os.Bundle;

import com.udemy.android.lecture.ArticleLectureFragment;
import com.udemy.android.lecture.PDFLectureFragment;
import com.udemy.android.lecture.VideoLectureFragment;
import com.udemy.android.lecture.VideoMashupLectureFragment;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds only on first creation, because after a rotation the FragmentManager restores the
        // fragment already added, and adding again would stack a second one. Example: "mashup"
        // gives VideoMashupLectureFragment, while a missing extra (null) or an unknown value falls
        // through to ArticleLectureFragment. Calling equals on the literal never throws on null.
        if (savedInstanceState == null) {
            String lecture = getIntent().getStringExtra("lecture");
            getFragmentManager().beginTransaction().add(android.R.id.content,
                    "pdf".equals(lecture) ? new PDFLectureFragment()
                    : "video".equals(lecture) ? new VideoLectureFragment()
                    : "mashup".equals(lecture) ? new VideoMashupLectureFragment()
                    : new ArticleLectureFragment()).commit();
        }
    }
}
