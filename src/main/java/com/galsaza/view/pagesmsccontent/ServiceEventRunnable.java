/*
 * Carries event data to a later run, which casts it to ServiceEvent, throwing ClassCastException
 * on any other type, and passes it to LeftMenuFragment.handleServiceEvent.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.service.ServiceEvent;

class ServiceEventRunnable implements Runnable {
    private final LeftMenuFragment fragment;
    private final Object data;

    ServiceEventRunnable(LeftMenuFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        LeftMenuFragment.handleServiceEvent(fragment, (ServiceEvent) data);
    }
}
