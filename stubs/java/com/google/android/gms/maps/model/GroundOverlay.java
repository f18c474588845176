/* Stand-in for Google Maps Android API's GroundOverlay (only the members android-maps-utils 0.5 calls); see README. */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * An image over a rectangle of a map (KML ground overlays). Made by
 * {@code GoogleMap.addGroundOverlay}; the app loads no KML, so the map view does not draw these.
 */
public final class GroundOverlay {

    private final List<GroundOverlay> mShownOn;
    private boolean mVisible;

    /**
     * @param shownOn the map's overlay list, which {@link #remove()} takes this overlay out of
     */
    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> shownOn) {
        mShownOn = shownOn;
        mVisible = options.visible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mShownOn.remove(this);
    }
}
