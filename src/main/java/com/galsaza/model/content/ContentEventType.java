/*
 * The kinds of ContentEvent; there is one.
 */
package com.galsaza.model.content;

public enum ContentEventType {
    TYPE_SEARCH_DOSSTINGBA_MUSICS
}
