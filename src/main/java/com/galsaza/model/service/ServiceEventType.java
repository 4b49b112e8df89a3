/*
 * The kinds of ServiceEvent: refresh posts the menu kind, and the status reply posts the other
 * three.
 */
package com.galsaza.model.service;

public enum ServiceEventType {
    /** data: the menu's service keys */
    TYPE_SUPPORT_MENU,
    /** data: the new speaker's uuid */
    TYPE_UUID_CHANGED,
    /** data: the speaker's input sources */
    TYPE_SUPPORT_PLM_CHANGED,
    /** data: whether the speaker has internet */
    TYPE_INTERNET_CHANGED
}
