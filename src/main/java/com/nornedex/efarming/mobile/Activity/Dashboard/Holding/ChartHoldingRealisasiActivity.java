/*
 * Draws a grouped bar chart of three area series (Pc, ratoon and total) for each progress stage,
 * filtered by holding area, planting season and cane category. onCreate reads session values from
 * shared preferences, fills the area and category spinners from fixed lists, and starts an
 * asynchronous Volley load of planting seasons over HTTPS, using a socket factory built from a
 * bundled certificate. Spinner listeners store the chosen filters in fields. The search button
 * sends them with the token through a Retrofit call, whose list result is drawn by onFillChart, so
 * the fields must be set by earlier selections before a search is meaningful.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard.Holding;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.nornedex.efarming.mobile.Model.Dashboard;
import com.nornedex.efarming.mobile.Model.MasaTanam;
import com.nornedex.efarming.mobile.Model.RealisasiKemajuanTanaman;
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

public class ChartHoldingRealisasiActivity extends AppCompatActivity {
    /**
     * Filter values written by the spinner listeners and read by getReportTsHgu; mt stays null
     * until the planting-season spinner reports a selection.
     */
    String mt,areaId,branchId,roleId,jenisId,jenisTebu,kategoriLahan;
    BarChart mChart;
    TextView title;
    Button btn_search;
    /**
     * Session values copied from shared preferences in onCreate; only tokenId is used afterwards,
     * as a request header and as a query argument.
     */
    String userName,userId,branchName,areaName,positionName,roleName,tokenId;
    SharedPreferences sharedpreferences;
    Spinner spinnMasatanam,spinnRealisasi,spinChartArea;

    /**
     * Parallel lists filled in the same loop, so a spinner position indexes the same season in
     * both.
     */
    ArrayList<MasaTanam> masatanam;
    ArrayList<String> masatanamlist;

    /**
     * itemArea and itemList, and likewise itemTebu and itemTebuList, are index-aligned: each name
     * list is built in the order of its Dashboard list.
     */
    private ArrayList<Dashboard> itemArea,itemTebu;
    private ArrayList<String> itemList,itemTebuList;

    /**
     * Reused as scratch holders while parsing the planting-season response.
     */
    JSONArray jsonArrayMT;
    JSONObject jsonObjectMt;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_holding_realisasi);

        // Missing keys come back as empty strings, so tokenId is an empty string, not null, when
        // no session was saved.
        sharedpreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        userName=sharedpreferences.getString("userName","");
        userId=sharedpreferences.getString("userId","");
        branchName=sharedpreferences.getString("branchName","");
        branchId=sharedpreferences.getString("branchId","");
        areaName=sharedpreferences.getString("areaName","");
        positionName=sharedpreferences.getString("positionName","");
        roleId=sharedpreferences.getString("roleId","");
        roleName=sharedpreferences.getString("roleName","");
        tokenId=sharedpreferences.getString("tokenId","");

        spinnMasatanam = (Spinner) findViewById(R.id.spinner_masatanam);
        spinChartArea = (Spinner) findViewById(R.id.spinner_area);
        spinnRealisasi = findViewById(R.id.spinner_realisasi);
        btn_search = findViewById(R.id.btn_search);

        itemArea = getLoadAreaId();
        itemList = new ArrayList<String>();

        for (Dashboard dashboard : itemArea){
            itemList.add(dashboard.getDashboardPtpnName());
        }
        spinChartArea.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner_item,itemList));
        spinChartArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android normally reports the initial selection once the spinner is laid out, so
                // areaId usually holds the first entry's id ("0000") without any user action.
                areaId = itemArea.get(position).getDashboardPtpnId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        itemTebu = getLoadJenis();
        itemTebuList = new ArrayList<>();
        for (Dashboard dashboard : itemTebu){
            itemTebuList.add(dashboard.getDashboardName());
        }
        spinnRealisasi.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner_item,itemTebuList));
        spinnRealisasi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                jenisId = itemTebu.get(position).getDashboardId();
                // Maps the category id to two query values. For example, "01" (TS IPL/SEWA) gives
                // NON_HGU and TS, and "02" gives % and TR. "03" and any other id give "%" for
                // both.
                if(jenisId.equals("00")){
                    kategoriLahan = "HGU";
                    jenisTebu = "TS";
                }else if(jenisId.equals("01")){
                    kategoriLahan = "NON_HGU";
                    jenisTebu = "TS";
                }else if(jenisId.equals("02")){
                    kategoriLahan = "%";
                    jenisTebu = "TR";
                }else {
                    kategoriLahan = "%";
                    jenisTebu = "%";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only queues the request; the season spinner is filled later, on the main thread, when
        // the response arrives.
        loadMasatanam();
        mChart = (BarChart) findViewById(R.id.horizontalBar);
        title = findViewById(R.id.dashboard_title);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever season id is current at click time, which may still be null if
                // the seasons have not loaded.
                getReportTsHgu(mt);
            }
        });
    }

    /**
     * Fixed list of eight holding areas; the first argument is the id sent as areaId, and the
     * second is the label shown.
     */
    private ArrayList<Dashboard> getLoadAreaId() {
        ArrayList<Dashboard> daftarArea = new ArrayList<>();
        daftarArea.add(new Dashboard("0000",
                "PTPN III", "Y"));
        daftarArea.add(new Dashboard("0001",
                "PTPN X", "Y"));
        daftarArea.add(new Dashboard("0002",
                "PTPN XIV", "Y"));
        daftarArea.add(new Dashboard("0003",
                "PTPN XI", "Y"));
        daftarArea.add(new Dashboard("0004",
                "PTPN XII", "Y"));
        daftarArea.add(new Dashboard("0005",
                "PTPN IX", "Y"));
        daftarArea.add(new Dashboard("0006",
                "PTPN VII", "Y"));
        daftarArea.add(new Dashboard("0007",
                "PTPN II", "Y"));
        return daftarArea;
    }

    /**
     * Fixed categories whose ids "00" to "03" are the ones matched by the category spinner
     * listener.
     */
    private ArrayList<Dashboard> getLoadJenis() {
        ArrayList<Dashboard> list=new ArrayList<Dashboard>();
        list.add(new Dashboard("00","TS HGU"));
        list.add(new Dashboard("01","TS IPL/SEWA"));
        list.add(new Dashboard("02","TR"));
        list.add(new Dashboard("03","TR/TS"));
        return list;
    }

    /**
     * Builds one entry per record in each of the three series and one axis label per record, then
     * styles and groups the bars. An empty area string is drawn as 0, and any other non-numeric
     * text makes Float.parseFloat throw NumberFormatException.
     */
    private void onFillChart(List<RealisasiKemajuanTanaman> datas){
        ArrayList<BarEntry> listPc = new ArrayList<BarEntry>();
        ArrayList<BarEntry> listRt = new ArrayList<BarEntry>();
        ArrayList<BarEntry> listTotal = new ArrayList<BarEntry>();
        String[] progresName = new String[datas.size()];
        List<String> list = new ArrayList<>();
        // X positions start at 1, while labels are stored at counterData - 1, so label index 0
        // belongs to the first record.
        int counterData = 1;


        for (RealisasiKemajuanTanaman efarming: datas){
            BarEntry barEntry;
            barEntry = new BarEntry(counterData,efarming.getLuasPc().equals("") ? 0f : Float.parseFloat(efarming.getLuasPc()));
            listPc.add(barEntry);

            barEntry = new BarEntry(counterData,efarming.getLuasRt().equals("") ? 0f : Float.parseFloat(efarming.getLuasRt()));
            listRt.add(barEntry);

            barEntry = new BarEntry(counterData,efarming.getLuasTotal().equals("") ? 0f : Float.parseFloat(efarming.getLuasTotal()));
            listTotal.add(barEntry);

            progresName[counterData -1] =efarming.getProgresName().trim();

            counterData++;
        }

        BarDataSet set1 = new BarDataSet(listPc, "Luas Pc");
        set1.setColors(new int[]{Color.GREEN});
        set1.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set2 = new BarDataSet(listRt, "Luas Ratoon");
        set2.setColors(new int[]{Color.BLUE});
        set2.setValueFormatter(new MyValueFormatter3Digit());

        BarDataSet set3 = new BarDataSet(listTotal, "Luas Total");
        set3.setColors(new int[]{Color.RED});
        set3.setValueFormatter(new MyValueFormatter3Digit());

        // The argument order sets the order of bars inside each group: Pc, ratoon, then total.
        BarData data = new BarData(set1, set2, set3);
        final XAxis xAxis = mChart.getXAxis();

        // IndexAxisValueFormatter turns an axis value into an index into progresName, so labels
        // follow record order.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(progresName));

        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        // With three data sets, bar width 0.12 and bar space 0.03, getGroupWidth gives 3 * (0.12 +
        // 0.03) + 0.55 = 1.0. Each group therefore spans exactly one x unit, which keeps the group
        // positions in step with label indexes.
        float groupSpace = 0.55f;

        float barSpace = 0.03f;
        data.setBarWidth(0.12f);
        mChart.setData(data);

        mChart.getDescription().setEnabled(false);

        mChart.setDragEnabled(true);
        // Shows at most three groups at once; with dragging enabled, the rest are reached by
        // scrolling.
        mChart.setVisibleXRangeMaximum(3);
        mChart.getXAxis().setAxisMinimum(0);
        // Because a group is 1.0 wide, the axis maximum equals the record count. For example, 5
        // stages give an axis from 0 to 5.
        mChart.getXAxis().setAxisMaximum(mChart.getBarData().getGroupWidth(groupSpace,barSpace) * progresName.length);
        mChart.getAxisLeft().setAxisMinimum(0);
        // groupBars moves the entries so the first group starts at x = 0.05 and each following
        // group starts 1.0 further on, replacing the 1..n x values set above. setCenterAxisLabels
        // puts each label under the middle of its group.
        mChart.groupBars(0.05f, groupSpace, barSpace);
        mChart.invalidate();

    }


    private void getReportTsHgu(String masatanam) {
        // The dialog cannot be cancelled by the user, so it stays until one of the Retrofit
        // callbacks dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // Builds a new Retrofit instance on every search, using the shared OkHttp client from Api
        // and Gson to decode the JSON list.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://efarming.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface operationInterface = retrofit.create(RequestInterface.class);

        // Arguments go in the order season, area, land category, cane type, token; any of the
        // first four may still be null if no selection has been reported.
        Call<List<RealisasiKemajuanTanaman>> call = operationInterface.getRealisasiKemajuanHolding(masatanam,areaId,kategoriLahan,jenisTebu,this.tokenId);
        call.enqueue(new Callback<List<RealisasiKemajuanTanaman>>() {
            @Override
            public void onResponse(Call<List<RealisasiKemajuanTanaman>> call, Response<List<RealisasiKemajuanTanaman>> response) {

                // Retrofit returns a null body for a non-2xx response, which is handled the same
                // way as an empty result: the chart is cleared.
                List<RealisasiKemajuanTanaman> finalResult = response.body();
                if (finalResult != null) {
                    onFillChart(finalResult);
                }else{
                    mChart.clear();
                }

                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<RealisasiKemajuanTanaman>> call, Throwable t) {
                // Network or decoding failure: the old chart is removed so stale data is not
                // shown, and the dialog is closed.
                mChart.clear();
                mProgressDialog.dismiss();
            }
        });

    }

    /**
     * Fetches the season list and only afterwards attaches the adapter and listener, so the season
     * spinner is empty until the response arrives.
     */
    private void loadMasatanam(){
        masatanam = new ArrayList<>();
        masatanamlist = new ArrayList<String>();

        // Each connection gets the custom socket factory and hostname verifier. The cast requires
        // an https URL, and if building the factory throws, the error is only printed and the
        // connection keeps its default settings.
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
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://efarming.example/efarming/mobileapi/masatanam",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON array; optString returns an empty string for
                            // a missing key instead of throwing.
                            jsonArrayMT = new JSONArray(response);

                            for (int i = 0; i < jsonArrayMT.length(); i++) {
                                jsonObjectMt = jsonArrayMT.getJSONObject(i);
                                MasaTanam data = new MasaTanam();
                                data.setMasaTanamId(jsonObjectMt.optString("masaTanamId"));
                                data.setMasaTanamName(jsonObjectMt.optString("masaTanamName"));

                                masatanam.add(data);
                                masatanamlist.add(jsonObjectMt.optString("masaTanamName"));

                            }
                        } catch (Exception e) {
                            // Items parsed before a failure stay in both lists, and the spinner
                            // below is still filled with them.
                            Log.e("Error", e.toString());
                            e.printStackTrace();
                        }

                        // Runs even when nothing was parsed, which leaves an empty spinner and mt
                        // null.
                        spinnMasatanam.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, masatanamlist));
                        spinnMasatanam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                // Position is valid for masatanam because both lists were appended
                                // together in the same loop.
                                mt = masatanam.get(position).getMasaTanamId();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is only logged: the spinner stays without an adapter and mt stays
                // null.
                Log.d("Error.Response", error.toString());

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TokenId", tokenId);
                return headers;
            }

        };

        requestQueue.add(postRequest);


    }


    /**
     * Delegates every check to the platform's default verifier, so host names are matched exactly
     * as for an unmodified connection.
     */
    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }


    /**
     * Assumes the first manager from the factory is an X509TrustManager. The wrapper forwards
     * every call to it, logs any CertificateException and rethrows it, so the trust decision
     * itself is unchanged.
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                            throw e;
                        }
                    }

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
     * Builds a TLS socket factory whose trust store holds only the certificate from the raw
     * resource, so a server chain is accepted only if it validates against that certificate. Any
     * failure is thrown to the caller, which in createConnection only prints it.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        // BKS is the Bouncy Castle keystore type available on Android.
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null stream and password creates an empty keystore, ready for the single
        // certificate entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null key manager list means no client certificate is offered, and a null random source
        // selects the default one.
        sslContext.init(null, wrappedTrustManagers, null);
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        return sslSocketFactory;
    }
}
