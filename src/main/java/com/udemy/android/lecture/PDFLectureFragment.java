/*
 * PDF lecture: an ImageView page whose clicks go to PdfClickListener, which is handed this
 * fragment.
 */
package com.udemy.android.lecture;

import android.view.View;
import android.widget.ImageView;

import unnamed.PdfClickListener;

public class PDFLectureFragment extends LectureFragment {
    @Override
    protected View createContent() {
        View page = new ImageView(getActivity());
        page.setOnClickListener(new PdfClickListener(this));
        return page;
    }
}
