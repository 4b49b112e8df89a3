/*
 * Its info and player objects are created with it, so each new device starts with both.
 */
package com.galsaza.model;

/**
 * The speaker the app talks to.
 */
public class WADevice {
    /** host:port of the speaker's HTTP interface */
    public String host;
    public DeviceInfo deviceInfo = new DeviceInfo();
    public PlayerService playerService = new PlayerService();
}
