/*
 * Lays out the page area and the menu drawer, adds the menu fragment, and asks ServiceManager to
 * refresh each time it resumes, so a return to the screen re-reads the speaker's status.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galsaza.IRIVER.R;
import com.galsaza.model.service.ServiceManager;

/**
 * The launcher: content pages in vfrag, the left menu in the drawer's vmenu.
 */
public class MusicContentPagersActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_music_content_pagers);
        // Only on a fresh start; after recreation the fragment manager restores the menu fragment,
        // and adding it again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.vmenu, new LeftMenuFragment()).commit();
        }
        SlideMenuHelper.attach(this);
        SlideMenuHelper.setMenuShown(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceManager.getInstance().refresh();
    }

    /** Removes the page shown in vfrag. */
    public void refreshPagers() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.vfrag);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
        }
    }
}
