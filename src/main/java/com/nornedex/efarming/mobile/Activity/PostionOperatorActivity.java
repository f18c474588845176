/*
 * Loads operator positions as a GeoJSON-style JSON answer once the map is ready, places a marker
 * for each, and centres the camera on their average position. There is one request per map-ready
 * callback and no later refresh. The count, or a failure, is reported in a toast.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map of the last known operator positions (Home openLocationAsmud): one marker each, titled with
 * the operator's name and the time of the position.
 */
public class PostionOperatorActivity extends AppCompatActivity implements OnMapReadyCallback {

    SharedPreferences sharedpreferences;
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postion_operator);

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

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // The request waits for onMapReady because the response handler draws on mMap.
        requestPosition(Constant.GET_POIN_LOCATION_OPERRATOR);
    }

    private void requestPosition(String url) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray features = response.optJSONArray("features");
                // With no features array the loop is skipped, no camera move is made and the toast
                // reports 0.
                int total = features == null ? 0 : features.length();
                double lat = 0, lng = 0;
                for (int i = 0; i < total; i++) {
                    // Positions are read from the latitude and longitude properties, not from each
                    // feature's geometry.
                    JSONObject p = features.optJSONObject(i).optJSONObject("properties");
                    LatLng position = new LatLng(p.optDouble("latitude"), p.optDouble("longitude"));
                    // The marker title joins name_user and tanggal with a dash; tapping a marker
                    // shows it.
                    mMap.addMarker(new MarkerOptions().position(position)
                            .title(p.optString("name_user") + " - " + p.optString("tanggal")));
                    // Each position is divided by total before it is added, so the sums end up as
                    // the mean. For latitudes -7.0 and -8.0 with total 2, lat = -3.5 + -4.0 =
                    // -7.5.
                    lat += position.latitude / total;
                    lng += position.longitude / total;
                }
                if (total > 0) {
                    // Zooms to 11 over the mean, which can lie between far-apart markers rather
                    // than on any one of them.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 11));
                }
                Toast.makeText(PostionOperatorActivity.this, total + " posisi operator", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PostionOperatorActivity.this, "Gagal memuat posisi operator", Toast.LENGTH_SHORT).show();
            }
        });
        // A queue with the SSL stack is made per request, as on the other screens.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(request);
    }
}
