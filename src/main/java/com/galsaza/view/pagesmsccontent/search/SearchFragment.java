/*
 * Shows the keyword as the page title through ContentPageFragment.setTitle; clearing the results
 * passes null, and what null shows is up to setTitle.
 */
package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

/**
 * Online search; it keeps and shows the keyword searched.
 */
public class SearchFragment extends ContentPageFragment {
    /** Results are not part of this project yet: the keyword goes. */
    public void clearResults() {
        setTitle(null);
    }

    public void searchByKeyword(String keyword) {
        setTitle(keyword);
    }
}
