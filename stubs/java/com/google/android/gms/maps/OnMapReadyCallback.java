/* Stand-in for Google Maps Android API's OnMapReadyCallback (only the members this app calls); see README. */
package com.google.android.gms.maps;

/**
 * Told by {@link SupportMapFragment#getMapAsync} when its map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
