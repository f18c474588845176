/* Stand-in for Google Maps Android API's LatLngBounds (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

/**
 * The rectangle between a south-west and a north-east corner.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Unlike the library, there is no check that south is not above north.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
