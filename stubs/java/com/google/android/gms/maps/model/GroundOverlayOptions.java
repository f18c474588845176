/* Stand-in for Google Maps Android API's GroundOverlayOptions (only the members android-maps-utils 0.5 calls); see README. */
package com.google.android.gms.maps.model;

/**
 * Builder values of an image laid over a rectangle of the map; {@code GoogleMap.addGroundOverlay}
 * turns them into a {@link GroundOverlay}.
 */
public final class GroundOverlayOptions {

    BitmapDescriptor image;
    LatLngBounds bounds;
    /**
     * Bearing and z-index are never read; GroundOverlay takes only visibility.
     */
    float bearing;
    float zIndex;
    boolean visible = true;

    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
