/*
 * Parses a getStatus reply of key=value lines into a map, copies it into WAApplication's device
 * and posts events through the ServiceManager. A different uuid, or no device yet, replaces the
 * device outright and also counts as an internet change. The device is updated before any event is
 * posted, so observers read the new values; the source list is posted on every reply, whether it
 * changed or not.
 */
package com.galsaza.model.service;

import android.text.TextUtils;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.WADevice;
import com.galsaza.service.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills WAApplication's device from the speaker's getStatus reply (key=value lines) and posts
 * what changed.
 */
class StatusCallback implements ServiceCallback {
    private final ServiceManager manager;
    private final String host;

    StatusCallback(ServiceManager manager, String host) {
        this.manager = manager;
        this.host = host;
    }

    @Override
    public void onSuccess(String reply) {
        Map<String, String> status = new HashMap<String, String>();
        for (String line : reply.split("\n")) {
            int eq = line.indexOf('=');
            // eq above 0 skips lines that have no = or an empty key. A value keeps any later =
            // signs, so a=b=c maps a to b=c, and a repeated key keeps its last value.
            if (eq > 0) {
                status.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        String uuid = status.get("uuid");
        // Only the exact value 1 means internet; true or a missing key both mean none.
        boolean internet = "1".equals(status.get("internet"));
        WAApplication app = WAApplication.instance;
        boolean uuidChanged = app.device == null || !TextUtils.equals(app.device.deviceInfo.uuid, uuid);
        boolean internetChanged = uuidChanged || app.device.deviceInfo.internet != internet;
        if (uuidChanged) {
            app.device = new WADevice();
        }
        app.device.host = host;
        DeviceInfo info = app.device.deviceInfo;
        info.uuid = uuid;
        info.cfgId = number(status, "cfgId", 0);
        info.extendedCfgId = number(status, "extendedCfgId", -1);
        info.version = number(status, "version", 0);
        info.count = number(status, "count", 0);
        info.internet = internet;

        if (uuidChanged) {
            manager.post(new ServiceEvent(ServiceEventType.TYPE_UUID_CHANGED, uuid));
        }
        List<String> sources = new ArrayList<String>();
        String plm = status.containsKey("plm") ? status.get("plm") : "";
        // A plm of line-in, bluetooth,, gives [line-in, bluetooth]; blank entries and a missing
        // key give an empty list.
        for (String source : plm.split(",")) {
            if (source.trim().length() > 0) {
                sources.add(source.trim());
            }
        }
        manager.post(new ServiceEvent(ServiceEventType.TYPE_SUPPORT_PLM_CHANGED, sources));
        if (internetChanged) {
            manager.post(new ServiceEvent(ServiceEventType.TYPE_INTERNET_CHANGED, internet));
        }
    }

    @Override
    public void onFailed() {
        Log.w("PLAYER-UI", "the speaker at " + host + " did not answer getStatus");
    }

    private static int number(Map<String, String> status, String key, int absent) {
        try {
            // parseInt throws NumberFormatException for null as well as for bad text, so a missing
            // or unreadable key yields absent.
            return Integer.parseInt(status.get(key));
        } catch (NumberFormatException e) {
            return absent;
        }
    }
}
