/*
 * An AlertDialog whose OK button routes through itself to confirmListener. The listener is read at
 * click time, so it may be set after construction; Cancel has no listener and just dismisses.
 */
package com.galsaza.view.dlg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * A message with OK and Cancel; OK runs confirmListener.
 */
public class ServiceDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public DialogInterface.OnClickListener confirmListener;

    private Integer messageColor;

    public ServiceDialog(FragmentActivity activity) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), this);
        // The cast picks the listener overload, since a bare null would also match the Message
        // one.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setMessageColor(int color) {
        messageColor = color;
    }

    @Override
    protected void onStart() {
        super.onStart();
        TextView message = findViewById(android.R.id.message);
        // Applied in onStart because the message view exists only once the dialog is built; a
        // color set later waits for the next start.
        if (messageColor != null && message != null) {
            message.setTextColor(messageColor);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (confirmListener != null) {
            confirmListener.onClick(dialog, which);
        }
    }
}
