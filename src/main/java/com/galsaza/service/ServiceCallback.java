/*
 * Exactly one of the two methods is called for each request that has a callback.
 */
package com.galsaza.service;

/**
 * Receives the speaker's reply to one command, on the main thread.
 */
public interface ServiceCallback {
    void onSuccess(String reply);

    /** The speaker could not be reached or refused the command. */
    void onFailed();
}
