/*
 * Shows one farmer's plot on a Google map. onCreate reads the farmer's details from private shared
 * preferences and the plot keys from the launching intent; once the map is ready, requestPolygon
 * fetches the plot as GeoJSON over HTTPS with Volley. The response is drawn as a styled
 * GeoJsonLayer, and its feature properties are parsed with Gson for the area id and coordinates,
 * which refeshMarker then centres the camera on. Tapping the polygon opens
 * ImagesActivityPetaniActivity. HTTPS connections use a socket factory whose trust store holds one
 * certificate bundled as a raw resource. mMap, areaId, longitude and lattitude are written by
 * callbacks and read by later ones.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.ImagesActivityPetaniActivity;
import com.nornedex.efarming.mobile.Model.Geotagging;
import com.nornedex.efarming.mobile.Model.Petani;
import com.nornedex.efarming.mobile.Model.Properties;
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

public class PetakPetaniActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Set by both map-ready callbacks; the response handler and refeshMarker dereference it, so
     * neither may run before a map is ready.
     */
    private GoogleMap mMap;
    GeoJsonLayer layer;
    JSONObject polygonResponse;
    List<Geotagging> markers = new ArrayList<>();
    GeoJsonLayer layerPolygon;
    /**
     * Written once per parsed feature, so with several features the last one's values win; with
     * none they stay 0.0 and refeshMarker centres on 0,0.
     */
    double longitude;
    double lattitude;
    /**
     * Null until a response with features arrives, and passed as an extra when the polygon is
     * tapped.
     */
    String areaId;

    SharedPreferences sharedpreferences;

    String petaniId, petaniName, alamatKtp;

    /**
     * Taken from the intent only to be forwarded to ImagesActivityPetaniActivity.
     */
    private String progressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petak_petani);
        // Absent keys give "", so the header shows empty text instead of failing.
        sharedpreferences = getSharedPreferences("MyPrefsPetani", Context.MODE_PRIVATE);
        petaniId = sharedpreferences.getString("petaniId", "");
        petaniName = sharedpreferences.getString("petaniName", "");
        alamatKtp = sharedpreferences.getString("alamatKtp", "");
        TextView user1 = findViewById(R.id.user1);
        user1.setText(petaniName);
        TextView user2 = findViewById(R.id.user2);
        user2.setText("Petani");
        TextView user3 = findViewById(R.id.user3);
        user3.setText(petaniId);
        TextView user4 = findViewById(R.id.user4);
        user4.setText(alamatKtp);
        // These extras come from ActivitiesAdapter; a missing one is null and enters the URL as
        // the text "null".
        String kodpet = getIntent().getStringExtra("kodePetak");
        String act = getIntent().getStringExtra("activityId");
        String masa = getIntent().getStringExtra("masatanam");
        progressId = getIntent().getStringExtra("progressId");
        // A WFS GetFeature query with the plot code and masatanam as view parameters: kodePetak
        // "A1" and masatanam "7" end it with "viewparams=kode_petak:A1;mt:7;cat:giling".
        final String URLPETAK = "https://geo.example/geoserver/ptpnx/ows?service=WFS&version=1.0.0&request=GetFeature&typeName=ptpnx:view_ptpnx_direction_lahan&outputFormat=application%2Fjson&viewparams=kode_petak:"+kodpet+";mt:"+masa+";cat:giling";
        // Sent once the map is ready, as the response handler draws on mMap.
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                requestPolygon(URLPETAK);
            }
        });
    }

    /**
     * Empty: location and connection callbacks trigger nothing in this activity.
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

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Reached through setUpMapIfNeeded on each resume, so the hybrid imagery is reapplied
        // every time the activity returns to the foreground.
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        if (mMap == null) {
            mMap = googleMap;
            if (mMap != null) {
                Location myLocation = mMap.getMyLocation();
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(),myLocation.getLongitude()), 15f);
                googleMap.moveCamera(update);
                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location arg0) {
                    }
                });
            }
        }

        if ( ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION )
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_COARSE_LOCATION )
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onCreate callback sends the data request; this path only sets up the map, so
        // resuming does not refetch the polygon.
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // Obtain the map from the SupportMapFragment.
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);
    }

    public void requestPolygon(final String url) {
        // The dialog cannot be cancelled, so the user waits until the success or error listener
        // dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        // Set progressdialog message
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // Show progressdialog
        mProgressDialog.show();
        // Every connection is cast to HttpsURLConnection, so the URL must be https. If building
        // the custom factory or verifier throws, the error is printed and the connection keeps its
        // defaults.
        HurlStack hurlStack = new HurlStack() {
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
        // A new queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);

        JsonObjectRequest rq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Close progressdialog
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                String viewResponse = response.toString();
                if (response != null) {
                    Log.d("Response JSON : ", response.toString());
                    // optInt gives 0 when the key is absent or not numeric, so such a response
                    // skips drawing but still reaches refeshMarker.
                    int totalFeatures = response.optInt("totalFeatures");
                    if(totalFeatures > 0){
                        try {
                            // mMap is set, as the request is sent once the map is ready.
                            layer = new GeoJsonLayer(mMap, response);
                            layer.addLayerToMap();
                            GeoJsonPolygonStyle myPolygonStyle = layer.getDefaultPolygonStyle();
                            // ARGB "#80FFFFFF" is white at alpha 0x80, about half opaque; the
                            // six-digit stroke colour has no alpha and is fully opaque.
                            myPolygonStyle.setFillColor(Color.parseColor("#80FFFFFF"));
                            myPolygonStyle.setStrokeColor(Color.parseColor("#42b6f4"));
                            myPolygonStyle.setStrokeWidth(6.0f); // in screen pixels
                            // Draws the polygons above overlays with a lower z-index.
                            myPolygonStyle.setZIndex(2);

                            Gson gson = new Gson();
                            JSONArray jsonArray = response.optJSONArray("features");
                            if (jsonArray != null) {
                                // Gson parses each feature into Petani; its properties field is
                                // then turned back into a string and parsed again as Properties.
                                Petani[] features = gson.fromJson(jsonArray.toString(), Petani[].class);
                                if (features != null && features.length > 0) {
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
                                        String luas_poligon = data.luas_poligon.toString();
                                        String asman_name = data.asman_name;
                                        String asmud_name = data.asmud_name;
                                        String asman_id = data.asman_id;
                                        String asmud_id = data.asmud_id;
                                        // Only areaId and the two coordinates leave the loop, each
                                        // overwritten by every later feature.
                                        areaId = data.area_id;
                                        longitude = data.lng;
                                        lattitude = data.lat;

                                        Log.d("Petani ", anggota_name);
                                    }
                                }
                            }

                            // The listener reads areaId and progressId at click time, so every
                            // polygon in the layer opens the same area id: the one from the last
                            // feature.
                            layer.setOnFeatureClickListener(new GeoJsonLayer.GeoJsonOnFeatureClickListener() {
                                @Override
                                public void onFeatureClick(Feature feature) {
                                    Intent intent = new Intent(PetakPetaniActivity.this, ImagesActivityPetaniActivity.class);
                                    intent.putExtra("areaId", areaId);
                                    intent.putExtra("progressId", progressId);
                                    startActivity(intent);
                                }
                            });

                            polygonResponse = response;

                        } catch (Exception ex) {
                            // Any failure while drawing or parsing shows a toast and logs the
                            // error; refeshMarker still runs afterwards because it sits outside
                            // the try.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Response error JSON" + ex.toString(), Toast.LENGTH_SHORT).show();
                            Log.d("Response error JSON", ex.toString());
                        }
                    }
                    // Runs for every non-null response, even one with no features, centring on
                    // whatever coordinates are held then.
                    refeshMarker();
                }
            }
        }, new Response.ErrorListener() {

            // An error only closes the dialog; the camera stays put and nothing is shown to the
            // user.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Close progressdialog
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });
        // The first attempt waits 50000 ms; with Volley's defaults of one retry and a backoff
        // multiplier of 1, the retry waits 100000 ms.
        rq.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(rq);
    }

    private void refeshMarker() {
        // Centres on the coordinates from the last parsed feature at zoom 16.
        LatLng myCamera = new LatLng(lattitude, longitude);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myCamera, 16f);
        mMap.moveCamera(update);
        // Returning true consumes the click, so the map skips its default centring and info
        // window.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                String path = findPathByMark(marker.getPosition());
                // A marker without a photo opens nothing.
                if (!path.equals("")) {
                    getBitmapFromURL(path);
                }
                return true;
            }
        });
    }

    /**
     * Uses exact LatLng equality, so a marker matches only a stored position with identical
     * coordinates.
     */
    private String findPathByMark(LatLng possition) {
        // markers is never filled here, so no marker has a photo.
        for (Geotagging model : markers) {
            if (model.getLatLng().equals(possition)) {
                return model.getNamafile();
            }
        }
        // No match gives "".
        return "";
    }

    public void getBitmapFromURL(final String src) {
        ImagePopup imagePopup = new ImagePopup(this);
        ImageView imageView = new ImageView(this);
        // The image is resized to 1200 by 1200 pixels and loaded into a new ImageView whose
        // drawable then feeds the popup.
        PicassoClient.getInstance(PetakPetaniActivity.this).load(src).resize(1200,1200).into(imageView);

        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(true);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);

        // The popup is full screen on black, with no close icon; a tap on the image closes it.
        imagePopup.initiatePopup(imageView.getDrawable());
        imagePopup.viewPopup();
    }

    /**
     * Delegates to the platform default verifier, so host names are checked as for a plain
     * HttpsURLConnection.
     */
    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(s, sslSession);
            }
        };

        return hostnameVerifier;
    }

    /**
     * Wraps only the first trust manager, which must exist and be an X509TrustManager, or the
     * index or cast throws.
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    // These are the issuers of the wrapped manager, which was built from the
                    // bundled certificate.
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0){
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        // Server chain must be trusted by the bundled CA
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * Reads one X.509 certificate from the raw resource, stores it under alias "ca" in an empty
     * BKS key store, builds default-algorithm trust managers from that store, wraps them and
     * returns a TLS socket factory.
     */
    private SSLSocketFactory getSSLSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = null;
        try {
            ca = cf.generateCertificate(caInput);
        } finally {
            // Closed in finally so the stream is released even when parsing fails; that failure
            // propagates to createConnection, which catches it.
            caInput.close();
        }

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null initialises an empty store, which setCertificateEntry requires.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        // Create an SSLContext that uses our TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness selects the
        // default source.
        context.init(null, wrappedTrustManagers, null);

        return context.getSocketFactory();
    }
}
