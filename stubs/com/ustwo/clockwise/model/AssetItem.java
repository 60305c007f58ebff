/*
 * Replacement for the clockwise library's AssetItem (not served here): one entry of the list of
 * actions and watch apps, with the fields that the app reads.
 */
package com.ustwo.clockwise.model;

import android.graphics.Bitmap;

public class AssetItem {
    public String identifier;
    public String name;
    public Bitmap bitmap;

    public AssetItem(String identifier, String name, Bitmap bitmap) {
        this.identifier = identifier;
        this.name = name;
        this.bitmap = bitmap;
    }
}
