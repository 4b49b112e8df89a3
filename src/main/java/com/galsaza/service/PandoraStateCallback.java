package com.galsaza.service;

/**
 * Receives the speaker's Pandora sign-in (getLoginInfo:pandora).
 */
public interface PandoraStateCallback extends ServiceCallback {
}
