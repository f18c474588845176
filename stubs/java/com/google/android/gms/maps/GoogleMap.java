/* Stand-in for Google Maps Android API's GoogleMap (only the members this app and android-maps-utils 0.5 call); see README. */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}: map type, camera, the shapes on it, click listeners and
 * the device's location (from {@link LocationManager}). Its view ({@link MapSurfaceView}) draws it.
 * There is no touch handling: a test taps a shape with {@link #performMarkerClick} or
 * {@link #performPolygonClick}, finding it through {@link #getMarkers} or {@link #getPolygons}.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        /** Returns true when the click is handled, so the camera does not move to the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Context mContext;
    private View mView;
    private final Runnable mChanged = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mView.invalidate();
            }
        }
    };

    final List<Marker> mMarkers = new ArrayList<>();
    final List<Polygon> mPolygons = new ArrayList<>();
    final List<Polyline> mPolylines = new ArrayList<>();
    private final List<GroundOverlay> mGroundOverlays = new ArrayList<>();

    int mMapType = MAP_TYPE_NORMAL;
    LatLng mCameraTarget = new LatLng(0, 0);
    float mCameraZoom = 2f;
    boolean mMyLocationEnabled;

    private OnMarkerClickListener mMarkerClickListener;
    private OnPolygonClickListener mPolygonClickListener;
    private OnPolylineClickListener mPolylineClickListener;
    private OnMyLocationChangeListener mMyLocationChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    /** Passes location fixes on while the my-location layer is on. */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mMyLocationChangeListener != null) {
                mMyLocationChangeListener.onMyLocationChange(location);
            }
            mChanged.run();
        }
    };

    GoogleMap(Context context) {
        mContext = context;
    }

    /** The view that draws this map, redrawn on every change. */
    void setView(View view) {
        mView = view;
    }

    public void setMapType(int type) {
        mMapType = type;
        mChanged.run();
    }

    public void moveCamera(CameraUpdate update) {
        mCameraTarget = update.target;
        mCameraZoom = update.zoom;
        mChanged.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers, mChanged);
        mMarkers.add(marker);
        mChanged.run();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, mPolygons, mChanged);
        mPolygons.add(polygon);
        mChanged.run();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines, mChanged);
        mPolylines.add(polyline);
        mChanged.run();
        return polyline;
    }

    /**
     * Unlike the library, adding a ground overlay does not redraw the map, and the view never
     * draws one.
     */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, mGroundOverlays);
        mGroundOverlays.add(overlay);
        return overlay;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        mPolygonClickListener = listener;
    }

    /**
     * The stored listener is never called here; the library calls it when a clickable polyline is
     * tapped.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        mPolylineClickListener = listener;
    }

    /**
     * The adapter is kept but never asked for a view, since this stub opens no info windows.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * Turns the my-location layer on or off: when on, the device's location is drawn and
     * {@link #getMyLocation()} and the my-location listener get it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (enabled && !mMyLocationEnabled) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0f, mLocationListener);
                }
            }
        } else if (!enabled && mMyLocationEnabled) {
            manager.removeUpdates(mLocationListener);
        }
        mMyLocationEnabled = enabled;
        mChanged.run();
    }

    /**
     * The device's last known location (GPS, else network), or null when the my-location layer
     * is off or no location is known.
     */
    public Location getMyLocation() {
        if (!mMyLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mMyLocationChangeListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(mPolygons));
    }

    /**
     * Taps a marker: the marker click listener gets it and, unless it returns true, the camera
     * moves to the marker. Returns whether the listener handled it.
     */
    public boolean performMarkerClick(Marker marker) {
        if (mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        moveCamera(new CameraUpdate(marker.getPosition(), mCameraZoom));
        return false;
    }

    /**
     * Taps a polygon: a clickable one goes to the polygon click listener. Returns whether a
     * listener got it.
     */
    public boolean performPolygonClick(Polygon polygon) {
        if (!polygon.isClickable() || mPolygonClickListener == null) {
            return false;
        }
        mPolygonClickListener.onPolygonClick(polygon);
        return true;
    }
}
