/*
 * Tests the menu rows that do more than open a page. These cover sign-in through the speaker with
 * a progress dialog and a timeout. They also cover partner apps that are launched or offered for
 * download, rows that start an activity or only toast, and content events that open the search
 * page. install registers an activity with Robolectric's package manager, and connect waits until
 * WAApplication holds a device.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.galsaza.IRIVER.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.content.ContentEvent;
import com.galsaza.model.content.ContentEventType;
import com.galsaza.model.content.ContentManager;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesmsccontent.LeftMenuFragment;

import config.AppSettings;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu items that reach services through the speaker, partner apps and content events. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends MenuTestSupport {
    private static void install(String pkg, String category) throws Exception {
        // The activity only needs to exist for intent resolution; the filter's category decides
        // whether it counts as a launcher app or an app market.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static boolean progressShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a ProgressDialog that is still showing counts, so an older alert dialog does not.
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    private void assertToast(int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void connect() throws Exception {
        startSpeaker();
        start();
        // SpeakerTest shows that device stays null when nothing answers, so this waits until the
        // app has reached the speaker.
        waitFor(() -> WAApplication.instance.device != null);
    }

    /** key, then the page title the speaker's account gives, or null for the not-signed-in message */
    private void signIn(String key, String title) {
        // press rather than click, so the progress dialog can be seen before the looper runs the
        // reply.
        press(key);
        assertTrue(progressShown());
        waitFor(() -> !progressShown());
        if (title != null) {
            assertEquals(title, pageText());
            // A signed-in account leaves its row selected; otherwise only the not_signed_in toast
            // appears.
            assertTrue(selected(row(key)));
        } else {
            assertToast(R.string.not_signed_in);
        }
    }

    @Test
    public void signInThroughTheSpeaker() throws Exception {
        AppSettings.iHeartRadioLoginEnabled = true;
        connect();
        // Rhapsody and pandora get no account, so their sign-ins end in the not-signed-in toast.
        speaker.accounts.put("ALEXA", "amy");
        speaker.accounts.put("iHeartRadio", "ian");
        speaker.accounts.put("Qobuz", "quinn");
        speaker.accounts.put("douban", "dan");
        signIn("Amazon", "Amazon: amy");
        signIn("IHeartRadio", "iHeartRadio: ian");
        assertEquals("IHeartRadioFragment", page().getClass().getSimpleName());
        signIn("Qobuz", "Qobuz: quinn");
        signIn("douban", "Douban FM: dan");
        signIn("Rhapsody", null);
        signIn("pandora", null);
        // The pandora row ends up selected even without an account.
        assertTrue(selected(row("pandora")));
    }

    @Test
    public void withoutSpeakerSignInFailsOrStops() {
        start();
        // Without a speaker, Amazon and douban show no_answer during the press itself and never
        // show the progress dialog.
        for (String key : new String[] {"Amazon", "douban"}) {
            ShadowToast.reset();
            press(key);
            assertToast(R.string.no_answer);
            assertFalse(progressShown());
        }
        ShadowToast.reset();
        // Qobuz, and IHeartRadio with its login check on, do nothing without a speaker: no toast
        // and no page.
        AppSettings.iHeartRadioLoginEnabled = true;
        click("Qobuz");
        click("IHeartRadio");
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(page());
    }

    @Test
    public void theTimeoutActsOnlyWithoutAnswer() throws Exception {
        connect();
        signIn("Amazon", null);
        int toasts = ShadowToast.shownToastCount();
        // After a real answer, running the clock 20 s adds no toast, so the timeout no longer
        // acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A listening socket with a one-slot backlog that never accepts or replies leaves the
        // request hanging, so only the timeout can end it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        WAApplication.instance.device.host = "127.0.0.1:" + silent.getLocalPort();
        click("Rhapsody");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(progressShown());
        assertToast(R.string.no_answer);
        silent.close();
        // The count reaches two above the earlier one: the timeout's toast plus one more after the
        // closed socket ends the hanging request.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void partnerAppsStartOrAreOffered() throws Exception {
        start();
        // The first round has no market app, so the web address opens; the market is installed at
        // the end of the round, so the second round gets the market: URI.
        for (String store : new String[] {"https://play.google.com/store/apps/", "market://"}) {
            click("spotify");
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            TextView message = offer.findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.Spotify_is_not_installed_would_you_like_to_download), message.getText());
            assertEquals(activity.getResources().getColor(R.color.blue_txt_normal), message.getCurrentTextColor());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(store + "details?id=com.spotify.music", started().getDataString());
            install("com.android.vending", Intent.CATEGORY_APP_MARKET);
        }
        click("QQPlayer");
        // Without its app, QQPlayer only shows a toast and offers no download.
        assertToast(R.string.sourcemanage_qqplayer_002);
        for (String app : new String[] {"com.spotify.music", "com.tencent.qqmusic"}) {
            install(app, Intent.CATEGORY_LAUNCHER);
            click(app.equals("com.spotify.music") ? "spotify" : "QQPlayer");
            assertEquals(app, started().getComponent().getPackageName());
        }
    }

    @Test
    public void otherItemsStartShowOrDoNothing() {
        start();
        click("add_musice_service");
        assertEquals(AddMoreServicesActivity.class.getName(), started().getComponent().getClassName());
        click("deezer");
        assertToast(R.string.title_coming_soon_disabled);
        ShadowToast.reset();
        // napster and light_ctrl together raise exactly one toast, start nothing and open no page.
        click("napster");
        click("light_ctrl");
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(started());
        assertNull(page());
    }

    @Test
    public void aContentEventSearchesTheSong() {
        Map<String, String> song = new HashMap<String, String>();
        song.put("artist", "Nina");
        song.put("songname", " Feeling Good ");
        // Each round starts a fresh activity; end() between rounds tears it down and restores
        // contentEventsEnabled.
        for (boolean enabled : new boolean[] {true, false}) {
            AppSettings.contentEventsEnabled = enabled;
            start();
            ContentManager.getInstance().post(new ContentEvent(ContentEventType.TYPE_SEARCH_DOSSTINGBA_MUSICS, song));
            settle();
            // The page joins artist and song name with one space and trims the song's surrounding
            // spaces; with events off no page appears.
            assertEquals(enabled ? "Nina Feeling Good" : null, pageText());
            end();
        }
    }

    @Test
    public void isAppInstalledAsksForAnAppMarket() throws Exception {
        // A null context counts as not installed rather than throwing.
        assertFalse(LeftMenuFragment.isAppInstalled(null, "com.android.vending"));
        assertFalse(LeftMenuFragment.isAppInstalled(RuntimeEnvironment.getApplication(), "com.android.vending"));
        install("com.android.vending", Intent.CATEGORY_APP_MARKET);
        assertTrue(LeftMenuFragment.isAppInstalled(RuntimeEnvironment.getApplication(), "com.android.vending"));
        // An app-market activity is found only under the package name asked for.
        assertFalse(LeftMenuFragment.isAppInstalled(RuntimeEnvironment.getApplication(), "com.other.market"));
    }
}
