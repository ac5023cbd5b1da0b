/*
 * Article lecture: a plain TextView whose touches go to ArticleTouchListener, which is handed this
 * fragment.
 */
package com.udemy.android.lecture;

import android.view.View;
import android.widget.TextView;

import unnamed.ArticleTouchListener;

public class ArticleLectureFragment extends LectureFragment {
    @Override
    protected View createContent() {
        View article = new TextView(getActivity());
        article.setOnTouchListener(new ArticleTouchListener(this));
        return article;
    }
}
