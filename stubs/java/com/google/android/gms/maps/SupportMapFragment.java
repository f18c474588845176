/* Stand-in for Google Maps Android API's SupportMapFragment (pre-AndroidX; only the members this app calls); see README. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. {@link #getMapAsync} hands out its {@link GoogleMap} once the
 * fragment's view exists.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;
    private final List<OnMapReadyCallback> mWaiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMap == null) {
            mMap = new GoogleMap(inflater.getContext());
        }
        MapSurfaceView view = new MapSurfaceView(inflater.getContext(), mMap);
        mMap.setView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> waiting = new ArrayList<>(mWaiting);
        mWaiting.clear();
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(mMap);
        }
    }

    /** Calls back now when the view exists, else right after it is created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check here, unlike the library, which throws when this is called off the
        // main thread.
        if (getView() != null) {
            callback.onMapReady(mMap);
        } else {
            mWaiting.add(callback);
        }
    }
}
