/*
 * Keeps the title in a field, so a title set before the view exists is applied in onCreateView,
 * while one set afterwards updates the view at once; the whole view is a single TextView.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A content page shown in vfrag; it shows its title. What the pages list is not part of this
 * project yet.
 */
public class ContentPageFragment extends BaseFragment {
    private String title;
    private TextView titleView;

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = new TextView(getActivity());
        titleView.setText(title);
        return titleView;
    }
}
