/*
 * Base class for the Robolectric tests. start() builds the launcher activity. settle and waitFor
 * pump the main looper in real time, so replies from other threads can land. The remaining helpers
 * read or drive the menu ListView and the vfrag page. Tests that need a speaker call startSpeaker
 * before start, so the host is already in preferences at launch.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.IRIVER.R;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.model.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.AppSettings;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MusicContentPagersActivity as the launcher would and reads its menu and page. */
public class MenuTestSupport {
    /**
     * Filled by start() and startSpeaker(); they stay null until then, which is why end() checks
     * them.
     */
    ActivityController<MusicContentPagersActivity> controller;
    MusicContentPagersActivity activity;
    DeviceStandIn speaker;

    /** Starts the speaker's stand-in and points the device_host setting at it. */
    DeviceStandIn startSpeaker() throws Exception {
        speaker = new DeviceStandIn(0);
        // The address uses whatever port speaker.port() reports, so the app connects where
        // DeviceStandIn actually listens.
        setHost("127.0.0.1:" + speaker.port());
        return speaker;
    }

    static void setHost(String host) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ServiceManager.PREF_DEVICE_HOST, host).commit();
    }

    void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MusicContentPagersActivity.class, launcher).setup();
        activity = controller.get();
        settle();
        // Drains every recorded started intent so the permission request does not turn up later as
        // a test's started() result.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission request
        }
    }

    /** Ends the activity (the managers outlive a test) and lets late replies land. */
    @After
    public void end() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        settle();
        if (speaker != null) {
            speaker.stop();
        }
        // The AppSettings flags are static and outlive a test, so they go back to their defaults
        // here.
        AppSettings.contentEventsEnabled = true;
        AppSettings.localSearchEnabled = false;
        AppSettings.iHeartRadioLoginEnabled = false;
    }

    static void settle() {
        // With no done condition, a settle always spends the full 300 ms.
        run(null, 300);
    }

    /** Runs the main looper until done holds, 5 s at most. */
    static void waitFor(BooleanSupplier done) {
        run(done, 5000);
        assertTrue(done.getAsBoolean());
    }

    private static void run(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Repeated idles with short sleeps let work posted from background threads, such as
        // network replies, reach the main looper and run.
        while (System.currentTimeMillis() < end && (done == null || !done.getAsBoolean())) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ListView list() {
        return activity.findViewById(R.id.vlist);
    }

    MenuAdapter menu() {
        return (MenuAdapter) list().getAdapter();
    }

    int row(String key) {
        for (int i = 0; i < menu().getCount(); i++) {
            if (menu().getItem(i).key.equals(key)) {
                return i;
            }
        }
        // fail throws, so this return is never reached; Java still requires one.
        fail("no row " + key);
        return -1;
    }

    /** Clicks the row of key; what the click posts has not run yet. */
    void press(String key) {
        list().performItemClick(null, row(key), row(key));
    }

    void click(String key) {
        press(key);
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean selected(int position) {
        // A fresh row view from the adapter shows selection through its activated state.
        return menu().getView(position, null, list()).isActivated();
    }

    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    String pageText() {
        // Null when there is no page or no view; otherwise it assumes the page's root view is a
        // TextView.
        return page() == null || page().getView() == null ? null : ((TextView) page().getView()).getText().toString();
    }
}
