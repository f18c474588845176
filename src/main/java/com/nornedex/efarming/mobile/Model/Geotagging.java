package com.nornedex.efarming.mobile.Model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A geotagged photo on the map: its position and the URL of the image file. Filled by hand from
 * the WFS properties latitude, longitude and file_name.
 */
public class Geotagging {

    /**
     * latitude and longitude have setters but no getters; readers use latLng, which is set
     * separately and not derived from them.
     */
    private Double latitude;
    private Double longitude;
    private String namafile;
    private LatLng latLng;

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNamafile() {
        return namafile;
    }

    public void setNamafile(String namafile) {
        this.namafile = namafile;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
