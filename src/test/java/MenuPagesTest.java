/*
 * Robolectric tests that start the launcher activity with no speaker address set. They check the
 * drawer menu it builds and how a TYPE_SUPPORT_MENU event replaces the rows. They also check that
 * each page key puts the matching fragment into vfrag. Both tests rely on MenuTestSupport, whose
 * end() resets the AppSettings flags after each test.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.galsaza.IRIVER.R;
import com.galsaza.model.service.ServiceEvent;
import com.galsaza.model.service.ServiceEventType;
import com.galsaza.model.service.ServiceManager;

import config.AppSettings;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the pages the menu opens, with no speaker. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest extends MenuTestSupport {
    private DrawerLayout drawer() {
        return activity.findViewById(R.id.vdrawer);
    }

    @Test
    public void startShowsTheMenuOfServices() {
        start();
        assertTrue(drawer().isDrawerOpen(Gravity.START));
        String[] titles = activity.getResources().getStringArray(R.array.menu_titles);
        String[] shown = new String[menu().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = menu().getItem(i).title;
        }
        // Without a speaker the rows are the menu_titles array minus its last six entries, in the
        // same order.
        assertArrayEquals(Arrays.copyOf(titles, titles.length - 6), shown);
        assertEquals("android.permission.READ_EXTERNAL_STORAGE",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The internet banner stays hidden when there is no speaker to report on.
        assertEquals(View.GONE, activity.findViewById(R.id.vmenu_internet).getVisibility());

        // The duplicate music key collapses, so the menu ends with two rows and search second.
        ServiceManager.getInstance().post(new ServiceEvent(ServiceEventType.TYPE_SUPPORT_MENU,
                Arrays.asList("music", "search", "music")));
        settle();
        assertEquals(2, menu().getCount());
        assertEquals("search", menu().getItem(1).key);
    }

    @Test
    public void eachPageKeyOpensItsPage() {
        start();
        String[] pages = {"favorite", "FavoriteFragment", "music", "MyMusicFragment", "recentPlay",
            "RecentlyPlayedFragment", "search", "SearchFragment", "downloaded", "DownloadedFragment",
            "tfcard", "TFCardFragment", "TuneIn", "TuneInFragment", "vTuner", "VTunerFragment", "TTPod",
            "TTPodFragment", "Ximalaya", "XimalayaFragment", "Qingtingfm", "QingtingFragment", "TiDal",
            "TidalFragment", "IHeartRadio", "IHeartRadioFragment"};
        // Entries come in pairs of row key and expected fragment class; the drawer is reopened
        // each round because every page click closes it.
        for (int i = 0; i < pages.length; i += 2) {
            drawer().openDrawer(Gravity.START, false);
            click(pages[i]);
            assertEquals(pages[i + 1], page().getClass().getSimpleName());
            assertTrue(selected(row(pages[i])));
            assertFalse(drawer().isDrawerOpen(Gravity.START));
        }
        // A second recentPlay click shows its title and leaves two fragments in the manager and an
        // empty back stack, so pages replace one another rather than pile up.
        click("recentPlay");
        assertEquals(activity.getString(R.string.my_music_recently_played), pageText());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // With localSearchEnabled the same search key opens LocalSearchFragment instead.
        AppSettings.localSearchEnabled = true;
        click("search");
        assertEquals("LocalSearchFragment", page().getClass().getSimpleName());
    }
}
