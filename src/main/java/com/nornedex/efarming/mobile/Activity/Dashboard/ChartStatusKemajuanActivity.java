/*
 * Shows a grouped bar chart of on-time (green) and late (red) counts per branch for a chosen
 * planting season. onCreate reads the session values from SharedPreferences and starts
 * loadMasatanam. That method fetches the season list through Volley, using an HTTPS stack whose
 * socket factory is built by getSSLSocketFactory. Selecting a season calls getReportRealisasi,
 * which loads the status rows with Retrofit and hands them to onFillChart to draw the bars and
 * fill the branch spinner. The fields mt and pgName hold the latest spinner selections, and
 * onClick forwards them to the detail screen.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChartStatusKemajuanActivity extends AppCompatActivity implements View.OnClickListener {


    JSONArray jsonArrayMT;
    JSONObject jsonObjectMt;
    ProgressDialog mProgressDialog;

    /**
     * Session values are read once in onCreate. tokenId goes into the TokenId header or Retrofit
     * call of every request, and areaId scopes the status report.
     */
    String tokenId, userId, userName, branchId, branchName, areaId, areaName, positionName, roleId, roleName;

    SharedPreferences sharedpreferences;

    ArrayList<MasaTanam> masatanam;
    ArrayList<String> masatanamlist;
    ArrayList<RealisasiKemajuanPekerjaan> kemajuanPekerjaans;
    ArrayList<String> kemajuanList;

    /**
     * mt and pgName are written by the season and branch spinner listeners and read by onClick, so
     * both stay null until their spinner has made a selection.
     */
    String jenisTebu, mt, pgId, pgName, jumlahGreen, jumlahRed;

    BarChart mChart;

    TextView title;

    Spinner spinnMasatanam, spinnBranch;

    private Button buttonDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_status_kemajuan);
        // Missing keys fall back to "", so a session without a token sends an empty TokenId.
        sharedpreferences = getSharedPreferences("MyPrefs",
                MODE_PRIVATE);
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

        title = (TextView) findViewById(R.id.dashboard_title);
        buttonDetail = (Button) findViewById(R.id.btn_detail);


        title.setText("Status Kemajuan Pekerjaan");


        // The request is asynchronous, so the chart is only filled after the season list arrives
        // and a season is selected.
        loadMasatanam();

        buttonDetail.setOnClickListener(this);
    }

    private void loadMasatanam() {
        // Fresh lists on each call. masatanam and masatanamlist are filled in the same order, so a
        // spinner position indexes both.
        masatanam = new ArrayList<>();
        masatanamlist = new ArrayList<>();
        // HTTPS connections trust the bundled CA certificate
        HurlStack hurlStack = new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast requires an https URL; a plain http URL would make it throw
                // ClassCastException.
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

        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        StringRequest postRequest = new StringRequest(Request.Method.GET,
                "https://efarming.example/efarming/mobileapi/masatanam",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A parse failure is logged, and the code continues to the adapter setup
                        // below with whatever seasons were added before the failure.
                        try {
                            jsonArrayMT = new JSONArray(response);
                            for (int i = 0; i < jsonArrayMT.length(); i++) {
                                jsonObjectMt = jsonArrayMT.getJSONObject(i);
                                MasaTanam data = new MasaTanam();
                                // optString yields "" for a missing key instead of throwing, so an
                                // incomplete entry still produces a spinner item.
                                data.setMasaTanamId(jsonObjectMt.optString("masaTanamId"));
                                data.setMasaTanamName(jsonObjectMt.optString("masaTanamName"));
                                masatanam.add(data);
                                masatanamlist.add(jsonObjectMt.optString("masaTanamName"));
                            }
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                            e.printStackTrace();
                        }

                        // The adapter is set even for an empty list. With no items no selection
                        // fires, and no report is requested.
                        spinnMasatanam.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, masatanamlist));
                        // Once the adapter is set, the spinner reports its initial position 0, so
                        // the first season's report loads without user action.
                        spinnMasatanam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                                // arg2 is a position in masatanamlist, which lines up with
                                // masatanam because both were filled in one loop.
                                mt = masatanam.get(arg2).getMasaTanamId();
                                getReportRealisasi(mt);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only the session token is sent as a header; the season list takes no query
                // parameters.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TokenId", tokenId);
                return headers;
            }

        };
        requestQueue.add(postRequest);
    }

    /**
     * Shows a blocking progress dialog, then requests the "status" report for the season and
     * areaId. The dialog is dismissed on both the success and the failure path, so it never stays
     * open after the call ends. Retrofit is rebuilt on every season change.
     */
    private void getReportRealisasi(String masaTanam) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://efarming.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        String action = "status";

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        Call<List<RealisasiKemajuanPekerjaan>> call = requestInterface.getRealisasiKemajuanKandir(masaTanam, areaId, action, tokenId);
        call.enqueue(new Callback<List<RealisasiKemajuanPekerjaan>>() {
            @Override
            public void onResponse(Call<List<RealisasiKemajuanPekerjaan>> call, retrofit2.Response<List<RealisasiKemajuanPekerjaan>> response) {
                // body() is null for a non-2xx response, so such a response is handled like an
                // empty list and clears the chart.
                List<RealisasiKemajuanPekerjaan> dataRealisasi = response.body();

                if (dataRealisasi != null && dataRealisasi.size() > 0) {
                    onFillChart(dataRealisasi);
                } else {
                    // Clearing removes the previous season's bars, so an empty result does not
                    // leave stale data on screen.
                    mChart.clear();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<RealisasiKemajuanPekerjaan>> call, Throwable t) {

                mChart.clear();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Builds one green and one red entry per row, plus a branch label array whose slot i - 1
     * belongs to the row with x value i. It then lays the two sets out as side-by-side groups and
     * rebuilds the branch spinner from the same rows.
     */
    private void onFillChart(List<RealisasiKemajuanPekerjaan> dataRealisasi) {

        ArrayList<BarEntry> valsComp1 = new ArrayList<>();
        ArrayList<BarEntry> valsComp2 = new ArrayList<>();
        String[] maskebun = new String[dataRealisasi.size()];
        ArrayList<String> kebunId = new ArrayList<>();
        // i counts from 1 for the entry x values, and i - 1 gives the 0-based label slot. Example:
        // the third row gets x = 3 and label maskebun[2].
        int i = 1;
        for (RealisasiKemajuanPekerjaan data : dataRealisasi) {
            // An empty string counts as 0; any other non-numeric text throws NumberFormatException
            // and aborts the fill.
            BarEntry dataValsComp1 = new BarEntry(i, data.getJumlahGreen().equals("") ? 0 : Float.parseFloat(data.getJumlahGreen()));
            valsComp1.add(dataValsComp1);
            BarEntry dataValsComp2 = new BarEntry(i, data.getJumlahRed().equals("") ? 0 : Float.parseFloat(data.getJumlahRed()));
            valsComp2.add(dataValsComp2);
            maskebun[i - 1] = data.getBranchName().trim();
            i++;
        }

        BarDataSet setComp1 = new BarDataSet(valsComp1, "Tepat Waktu");
        setComp1.setColors(Color.GREEN);
        setComp1.setValueFormatter(new MyValueFormatter3Digit());
        BarDataSet setComp2 = new BarDataSet(valsComp2, "Terlambat");
        setComp2.setColors(Color.RED);
        setComp2.setValueFormatter(new MyValueFormatter3Digit());


        // These sizes determine the width of each group: 2 sets × (0.12 bar + 0.05 space) + 0.65
        // group space = 0.99 x units per branch.
        float groupSpace = 0.65f;
        float barSpace = 0.05f;
        float barWidth = 0.12f;

        BarData data = new BarData(setComp1, setComp2);

        XAxis xAxis = mChart.getXAxis();
        // IndexAxisValueFormatter turns an x position into maskebun[index], and granularity 1
        // keeps the labels from repeating between whole steps.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(maskebun));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        xAxis.setCenterAxisLabels(true);
        // The bar width must be set before groupBars and getGroupWidth, because both compute
        // positions from it.
        data.setBarWidth(barWidth);

        mChart.setData(data);
        mChart.getDescription().setEnabled(false);

        mChart.setDragEnabled(true);
        // At most 3 x units are visible at a time, and dragging scrolls through the remaining
        // branches.
        mChart.setVisibleXRangeMaximum(3);
        mChart.getXAxis().setAxisMinimum(0);
        // The axis spans one group width per branch. Example: 5 branches × 0.99 = 4.95.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace, barSpace) * maskebun.length);
        mChart.getAxisLeft().setAxisMinimum(0);
        // Repositions every entry into groups that start at x = 0.07, each 0.99 wide, with the
        // green bar before the red bar.
        mChart.groupBars(0.07f, groupSpace, barSpace);
        mChart.invalidate();

        // The spinner is built from copies that hold only the name and the two counts, in the same
        // order as the chart rows.
        kemajuanPekerjaans = getLoadData(dataRealisasi);
        kemajuanList = new ArrayList<String>();
        for (RealisasiKemajuanPekerjaan listKBN : kemajuanPekerjaans){

            kemajuanList.add(listKBN.getBranchName());

        }

        // Spinner positions line up with kemajuanPekerjaans, so position indexes that list
        // directly.
        spinnBranch.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, kemajuanList));
        spinnBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Setting the adapter also triggers selection of position 0, so pgName holds the
                // first branch as soon as the chart has loaded.
                pgName = kemajuanPekerjaans.get(position).getBranchName();
                jumlahGreen = kemajuanPekerjaans.get(position).getJumlahGreen();
                jumlahRed = kemajuanPekerjaans.get(position).getJumlahRed();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Copies each row into a new object built from the branch name and the green and red counts
     * only; an empty input gives an empty list.
     */
    private ArrayList<RealisasiKemajuanPekerjaan> getLoadData(List<RealisasiKemajuanPekerjaan> dataRealisasi) {

        ArrayList<RealisasiKemajuanPekerjaan> rencanaKemajuanPekerjaanArrayList= new ArrayList<>();
        for (RealisasiKemajuanPekerjaan data : dataRealisasi){

            rencanaKemajuanPekerjaanArrayList.add(new RealisasiKemajuanPekerjaan(data.getBranchName(), data.getJumlahGreen(), data.getJumlahRed()));
        }


        return rencanaKemajuanPekerjaanArrayList;
    }


    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Each check defers to the platform's default hostname verifier at call time.
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }

    // getWrappedTrustManagers
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager is used, and it must be an X509TrustManager or the cast
        // throws. The returned single wrapper forwards every call to it unchanged.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    // getSSLSocketFactory
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        // Loads one X.509 certificate from a raw resource into an empty in-memory keystore under
        // the alias "ca". A trust manager built from that keystore accepts server chains that
        // validate to that certificate.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null creates an empty keystore; the keystore must be loaded before
        // setCertificateEntry can be called.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Passing null key managers means no client certificate is offered, and a null
        // SecureRandom means the default source is used.
        sslContext.init(null, wrappedTrustManagers, null);

        return sslContext.getSocketFactory();
    }

    @Override
    public void onClick(View v) {

        // Passes the current season id, area, selected branch name and token to the detail screen.
        // Values not yet selected are sent as null extras.
        if (v == buttonDetail) {
            Intent chartDetailKemajuanPekerjaan = new Intent(ChartStatusKemajuanActivity.this, ChartDetailKemajuanPekerjaan.class);
            chartDetailKemajuanPekerjaan.putExtra("masatanam",mt);
            chartDetailKemajuanPekerjaan.putExtra("areaId",areaId);
            chartDetailKemajuanPekerjaan.putExtra("pgName",pgName);
            chartDetailKemajuanPekerjaan.putExtra("tokenId",tokenId);
            startActivity(chartDetailKemajuanPekerjaan);
        }


    }
}
