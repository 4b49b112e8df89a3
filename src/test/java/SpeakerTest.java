/*
 * Tests what the app reads from the speaker and sends back to it. DeviceStandIn's state and
 * accounts are changed directly. refreshUntil then asks ServiceManager to fetch again and waits on
 * the main looper. The cases are connecting from Settings, an unreachable address, the internet
 * banner, a uuid change, a capability bit and input-source switching.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galsaza.IRIVER.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.WADevice;
import com.galsaza.model.service.ServiceManager;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the app reads from and sends to the speaker's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest extends MenuTestSupport {
    private static WADevice device() {
        return WAApplication.instance.device;
    }

    private void refreshUntil(java.util.function.BooleanSupplier done) {
        ServiceManager.getInstance().refresh();
        waitFor(done);
    }

    @Test
    public void settingsConnectToTheSpeaker() throws Exception {
        speaker = new DeviceStandIn(0);
        speaker.state.put("plm", "line-in,optical");
        start();
        activity.findViewById(R.id.vset_local).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("127.0.0.1:" + speaker.port());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 27 rows: the 24 shown without a speaker plus the Input sources separator at 24 and one
        // row each for line-in and optical.
        waitFor(() -> menu().getCount() == 27);
        assertEquals("speaker-1", device().deviceInfo.uuid);
        assertEquals(Integer.MAX_VALUE, device().deviceInfo.cfgId);
        assertEquals("Input sources", menu().getItem(24).title);
        assertEquals("Optical", menu().getItem(26).title);
    }

    @Test
    public void anAddressWithoutSpeakerChangesNothing() throws Exception {
        // Binding and then closing a socket gives a local port with nothing listening, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        setHost("127.0.0.1:" + closed.getLocalPort());
        start();
        settle();
        assertNull(device());
        // Without a device the menu keeps its 24 rows and gets no input sources.
        assertEquals(24, menu().getCount());
    }

    @Test
    public void theBannerFollowsTheSpeakersInternet() throws Exception {
        startSpeaker().state.put("internet", "0");
        start();
        View banner = activity.findViewById(R.id.vmenu_internet);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        speaker.state.put("internet", "1");
        // A pause and resume makes the app read the speaker again, and that is how the banner
        // change is picked up.
        controller.pause().resume();
        waitFor(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void anotherSpeakerClearsTheSelection() throws Exception {
        startSpeaker();
        start();
        waitFor(() -> device() != null);
        WADevice first = device();
        click("music");
        assertTrue(selected(row("music")));
        speaker.state.put("uuid", "speaker-2");
        // Waits for a different WADevice object, since the uuid change replaces the device rather
        // than editing it.
        refreshUntil(() -> device() != first);
        assertFalse(selected(row("music")));
    }

    @Test
    public void aServiceNeedsItsFirmwareBit() throws Exception {
        // Clears only bit 16 of cfgId, so TuneIn shows pls_download_firmware and opens no page.
        startSpeaker().state.put("cfgId", String.valueOf(Integer.MAX_VALUE & ~(1 << 16)));
        start();
        waitFor(() -> device() != null);
        click("TuneIn");
        assertEquals(activity.getString(R.string.pls_download_firmware), ShadowToast.getTextOfLatestToast());
        assertNull(page());
        // Setting bit 16 in extendedCfgId brings TuneIn back, so the bit counts from either field.
        speaker.state.put("extendedCfgId", String.valueOf(1 << 16));
        refreshUntil(() -> device().deviceInfo.extendedCfgId != -1);
        click("TuneIn");
        assertEquals("TuneInFragment", page().getClass().getSimpleName());
    }

    @Test
    public void inputSourcesSwitchTheSpeaker() throws Exception {
        startSpeaker();
        start();
        // 30 rows means the speaker's input-source rows have arrived.
        waitFor(() -> menu().getCount() == 30);
        click("plm_line-in");
        waitFor(() -> speaker.state.get("mode").equals("line-in"));
        assertEquals("LINE-IN", device().playerService.getMediaType());
        click("plm_udisk");
        waitFor(() -> speaker.state.get("mode").equals("udisk"));
        // The page change comes some time after the mode switch, hence the one-second clock
        // advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("MyMusicFragment", page().getClass().getSimpleName());
        // With the mode set back to wifi directly, clicking plm_udisk again and then the separator
        // leaves the speaker in wifi.
        speaker.state.put("mode", "wifi");
        click("plm_udisk");
        click("plm_sperator");
        settle();
        assertEquals("wifi", speaker.state.get("mode"));
        click("plm_tfcard");
        // The tfcard row sets the mode TFcard, spelled differently from its key.
        waitFor(() -> speaker.state.get("mode").equals("TFcard"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("TFCardFragment", page().getClass().getSimpleName());
    }
}
