/*
 * Shows plots as GeoJSON polygons on a hybrid Google map, fetched either around the device's
 * position or by a typed plot code. The season spinner, category spinner and estate-name field
 * write into the static fields, and the location listener and the Cari button read them to build
 * request URLs. Each answer goes through requestPolygon, which replaces the drawn layer. No
 * location search runs until MasaTanamSpinner has reported an id through onPick. Tapping a polygon
 * opens a details dialog whose Lapor button passes the feature's properties on to
 * FormLaporActivity.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterKebun;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.MasaTanamSpinner;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Near-me plot map (Home openMaps): the plots of the chosen season and category within RADIUS metres
 * of the device, or the plot found by estate and code; a tapped plot shows its details and can be
 * reported (FormLaporActivity).
 * The search values live in static fields because Adapter/JsonParseNamakebun and
 * JsonParseKodePetakKebun read them through the static getters.
 */
public class NearMeActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Search radius in metres, sent as the radius: part of the location query.
     */
    private static final int RADIUS = 1000;
    /**
     * Serves as both the spinner items and the values sent as cat:. Index 0 is the default set in
     * onCreate, matching the spinner's first position.
     */
    private static final String[] KATEGORI = {"giling", "bibit"};

    /**
     * Read from preferences in onCreate and passed to MasaTanamSpinner here; other classes read it
     * through getToken().
     */
    private static String token;
    /**
     * Holds the id last given by MasaTanamSpinner's onPick. It stays null until then, which holds
     * back every location search.
     */
    private static String mt;
    private static String kategori;
    /**
     * Holds the raw text of the estate-name field, updated on every keystroke; it is null until
     * the first change.
     */
    private static String namakebun;

    SharedPreferences sharedpreferences;
    private GoogleMap mMap;
    GeoJsonLayer layer;
    Spinner spinnMasatanam;
    AutoCompleteTextView acKodePetak;
    /**
     * Position of the last location search; the 50 m check in onMyLocationChange measures from it.
     */
    Location lastSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_me);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        token = sharedpreferences.getString("tokenId", "");
        // The statics are reset on every onCreate so that values from an earlier visit are not
        // sent before this screen's spinners and fields set them again.
        mt = null;
        kategori = KATEGORI[0];
        namakebun = null;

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

        spinnMasatanam = (Spinner) findViewById(R.id.spinn_masa_tanam);
        Spinner spinnKategori = (Spinner) findViewById(R.id.spinn_kategori);
        // The items come straight from KATEGORI, so the selected position indexes that array
        // directly in the listener.
        spinnKategori.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, KATEGORI));
        spinnKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                kategori = KATEGORI[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // JsonParseNamakebun sends the static name, not the text it is given: keep it in step
        // before the field's filter runs.
        AutoCompleteTextView acNamaKebun = (AutoCompleteTextView) findViewById(R.id.ac_nama_kebun);
        // Both text fields use SuggestionAdapterKebun and are told apart by the boolean argument:
        // false here, true for the plot-code field.
        acNamaKebun.setAdapter(new SuggestionAdapterKebun(this, false));
        acNamaKebun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                namakebun = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        acKodePetak = (AutoCompleteTextView) findViewById(R.id.ac_kode_petak);
        acKodePetak.setAdapter(new SuggestionAdapterKebun(this, true));

        findViewById(R.id.btn_cari).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a query such as kode_petak:A12;mt:<id>;cat:bibit from the trimmed field
                // text and the current season and category. No position is sent.
                requestPolygon(Constant.GET_POLYGON_BY_KODE_PETAK + "kode_petak:" + acKodePetak.getText().toString().trim()
                        + ";mt:" + mt + ";cat:" + kategori, "Petak tidak ditemukan");
            }
        });

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // Starts after getMapAsync has been requested. The location listener stays idle until this
        // load reports a season id.
        loadMasatanam();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Turns on the device-location layer, whose fixes drive the listener set below.
        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Searched again only once the device has moved on.
                if (mt == null || lastSearch != null && lastSearch.distanceTo(location) < 50) {
                    // Returns while mt is null or while the new fix lies less than 50 m from
                    // lastSearch. For example, a fix 30 m away is ignored, while one 60 m away
                    // triggers a new search and becomes the new reference point.
                    return;
                }
                // Stored before the request is sent, so fixes arriving while it is in flight are
                // measured from this point and trigger nothing until the device moves another 50
                // m.
                lastSearch = location;
                // Example query: lat:-7.5;lng:112.6;radius:1000;mt:<id>;cat:giling, centred on the
                // fix just received.
                requestPolygon(Constant.GET_POLYGON_BY_RADIUS + "lat:" + location.getLatitude() + ";lng:" + location.getLongitude()
                        + ";radius:" + RADIUS + ";mt:" + mt + ";cat:" + kategori, "Tidak ada petak di sekitar");
            }
        });
    }

    private void loadMasatanam() {
        // The latest season first.
        MasaTanamSpinner.load(Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack), spinnMasatanam,
                android.R.layout.simple_spinner_dropdown_item, token, true, new MasaTanamSpinner.OnPick() {
                    @Override
                    public void onPick(String masaTanamId) {
                        // Every pick replaces mt. The next fix beyond 50 m, or the next Cari
                        // press, uses the new id; the polygons already drawn stay until an answer
                        // replaces them.
                        mt = masaTanamId;
                    }
                });
    }

    /** Draws the plots of a WFS answer in place of the ones shown, or says none was found. */
    public void requestPolygon(String url, final String notFound) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The old layer is removed before the answer is checked, so a not-found answer
                // leaves the map with no polygons and layer set to null.
                if (layer != null) {
                    layer.removeLayerFromMap();
                }
                layer = null;
                JSONArray features = response.optJSONArray("features");
                // optInt reads a missing totalFeatures as 0, so an answer without it, or without a
                // features array, counts as not found.
                if (response.optInt("totalFeatures") == 0 || features == null) {
                    Toast.makeText(NearMeActivity.this, notFound, Toast.LENGTH_SHORT).show();
                    return;
                }
                // GeoJsonLayer reads the whole answer object. Styling goes on the layer's default
                // polygon style after the layer is added.
                layer = new GeoJsonLayer(mMap, response);
                layer.addLayerToMap();
                GeoJsonPolygonStyle style = layer.getDefaultPolygonStyle();
                // Gives a half-transparent white fill and a blue outline 6 px wide.
                style.setFillColor(Color.parseColor("#80FFFFFF"));
                style.setStrokeColor(Color.parseColor("#42b6f4"));
                style.setStrokeWidth(6);
                // The click listener belongs to the layer, so each new answer gets its own.
                layer.setOnFeatureClickListener(new GeoJsonLayer.GeoJsonOnFeatureClickListener() {
                    @Override
                    public void onFeatureClick(Feature feature) {
                        showPetak(feature);
                    }
                });
                // The camera goes to the lat and lng properties of the first feature, not to a
                // centre computed from the polygons, and zooms to 15.
                JSONObject first = features.optJSONObject(0).optJSONObject("properties");
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(first.optDouble("lat"), first.optDouble("lng")), 15));
                // The count shown is the array length, which is not checked against totalFeatures.
                Toast.makeText(NearMeActivity.this, features.length() + " petak ditemukan", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NearMeActivity.this, "Gagal memuat petak", Toast.LENGTH_SHORT).show();
            }
        });
        // A new Volley queue with the SSL stack from SSLAuthenticationVolley is made for each
        // request.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(request);
    }

    /** The plot's details; "Lapor" reports a problem on it to its asmud. */
    private void showPetak(final Feature f) {
        // Every line of the dialog is read from the tapped feature's properties.
        new AlertDialog.Builder(this)
                .setTitle("Petak " + f.getProperty("kode_petak"))
                .setMessage("Petani: " + f.getProperty("anggota_name")
                        + "\nKebun: " + f.getProperty("nama_kebun")
                        + "\nKontrak: " + f.getProperty("no_kontrak")
                        + "\nLuas: " + f.getProperty("luas_poligon") + " ha"
                        + "\nVarietas: " + f.getProperty("varitas_name")
                        + "\nBulan tanam: " + f.getProperty("bulan_tanam")
                        + "\nAsmud: " + f.getProperty("asmud_name"))
                .setPositiveButton("Lapor", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The extras hand the plot's ids and the asmud's id and name to
                        // FormLaporActivity. asmud_name is sent under both toName and namaAsmud.
                        Intent intent = new Intent(NearMeActivity.this, FormLaporActivity.class);
                        intent.putExtra("toId", f.getProperty("asmud_id"));
                        intent.putExtra("toName", f.getProperty("asmud_name"));
                        intent.putExtra("kodepetak", f.getProperty("kode_petak"));
                        intent.putExtra("masaTanam", f.getProperty("masa_tanam"));
                        intent.putExtra("no_kontrak", f.getProperty("no_kontrak"));
                        intent.putExtra("no_permohonan", f.getProperty("no_permohonan"));
                        intent.putExtra("namaAsmud", f.getProperty("asmud_name"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Tutup", null)
                .show();
    }

    /**
     * These getters return what the most recent onCreate and the later listener updates stored;
     * static values outlive this screen.
     */
    public static String getToken() {
        return token;
    }

    public static String getMt() {
        return mt;
    }

    public static String getKategori() {
        return kategori;
    }

    public static String getNamakebun() {
        return namakebun;
    }
}
