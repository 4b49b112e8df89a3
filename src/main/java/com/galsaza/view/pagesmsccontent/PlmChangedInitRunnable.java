/*
 * Replaces menuItems itself and builds an adapter only once listView exists, so a plm event that
 * arrives before the list view still leaves its rows in menuItems.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.service.ServiceEvent;

/**
 * As PlmChangedRunnable while the menu has no adapter yet: stores the rows and makes the adapter
 * once the list view exists.
 */
class PlmChangedInitRunnable extends PlmChangedRunnable {
    PlmChangedInitRunnable(LeftMenuFragment fragment, ServiceEvent event) {
        super(fragment, event);
    }

    @Override
    public void run() {
        fragment.menuItems = plmMenuItems();
        if (fragment.listView != null) {
            fragment.menuAdapter = fragment.createAdapter();
        }
    }
}
