/*
 * Builds menu rows by looking each requested key up in menu_keys and taking the title at the same
 * index of menu_titles; a key that is not found keeps itself as its title.
 */
package com.galsaza.action.menu;

import android.content.res.Resources;

import com.galsaza.IRIVER.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes menu rows from keys; the titles come from the arrays menu_keys and menu_titles.
 */
public class MenuManager {
    public List<MenuItem> getMenuItems(List<String> keys) {
        Resources resources = WAApplication.instance.getResources();
        List<String> allKeys = Arrays.asList(resources.getStringArray(R.array.menu_keys));
        String[] titles = resources.getStringArray(R.array.menu_titles);
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (String key : keys) {
            // indexOf returns the first match, and menu_titles must have a title at every index of
            // menu_keys.
            int i = allKeys.indexOf(key);
            items.add(new MenuItem(key, i >= 0 ? titles[i] : key));
        }
        return items;
    }
}
