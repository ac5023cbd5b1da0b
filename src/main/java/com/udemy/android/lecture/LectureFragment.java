/*
 * Base for lecture screens: each subclass supplies its content view, and onCreateView lays a
 * light-gray title bar over it in a FrameLayout. The title starts hidden in landscape, and
 * showLandscapeLectureTitle shows it for 3 s.
 */
package com.udemy.android.lecture;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LectureFragment extends Fragment {
    public View mLectureActionBarBg;

    protected abstract View createContent();

    public SharedPreferences getUserSharedPreferences() {
        return getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int orientation = getResources().getConfiguration().orientation;
        // Saved on every view creation, so the stored int is the orientation at which the latest
        // lecture view was built.
        getUserSharedPreferences().edit().putInt(
                "com.udemy.android.sa.phpMySqlTutorial.user.lecture_orientation", orientation).apply();
        FrameLayout root = new FrameLayout(getActivity());
        // The content is added before the title, so the title draws above it and the content stays
        // child 0. mLectureActionBarBg is assigned only after createContent returns.
        root.addView(createContent());
        TextView title = new TextView(getActivity());
        title.setText(getActivity().getTitle());
        title.setBackgroundColor(Color.LTGRAY);
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLectureActionBarBg = title;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            title.setVisibility(View.GONE);
        }
        return root;
    }

    public void showLandscapeLectureTitle() {
        mLectureActionBarBg.setVisibility(View.VISIBLE);
        // Each call posts its own hide, so a second call 2 s after the first is still hidden 1 s
        // later.
        mLectureActionBarBg.postDelayed(() -> mLectureActionBarBg.setVisibility(View.GONE), 3000);
    }
}
