package com.galsaza.action.iheartradio.api;

/**
 * Told of iHeartRadio sign-in changes.
 */
public interface IHeartRadioListener {
}
