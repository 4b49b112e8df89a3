/*
 * Passes the clicked position, and the adapter's item at that position, to
 * LeftMenuFragment.openMenuItem.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.MenuItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    private final LeftMenuFragment fragment;

    ItemClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LeftMenuFragment.openMenuItem(fragment, position, (MenuItem) parent.getItemAtPosition(position));
    }
}
