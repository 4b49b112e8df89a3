/*
 * Rebuilds the menu rows in place from a plm event: plmMenuItems recomputes the full list and run
 * hands it to the existing adapter and tells it the data changed. run needs menuAdapter to be set;
 * if it is null, run throws NullPointerException.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.MenuItem;
import com.galsaza.model.service.ServiceEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the speaker's input sources of a TYPE_SUPPORT_PLM_CHANGED event into the menu's adapter.
 */
class PlmChangedRunnable implements Runnable {
    final LeftMenuFragment fragment;
    private final ServiceEvent event;

    PlmChangedRunnable(LeftMenuFragment fragment, ServiceEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        fragment.menuAdapter.setItems(plmMenuItems());
        fragment.menuAdapter.notifyDataSetChanged();
    }

    /** The menu's non-plm_ rows, then the separator and one plm_ row per source. */
    @SuppressWarnings("unchecked")
    final List<MenuItem> plmMenuItems() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        // A null menuItems, before any menu event, yields only the plm_ rows.
        if (fragment.menuItems != null) {
            for (MenuItem item : fragment.menuItems) {
                // Dropping the old plm_ rows keeps a second event from stacking one source list on
                // another.
                if (!item.key.startsWith("plm_")) {
                    items.add(item);
                }
            }
        }
        List<String> keys = new ArrayList<String>();
        keys.add("plm_sperator");
        // Event data [line-in, optical] asks for plm_sperator, plm_line-in and plm_optical; the
        // cast assumes the data is a List of String.
        for (String source : (List<String>) event.getData()) {
            keys.add("plm_" + source);
        }
        items.addAll(fragment.menuManager.getMenuItems(keys));
        return LeftMenuFragment.dedupeMenuItems(fragment, items);
    }
}
