/*
 * A ContentPageFragment that adds only a flag, written through setFromMenu, on top of its parent.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class LocalSearchFragment extends ContentPageFragment {
    private boolean fromMenu;

    /** Whether the page was opened from the left menu. */
    public void setFromMenu(boolean fromMenu) {
        this.fromMenu = fromMenu;
    }
}
