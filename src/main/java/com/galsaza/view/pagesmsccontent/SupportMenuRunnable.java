/*
 * Replaces menuItems outright with the rows menuManager returns for the event's key list, so plm_
 * rows from earlier events are dropped, and builds a new adapter only once listView exists.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.service.ServiceEvent;

import java.util.List;

/**
 * The menu's rows from the service keys of a TYPE_SUPPORT_MENU event.
 */
class SupportMenuRunnable implements Runnable {
    private final LeftMenuFragment fragment;
    private final ServiceEvent event;

    SupportMenuRunnable(LeftMenuFragment fragment, ServiceEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The cast assumes the event data is a List of String.
        fragment.menuItems = fragment.menuManager.getMenuItems((List<String>) event.getData());
        if (fragment.listView != null) {
            fragment.menuAdapter = fragment.createAdapter();
        }
    }
}
