/*
 * Drives the slide-out menu on the music content screen: it builds a deduplicated list of menu
 * items, reacts to service and content events from two observable managers, and turns a tapped
 * item into a content page, an external app launch, an asynchronous login request, or a switch of
 * the device's input source. Observer callbacks are funnelled through the fragment's handler so
 * the list adapter and views are changed on that handler's looper. The lifecycle methods set up
 * the state that later calls rely on: onAttach stores the activity, onCreate registers the
 * observers and creates pendingRunnable, onCreateView and initViews find the views, and
 * onActivityCreated creates the adapter when items already exist. Static helpers such as
 * openMenuItem and handleServiceEvent take the fragment as an argument and read or write its
 * fields directly.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.IRIVER.R;
import com.galsaza.action.ActionUtils;
import com.galsaza.action.alexa.AlexaAction;
import com.galsaza.action.device.DeviceActionManager;
import com.galsaza.action.iheartradio.IHeartRadioServiceAction;
import com.galsaza.action.iheartradio.api.IHeartRadioActions;
import com.galsaza.action.menu.MenuManager;
import com.galsaza.action.qobuz.QobuzServiceAction;
import com.galsaza.action.rhapsody.RhapsodyServiceAction;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuItem;
import com.galsaza.model.PlayerService;
import com.galsaza.model.WADevice;
import com.galsaza.model.content.ContentEvent;
import com.galsaza.model.content.ContentEventType;
import com.galsaza.model.content.ContentManager;
import com.galsaza.model.feature.FeatureSet;
import com.galsaza.model.service.ServiceEvent;
import com.galsaza.model.service.ServiceEventType;
import com.galsaza.model.service.ServiceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DoubanStateCallback;
import com.galsaza.service.PandoraStateCallback;
import com.galsaza.view.dlg.ServiceDialog;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesmsccontent.downloaded.DownloadedFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.mymusic.RecentlyPlayedFragment;
import com.galsaza.view.pagesmsccontent.mymusic.search.LocalSearchFragment;
import com.galsaza.view.pagesmsccontent.mymusic.tfcard.TFCardFragment;
import com.galsaza.view.pagesmsccontent.qingting.QingtingFragment;
import com.galsaza.view.pagesmsccontent.search.SearchFragment;
import com.galsaza.view.pagesmsccontent.tidal.TidalFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TTPodFragment;
import com.galsaza.view.pagesmsccontent.tunein.TuneInFragment;
import com.galsaza.view.pagesmsccontent.vtuner.VTunerFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaFragment;

import config.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Left Menu
 * 
 *
 */
public class LeftMenuFragment extends BaseFragment implements Observer {

    /**
     * Inflated once and kept across view recreation; onCreateView detaches it from any old parent
     * before returning it again.
     */
    View rootView;
    /**
     * ListView View
     */
    ListView listView;

    /**
     * Notice view that initViews shows when the device reports no internet and hides when it does.
     */
    TextView internetMenuView;

    /**
     * Both onCreateView and bindListeners attach a LocalSettingsClickListener to this button.
     */
    Button localSettingsButton;
    /** Content menu items */
    List<MenuItem> menuItems;

    /**
     * Menu adapter
     */
    MenuAdapter menuAdapter;

    /**
     * MenuManager
     */
    MenuManager menuManager;

    /**
     * Stored in onAttach; openMenuItem and createAdapter cast it to FragmentActivity, so the host
     * must be one.
     */
    Activity activity;

    /**
     * Created in onCreate.
     */
    private  DeviceActionManager deviceActionManager = null;

    /**
     * Every delayed or cross-thread step in this class is posted through this handler: event
     * runnables, login timeouts, pendingRunnable and media refreshes.
     */
    Handler handler = new Handler();

    /**
     * Runnable posted when a menu item is selected
     */
    Runnable pendingRunnable = null;

    /**
     * Position of the highlighted menu item, or -1 when none is selected; it is kept even while no
     * adapter exists so createAdapter can restore the highlight later.
     */
    int selectedIndex = -1;

    /**
     * Filled in initViews from the application, not the activity, so string lookups in
     * openMenuItem work only after the view has been created.
     */
    Resources resources = null;

    /**
     * GUI Initialization
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout; later calls reuse the same view so list state
        // survives. A View can have only one parent, so the stale parent must release it before
        // the framework adds it again, or adding it throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        // Runs on every view creation, so the view references and the internet notice are
        // refreshed even when rootView is reused.
        initViews();
        localSettingsButton.setOnClickListener(new LocalSettingsClickListener(this));
        return rootView;
    }

    /**
     * Tests one bit of the device's feature mask; returns true when no device is known and false
     * for any index of 32 or more, because the mask is an int. Example: ft = 11 gives bit = 2048,
     * so the item is enabled only if bit 11 of fs.mask is set.
     */
    private static boolean isFeatureSupported(int ft) {
        boolean isEnabled = true;
        WADevice device = WAApplication.instance.device;
        if (device != null) {
            int version = device.deviceInfo.version;
            int count = device.deviceInfo.count;

            // An extended config id of -1 means the device has none, so the mask is built from
            // cfgId instead; both branches then apply the same bit test.
            if (device.deviceInfo.extendedCfgId != -1) {
                FeatureSet fs = new FeatureSet(count, version, device.deviceInfo.extendedCfgId);

                if (ft < 32) {
                    // For ft = 31 the bit is negative, but the equality test still works because
                    // the & keeps exactly that sign bit.
                    int bit = 1 << ft;
                    if ((fs.mask & bit) == bit) {
                        isEnabled = true;
                    } else {
                        isEnabled = false;
                    }
                } else {
                    isEnabled = false;
                }
            } else {
                FeatureSet fs = new FeatureSet(count, version, device.deviceInfo.cfgId);
                if (ft < 32) {
                    int bit = 1 << ft;
                    if ((fs.mask & bit) == bit) {
                        isEnabled = true;
                    } else {
                        isEnabled = false;
                    }
                } else {
                    isEnabled = false;
                }
            }
        }

        return isEnabled;
    }

    /**
     * Service events are always posted to the handler, even on its own thread. Content events are
     * handled inline only when already on the handler's looper and only while
     * AppSettings.contentEventsEnabled is set.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Observer callbacks may arrive on any thread. Service and content events are handled on the
        // looper of this handler, which is bound to the thread that constructed the fragment.
        if (null != handler) {
            if (data instanceof ServiceEvent) {
                handler.post(new ServiceEventRunnable(this, data));
            } else if (data instanceof ContentEvent) {
                // Off the handler's looper the event is handed to a ContentEventRunnable and this
                // call stops here, so the search fragment below is only created on the handler's
                // thread.
                if (Looper.myLooper() != handler.getLooper()) {
                    handler.post(new ContentEventRunnable(this, observable, data));
                    return;
                }

                ContentEvent e = (ContentEvent) data;
                if (AppSettings.contentEventsEnabled) {
                    final ContentEventType t = e.getType();
                    final Object obj = e.getData();

                    String param = null;

                    // A map payload supplies the search text; missing entries become empty
                    // strings. Example: artist "A" and songname " Hello " give "A Hello". With
                    // both missing the text is a single space, and with a non-map payload param
                    // stays null.
                    if (obj instanceof Map<?, ?>) {
                        Map<String, String> m = (Map<String, String>) obj;
                        String artist = m.get("artist");
                        String song = m.get("songname");
                        if (artist == null)
                            artist = "";
                        if (song == null)
                            song = "";
                        param = artist + " " + song.trim();
                    }
                    // This event type makes the fragment build and load a search page for param
                    // and, when the activity has a vfrag container, replace its content with it.
                    if (t == ContentEventType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
                        refreshContentPager();

                        // The new fragment is cleared, initialised and given its keyword before it
                        // is attached, so the search starts before the fragment is shown.
                        SearchFragment sf = new SearchFragment();
                        sf.clearResults();
                        sf.initData();

                        sf.searchByKeyword(param);
                        if (activity != null) {
                            if (activity.findViewById(R.id.vfrag) != null) {
                                FragmentUtils.replaceFragment((FragmentActivity) activity, R.id.vfrag, sf);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Create adapter.
     * 
     * @return
     */
    final MenuAdapter createAdapter() {
        // Filters the items, which also replaces the menuItems field with the filtered list, wires
        // clicks to ItemClickListener and reapplies any stored selection. The caller must store
        // the returned adapter in the field, because this method does not.
        MenuAdapter menuAdapter = new MenuAdapter((FragmentActivity) activity);
        menuAdapter.setItems(removeDuplicateItems(menuItems));
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        // With no stored selection the adapter keeps its default highlight and no extra refresh is
        // requested.
        if (selectedIndex != -1) {
            menuAdapter.setSelectedIndex(selectedIndex);
            menuAdapter.notifyDataSetChanged();
        }

        return menuAdapter;
    }

    /**
     * Marks the given menu position as selected.
     */
    static void selectItem(LeftMenuFragment fragment, int index) {
        // The index is recorded before the adapter check so a selection made before the list
        // exists is applied by createAdapter.
        fragment.selectedIndex = index;
        if (fragment.menuAdapter != null) {
            fragment.menuAdapter.setSelectedIndex(index);
            fragment.menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches a service event to the UI thread.
     */
    static void handleServiceEvent(LeftMenuFragment fragment, ServiceEvent event) {
        // Each supported event type becomes a runnable on the fragment's handler. Types not listed
        // here are ignored.
        if (event.getType() == ServiceEventType.TYPE_SUPPORT_MENU) {
            if (fragment.handler != null) {
                fragment.handler.post(new SupportMenuRunnable(fragment, event));
            }
        } else if (event.getType() == ServiceEventType.TYPE_UUID_CHANGED) {
            Log.i("PLAYER-UI", "TYPE_UUID_CHANGED adapter: " + fragment.menuAdapter);
            if (fragment.handler != null) {
                fragment.handler.post(new UuidChangedRunnable(fragment));
            }
        } else if (event.getType() == ServiceEventType.TYPE_SUPPORT_PLM_CHANGED) {
            Log.i("PLAYER-UI", "TYPE_SUPPORT_PLM_CHANGED adapter: " + fragment.menuAdapter);
            // The adapter decides which runnable handles a player-mode change: PlmChangedRunnable
            // when the list already exists, PlmChangedInitRunnable when it has not been built yet.
            if (fragment.menuAdapter != null) {
                fragment.handler.post(new PlmChangedRunnable(fragment, event));
            } else {
                fragment.handler.post(new PlmChangedInitRunnable(fragment, event));
            }
        } else if (event.getType() == ServiceEventType.TYPE_INTERNET_CHANGED && fragment.handler != null) {
            // Internet availability is read on the calling thread and the boolean is passed on, so
            // the runnable works with the value from the time of the event.
            WADevice device = WAApplication.instance.device;
            if (device != null) {
                boolean internetAvailable = device.deviceInfo.isInternetAvailable();
                fragment.handler.post(new InternetChangedRunnable(fragment, internetAvailable));
            }
        }
    }

    /**
     * Opens the content or source behind the clicked menu item.
     */
    static void openMenuItem(LeftMenuFragment fragment, int index, MenuItem item) {
        // Each branch either returns early (missing firmware feature, dialog, external app,
        // asynchronous login) or leaves contentFragment set. A non-null fragment is shown in the
        // content pane; a null one falls through to the input-source switch at the end.
        PlayerService playerService = null;
        String key = item.key;
        if (key.equals("Amazon")) {
            String message = fragment.resources.getString(R.string.pleasewait);
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, message);
            if (fragment.handler != null) {
                // The 20-second timeout runnable is scheduled before the login request so it is
                // already queued whether or not the callback arrives; when the handler is null,
                // the progress dialog shown above is the only effect.
                fragment.handler.postDelayed(new AlexaTimeoutRunnable(fragment), 20000L);
                AlexaAction.requestLoginInfo("ALEXA", new AlexaLoginCallback(fragment, index));
            }
        } else {
            ContentPageFragment contentFragment;
            if (key.equals("favorite")) {
                contentFragment = new FavoriteFragment();
            } else if (key.equals("music")) {
                contentFragment = new MyMusicFragment();
            } else if (key.equals("recentPlay")) {
                contentFragment = new RecentlyPlayedFragment();
                // Unlike the other pages, this one gets its title and loads its data before it is
                // attached.
                String title = fragment.getString(R.string.my_music_recently_played);
                contentFragment.setTitle(title);
                contentFragment.initData();
            } else if (key.equals("search")) {
                // AppSettings.localSearchEnabled chooses between the two search pages; the local
                // one is told it was opened from the menu.
                if (!AppSettings.localSearchEnabled) {
                    contentFragment = new SearchFragment();
                } else {
                    contentFragment = new LocalSearchFragment();
                    ((LocalSearchFragment) contentFragment).setFromMenu(true);
                }
            } else if (key.equals("douban")) {
                // Each feature-gated item checks its own bit of the device mask; when the bit is
                // clear a short toast is shown and nothing is selected or opened.
                if (!isFeatureSupported(11)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                // This branch selects the item, refreshes the pagers, hides the menu and posts
                // pendingRunnable itself, then asks the provider for the item's state.
                // contentFragment stays null, so the common page path below is skipped.
                fragment.selectedIndex = index;
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter.setSelectedIndex(index);
                    fragment.menuAdapter.notifyDataSetChanged();
                }
                fragment.refreshContentPager();
                SlideMenuHelper.setMenuShown(false);
                // A zero delay still queues the runnable, so it runs after this method and the
                // click handling have returned.
                fragment.handler.postDelayed(fragment.pendingRunnable, 0L);
                String message = fragment.activity.getString(R.string.pleasewait);
                WAApplication.instance.showProgressDialog(fragment.activity, true, message);
                DoubanStateCallback callback = new DoubanStateListener(fragment);
                DlnaServiceProvider provider = WAApplication.instance.getDlnaServiceProvider();
                // Without a provider the failure callback runs at once on this thread, so the
                // listener always receives a result.
                if (provider == null) {
                    callback.onFailed();
                    contentFragment = null;
                } else {
                    provider.queryDoubanState(callback);
                    contentFragment = null;
                }
            } else if (key.equals("pandora")) {
                if (!isFeatureSupported(21)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same flow as the item above, except that the pagers are not refreshed and the
                // menu is not hidden before the state query.
                fragment.selectedIndex = index;
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter.setSelectedIndex(index);
                    fragment.menuAdapter.notifyDataSetChanged();
                }
                fragment.handler.postDelayed(fragment.pendingRunnable, 0L);
                String message = fragment.activity.getString(R.string.pleasewait);
                WAApplication.instance.showProgressDialog(fragment.activity, true, message);
                PandoraStateCallback callback = new PandoraStateListener(fragment);
                DlnaServiceProvider provider = WAApplication.instance.getDlnaServiceProvider();
                if (provider == null) {
                    callback.onFailed();
                    contentFragment = null;
                } else {
                    provider.queryPandoraState(callback);
                    contentFragment = null;
                }
            } else if (key.equals("TTPod")) {
                if (!isFeatureSupported(10)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                contentFragment = new TTPodFragment();
            } else if (key.equals("TuneIn")) {
                if (!isFeatureSupported(16)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                contentFragment = new TuneInFragment();
            } else if (key.equals("Ximalaya")) {
                if (!isFeatureSupported(15)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Below API level 14 the click does nothing, with no message shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    return;
                }
                contentFragment = new XimalayaFragment();
            } else if (key.equals("spotify")) {
                if (!isFeatureSupported(22)) {
                    Toast.makeText(WAApplication.instance.getApplicationContext(),
                            WAApplication.instance.getResources()
                            .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog needs the activity, so the click is ignored while the fragment is
                // detached.
                if (fragment.getActivity() == null) {
                    return;
                }
                PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage("com.spotify.music");
                // A null launch intent means the external app is not installed; the dialog offers
                // a download through SpotifyDownloadListener, and the item is not selected.
                if (launchIntent == null) {
                    ServiceDialog dialog = new ServiceDialog((FragmentActivity) fragment.activity);
                    dialog.setMessage(fragment.resources.getString(R.string.Spotify_is_not_installed_would_you_like_to_download));
                    dialog.setMessageColor(fragment.resources.getColor(R.color.blue_txt_normal));
                    dialog.confirmListener = new SpotifyDownloadListener(fragment);
                    dialog.show();
                    return;
                }
                // The item is highlighted before the external app starts, while the content pane
                // stays as it is.
                fragment.selectedIndex = index;
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter.setSelectedIndex(index);
                    fragment.menuAdapter.notifyDataSetChanged();
                }
                fragment.startActivity(launchIntent);
                contentFragment = null;
            } else {
                // This key is ignored here.
                if (key.equals("light_ctrl")) {
                    return;
                }
                if (key.equals("IHeartRadio")) {
                    if (!isFeatureSupported(17)) {
                        Toast.makeText(WAApplication.instance.getApplicationContext(),
                                WAApplication.instance.getResources()
                                .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With login enabled the three listeners are cleared before a new login
                    // request is made. Without a player service or a handler the click returns
                    // with no message and no page.
                    if (AppSettings.iHeartRadioLoginEnabled) {
                        IHeartRadioActions.setLoginListener(null);
                        IHeartRadioActions.setLogoutListener(null);
                        IHeartRadioActions.setRefreshListener(null);
                        WADevice device = WAApplication.instance.device;
                        if (device != null) {
                            playerService = device.playerService;
                        }
                        if (playerService != null) {
                            String message = fragment.resources.getString(R.string.pleasewait);
                            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, message);
                            if (fragment.handler != null) {
                                // As with the other login items, the 20-second timeout is queued
                                // before the request, and the login callback gets the player
                                // service and the index.
                                fragment.handler.postDelayed(new IHeartRadioTimeoutRunnable(fragment), 20000L);
                                IHeartRadioServiceAction.getInstance().requestLoginInfo("iHeartRadio",
                                        new IHeartRadioLoginCallback(fragment, playerService, index));
                                return;
                            }
                        }
                        return;
                    }
                    contentFragment = new IHeartRadioFragment();
                } else if (key.equals("Qingtingfm")) {
                    if (!isFeatureSupported(14)) {
                        Toast.makeText(WAApplication.instance.getApplicationContext(),
                                WAApplication.instance.getResources()
                                .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    contentFragment = new QingtingFragment();
                } else if (key.equals("tfcard")) {
                    contentFragment = new TFCardFragment();
                } else if (key.equals("downloaded")) {
                    contentFragment = new DownloadedFragment();
                } else if (key.equals("QQPlayer")) {
                    if (!isFeatureSupported(3)) {
                        Toast.makeText(WAApplication.instance.getApplicationContext(),
                                WAApplication.instance.getResources()
                                .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
                    // Same launch-by-package check as above, except that a missing app shows a
                    // message rather than a download dialog.
                    Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
                    if (launchIntent == null) {
                        WAApplication.instance.showMessage(fragment.getActivity(),
                                WAApplication.instance.getResources()
                                .getString(R.string.sourcemanage_qqplayer_002));
                        return;
                    }
                    fragment.startActivity(launchIntent);
                    contentFragment = null;
                } else if (key.equals("TiDal")) {
                    if (!isFeatureSupported(18)) {
                        Toast.makeText(WAApplication.instance.getApplicationContext(),
                                WAApplication.instance.getResources()
                                .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    contentFragment = new TidalFragment();
                    // The static flag is set on the class rather than on the new instance, so it
                    // stays set for every TidalFragment until something else resets it.
                    TidalFragment.fromLeftMenu = true;
                } else {
                    if (key.equals("add_musice_service")) {
                        // Opens a separate activity and returns, so the menu selection stays as it
                        // is.
                        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), AddMoreServicesActivity.class));
                        return;
                    }
                    if (key.equals("vTuner")) {
                        contentFragment = new VTunerFragment();
                    } else {
                        if (key.equals("Rhapsody")) {
                            // The login request is made only when the handler exists, but the
                            // loading dialog is shown and the method returns in either case.
                            String message = fragment.resources.getString(R.string.loading);
                            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, message);
                            if (fragment.handler != null) {
                                fragment.handler.postDelayed(new RhapsodyTimeoutRunnable(fragment), 20000L);
                                RhapsodyServiceAction.getInstance().requestLoginInfo("Rhapsody",
                                        new RhapsodyLoginCallback(fragment, index));
                            }
                            return;
                        }
                        if (key.equals("deezer") || key.equals("napster") || key.equals("Rhapsody")) {
                            WAApplication.instance.showMessage(fragment.getActivity(),
                                    WAApplication.instance.getResources()
                                    .getString(R.string.title_coming_soon_disabled));
                            return;
                        }
                        if (key.equals("Qobuz")) {
                            if (!isFeatureSupported(27)) {
                                Toast.makeText(WAApplication.instance.getApplicationContext(),
                                        WAApplication.instance.getResources()
                                        .getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (fragment.handler != null) {
                                WADevice device = WAApplication.instance.device;
                                // The login request needs both a handler and a player service;
                                // without either, the click returns without a dialog or request.
                                if ((device != null ? device.playerService : null) != null) {
                                    fragment.handler.postDelayed(new QobuzTimeoutRunnable(fragment), 20000L);
                                    DlnaServiceProvider provider = WAApplication.instance.getDlnaServiceProvider();
                                    if (provider == null) {
                                        WAApplication.instance.showProgressDialog(fragment.activity, false, null);
                                    }
                                    String message = fragment.activity.getString(R.string.pleasewait);
                                    WAApplication.instance.showProgressDialog(fragment.activity, true, message);
                                    QobuzServiceAction.requestLoginInfo(provider, "Qobuz", new QobuzLoginCallback(fragment, index));
                                    return;
                                }
                            }
                            return;
                        }
                        // Keys that match no branch leave contentFragment null and go on to the
                        // input-source handling below.
                        contentFragment = null;
                    }
                }
            }
            // Common path for content pages: highlight the item, run pendingRunnable on the next
            // loop turn, clear the back stack, reattach the slide menu, refresh the pagers, then
            // replace the content in vfrag if the activity has that container.
            if (contentFragment != null) {
                fragment.selectedIndex = index;
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter.setSelectedIndex(index);
                    fragment.menuAdapter.notifyDataSetChanged();
                }
                fragment.handler.postDelayed(fragment.pendingRunnable, 0L);
                FragmentUtils.clearBackStack(fragment.getActivity());
                SlideMenuHelper.attach(fragment.getActivity());
                fragment.refreshContentPager();
                if (fragment.activity != null && fragment.activity.findViewById(R.id.vfrag) != null) {
                    FragmentUtils.replaceFragment((FragmentActivity) fragment.activity, R.id.vfrag, contentFragment);
                }
                // Hides the slide menu after opening a page, unless the key is IHeartRadio with
                // login enabled, Rhapsody or Amazon.
                if ((!key.equals("IHeartRadio") || !AppSettings.iHeartRadioLoginEnabled)
                        && !key.equals("Rhapsody") && !key.equals("Amazon")) {
                    SlideMenuHelper.setMenuShown(false);
                }
            } else {
                // Input sources of the device itself
                WADevice device = WAApplication.instance.device;
                if (device != null) {
                    String mediaType;
                    // Only "plm_" keys switch the device's source; the separator and keys of other
                    // items that reach this point leave mediaType null, so nothing changes.
                    if (!key.equals("plm_sperator")) {
                        if (key.equals("plm_line-in")) {
                            ActionUtils.switchSource(device, "line-in");
                            mediaType = "line-in";
                        } else if (key.equals("plm_bluetooth")) {
                            ActionUtils.switchSource(device, "bluetooth");
                            mediaType = "bluetooth";
                        } else if (key.equals("plm_udisk")) {
                            // Clicking the active local source again does nothing. Example: after
                            // a udisk switch the stored type is "SONGLIST-LOCAL", and the
                            // case-insensitive test then returns early.
                            if (device.playerService.getMediaType().equalsIgnoreCase("songlist-local")) {
                                return;
                            }
                            ActionUtils.switchSource(device, "udisk");
                            mediaType = "songlist-local";
                            // One second after the switch a refresh runnable is posted; its two
                            // flags name which local medium changed (udisk here, TF card in the
                            // next branch).
                            fragment.handler.postDelayed(new LocalMediaRefreshRunnable(fragment, true, false), 1000L);
                        } else if (key.equals("plm_tfcard")) {
                            if (device.playerService.getMediaType().equalsIgnoreCase("songlist-local_tf")) {
                                return;
                            }
                            ActionUtils.switchSource(device, "TFcard");
                            mediaType = "songlist-local_tf";
                            fragment.handler.postDelayed(new LocalMediaRefreshRunnable(fragment, false, true), 1000L);
                        } else if (key.equals("plm_optical")) {
                            ActionUtils.switchSource(device, "optical");
                            mediaType = "optical";
                        } else {
                            mediaType = null;
                        }
                    } else {
                        mediaType = null;
                    }
                    // The player's media type is set right away in upper case, and the list is
                    // redrawn so the new source shows as active without waiting for the device.
                    if (mediaType != null && device.playerService != null) {
                        device.playerService.setMediaType(mediaType.toUpperCase());
                        fragment.menuAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Static entry point to the private removeDuplicateItems, taking and returning a raw List;
     * like the private method it also replaces the fragment's menuItems.
     */
    static List dedupeMenuItems(LeftMenuFragment fragment, List list) {
        return fragment.removeDuplicateItems(list);
    }

    /**
     * Function for removing duplicate menu items.
     * 
     * @param items
     * @return
     */
    private List<MenuItem> removeDuplicateItems(List<MenuItem> items) {
        // Keeps the first item for each key and drops any later item whose key equals one already
        // kept, preserving order. Example: keys [music, search, music] give [music, search]. A
        // null or empty list is returned as it is, and menuItems is left unchanged.
        if (items != null && items.size() > 0) {
            List<MenuItem> after_dedupe = new ArrayList<MenuItem>();
            for (int idx = 0; idx < items.size(); ++idx) {
                MenuItem item = items.get(idx);
                boolean found = false;
                for (int k = 0; k < after_dedupe.size(); ++k) {
                    MenuItem test_item = after_dedupe.get(k);
                    if (item.key.equals(test_item.key)) {
                        found = true;
                    }
                }

                if (found == false) {
                    after_dedupe.add(item);
                }
            }
            // The filtered list also replaces the field, so later calls and createAdapter work on
            // the deduplicated items.
            menuItems = after_dedupe;
            items = after_dedupe;
        }
        return items;
    }

    /**
     * Synchronized on the fragment; when attached, the host activity is cast to
     * MusicContentPagersActivity, so any other host makes this throw ClassCastException.
     */
    final synchronized void refreshContentPager() {
        if (getActivity() != null) {
            ((MusicContentPagersActivity) getActivity()).refreshPagers();
        }
    }

    /**
     * All of the Views- ListView and 1 Button- is initialized here.
     */
    @Override
    public final void initViews() {
        // The view lookups need rootView, so this must run after onCreateView has inflated or
        // reused it.
        resources = WAApplication.instance.getResources();
        // Connect with view ids.
        listView = rootView.findViewById(R.id.vlist);
        localSettingsButton = rootView.findViewById(R.id.vset_local);
        internetMenuView = rootView.findViewById(R.id.vmenu_internet);

        WADevice dev = WAApplication.instance.device;
        // With no device known, the notice keeps whatever visibility it already has.
        if (dev != null) {
            if (dev.deviceInfo.isInternetAvailable()) {
                internetMenuView.setVisibility(View.GONE);
            } else {
                internetMenuView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bind listener for click.
     */
    @Override
    public final void bindListeners() {
        localSettingsButton.setOnClickListener(new LocalSettingsClickListener(this));
    }

    @Override
    public final void onHidden() {
    }

    /**
     * Extra Code for Initialization
     * 
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A reused fragment that already holds items builds its adapter immediately; otherwise no
        // adapter is created here and the service manager is asked to refresh.
        super.onActivityCreated(savedInstanceState);

        if (this.menuItems != null && menuItems.size() > 0) {
            menuAdapter = createAdapter();
        } else {
            ServiceManager.getInstance().refresh();
        }

    }

    /**
     * Assignment by overriding onAttach
     * @Parameter: activity
     * @return: none
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This reference is what openMenuItem and createAdapter use; it is set before onCreate,
        // which relies on the activity being attached.
        this.activity = activity;
    }

    /**
     * @Key Function: create adapters and manangers needed
     * @Parameter: Bundle
     * @return
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each observer added here is removed in onDestroy; keeping the two in step stops the
        // managers from calling into a destroyed fragment.
        ServiceManager.getInstance().addObserver(this);
        if (AppSettings.contentEventsEnabled) {
            ContentManager.getInstance().addObserver(this);
        }
        // The request uses code 10, and onRequestPermissionsResult only passes the result on.
        // getActivity is non-null here because onAttach runs before onCreate.
        if (ContextCompat.checkSelfPermission(this.getActivity(),
                "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 10);
        }
        // pendingRunnable is created here, so openMenuItem depends on onCreate having run before
        // any menu click.
        menuManager = new MenuManager();
        deviceActionManager = new DeviceActionManager();
        pendingRunnable = new PendingRunnable(this);
    }

    /**
     * Unregister observers
     * @Parameter: 
     * @return: none
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the content observer depends on the flag; if AppSettings.contentEventsEnabled
        // changed between create and destroy, the content observer would stay registered.
        ServiceManager.getInstance().deleteObserver(this);
        if (AppSettings.contentEventsEnabled) {
            ContentManager.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when targetPackage owns an activity that resolves for ACTION_MAIN with
     * CATEGORY_APP_MARKET; a null context or no matching activities gives false.
     */
    public static boolean isAppInstalled(Context context, String targetPackage) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent();
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);

        if (pkgAppsList == null || pkgAppsList.size() == 0) {
            return false;
        }

        for (int k = 0; k < pkgAppsList.size(); ++k) {
            String pkgname = "";
            // An entry whose package name cannot be read keeps the empty name and is skipped, so
            // one bad entry does not stop the search.
            try {
                ResolveInfo info = pkgAppsList.get(k);
                pkgname = info.activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(pkgname))
                continue;

            if (pkgname.equals(targetPackage)) {
                return true;
            }
        }
        return false;
    }

}
