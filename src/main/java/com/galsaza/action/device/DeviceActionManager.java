/*
 * Holds no state; its constructor does nothing.
 */
package com.galsaza.action.device;

/**
 * Device actions of the menu; the menu holds one and calls none yet.
 */
public class DeviceActionManager {
    public DeviceActionManager() {
    }
}
