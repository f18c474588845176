/* Stand-in for Google Maps Android API's BitmapDescriptor (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A marker or overlay image: either a bitmap or the default marker in a hue. Made by
 * {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final float mHue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        mBitmap = bitmap;
        mHue = hue;
    }

    /** The image, or null for a default marker. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The colour a default marker is drawn in. */
    public int getColor() {
        return Color.HSVToColor(new float[]{mHue, 1f, 1f});
    }
}
