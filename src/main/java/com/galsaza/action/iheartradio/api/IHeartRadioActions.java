/*
 * Keeps one listener per sign-in event in static fields, so each slot is shared across the whole
 * app; each setter replaces the previous listener, and passing null empties the slot.
 */
package com.galsaza.action.iheartradio.api;

/**
 * Holds the listeners of iHeartRadio's sign-in, sign-out and refresh.
 */
public class IHeartRadioActions {
    private static IHeartRadioListener loginListener;
    private static IHeartRadioListener logoutListener;
    private static IHeartRadioListener refreshListener;

    public static void setLoginListener(IHeartRadioListener listener) {
        loginListener = listener;
    }

    public static void setLogoutListener(IHeartRadioListener listener) {
        logoutListener = listener;
    }

    public static void setRefreshListener(IHeartRadioListener listener) {
        refreshListener = listener;
    }
}
