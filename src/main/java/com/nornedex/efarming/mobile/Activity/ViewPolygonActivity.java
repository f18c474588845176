/*
 * Shows one land plot on a hybrid map. onCreate fills the header from the stored profile, reads
 * the view and surveyId extras and waits for the map fragment. onMapReady then picks one of two
 * GeoServer URLs by view and sends a single GET through Volley. The GeoJSON feature collection
 * that comes back is drawn as a styled layer, the camera moves to the lat/lng in the first
 * feature's properties, and tapping a feature shows its id and name in a toast. The map and extras
 * are kept in fields because the request and its callback run after onCreate returns.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map of a surveyed (view "4", the operator's upload) or notified (view "5", by accept id) land polygon,
 * extra surveyId, from the GeoServer views; the camera goes to the plot and tapping it names it.
 */
public class ViewPolygonActivity extends AppCompatActivity implements OnMapReadyCallback {

    SharedPreferences sharedpreferences;
    GoogleMap mMap;
    /**
     * Both come from the launching intent and are read in onMapReady, so the intent must carry a
     * view extra or view.equals throws there.
     */
    String view, surveyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_polygon);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        Bundle extras = getIntent().getExtras();
        view = extras.getString("view");
        surveyId = extras.getString("surveyId");

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Only view "5" selects the accept-id URL; any other value, "4" included, selects the
        // survey-id URL. surveyId is appended as is, so view "5" with surveyId "12" requests
        // GET_POLYGON_BY_ACCEPT_ID followed by "12".
        requestPolygon((view.equals("5") ? Constant.GET_POLYGON_BY_ACCEPT_ID : Constant.GET_POLYGON_BY_SURVEY_ID) + surveyId);
    }

    public void requestPolygon(String url) {
        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 both for a zero count and for a missing or non-numeric
                // totalFeatures, so either case leaves the map empty without any error.
                if (response.optInt("totalFeatures") == 0) {
                    return;
                }
                try {
                    GeoJsonLayer layer = new GeoJsonLayer(mMap, response);
                    GeoJsonPolygonStyle style = layer.getDefaultPolygonStyle();
                    // In ARGB form an alpha of 0x80 gives a roughly half-transparent white fill,
                    // while the six-digit stroke colour is opaque.
                    style.setFillColor(Color.parseColor("#80FFFFFF"));
                    style.setStrokeColor(Color.parseColor("#42b6f4"));
                    style.setStrokeWidth(6.0f);
                    // The layer is added before the centre is read below, so a feature without lat
                    // or lng still shows its polygon, and the JSONException then only skips the
                    // camera move.
                    layer.addLayerToMap();
                    layer.setOnFeatureClickListener(new GeoJsonLayer.GeoJsonOnFeatureClickListener() {
                        @Override
                        public void onFeatureClick(Feature feature) {
                            Toast.makeText(ViewPolygonActivity.this, feature.getProperty("id") + " - "
                                    + feature.getProperty("nama_kebun"), Toast.LENGTH_LONG).show();
                        }
                    });
                    // The view gives each plot's centre in its properties.
                    JSONObject p = response.getJSONArray("features").getJSONObject(0).getJSONObject("properties");
                    // Only the first feature's centre is used, at zoom 17; any further features
                    // are drawn but not framed.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(p.getDouble("lat"), p.getDouble("lng")), 17f));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        });
        // A new request queue is built on each call, using the HTTP stack from
        // SSLAuthenticationVolley; a failed request is only logged, so the map stays empty.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(rq);
    }
}
