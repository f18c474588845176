package com.nornedex.efarming.mobile.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The device's last known position, read once when the object is made (GPS first, then the
 * network provider). Needs the ACCESS_FINE_LOCATION permission.
 */
public class TrackGPS {
    private final Context context;
    private Location location;

    public TrackGPS(Context context) {
        this.context = context;
        // With no LocationManager there is no position, and canGetLocation stays false.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            // GPS is tried first.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is asked only when GPS is off or has no stored fix.
            if (location == null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
    }

    /**
     * True when an enabled provider had a position.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Both getters return 0 when there is no position. That is also a real coordinate, so check
     * canGetLocation first.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Asks the user to turn location on, and opens the location settings if they agree.
     */
    public void showSettingsAlert() {
        // The context must be an Activity. The dialog needs its window, and starting the settings
        // screen from another context would need FLAG_ACTIVITY_NEW_TASK.
        new AlertDialog.Builder(context)
                .setTitle("Location")
                .setMessage("Location is not available. Turn on GPS in the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
