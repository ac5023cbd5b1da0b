/*
 * Reuses VideoLectureFragment's view and controller, but its click listener replaces
 * VideoClickListener, since a view keeps only one.
 */
package com.udemy.android.lecture;

import android.view.View;

import unnamed.VideoMashupClickListener;

public class VideoMashupLectureFragment extends VideoLectureFragment {
    @Override
    protected View createContent() {
        View video = super.createContent();
        video.setOnClickListener(new VideoMashupClickListener(this));
        return video;
    }
}
