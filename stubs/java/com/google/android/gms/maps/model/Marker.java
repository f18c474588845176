/* Stand-in for Google Maps Android API's Marker (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker shown on a map. Made by {@code GoogleMap.addMarker}; each change redraws the map.
 */
public final class Marker {

    private final List<Marker> mShownOn;
    private final Runnable mChanged;
    private final LatLng mPosition;
    private final float mAlpha;
    private String mTitle;
    private String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mVisible;
    private float mZIndex;

    /**
     * @param shownOn the map's marker list, which {@link #remove()} takes this marker out of
     * @param changed redraws the map
     */
    public Marker(MarkerOptions options, List<Marker> shownOn, Runnable changed) {
        mShownOn = shownOn;
        mChanged = changed;
        // Anchor, info-window anchor, rotation, draggable and flat are not taken over, unlike the
        // library.
        mPosition = options.position;
        mAlpha = options.alpha;
        mTitle = options.title;
        mSnippet = options.snippet;
        mIcon = options.icon;
        mVisible = options.visible;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        mChanged.run();
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
        mChanged.run();
    }

    /** The image to draw, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        mChanged.run();
    }

    public float getAlpha() {
        return mAlpha;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mChanged.run();
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        mChanged.run();
    }

    public void remove() {
        mShownOn.remove(this);
        mChanged.run();
    }
}
