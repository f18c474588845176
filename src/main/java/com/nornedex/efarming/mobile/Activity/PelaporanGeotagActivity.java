/*
 * Shows one field plot and the geotagged report points for it on a Google map, and opens a point's
 * photo full screen when its marker is tapped. onCreate fills the header from the "MyPrefs"
 * preferences, reads the plot code, report id and planting season from the intent, and builds two
 * WFS GetFeature request URLs. Once the map fragment delivers the map, requestPolygon and
 * requestPoint each send one Volley GET over HTTPS, using a socket factory built from a
 * certificate in the raw resources. The polygon response is drawn as a styled GeoJSON layer. The
 * point response is drawn as another layer and also turned into Geotagging entries in markers,
 * which the marker click listener searches to find the photo URL. mMap is shared by all of these
 * and must be set before either request is sent.
 */
package com.nornedex.efarming.mobile.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.Geotagging;
import com.nornedex.efarming.mobile.Model.Petani;
import com.nornedex.efarming.mobile.Model.Properties;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.PicassoClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the map, Google API client and location listener interfaces, but only onMapReady has
 * a body; the client and location callbacks are all empty.
 */
public class PelaporanGeotagActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Session values come from preferences and are empty when a key is missing. kodepetak, idlapor
     * and masaTanam come from the intent and are null when the extra is absent; string
     * concatenation then puts the text "null" into the request URLs.
     */
    String areaId, kodepetak, idlapor, masaTanam,branchName, areaName, positionName,roleId,roleName,tokenId,userId,userName;
    private GoogleMap mMap;
    /**
     * Both request callbacks assign layer, so after both have answered it holds whichever GeoJSON
     * layer arrived last; both layers stay on the map either way.
     */
    GeoJsonLayer layerPolygon, layer;
    /**
     * Created anew by each point response. refeshMarker and the marker click listener run only
     * after it is assigned.
     */
    List<Geotagging> markers;
    /**
     * Set only after the polygon layer and the feature loop both finish without an exception.
     */
    JSONObject polygonResponse;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelaporan_geotag);

        // areaId, read below, also becomes part of each photo URL built in requestPoint.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        areaId = sharedpreferences.getString("areaId", "");

        TextView user1 = (TextView)findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView)findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView)findViewById(R.id.user3);
        user3.setText(branchName+" - "+areaName);

        TextView user4 = (TextView)findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView)findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId",""));
        ivLogo.setBackgroundResource(branch);

        // The extra keys are case-sensitive, so "kodePetak", "idLapor" and "masatanam" must match
        // exactly what the calling activity puts in.
        kodepetak = getIntent().getStringExtra("kodePetak");
        idlapor = getIntent().getStringExtra("idLapor");
        masaTanam = getIntent().getStringExtra("masatanam");

        // The plot URL passes the plot code, the planting season and a fixed category as WFS view
        // parameters; the point URL passes only the report id.
        final String URLPETAK = "https://portal.example/geoserver/ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature&typeName=ptpnx:view_ptpnx_direction_lahan&outputFormat=application%2Fjson&viewparams=kode_petak:" +
                kodepetak + ";mt:" + masaTanam + ";cat:giling";
        final String URLPOINT = "https://portal.example/geoserver/ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature&typeName=ptpnx:view_ptpnx_pelaporan_geotag&outputFormat=application%2Fjson&viewparams=;laporid:" + idlapor;

        // the plot and its points are drawn on the map, so they are requested once the map is there
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // mMap must be set before the two requests, because both response callbacks build
                // their GeoJSON layers on it. Each request uses its own queue, so the two
                // responses may arrive in either order.
                mMap = googleMap;
                requestPolygon(URLPETAK);
                requestPoint(URLPOINT);
            }
        });

    }

    /**
     * No location updates are handled; the four listener callbacks have empty bodies.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * The connection callbacks have empty bodies.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs when the fragment delivers the map to the activity itself, which setUpMapIfNeeded
     * requests on each onResume. Its effect is to switch the map to hybrid imagery. The requests
     * are sent by the anonymous callback registered in onCreate, not here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        if (mMap == null) {
            mMap = googleMap;
            if (mMap != null) {
                Location myLocation = mMap.getMyLocation();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 15));
                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                    }
                });
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning to the activity calls onMapReady again;
        // that only reapplies the map type and sends no new requests.
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        if (mMap == null) {
        }
    }

    /**
     * Shows a blocking progress dialog, fetches the plot as GeoJSON, draws it with a
     * semi-transparent fill and a thick outline, and logs each feature's member name.
     */
    public void requestPolygon(String url) {
        // The dialog cannot be cancelled or closed by touching outside it, so it stays up until
        // the success or error listener dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        // createConnection runs for each connection Volley opens, so the certificate and socket
        // factory are rebuilt every time. The cast requires an HTTPS URL. If building the factory
        // throws, the exception is printed and the connection keeps its default factory and
        // verifier.
        HurlStack hurlStack = new HurlStack(){
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };

        // newRequestQueue creates and starts a new queue with its own dispatcher threads on every
        // call.
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        String Respon = response.toString();
                        if (response != null) {
                            Log.d("Response JSON : ", response.toString());
                            // optInt yields 0 when totalFeatures is missing or not numeric. Such a
                            // response draws nothing and shows no message, after the dialog has
                            // already been closed.
                            int totalFeatures = response.optInt("totalFeatures");
                            if (totalFeatures > 0) {
                                try {
                                    layer = new GeoJsonLayer(mMap, response);
                                    layer.addLayerToMap();

                                    GeoJsonPolygonStyle myPolygonStyle = layer.getDefaultPolygonStyle();
                                    // The fill is ARGB with alpha 0x80, which is 128 of 255 and so
                                    // about half opaque white, so the imagery stays visible under
                                    // the plot.
                                    myPolygonStyle.setFillColor(Color.parseColor("#80FFFFFF"));
                                    myPolygonStyle.setStrokeColor(Color.parseColor("#42b6f4"));
                                    myPolygonStyle.setStrokeWidth(6);
                                    // Stroke width is in screen pixels. With z-index 2 the plot is
                                    // drawn above overlays that have a lower z-index.
                                    myPolygonStyle.setZIndex(2);

                                    Gson gson = new Gson();
                                    JSONArray jsonArray = response.optJSONArray("features");
                                    if (jsonArray != null) {
                                        // Gson maps each feature to Petani, then re-parses its
                                        // properties through String.valueOf into Properties. A
                                        // null luas_poligon makes luas.toString() throw, which
                                        // ends the loop in the catch below.
                                        Petani[] features = gson.fromJson(jsonArray.toString(), Petani[].class);
                                        if (features != null) {
                                            if (features.length > 0) {
                                                for (Petani feature : features) {
                                                    Properties data = gson.fromJson(String.valueOf(feature.properties), Properties.class);

                                                    String anggota_name = data.anggota_name;
                                                    String pabrik_gula_name = data.pabrik_gula_name;
                                                    String anggota_id = data.anggota_id;
                                                    String no_hp_anggota = data.no_hp_anggota;
                                                    String kode_petak = data.kode_petak;
                                                    String no_kontrak = data.no_kontrak;
                                                    String alamat_ktp_anggota = data.alamat_ktp_anggota;
                                                    String kategori_name = data.kategori_name;
                                                    String varitas_name = data.varitas_name;
                                                    String bulan_tanam = data.bulan_tanam;
                                                    String tipologi_name = data.tipologi_name;
                                                    Double luas = data.luas_poligon;
                                                    String LuasTotal = luas.toString();
                                                    String asman_name = data.asman_name;
                                                    String asmud_name = data.asmud_name;
                                                    String asman_id = data.asman_id;
                                                    String asmud_id = data.asmud_id;
                                                    Log.d("Petani ", anggota_name);
                                                }
                                            }
                                        }
                                    }
                                    // Reached only when the layer and the whole loop succeeded;
                                    // any exception above skips this assignment.
                                    polygonResponse = response;

                                } catch (Exception e) {
                                    // Any parse or drawing exception ends up here. Layers already
                                    // added before the exception stay on the map, and the toast
                                    // shows the exception text.
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(getApplicationContext(), "Response error JSON" + e.toString(), Toast.LENGTH_SHORT).show();
                                    Log.d("Response error JSON", e.toString());
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError response) {
                        // Volley errors such as timeouts, HTTP error codes or unparseable bodies
                        // only close the dialog, without any message to the user.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
        // The first attempt times out after 50000 ms. Volley's default retry count is 1 and its
        // default backoff multiplier is 1, so the retry waits 50 + 50×1 = 100 s. A silent server
        // keeps the dialog up for about 150 s before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the report's geotag points, draws them as a GeoJSON layer, and records each point's
     * coordinates and photo URL in markers for the click lookup.
     */
    private void requestPoint(String url) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        HurlStack hurlStack = new HurlStack(){
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Replacing the list on each response discards earlier entries. Points parsed
                // before an exception stay in the new list.
                markers = new ArrayList<>();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response != null) {
                    Log.d("Response JSON : ", response.toString());
                    int totalFeatures = response.optInt("totalFeatures");
                    if (totalFeatures > 0) {
                        try {
                            layer = new GeoJsonLayer(mMap, response);
                            layer.addLayerToMap();
                            JSONArray jsonArray = response.optJSONArray("features");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject, getString and getDouble throw on a missing
                                    // property, which stops the loop at that feature and jumps to
                                    // the catch.
                                    JSONObject properties = jsonArray.getJSONObject(i).getJSONObject("properties");
                                    String filename = properties.getString("file_name");
                                    Double longitude = properties.getDouble("longitude");
                                    Double latitude = properties.getDouble("latitude");
                                    Geotagging model = new Geotagging();
                                    model.setLatitude(latitude);
                                    model.setLongitude(longitude);
                                    // The photo URL joins the image base path, the session areaId,
                                    // a fixed folder and the feature's file_name.
                                    model.setNamafile("https://portal.example/efarming/images/" + areaId + "/pelaporan/" + filename);

                                    // The stored LatLng comes from the latitude and longitude
                                    // properties, not from the feature geometry. A tapped marker
                                    // is matched only if its position equals these values exactly.
                                    LatLng markPossition = new LatLng(latitude, longitude);
                                    model.setLatLng(markPossition);
                                    markers.add(model);
                                }
                            }
                        } catch (Exception e) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Response error JSON" + e.toString(), Toast.LENGTH_SHORT).show();
                            Log.d("Response error JSON", e.toString());
                        }
                    } else {
                        // A zero or missing totalFeatures shows a not-found toast, then still
                        // falls through to refeshMarker with an empty list.
                        Toast.makeText(getApplicationContext(), "Tidak ditemukan geotagging", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on every response, including empty and partly failed ones. The click
                // listener is therefore always installed, and the count toast reports how many
                // points were parsed, for example 0 when nothing matched.
                refeshMarker();
                Toast.makeText(getApplicationContext(), markers.size() + " point ditemukan ", Toast.LENGTH_SHORT).show();
            }
        };

        Response.ErrorListener responseError = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(PelaporanGeotagActivity.this, hurlStack);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response, responseError);
        // Same policy as the polygon request with 60000 ms: 60 s for the first attempt, then 60 +
        // 60×1 = 120 s for the single retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    //menampilkan point yang memiliki foto.
    private void refeshMarker() {
        // Centres on the first parsed point at zoom 16 when there is one; otherwise the camera
        // stays where it is.
        if (!markers.isEmpty()) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getLatLng(), 16));
        }
        // Returning true consumes the click, so the map neither recentres on the marker nor opens
        // an info window; only the photo popup follows.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String path = findPathByMark(marker.getPosition());
                getBitmapFromURL(path);
                return true;
            }
        });
    }

    /**
     * Linear search for the first entry whose LatLng equals the tapped position, comparing
     * latitude and longitude exactly. It returns the empty default when nothing matches. If
     * several points share the same coordinates, the earliest one's photo is shown.
     */
    private String findPathByMark(LatLng possition) {
        String namafile = "";
        for (Geotagging model : markers) {
            if (model.getLatLng().equals(possition)) {
                namafile = model.getNamafile();
                break;
            }
        }
        return namafile;
    }

    //membuat popup jika point di klik, gambar akan dibuka disini
    public void getBitmapFromURL(String src) {
        // The popup has a black full-screen background, no close icon, and closes when the image
        // is tapped. Picasso loads the photo resized to 1024 by 1024 pixels into an ImageView that
        // is never placed in a layout.
        final ImagePopup imagePopup = new ImagePopup(this);
        final ImageView imageView = new ImageView(this);
        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(true);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // the popup opens once the photo is loaded: until then the view has no drawable
        PicassoClient.getInstance(PelaporanGeotagActivity.this).load(src).resize(1024, 1024).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                imagePopup.initiatePopup(imageView.getDrawable());
                imagePopup.viewPopup();
            }

            @Override
            public void onError() {
            }
        });
    }

    // Util method: the hostname is checked by the default verifier
    private HostnameVerifier getHostnameVerifier() {
        // Delegates each check to the platform default verifier, so the hostname must still match
        // the server certificate.
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
    }

    // Proses setup SSL untuk hostname atau domain tertentu (di raw, file pem)
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first element is used, and it must be an X509TrustManager or the cast throws.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    // Delegates to the wrapped manager and logs any failure before rethrowing it,
                    // so the outcome is the wrapped manager's and only the log line is added.
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                            throw e;
                        }
                    }

                    // Same pattern for server chains: the wrapped manager decides, and a rejection
                    // is logged, then thrown on to abort the handshake.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkServerTrusted(certs, authType);
                        } catch (CertificateException e) {
                            Log.w("checkServerTrusted", e.toString());
                            throw e;
                        }
                    }
                }
        };
    }

    /**
     * Builds a TLS socket factory whose only root is the X.509 certificate in raw/ptpn10. Any
     * declared exception propagates to the createConnection catch, which then leaves the
     * connection's defaults in place.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        KeyStore keyStore = KeyStore.getInstance("BKS");
        // load(null, null) initialises an empty in-memory key store; setCertificateEntry throws on
        // a key store that has not been loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Trust managers from this store accept only server chains that lead to the single "ca"
        // entry.
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered; a null SecureRandom
        // selects the default source.
        sslContext.init(null, wrappedTrustManagers, null);
        return sslContext.getSocketFactory();
    }

}
