/*
 * Shows a grouped bar chart of RKAP against Serah Tanah values per branch for a chosen planting
 * period, and opens a detail screen for one branch. onCreate reads the session values from shared
 * preferences and calls loadMasatanam. That method fetches the period list with Volley, over
 * connections set up with a custom SSL socket factory, and fills the period spinner. Choosing a
 * period calls getReportRealisasi, whose Retrofit callback passes the rows to onFillChart.
 * onFillChart draws the chart and fills the branch spinner. The branch selection sets pgId,
 * pgName, rKap and serahTanahE, which onClick forwards with the period to
 * ChartRealisasiDetailActivity.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Model.MasaTanam;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanPekerjaan;
import com.nornedex.efarming.mobile.Util.MyValueFormatter3Digit;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartRealisasiActivity extends AppCompatActivity implements View.OnClickListener {

    Spinner spinnBranch,spinnMasatanam;
    TextView title;
    BarChart mChart;
    Button btnDetail;

    String jenisTebu,areaName,userId,branchName,branchId,positionName,areaId,roleId,roleName,tokenId,userName,pgId,pgName,rKap,serahTanahE;
    String mt;

    ArrayList<String> kemajuanList;
    ArrayList<RealisasiKemajuanPekerjaan> kemajuanPekerjaans;

    ProgressDialog mProgressDialog;
    SharedPreferences sharedpreferences;
    ArrayList<MasaTanam> masatanam;
    ArrayList<String> masatanamlist;
    JSONArray jsonArrayMT;
    JSONObject jsonObjectMt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_realisasi);

        // Each value defaults to "" when its key is absent. tokenId and areaId go into every
        // request this screen makes.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        branchId = sharedpreferences.getString("branchId", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        areaId = sharedpreferences.getString("areaId", "");

        mChart = (BarChart) findViewById(R.id.horizontalBar);
        spinnMasatanam = (Spinner) findViewById(R.id.spinner_masatanam);
        spinnBranch = (Spinner) findViewById(R.id.spinner_branch);
        btnDetail = (Button) findViewById(R.id.btn_detail);

        title  = findViewById(R.id.dashboard_title);
        title.setText("Realisasi Kemajuan Pekerjaan");

        // Nothing else loads until the period list arrives and a period is selected, so this call
        // starts the whole chain.
        loadMasatanam();

        btnDetail.setOnClickListener(this);
    }

    /**
     * Draws the chart from the rows with one yellow RKAP bar and one blue Serah Tanah bar per
     * branch. It then rebuilds the branch spinner from the same rows in the same order.
     */
    private void onFillChart(List<RealisasiKemajuanPekerjaan> mData){
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();

        final String[] branchz = new String[mData.size()];
        final String[] branchzId = new String[mData.size()];
        int no = 1;
        int index = 0;
        ArrayList<View> toBeHidden = new ArrayList<>();
        for (RealisasiKemajuanPekerjaan data : mData) {

            // An empty string counts as 0. Any other text must parse as a float, or
            // NumberFormatException is thrown out of the response callback.
            float val1 = data.getRkap().equals("") ? 0 : Float.parseFloat(data.getRkap());
            entries1.add(new BarEntry(no, val1));

            float val2 = data.getLuasSerahTanah().equals("") ? 0 : Float.parseFloat(data.getLuasSerahTanah());
            entries2.add(new BarEntry(no, val2));

            // Labels are stored in row order, so label i names chart group i.
            branchz[index] = data.getBranchName().trim();
            branchzId[index++] = data.getPabrikGula();

            no++;
        }


        BarDataSet set1 = new BarDataSet(entries1, "RKAP");
        int[] color1 = new int[]{android.graphics.Color.YELLOW};
        set1.setColors(color1);
        set1.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet set2 = new BarDataSet(entries2, "Serah Tanah");
        int[] color2 = new int[]{android.graphics.Color.BLUE};
        set2.setColors(color2);
        set2.setValueFormatter(new MyValueFormatter3Digit());

        BarData d = new BarData(set1, set2);
        XAxis xAxis = mChart.getXAxis();


        xAxis.setValueFormatter(new IndexAxisValueFormatter(branchz));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);



        // Each group is 2 × (0.12 + 0.05) + 0.65 = 0.99 x units wide for the two data sets.
        float groupSpace = 0.65f;
        float barSpace = 0.05f; // x2 dataset
        float barWidth = 0.12f; // x2 dataset

        d.setBarWidth(barWidth);


        mChart.setData(d);

        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(true);
        // At most three x units are visible; the remaining branches are reached by dragging.
        mChart.setVisibleXRangeMaximum(3);


        // restrain the maximum of the X-axis
        mChart.getXAxis().setAxisMinimum(0f);
        // For example, 5 branches give an axis maximum of 0.99 × 5 = 4.95, just past the last
        // group.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace, barSpace) * branchz.length);

        mChart.getAxisLeft().setAxisMinimum(0);
        // groupBars places group i at 0.07 + i × 0.99, overriding the 1..n x values of the
        // entries.
        mChart.groupBars(0.07f, groupSpace, barSpace);
        mChart.invalidate();

        // kemajuanPekerjaans keeps the same order as the rows. Spinner position i therefore refers
        // both to kemajuanPekerjaans.get(i) and to chart group i.
        kemajuanPekerjaans = getLoadData(mData);
        kemajuanList = new ArrayList<String>();
        for(RealisasiKemajuanPekerjaan kemajuanPerkerjaan : kemajuanPekerjaans){
            kemajuanList.add(kemajuanPerkerjaan.getBranchName());
        }

        ArrayAdapter<String> branchAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, kemajuanList);

        // Setting a new adapter each time a period loads replaces the branch list. Android
        // normally reports the initial selection, so the first branch's values are stored without
        // any user action.
        spinnBranch.setAdapter(branchAdapter);

        spinnBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // These four fields are exactly what onClick sends. They stay null until a branch
                // selection has been reported, and they hold the last selection even after the
                // period changes.
                pgId = kemajuanPekerjaans.get(i).getPabrikGula();
                pgName = kemajuanPekerjaans.get(i).getBranchName();
                rKap   = kemajuanPekerjaans.get(i).getRkap();
                serahTanahE = kemajuanPekerjaans.get(i).getLuasSerahTanah();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



    }

    /**
     * Copies each row into a new object that holds only the branch name, PG id, RKAP and handover
     * area, in the same order. An empty input gives an empty list.
     */
    private ArrayList<RealisasiKemajuanPekerjaan> getLoadData(List<RealisasiKemajuanPekerjaan> mData) {

        ArrayList<RealisasiKemajuanPekerjaan> realisasi = new ArrayList<RealisasiKemajuanPekerjaan>();

        for (int i = 0; i < mData.size(); i++) {
            RealisasiKemajuanPekerjaan kemajuanPekerjaan = new RealisasiKemajuanPekerjaan(mData.get(i).getBranchName(),
                    mData.get(i).getPabrikGula(), mData.get(i).getRkap(), mData.get(i).getLuasSerahTanah());

            realisasi.add(kemajuanPekerjaan);

        }
        return realisasi;
    }

    private void getReportRealisasi(String masaTanam){


        // A new dialog is created for each request. It cannot be cancelled by the user and is
        // dismissed in either callback.
        mProgressDialog  = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.agri-portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // "realisasi" is passed as the type argument. Unlike the detail call, no PG name is sent.
        String kemajuanType = "realisasi";
        RequestInterface api = retrofit.create(RequestInterface.class);
        Call<List<RealisasiKemajuanPekerjaan>> call = api.getRealisasiKemajuanKandir(masaTanam, areaId, kemajuanType,tokenId);

        call.enqueue(new Callback<List<RealisasiKemajuanPekerjaan>>() {
            @Override
            public void onResponse(Call<List<RealisasiKemajuanPekerjaan>> call, Response<List<RealisasiKemajuanPekerjaan>> response) {

                // Only null is checked. Retrofit returns a null body for non-2xx responses, which
                // clears the chart without a message. An empty list still reaches onFillChart and
                // yields an empty chart and an empty branch spinner.
                List<RealisasiKemajuanPekerjaan> mData = response.body();

                if(mData != null) {
                    onFillChart(mData);
                }else{
                    mChart.clear();
                }
                mProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<RealisasiKemajuanPekerjaan>> call, Throwable t) {

                // On a network failure the chart is cleared and the dialog dismissed, with nothing
                // shown to the user.
                mChart.clear();
                mProgressDialog.dismiss();
            }
        });

    }

    /**
     * Both lists are reset and then filled in the same loop. They stay parallel, so spinner
     * position pos maps to masatanam.get(pos).
     */
    private void loadMasatanam() {
        masatanam = new ArrayList<MasaTanam>();
        masatanamlist = new ArrayList<String>();

        // Each connection Volley opens gets the socket factory and hostname verifier below. The
        // cast relies on the URL being https. If building the factory throws, the stack trace is
        // printed and the connection is returned with its default settings.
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



        // A new request queue is created on every call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(this,hurlStack);

        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "https://api.agri-portal.example/efarming/mobileapi/masatanam",

                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // Reads masaTanamId and masaTanamName from each object with optString,
                            // which returns "" for a missing key. If parsing fails partway, the
                            // items already added are kept.
                            jsonArrayMT = new JSONArray(response);
                            for(int i = 0; i < jsonArrayMT.length(); i++) {
                                jsonObjectMt = jsonArrayMT.getJSONObject(i);
                                MasaTanam masaTanam = new MasaTanam();
                                masaTanam.setMasaTanamId(jsonObjectMt.optString("masaTanamId"));
                                masaTanam.setMasaTanamName(jsonObjectMt.optString("masaTanamName"));
                                masatanam.add(masaTanam);
                                masatanamlist.add(jsonObjectMt.optString("masaTanamName"));
                            }

                        } catch (Exception exception) {
                            Log.e("Error",exception.toString());
                            exception.printStackTrace();
                        }

                        // This runs even after a parse error, so the spinner shows whatever was
                        // collected, possibly nothing.
                        ArrayAdapter<String> masatanamAdapter = new ArrayAdapter<String>(
                                getApplicationContext(),
                                android.R.layout.simple_spinner_dropdown_item,
                                masatanamlist);

                        spinnMasatanam.setAdapter(masatanamAdapter);

                        spinnMasatanam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int pos, long arg3) {

                                // Every selection, including the initial one Android reports,
                                // sends a new report request for that period's id. The id is also
                                // stored in mt for onClick.
                                mt = masatanam.get(pos).getMasaTanamId();
                                getReportRealisasi(mt);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged. The period spinner stays empty and no chart is
                        // requested.
                        Log.d("Error.Response", error.toString());
                    }
                }
        )
        {


            // The session token goes in the TokenId header, whereas the Retrofit call passes it as
            // a method argument.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("TokenId", tokenId);

                return params;
            }
        };
        requestQueue.add(postRequest);

    }

    /**
     * Hostname checks are handed to the platform's default HttpsURLConnection verifier, so they
     * behave as they would without this override.
     */
    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        return  hostnameVerifier;
    }

    // Accepts server certificates that chain to the bundled CA and are within their validity period
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager from the factory is used, and the cast requires it to be an
        // X509TrustManager.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            // checkValidity tests only the first certificate's dates; the full
                            // chain check is then left to the original manager. Any
                            // CertificateException is logged and rethrown, so the handshake fails.
                            if (certs != null && certs.length > 0){
                                certs[0].checkValidity();
                            }
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                            throw e;
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            // Same as the client check: the first certificate's dates are tested,
                            // the full check is delegated, and failures are logged and rethrown.
                            if (certs != null && certs.length > 0){
                                certs[0].checkValidity();
                            }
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
     * Reads one X.509 certificate from a raw resource and stores it under alias "ca" in an empty
     * in-memory keystore. It then initialises a default-algorithm TrustManagerFactory from that
     * keystore and wraps its trust manager. Because it runs inside createConnection, all of this
     * is rebuilt for every connection.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);

        Certificate  ca = cf.generateCertificate(caInput);
        caInput.close();

        // load(null, null) creates an empty keystore, which must happen before setCertificateEntry
        // can be called.
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sslContext.init(null, wrappedTrustManagers, null);
        return sslContext.getSocketFactory();
    }

    @Override
    public void onClick(View view) {
        // The period and branch fields are sent as they stand. Any that have not been set yet,
        // such as mt before the period list arrives, are passed as null extras.
        if(view == btnDetail){
            Intent intent = new Intent(this,ChartRealisasiDetailActivity.class);
            intent.putExtra("masatanam",mt);
            intent.putExtra("areaId",areaId);
            intent.putExtra("pgId",pgId);
            intent.putExtra("pgName",pgName);
            intent.putExtra("rkap",rKap);
            intent.putExtra("serahTanah",serahTanahE);
            intent.putExtra("tokenId",tokenId);
            startActivity(intent);
        }
    }
}
