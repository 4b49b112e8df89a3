/*
 * Serves as the click listener for both the button and the dialog. The button opens a dialog
 * prefilled with the stored address, and OK saves the trimmed text and refreshes. addressView
 * links the two steps and holds the field of the most recent dialog.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.galsaza.IRIVER.R;
import com.galsaza.model.service.ServiceManager;

/**
 * The menu's Settings button: asks for the speaker's address (host:port); OK stores it and
 * refreshes.
 */
class LocalSettingsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final LeftMenuFragment fragment;
    private EditText addressView;

    LocalSettingsClickListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
    }

    @Override
    public void onClick(View view) {
        addressView = new EditText(fragment.getActivity());
        addressView.setText(preferences().getString(ServiceManager.PREF_DEVICE_HOST, ""));
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.speaker_address)
                .setView(addressView)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes in the background but updates the in-memory value at once, so refresh reads
        // the new address; a blank entry leaves no address, so refresh sends no status request.
        preferences().edit()
                .putString(ServiceManager.PREF_DEVICE_HOST, addressView.getText().toString().trim()).apply();
        ServiceManager.getInstance().refresh();
    }
}
