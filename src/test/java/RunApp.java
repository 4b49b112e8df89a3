/*
 * Drives the app end to end without any assertions, so a run always passes and its value is the
 * printed trace. The address goes in through the real vset_local dialog rather than setHost,
 * taking the same path a user does. Each click is followed by a settle, a one-second clock advance
 * and a second settle. That way both delayed posts and network replies appear before the printout.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.IRIVER.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app (README): mvn -q test -Dtest=RunApp -Dclick=KEY,KEY... starts the speaker's
 * stand-in, the launcher activity, types the stand-in's address into Settings, clicks each menu key
 * and prints what the screen shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends MenuTestSupport {
    @Test
    public void run() throws Exception {
        speaker = new DeviceStandIn(0);
        start();
        show("start");
        activity.findViewById(R.id.vset_local).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(settings).getView()).setText("127.0.0.1:" + speaker.port());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        show("Settings: 127.0.0.1:" + speaker.port());
        // A missing property gives an empty string, and empty keys, such as those from doubled or
        // trailing commas, are skipped.
        for (String key : System.getProperty("click", "").split(",")) {
            if (!key.isEmpty()) {
                click(key);
                settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle();
                show("click " + key);
            }
        }
    }

    private void show(String step) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < menu().getCount(); i++) {
            // Each row prints as [title], with an asterisk inside the bracket for the activated
            // one.
            rows.append(selected(i) ? " [*" : " [").append(menu().getItem(i).title).append(']');
        }
        System.out.println("== " + step + "\nmenu:" + rows);
        System.out.println("page: " + (page() == null ? "none" : page().getClass().getSimpleName() + " \"" + pageText() + "\""));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, so one dismissed in an earlier step is
        // not repeated.
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + (message != null ? message.getText() : ""));
        }
        // getNextStartedActivity consumes the intent, so each started activity prints only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
        System.out.println("speaker mode: " + speaker.state.get("mode"));
    }
}
