/*
 * Holds one media type string that starts empty, not null; the setter accepts any value.
 */
package com.galsaza.model;

/**
 * The speaker's player: what kind of media it plays.
 */
public class PlayerService {
    private String mediaType = "";

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
