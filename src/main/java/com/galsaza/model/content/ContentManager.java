/*
 * A lazily created singleton that relays each posted event to its observers synchronously, on the
 * posting thread; setChanged must come first, since Observable otherwise skips the notification.
 */
package com.galsaza.model.content;

import java.util.Observable;

/**
 * Hands content events to its observers.
 */
public class ContentManager extends Observable {
    private static ContentManager instance;

    public static synchronized ContentManager getInstance() {
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    public void post(ContentEvent event) {
        setChanged();
        notifyObservers(event);
    }
}
