/*
 * Supplies empty hooks that subclasses may override.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {
    public void initViews() {
    }

    public void bindListeners() {
    }

    public void onHidden() {
    }
}
