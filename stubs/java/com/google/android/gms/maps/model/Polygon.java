/* Stand-in for Google Maps Android API's Polygon (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled polygon shown on a map. Made by {@code GoogleMap.addPolygon}; each change redraws the
 * map.
 */
public final class Polygon {

    private final List<Polygon> mShownOn;
    private final Runnable mChanged;
    private final List<LatLng> mPoints;
    private final List<List<LatLng>> mHoles;
    private final int mFillColor;
    private final int mStrokeColor;
    private final float mStrokeWidth;
    private float mZIndex;
    private boolean mVisible;
    private boolean mClickable;

    /**
     * @param shownOn the map's polygon list, which {@link #remove()} takes this polygon out of
     * @param changed redraws the map
     */
    public Polygon(PolygonOptions options, List<Polygon> shownOn, Runnable changed) {
        mShownOn = shownOn;
        mChanged = changed;
        // Geodesic from the options is dropped, unlike the library, which draws geodesic edges.
        mPoints = new ArrayList<>(options.points);
        mHoles = new ArrayList<>(options.holes);
        mFillColor = options.fillColor;
        mStrokeColor = options.strokeColor;
        mStrokeWidth = options.strokeWidth;
        mZIndex = options.zIndex;
        mVisible = options.visible;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public List<List<LatLng>> getHoles() {
        return mHoles;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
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

    /** Only clickable polygons reach the map's polygon click listener. */
    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void remove() {
        mShownOn.remove(this);
        mChanged.run();
    }
}
