/*
 * An immutable pair of a menu key and its display title.
 */
package com.galsaza.model;

/**
 * One row of the left menu: its key and the title shown.
 */
public class MenuItem {
    public final String key;
    public final String title;

    public MenuItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
