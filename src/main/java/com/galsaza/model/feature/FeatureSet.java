/*
 * The mask is cfg as given, so cfg 5 sets bits 0 and 2.
 */
package com.galsaza.model.feature;

/**
 * The features of a firmware: bit n of mask set means feature n is there.
 */
public class FeatureSet {
    public final int mask;

    public FeatureSet(int count, int version, int cfg) {
        this.mask = cfg;
    }
}
