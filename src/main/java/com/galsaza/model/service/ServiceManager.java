/*
 * A lazily created singleton observable that refresh drives in two steps. It posts the menu's
 * service keys at once, then, if a speaker address is stored, sends getStatus, whose reply
 * StatusCallback turns into further events on the main thread.
 */
package com.galsaza.model.service;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galsaza.IRIVER.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Tells its observers what the menu offers and what the speaker reports.
 */
public class ServiceManager extends Observable {
    /** Setting: host:port of the speaker */
    public static final String PREF_DEVICE_HOST = "device_host";

    private static ServiceManager instance;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    public void post(ServiceEvent event) {
        setChanged();
        notifyObservers(event);
    }

    /**
     * Posts the menu's service keys, then asks the speaker set in device_host for its status.
     */
    public void refresh() {
        WAApplication app = WAApplication.instance;
        List<String> keys = new ArrayList<String>();
        for (String key : app.getResources().getStringArray(R.array.menu_keys)) {
            // Keys starting with plm_ are left out, so menu_keys of favorite and plm_bluetooth
            // post just favorite.
            if (!key.startsWith("plm_")) {
                keys.add(key);
            }
        }
        post(new ServiceEvent(ServiceEventType.TYPE_SUPPORT_MENU, keys));

        String host = PreferenceManager.getDefaultSharedPreferences(app).getString(PREF_DEVICE_HOST, "");
        // With no stored address, only the menu is posted and no request goes out.
        if (!TextUtils.isEmpty(host)) {
            new DlnaServiceProvider(host).request("getStatus", new StatusCallback(this, host));
        }
    }
}
