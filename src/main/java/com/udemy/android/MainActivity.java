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
        // After a rotation the fragment manager restores the lecture itself.
        if (savedInstanceState == null) {
            String lecture = String.valueOf(getIntent().getStringExtra("lecture"));
            getFragmentManager().beginTransaction().add(android.R.id.content,
                    lecture.equals("pdf") ? new PDFLectureFragment()
                    : lecture.equals("video") ? new VideoLectureFragment()
                    : lecture.equals("mashup") ? new VideoMashupLectureFragment()
                    : new ArticleLectureFragment()).commit();
        }
    }
}
