/* Stand-in for Google Maps Android API's Polyline (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line shown on a map. Made by {@code GoogleMap.addPolyline}; each change redraws the map.
 */
public final class Polyline {

    private final List<Polyline> mShownOn;
    private final Runnable mChanged;
    private final List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;
    private float mZIndex;
    private boolean mVisible;
    private boolean mClickable;

    /**
     * @param shownOn the map's polyline list, which {@link #remove()} takes this line out of
     * @param changed redraws the map
     */
    public Polyline(PolylineOptions options, List<Polyline> shownOn, Runnable changed) {
        mShownOn = shownOn;
        mChanged = changed;
        mPoints = new ArrayList<>(options.points);
        mColor = options.color;
        mWidth = options.width;
        mZIndex = options.zIndex;
        mVisible = options.visible;
        mClickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        mChanged.run();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mChanged.run();
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void remove() {
        mShownOn.remove(this);
        mChanged.run();
    }
}
