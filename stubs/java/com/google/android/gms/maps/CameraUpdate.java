/* Stand-in for Google Maps Android API's CameraUpdate (only the members this app calls); see README. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where {@link GoogleMap#moveCamera} puts the camera: a centre and a zoom level. Made by
 * {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
