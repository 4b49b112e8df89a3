/*
 * Plain fields filled from the speaker's getStatus reply; the numbers default to 0, except
 * extendedCfgId.
 */
package com.galsaza.model;

/**
 * What the speaker reported in its status.
 */
public class DeviceInfo {
    public String uuid;
    public int cfgId;
    /** -1 when the speaker reports none. */
    public int extendedCfgId = -1;
    public int version;
    public int count;
    public boolean internet;

    public boolean isInternetAvailable() {
        return internet;
    }
}
