/* Stand-in for Google Maps Android API's BitmapDescriptorFactory (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker and overlay images.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The default marker coloured by a hue in degrees (0 red .. 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }

    /**
     * Unlike the library, this factory works before any map is initialized.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0f);
    }
}
