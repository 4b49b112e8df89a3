/*
 * Carries an observable and its event data so that fragment.update can run later, on whichever
 * looper the runnable is posted to.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.Observable;

/** Hands a content event that arrived on another thread back to update() on the handler's looper. */
class ContentEventRunnable implements Runnable {
    private final LeftMenuFragment fragment;
    private final Observable observable;
    private final Object data;

    ContentEventRunnable(LeftMenuFragment fragment, Observable observable, Object data) {
        this.fragment = fragment;
        this.observable = observable;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.update(observable, data);
    }
}
