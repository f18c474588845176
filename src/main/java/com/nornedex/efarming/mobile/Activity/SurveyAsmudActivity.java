/*
 * Shows one survey task for review, lets the user either confirm it with a variety and planting
 * dates or cancel it with a reason, and sends the choice to the server. onCreate reads the task id
 * and mode from the intent and the session from shared preferences, then calls getData. getData
 * fills the read-only fields and sets tahunTanamYear, and the Confirm button's date checks compare
 * against that year. confirmTask and cancelTask post multipart requests through Retrofit and close
 * the screen when the reply carries actionMessage. The Volley requests use getSSLSocketFactory and
 * getHostnameVerifier, so their HTTPS connections trust a certificate bundled as a raw resource.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterVaritas;
import com.nornedex.efarming.mobile.Model.Varitas;
import com.nornedex.efarming.mobile.Util.LogoBranch;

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
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SurveyAsmudActivity extends AppCompatActivity {

    /**
     * Shared screen state. view is "1" or "2" and picks action; varietas is set only when a
     * suggestion is picked; keteranganBatal is the cancel reason from the popup; varitasIndex
     * holds the varitasId returned by getData.
     */
    String surveyId,action,musimTanam,tokenId,userId,branchId,branchName,varietas,varitasIdSelect,keteranganBatal,varitasIndex,view;
    TextView tahunTanamText;
    EditText permohonanIdEdittext, ketuaPetaniIdEdittext, ketuaPetaniNameEdittext,etNamaKebun,
            lahanIdEdittext, lokasiLahanDetailEdittext, perkiraanLuasEdittext,
            petaniIdEdittext,petaniNameEdittext,noKkEdittext,noHpEdittext,keteranganPendingEdittext,
            awalMt,akhirMt;
    AutoCompleteTextView acVarietas;
    Spinner spinner3;
    Button buttonSurvey1, buttonSurvey2, buttonSurvey3;
    private static String TAG = "Response";
    ProgressDialog dialog;
    /**
     * Static copy of the session token, so getToken can return it without an activity instance; it
     * holds whatever the last created instance read from preferences.
     */
    public static String token;
    /**
     * The awal and akhir Select fields hold the chosen start and end dates as year, 1-based month
     * and day, and start at 0 until a date is picked. awalBulanTanam is the start month converted
     * back to 0-based so it can seed the pickers.
     */
    int tahunTanamYear,awalTanamTahunSelect,awalTanamBulanSelect,awalTanamTanggalSelect,
            akhirTanamTahunSelect,akhirTanamBulanSelect,akhirTanamTanggalSelect,awalBulanTanam=0,awalTanggalTanam,akhirBulanTanam=0,akhirTanggalTanam=1;
    String tahunTanam,awalTanamDateSelect,akhirTanamDateSelect;
    ArrayList<Varitas> varitas;
    ArrayList<String> varitaslist;
    JSONArray jsonarray;
    JSONObject jsonobject;

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_asmud);


        // Keeps the keyboard closed when the screen opens, because most fields are disabled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /*Get Task */
        final Bundle extras = getIntent().getExtras();
        // getString on the extras must return non-null for both keys, because view.equals below is
        // called on view directly.
        view = extras.getString("view");
        surveyId = extras.getString("surveyId");

        // Session values come from the "MyPrefs" file written elsewhere; a missing key gives an
        // empty string, so requests would then send an empty TokenId header.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String userName= sharedpreferences.getString("userName", "");
        branchName= sharedpreferences.getString("branchName", "");
        String areaName= sharedpreferences.getString("areaName", "");
        String positionName= sharedpreferences.getString("positionName", "");
        tokenId=sharedpreferences.getString("tokenId", "");
        token=sharedpreferences.getString("tokenId", "");
        userId=sharedpreferences.getString("userId", "");
        branchId=sharedpreferences.getString("branchId", "");

        TextView user1 =(TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 =(TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 =(TextView) findViewById(R.id.user3);
        user3.setText(branchName+" - "+areaName);
        TextView user4 =(TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView iv_logo = (ImageView)findViewById(R.id.iv_logo);
        // The logo resource is chosen from the stored areaId; an empty areaId is passed through as
        // is.
        int image = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        iv_logo.setBackgroundResource(image);


        awalMt      =(EditText) findViewById(R.id.awalMt);
        akhirMt      =(EditText) findViewById(R.id.akhirMt);
        buttonSurvey1  = (Button) findViewById(R.id.buttonSurveyAsmud1);
        buttonSurvey2  = (Button) findViewById(R.id.buttonSurveyAsmud2);
        buttonSurvey3  = (Button) findViewById(R.id.buttonSurveyAsmud3);
        tahunTanamText    =(TextView)findViewById(R.id.tahunTanamText);

        permohonanIdEdittext= (EditText)findViewById(R.id.permohonanIdAsmud);
        ketuaPetaniIdEdittext     = (EditText)findViewById(R.id.ketuaPetaniIdAsmud);
        ketuaPetaniNameEdittext   = (EditText)findViewById(R.id.ketuaPetaniNameAsmud);

        lahanIdEdittext       = (EditText)findViewById(R.id.lahanIdAsmud);
        lokasiLahanDetailEdittext = (EditText)findViewById(R.id.lokasiLahanDetailAsmud);
        perkiraanLuasEdittext = (EditText)findViewById(R.id.perkiraanLuasAsmud);

        petaniIdEdittext    = (EditText)findViewById(R.id.petaniIdAsmud);
        petaniNameEdittext    = (EditText)findViewById(R.id.petaniNameAsmud);
        noKkEdittext     = (EditText)findViewById(R.id.noKkAsmud);
        noHpEdittext   = (EditText)findViewById(R.id.noHpAsmud);
        etNamaKebun    = (EditText)findViewById(R.id.et_nama_kebun);
        keteranganPendingEdittext   = (EditText)findViewById(R.id.ketPending);

        acVarietas = (AutoCompleteTextView) findViewById(R.id.ac_varietas);
        // The adapter is created with the field's text at this moment, which is empty because
        // nothing has been typed yet.
        acVarietas.setAdapter(new SuggestionAdapterVaritas(SurveyAsmudActivity.this, acVarietas.getText().toString().trim()));
        acVarietas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // Suggestions are shown as "id / name" and only the part after " / " is kept, so
                // "12 / Name" puts "Name" in the field and in varietas. A suggestion without " / "
                // would make separated[1] throw. Typing text without picking a suggestion leaves
                // varietas unchanged, so it stays null until the first pick.
                String itemSelected = parent.getItemAtPosition(position).toString();
                String[] separated = itemSelected.split(" / ");
                acVarietas.setText(separated[1]);

                varietas=separated[1];
            }
        });
        // All task fields are display-only; getData fills them and cancelTask reads the permohonan
        // and lahan ids back from them.
        permohonanIdEdittext.setEnabled(false);
        ketuaPetaniIdEdittext.setEnabled(false);
        ketuaPetaniNameEdittext.setEnabled(false);
        etNamaKebun.setEnabled(false);
        lahanIdEdittext.setEnabled(false);
        lokasiLahanDetailEdittext.setEnabled(false);
        perkiraanLuasEdittext.setEnabled(false);
        petaniIdEdittext.setEnabled(false);
        petaniNameEdittext.setEnabled(false);
        noKkEdittext.setEnabled(false);
        noHpEdittext.setEnabled(false);
        keteranganPendingEdittext.setEnabled(false);

        /* List New, List Confirm */
        if(view.equals("1")){
            action="listnew";
        }
        if(view.equals("2")){
            action="listconfirm";
            buttonSurvey1.setVisibility(View.GONE);
            buttonSurvey2.setVisibility(View.GONE);
            buttonSurvey3.setVisibility(View.GONE);
            awalMt.setVisibility(View.GONE);
            akhirMt.setVisibility(View.GONE);
        }

        buttonSurvey1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map view in mode "4" for the same survey; request code 1 is used, but
                // no result handling appears in this class.
                Intent intent = new Intent(SurveyAsmudActivity.this, ViewPolygonActivity.class);
                intent.putExtra("view","4");
                intent.putExtra("surveyId", surveyId);
                startActivityForResult(intent, 1);
            }
        });
        buttonSurvey2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelPopup();
            }
        });

        buttonSurvey3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG,"Confirm");
                // Checks run in a fixed order and stop at the first failure. Both years must be at
                // least tahunTanamYear, so a date that was never picked (year still 0) fails here.
                // The month is compared only within the same year, and the day only within the
                // same month, so the end must be strictly after the start. With start 10-03-2024
                // and end 10-03-2024 the day check fails; with end 11-03-2024 the confirm popup
                // opens.
                if(varietas==null){
                    Toast.makeText(getApplicationContext(),"Varietas salah", Toast.LENGTH_LONG).show();
                }else if(awalTanamTahunSelect<tahunTanamYear || akhirTanamTahunSelect<tahunTanamYear){
                    Log.d("Response Date","tahun tanam salah");
                    Toast.makeText(getApplicationContext(),"Tahun Tanam salah", Toast.LENGTH_LONG).show();
                }else {
                    Log.d("Response Date","tahun tanam benar");
                    if (akhirTanamBulanSelect<awalTanamBulanSelect && awalTanamTahunSelect ==  akhirTanamTahunSelect){
                        Log.d("Response Date","bulan tanam salah");
                        Toast.makeText(getApplicationContext(),"Bulan Tanam salah", Toast.LENGTH_LONG).show();
                    }else if (akhirTanamTanggalSelect<=awalTanamTanggalSelect && akhirTanamBulanSelect==awalTanamBulanSelect && awalTanamTahunSelect==akhirTanamTahunSelect){
                        Toast.makeText(getApplicationContext(),"Tanggal Tanam salah", Toast.LENGTH_LONG).show();
                    }else {



                        showConfirmPopup();
                    }
                }
            }
        });

        // Runs after the listeners are set; tahunTanamYear stays 0 until its reply arrives, and
        // the pickers and year checks use that value.
        getData();

        awalMt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The four ifs run in sequence and later ones overwrite earlier results,
                        // so every case ends as dd-MM-yyyy. For 5 March 2024, monthOfYear is 2 and
                        // bulan is 3; the first if gives "5-03-2024" and the third overwrites it
                        // with "05-03-2024". For 15 November both values are above 9, and only the
                        // last if applies, giving "15-11-2024".
                        String day="", monthDate="";

                        // DatePicker months are 0-based, so one is added before display and before
                        // the month comparisons in the Confirm check.
                        int bulan = monthOfYear + 1;

                        if (bulan < 10) {
                            monthDate= dayOfMonth+"-"+"0" + bulan+"-"+year;
                            day=dayOfMonth+"-"+"0" + bulan+"-"+year;
                        }
                        if (bulan > 9 && dayOfMonth <10) {
                            monthDate="0"+dayOfMonth+"-"+bulan+"-"+year;
                            day="0"+dayOfMonth+"-"+bulan+"-"+year;
                        }
                        if (bulan < 10 && dayOfMonth < 10) {
                            day="0"+dayOfMonth+"-"+"0" + bulan+"-"+year;
                            monthDate=day;
                        }
                        if (bulan > 9 && dayOfMonth > 9) {
                            day=dayOfMonth+"-"+bulan+"-"+year;
                            monthDate=day;
                        }

                        awalMt.setText(""+monthDate);

                        awalTanamDateSelect=day;
                        awalTanamTahunSelect=year;
                        awalTanamBulanSelect=bulan;
                        awalTanamTanggalSelect=dayOfMonth;

                        // The 0-based month is kept so that both pickers reopen on the chosen
                        // start month.
                        awalBulanTanam=awalTanamBulanSelect-1;
                        awalTanggalTanam=awalTanamTanggalSelect;
                    }
                };
                Time date = new Time();
                // The picker opens in the task's planting year and the last start month (January
                // before any pick), with the day taken from a new Time object.
                DatePickerDialog d = new DatePickerDialog(SurveyAsmudActivity.this, dpd,tahunTanamYear,awalBulanTanam,date.monthDay);
                d.show();

            }
        });

        akhirMt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        String day="", monthDate="";

                        int bulan = monthOfYear + 1;

                        if (bulan < 10) {
                            monthDate= dayOfMonth+"-"+"0" + bulan+"-"+year;
                            day=dayOfMonth+"-"+"0" + bulan+"-"+year;
                        }
                        if (bulan > 9 && dayOfMonth <10) {
                            monthDate="0"+dayOfMonth+"-"+bulan+"-"+year;
                            day="0"+dayOfMonth+"-"+bulan+"-"+year;
                        }
                        if (bulan < 10 && dayOfMonth < 10) {
                            day="0"+dayOfMonth+"-"+"0" + bulan+"-"+year;
                            monthDate=day;
                        }
                        if (bulan > 9 && dayOfMonth > 9) {
                            day=dayOfMonth+"-"+bulan+"-"+year;
                            monthDate=day;
                        }

                        akhirMt.setText(""+monthDate);

                        // The end date is stored in the same dd-MM-yyyy form as the start date,
                        // because confirmTask sends both strings unchanged.
                        akhirTanamDateSelect=day;
                        akhirTanamTahunSelect=year;
                        akhirTanamBulanSelect=bulan;
                        akhirTanamTanggalSelect=dayOfMonth;
                    }
                };
                Time date = new Time();
                // The end picker also opens on the start month (awalBulanTanam), so an end date is
                // usually picked forward from the start.
                DatePickerDialog d = new DatePickerDialog(SurveyAsmudActivity.this, dpd,tahunTanamYear,awalBulanTanam,date.monthDay);
                d.show();

            }
        });
    }


    public void getVaritas(){
        varitas=new ArrayList<Varitas>();
        varitaslist=new ArrayList<String>();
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
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        StringRequest postRequest = new StringRequest(Request.Method.GET,
                "https://app-server.example/efarming/mobileapi/varitas",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {


                        try {

                            // Each array element becomes a Varitas with its id and name, and the
                            // name is also added to varitaslist; a parse error stops the loop and
                            // keeps the items read so far.
                            jsonarray = new JSONArray(response);

                            for (int i = 0; i < jsonarray.length(); i++) {

                                // Get each JSON object
                                jsonobject = jsonarray.getJSONObject(i);


                                Varitas data=new Varitas();
                                data.setVaritasId(jsonobject.optString("varitasId"));
                                data.setVaritasName(jsonobject.optString("varitasName"));
                                varitas.add(data);
                                varitaslist.add(jsonobject.optString("varitasName"));
                            }


                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                            e.printStackTrace();

                        }

                        getIndexByname(varitasIndex);

                        if(view.equals("2")){
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("TokenId", tokenId);
                return params;
            }

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<>();
                params.put("varitas","");
                return params;
            }
        };
        requestQueue.add(postRequest);
    }

    /**
     * Shows a modal, non-cancelable progress dialog and posts to taskasmud/{surveyId}/{action}
     * with the action, user id and branch id as form fields and the token as a header. Both the
     * reply and error listeners dismiss the dialog, so it never stays open after the request ends.
     */
    public void getData() {

        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Each connection is given the bundled-certificate socket factory and hostname verifier;
        // if building them throws, the error is printed and the connection keeps its defaults.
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

        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://app-server.example/efarming/mobileapi/taskasmud/" + surveyId + "/" + action,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);

                        JSONObject json = null;

                        if (dialog.isShowing())
                            dialog.dismiss();


                        try {

                            // Fields are read in order with getString, so a missing key stops the
                            // filling of the remaining views at that point. json is already
                            // assigned by then, so the surveyId check below still runs.
                            json = new JSONObject(response);
                            String permohonanId       =json.getString("permohonanId");
                            String ketuaPetaniId      =json.getString("ketuaPetaniId");
                            String ketuaPetaniName    =json.getString("ketuaPetaniName");
                            String lahanId            =json.getString("lahanId");
                            String lokasiLahanDetail  =json.getString("lokasiLahanDetail");
                            String perkiraanLuas      =json.getString("perkiraanLuas");

                            String petaniAnggotaId    =json.getString("petaniAnggotaId");
                            String petaniAnggotaName  =json.getString("petaniAnggotaName");
                            String petaniAnggotaNoHp  =json.getString("petaniAnggotaNoHp");
                            String petaniAnggotaNoKk  =json.getString("petaniAnggotaNoKk");
                            String varitasId          =json.getString("varitasId");
                            String keteranganPending  =json.getString("keteranganPending");
                            String namaKebun  =json.getString("namaKebun");

                            musimTanam         =json.getString("musimTanam");
                            // the first two digits of musimTanam are the planting year
                            tahunTanam = musimTanam.substring(0,2);
                            // For example, a musimTanam starting with "24" gives "2024" and a
                            // tahunTanamYear of 2024, which the year checks and the date pickers
                            // then use.
                            String year = "20"+tahunTanam;
                            tahunTanamYear = Integer.valueOf(year);

                            tahunTanamText.setText(String.valueOf(tahunTanamYear));
                            permohonanIdEdittext.setText(permohonanId);

                            ketuaPetaniIdEdittext.setText(ketuaPetaniId);
                            ketuaPetaniNameEdittext.setText(ketuaPetaniName);

                            lahanIdEdittext.setText(lahanId);
                            lokasiLahanDetailEdittext.setText(lokasiLahanDetail);
                            perkiraanLuasEdittext.setText(perkiraanLuas);

                            petaniIdEdittext.setText(petaniAnggotaId);
                            petaniNameEdittext.setText(petaniAnggotaName);
                            noHpEdittext.setText(petaniAnggotaNoHp);
                            noKkEdittext.setText(petaniAnggotaNoKk);
                            keteranganPendingEdittext.setText(keteranganPending);
                            // An empty namaKebun is shown as " - " so the field does not look
                            // blank.
                            etNamaKebun.setText(namaKebun.equals("")?" - ":namaKebun);

                            // Stores the task's variety id so getIndexByname can look it up in the
                            // variety list.
                            varitasIndex=varitasId;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // a response that is not a JSON object shows nothing, as a failed request
                        if (json == null) {
                            return;
                        }

                        // A reply with surveyId is treated as success and only logged; any other
                        // JSON object is treated as an error and its actionError text is shown.
                        if (json.has("surveyId")) {


                            Log.d(TAG, "sukses");


                        } else {
                            Log.d(TAG, "error");

                            try {
                                Toast.makeText(getApplicationContext(),json.getString("actionError"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", action);
                // The server expects these model.* form keys; the user id is sent as the asmud id
                // and the branch id as the pabrik gula.
                params.put("model.asmudId", userId);
                params.put("model.pabrikGula", branchId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", tokenId);

                return params;
            }


        };

        requestQueue.add(postRequest);


    }


    /**
     * Builds each form value as a text/plain part and calls confirmAsmudTask with the survey id
     * and the token. It is reached only from the Confirm popup after the Confirm checks pass, so
     * varietas and both date strings are already set.
     */
    public void confirmTask (){
        RequestBody survey = RequestBody.create(MediaType.parse("text/plain"),surveyId);
        RequestBody asmudId = RequestBody.create(MediaType.parse("text/plain"),userId);
        RequestBody pabrikGula = RequestBody.create(MediaType.parse("text/plain"),branchId);
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"),"confirm");

        RequestBody varitasidselect = RequestBody.create(MediaType.parse("text/plain"),varietas);
        RequestBody awaltanam = RequestBody.create(MediaType.parse("text/plain"),awalTanamDateSelect);
        RequestBody akhirtanam = RequestBody.create(MediaType.parse("text/plain"),akhirTanamDateSelect);


        // A new Retrofit instance is built on each call over the shared OkHttp client from Api,
        // with a Gson converter that the raw ResponseBody result does not use.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app-server.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);


        Call<ResponseBody> result = requestInterface.confirmAsmudTask(surveyId, survey, asmudId, pabrikGula, action, varitasidselect, awaltanam,akhirtanam,tokenId);

        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                try {
                    JSONObject json = null;
                    try {
                        // Reading actionMessage for the log throws JSONException when the key is
                        // absent, but json is already assigned, so the else branch can still show
                        // actionError.
                        json = new JSONObject(response.body().string());
                        Log.d(TAG, "Message :" + json.getString("actionMessage"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // actionMessage marks success: it is shown and the activity finishes so the
                    // task list is shown again; otherwise actionError is shown and the screen
                    // stays open.
                    if (json.has("actionMessage")) {


                        Log.d(TAG, "Confirm sukses");
                        Toast.makeText(SurveyAsmudActivity.this, json.getString("actionMessage"), Toast.LENGTH_LONG).show();
                        finish();



                    } else {
                        Log.d(TAG, "Confirm error");

                        try {
                            Toast.makeText(SurveyAsmudActivity.this, json.getString("actionError"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a cancel for the survey: action "confirm" together with flag "Y", the reason from the
     * cancel popup, and the permohonan and lahan ids read from the fields filled by getData.
     * keteranganBatal must be set before this runs, which showCancelPopup does.
     */
    public void cancelTask (){
        RequestBody survey = RequestBody.create(MediaType.parse("text/plain"),surveyId);
        RequestBody asmudId = RequestBody.create(MediaType.parse("text/plain"),userId);
        RequestBody pabrikGula = RequestBody.create(MediaType.parse("text/plain"),branchId);
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"),"confirm");
        RequestBody flag = RequestBody.create(MediaType.parse("text/plain"),"Y");
        RequestBody keteranganbatal = RequestBody.create(MediaType.parse("text/plain"),keteranganBatal);
        RequestBody permohonanid = RequestBody.create(MediaType.parse("text/plain"),permohonanIdEdittext.getText().toString());
        RequestBody lahanid = RequestBody.create(MediaType.parse("text/plain"),lahanIdEdittext.getText().toString());


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app-server.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);


        Call<ResponseBody> result = requestInterface.cancelAsmudTask(surveyId, survey, asmudId, pabrikGula, action, flag, keteranganbatal, permohonanid, lahanid, tokenId);

        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                try {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response.body().string());
                        Log.d(TAG, "Message :" + json.getString("actionMessage"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Same reply handling as confirmTask: actionMessage shows the text and
                    // finishes, anything else shows actionError.
                    if (json.has("actionMessage")) {


                        Log.d(TAG, "Confirm sukses");
                        Toast.makeText(SurveyAsmudActivity.this, json.getString("actionMessage"), Toast.LENGTH_LONG).show();
                        finish();



                    } else {
                        Log.d(TAG, "Confirm error");

                        try {
                            Toast.makeText(SurveyAsmudActivity.this, json.getString("actionError"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                t.printStackTrace();
            }
        });
    }

    private void showConfirmPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Reuses the popup_kode_petak layout as a yes/no prompt by hiding its text input; only OK
        // sends the confirm request.
        View textEntryView = inflater.inflate(R.layout.popup_kode_petak, null);
        EditText input1           = (EditText) textEntryView.findViewById(R.id.editText1);
        TextView txt1           = (TextView) textEntryView.findViewById(R.id.txtView1);

        input1.setVisibility(View.GONE);
        txt1.setText("Do you want to save this record ?");
        new AlertDialog.Builder(this)
                .setTitle("Confirm")
                .setView(textEntryView)


                .setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int whichButton){
                        confirmTask();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                    public void onClick (DialogInterface dialog, int whichButton){

                    }

                }).show();
    }

    private void showCancelPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View textEntryView = inflater.inflate(R.layout.popup_kode_petak, null);
        EditText input1           = (EditText) textEntryView.findViewById(R.id.editText1);
        // The second input holds the cancel reason; it is shown here while the first input stays
        // hidden.
        final EditText input2           = (EditText) textEntryView.findViewById(R.id.editText2);
        TextView txt1           = (TextView) textEntryView.findViewById(R.id.txtView1);

        input1.setVisibility(View.GONE);
        input2.setVisibility(View.VISIBLE);

        txt1.setText("Do you want to cancel this record ?");
        // Empty OK and Cancel listeners are set here only so the buttons exist; OK's handler is
        // replaced after show().
        AlertDialog.Builder alert = new AlertDialog.Builder(this)
                .setTitle("Cancel")
                .setView(textEntryView)
                .setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int whichButton){

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                    public void onClick (DialogInterface dialog, int whichButton){

                    }

                });
        final AlertDialog dialog = alert.create();
        dialog.show();

        // overriding the positive button keeps the dialog open while the reason is empty
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                keteranganBatal=input2.getText().toString();

                // An empty reason shows a toast and leaves the dialog open; a non-empty reason
                // closes it and starts cancelTask.
                if (TextUtils.isEmpty(keteranganBatal)) {
                    Toast.makeText(getApplicationContext(), "Input reason..", Toast.LENGTH_SHORT).show();

                } else {
                    dialog.dismiss();

                    cancelTask();

                }

            }
        });
    }

    /**
     * Scans the variety list for an item whose id equals pName and returns its position, or -1
     * when none matches or the list is empty. varitas must already be built, because the loop
     * reads it directly.
     */
    public int getIndexByname(String pName) {
        for (Varitas _item : varitas) {
            if (_item.getVaritasId().equals(pName)) {
                return varitas.indexOf(_item);
            }
        }
        return -1;
    }

    /**
     * Hands each check to the platform default hostname verifier, so the host name must still
     * match the server certificate.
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
        return hostnameVerifier;
    }


    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first trust manager from the factory is used, and it is assumed to be an
        // X509TrustManager; the wrapper delegates issuer lookups to it.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            if (certs != null && certs.length > 0) {
                                certs[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(certs, authType);
                            }
                        } catch (CertificateException e) {
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }

                    // Server chains are checked by the wrapped manager built from the bundled
                    // certificate; a failure is logged and rethrown, so the handshake still fails.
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
     * Builds a TLS socket factory that trusts the bundled certificate, used by both Volley request
     * stacks.
     */
    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // Reads the X.509 certificate from the raw resource and closes the stream once it is
        // parsed.
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();

        KeyStore keyStore = KeyStore.getInstance("BKS");
        // load(null, null) creates an empty in-memory keystore; setCertificateEntry would throw on
        // a keystore that has not been loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // The factory uses the platform default algorithm and this one-entry keystore, so server
        // chains must lead to the bundled certificate.
        tmf.init(keyStore);

        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers and the default random source are passed, so the client presents no
        // certificate of its own.
        sslContext.init(null, wrappedTrustManagers, null);

        return sslContext.getSocketFactory();
    }

    /**
     * Returns the static token, which stays null until an instance of this activity has run
     * onCreate.
     */
    public static String getToken() {
        return token;
    }


}
