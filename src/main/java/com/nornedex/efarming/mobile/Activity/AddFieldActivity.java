/*
 * Lets the user pick one planned field activity for a plot and add it to a locally stored list,
 * then return RESULT_OK to the caller. On start, a Volley request over a custom HTTPS stack loads
 * the planting seasons, and a fixed list fills the group spinner. Looking up a plot code, by an
 * autocomplete suggestion or the keyboard search action, fills the read-only detail fields and
 * enables the group spinner. Choosing a group asks the server for that plot's plans and lists
 * their activities; choosing an activity builds the pending Bucket. Save appends that Bucket to
 * "added_buckets", requests the scoring ranges into "MyRANGE", and finishes.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterLahanpetani;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Model.ItemGroup;
import com.nornedex.efarming.mobile.Model.ItemGroupDetail;
import com.nornedex.efarming.mobile.Model.LahanPetani;
import com.nornedex.efarming.mobile.Model.MasaTanam;
import com.nornedex.efarming.mobile.Model.PenilaianTebu;
import com.nornedex.efarming.mobile.Util.Tool;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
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
import java.util.Collections;
import java.util.Comparator;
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

/**
 * The activity itself is the selection listener for spinnerGroup only; the season and activity
 * spinners get their own anonymous listeners.
 */
public class AddFieldActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Button save;

    AutoCompleteTextView kodePetakField;
    /**
     * Supplies plot-code suggestions whose toString() is a " & "-joined record that the item click
     * handler splits into the detail fields.
     */
    SuggestionAdapterLahanpetani adapter;

    Spinner masaTanam;
    /**
     * Id of the chosen planting season. It stays "" until the season spinner reports a selection,
     * and that value is sent as is with the plot lookup and the plan request.
     */
    String masatanamInject = "";

    Spinner spinnerGroup;
    Spinner spinnerActivity;

    /**
     * Snapshot of the contract field taken when a group is selected; an empty value blocks the
     * plan request.
     */
    String nomorKontrak;
    /**
     * Snapshot of the plot code field, taken together with nomorKontrak and sent with the plan
     * request.
     */
    String kodePetak;

    /**
     * Fixed group list from getLoadGroupActivity(); its order matches groupList, so a spinnerGroup
     * position indexes it directly.
     */
    ArrayList<ItemGroup> itemGroups;
    /**
     * Id of the selected group, for example "03" for the fourth entry. It is sent as the group
     * filter of the plan request.
     */
    String modelGroupId;
    String modelGroupName;
    ArrayList<String> groupList;
    /**
     * Parallel to activityList: entry i is the plan shown at position i of spinnerActivity, so
     * both lists must be filled and cleared together.
     */
    ArrayList<ActivityPlan> itemActivity = new ArrayList<>();
    ArrayList<String> activityList = new ArrayList<>();

    EditText namaPetaniField;
    EditText noKontrakField;
    EditText luasLahanField;
    EditText idPetaniField;
    EditText varietyField;
    EditText bulanTanamField;
    EditText jenisTebuField;
    EditText afdelingField;
    EditText namaKebunField;

    private List<ItemGroupDetail> dataArrayList;

    ProgressBar progressBar;

    private ProgressDialog dialog;

    /**
     * Holds the records returned by the plot-code search; only its last record's values remain in
     * the fields.
     */
    private List<LahanPetani> lahanPetanis;

    ProgressDialog loadingDialog;

    /**
     * Pending entry for save. It is reset to null on every group selection and rebuilt when an
     * activity is selected, so save is refused until an activity of the current group is picked.
     */
    Bucket bucket;

    SharedPreferences sharedPreferences;
    /**
     * Session token read once in onCreate; it is sent as the TokenId header and as a request
     * argument.
     */
    String tokenId;
    String branchId;
    String areaId;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_field);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Kept up, non-cancelable, until the season request ends in success or error; both
        // listeners dismiss it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Memuat data...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Every id read here falls back to "" when the key is absent, and that empty value is then
        // sent to the server as is.
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        tokenId = sharedPreferences.getString("tokenId", "");
        branchId = sharedPreferences.getString("branchId", "");
        areaId = sharedPreferences.getString("areaId", "");
        userId = this.sharedPreferences.getString("userId", "");

        masaTanam = (Spinner) findViewById(R.id.masa_tanam);
        spinnerGroup = (Spinner) findViewById(R.id.spinner_group);
        spinnerActivity = (Spinner) findViewById(R.id.spinner_activity);

        // Parallel lists: item i of masaTanamItems has the name shown at spinner position i, so
        // the season listener can map a position to an id.
        final ArrayList<MasaTanam> masaTanamItems = new ArrayList<>();
        final ArrayList<String> masaTanamList = new ArrayList<>();

        // Every connection Volley opens through this stack gets the socket factory built from the
        // bundled CA and the hostname verifier below.
        HurlStack hurlStack = new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // The cast needs an https URL; an http URL would throw ClassCastException here.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                try {
                    // getSSLSocketFactory() rebuilds the factory for each connection, reading the
                    // certificate resource again each time. If it throws, neither setter runs and
                    // the connection keeps its default settings.
                    httpsURLConnection.setSSLSocketFactory(getSSLSocketFactory());
                    httpsURLConnection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return httpsURLConnection;
            }
        };

        // The queue is local to onCreate; the request added below holds the listeners that fill
        // the season spinner.
        RequestQueue requestQueue = Volley.newRequestQueue(this, hurlStack);
        // GET returning a JSON array of seasons; the TokenId header is added by the getHeaders
        // override below.
        StringRequest postRequest = new StringRequest(Request.Method.GET, "https://efarming.example/efarming/mobileapi/masatanam",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            // A parse failure is only logged. Seasons read before the failing
                            // element stay in both lists, so the spinner shows a partial list.
                            JSONArray jsonArrayMT = new JSONArray(response);
                            for (int i = 0; i < jsonArrayMT.length(); i++) {
                                JSONObject jsonObjectMt = jsonArrayMT.getJSONObject(i);
                                MasaTanam data = new MasaTanam();
                                // optString yields "" for a missing key instead of throwing, so an
                                // element without an id still adds a row.
                                data.setMasaTanamId(jsonObjectMt.optString("masaTanamId"));
                                data.setMasaTanamName(jsonObjectMt.optString("masaTanamName"));
                                masaTanamItems.add(data);
                                masaTanamList.add(jsonObjectMt.optString("masaTanamName"));
                            }
                        }catch (Exception e){
                            Log.e("Error", e.getMessage());
                            e.printStackTrace();
                        }

                        // The adapter is set only after parsing, so the spinner is filled once, in
                        // a single step.
                        masaTanam.setAdapter(new ArrayAdapter<>(AddFieldActivity.this, android.R.layout.simple_spinner_dropdown_item, masaTanamList));

                        masaTanam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                // Maps the spinner position to the id through the parallel
                                // masaTanamItems list; for example, position 1 gives the id of the
                                // second array element.
                                String mt = masaTanamItems.get(position).getMasaTanamId();

                                masatanamInject = mt;

                            }
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });

                        // The dialog is dismissed after the spinner is set up, whether or not
                        // parsing succeeded.
                        loadingDialog.dismiss();

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is only logged; the season spinner stays empty and
                        // masatanamInject stays "".
                        Log.d("Error.Response", error.toString());
                        loadingDialog.dismiss();

                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token captured in onCreate is sent on this request as the TokenId header.
                Map<String, String> headers = new HashMap<>();
                headers.put("TokenId", tokenId);
                return headers;
            }
        };
        requestQueue.add(postRequest);

        // The group list is built locally and needs no server response, so the group spinner is
        // filled right away while the season request is still running.
        itemGroups = getLoadGroupActivity();

        // Spinner Drop down elements
        groupList = new ArrayList<>();
        // groupList keeps the order of itemGroups, so position 0 is "Choose...", the entry the
        // save handler rejects.
        for (ItemGroup itemGroup : itemGroups) {
            groupList.add(itemGroup.getItemProgresName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, groupList);

        // attaching data adapter to spinner
        spinnerGroup.setAdapter(dataAdapter);

        // Group selection is handled by this activity's onItemSelected, which fetches the plan for
        // the chosen group.
        spinnerGroup.setOnItemSelectedListener(this);

        save = (Button) findViewById(R.id.save);

        // Plot code input; it feeds both the suggestion list and the explicit search on the
        // keyboard search action.
        kodePetakField = (AutoCompleteTextView) findViewById(R.id.kode_petak);

        // The adapter receives the field's text as it is at creation time.
        adapter = new SuggestionAdapterLahanpetani(this, kodePetakField.getText().toString());
        // Suggestions appear only after three typed characters.
        kodePetakField.setThreshold(3);

        kodePetakField.setAdapter(adapter);
        kodePetakField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The suggestion text must split on " & " into at least ten parts, in the order
                // code, afdeling, estate, farmer name, contract, area, farmer id, variety,
                // planting month and cane type; fewer parts throw ArrayIndexOutOfBoundsException.
                String[] contentStrings = adapter.getItem(position).toString().split(" & ");

                kodePetakField.setText(contentStrings[0]);
                afdelingField.setText(contentStrings[1]);
                namaKebunField.setText(contentStrings[2]);

                // An empty farmer name is shown as "tidak ada" rather than a blank field; the
                // farmer id below follows the same rule.
                if(contentStrings[3] != null && contentStrings[3] != "" && !contentStrings[3].equals("")) {
                    namaPetaniField.setText(contentStrings[3]);
                } else {
                    namaPetaniField.setText("tidak ada");
                }
                // The contract number filled here is what onItemSelected later checks before
                // asking for a plan.
                noKontrakField.setText(contentStrings[4]);
                luasLahanField.setText(contentStrings[5]);

                if(contentStrings[6] != null && contentStrings[6] != "" && !contentStrings[6].equals("")) {
                    idPetaniField.setText(contentStrings[6]);
                } else {
                    idPetaniField.setText("tidak ada");
                }

                varietyField.setText(contentStrings[7]);
                bulanTanamField.setText(contentStrings[8]);
                jenisTebuField.setText(contentStrings[9]);

                // Group selection is possible only once plot details are filled, by this path or
                // the search path.
                spinnerGroup.setEnabled(true);
            }
        });

        // The search path queries the server directly with the typed code instead of relying on
        // the suggestion list.
        kodePetakField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the search action is consumed; other actions return false so the default
                // editor behaviour still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try
                    {
                        dialog = new ProgressDialog(AddFieldActivity.this);

                        dialog.setIndeterminate(true);
                        dialog.setMessage("Loading...");
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // The list is replaced by the response body in onResponse; this initial
                        // empty list is used only until then.
                        lahanPetanis = new ArrayList<>();

                        // Retrofit needs the base URL to end with "/" so that the endpoint paths
                        // from RequestInterface resolve below it.
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://efarming.example/efarming/mobileapi/")
                                .client(Api.getOkHttpClient())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build();


                        // This local shadows the field of the same name; the field is set only in
                        // onItemSelected.
                        String kodePetak = kodePetakField.getText().toString();

                        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
                        // The lookup is filtered by the chosen season id and the branch, so the
                        // same code can give different results per season.
                        Call<List<LahanPetani>> call = requestInterface.getLahanPetani(kodePetak, masatanamInject, branchId, tokenId);
                        call.enqueue(new Callback<List<LahanPetani>>() {
                            @Override
                            public void onResponse(Call<List<LahanPetani>> call, retrofit2.Response<List<LahanPetani>> response) {

                                // On an HTTP error body() is null, which takes the "not found"
                                // branch below.
                                lahanPetanis = response.body();

                                // Each matching record overwrites the same fields, so with several
                                // matches the screen shows the last one.
                                if(lahanPetanis != null && lahanPetanis.size() > 0) {
                                    for (LahanPetani lahanPetani : lahanPetanis) {
                                        kodePetakField.setText(lahanPetani.getKodePetak());
                                        afdelingField.setText(lahanPetani.getAfdeling());
                                        namaKebunField.setText(lahanPetani.getNamaKebun());

                                        if(lahanPetani.getNamaPetani() != null && lahanPetani.getNamaPetani() != "" && !lahanPetani.getNamaPetani().equals("")) {
                                            namaPetaniField.setText(lahanPetani.getNamaPetani());
                                        } else {
                                            namaPetaniField.setText("tidak ada");
                                        }
                                        noKontrakField.setText(lahanPetani.getNomorKontrak());
                                        // The area is turned into text with String.valueOf, so a
                                        // numeric area such as 1.5 is shown as "1.5".
                                        luasLahanField.setText(String.valueOf(lahanPetani.getLuasLahan()));

                                        if(lahanPetani.getIdPetani() != null && lahanPetani.getIdPetani() != "" && !lahanPetani.getIdPetani().equals("")) {
                                            idPetaniField.setText(lahanPetani.getIdPetani());
                                        } else {
                                            idPetaniField.setText("tidak ada");
                                        }

                                        varietyField.setText(lahanPetani.getVaritasPetani());
                                        bulanTanamField.setText(lahanPetani.getBulanTanam());
                                        jenisTebuField.setText(lahanPetani.getJenisTebu());

                                        spinnerGroup.setEnabled(true);

                                        // dismiss is called once per record inside the loop, and
                                        // the first call hides the dialog.
                                        dialog.dismiss();

                                    }
                                } else {
                                    // An empty or missing result dismisses the dialog and reports
                                    // that the plot code was not found; the group spinner stays as
                                    // it was.
                                    dialog.dismiss();
                                    Toast.makeText(AddFieldActivity.this, "Kode Petak tidak ditemukan", Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void onFailure(Call<List<LahanPetani>> call, Throwable throwable) {
                                // A network or parse failure shows the Call object's text in the
                                // message and closes the dialog.
                                Toast.makeText(AddFieldActivity.this, "Terjadi kesalahan, tolong hubungi admin " + call, Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The search action counts as handled even if building or sending the request
                    // threw, since the exception is only printed.
                    handled = true;
                }
                // Returning true for a search stops the keyboard from performing its default
                // action for it.
                return handled;
            }
        });

        // The detail fields are found after the listeners above are registered; that is fine
        // because those listeners run only after onCreate returns.
        namaPetaniField =(EditText)findViewById(R.id.nama_petani);
        noKontrakField =(EditText)findViewById(R.id.no_kontrak);
        luasLahanField =(EditText)findViewById(R.id.luas_lahan);
        idPetaniField =(EditText)findViewById(R.id.id_petani);
        varietyField =(EditText)findViewById(R.id.variety);
        bulanTanamField =(EditText)findViewById(R.id.bulan_tanam);
        jenisTebuField =(EditText)findViewById(R.id.jenis_tebu);
        afdelingField =(EditText)findViewById(R.id.afdeling);
        namaKebunField =(EditText)findViewById(R.id.nama_kebun);

        progressBar = (ProgressBar) findViewById(R.id.progressLoading);
        // The progress bar starts hidden; none of the shown code makes it visible.
        progressBar.setVisibility(View.GONE);

        // The detail fields are display-only; they are filled only from a suggestion or a search
        // result.
        namaPetaniField.setEnabled(false);
        noKontrakField.setEnabled(false);
        luasLahanField.setEnabled(false);
        idPetaniField.setEnabled(false);
        varietyField.setEnabled(false);
        bulanTanamField.setEnabled(false);
        jenisTebuField.setEnabled(false);
        afdelingField.setEnabled(false);
        namaKebunField.setEnabled(false);
        // Disabled until a plot lookup succeeds, which keeps a group from being chosen before the
        // contract number exists.
        spinnerGroup.setEnabled(false);

        // Save needs a real group and a built bucket; otherwise it only shows a toast and stays on
        // the screen.
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // bucket is null until an activity of the selected group's plan is chosen
                if(spinnerGroup.getSelectedItem().toString().equals("Choose...") || bucket == null) {
                    Toast.makeText(AddFieldActivity.this, "Pilih group activity dahulu...", Toast.LENGTH_SHORT).show();
                } else {
                    // add the message into adapted bucket
                    // read & deserialize the objects
                    ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(AddFieldActivity.this, "added_buckets");
                    // Tool.read returns null when nothing is stored yet, so a fresh list is
                    // started. Entries are appended with no duplicate check.
                    if (buckets == null) {
                        buckets = new ArrayList<>();
                    }

                    // create list
                    buckets.add(bucket);

                    // serialize & save the objects
                    Tool.save(AddFieldActivity.this, "added_buckets", buckets);

                    // The range request is asynchronous and usually completes after finish(); its
                    // callback writes through the application context, which does not depend on
                    // this activity.
                    findRangeNilai();

                    // back to activity
                    Intent intent = new Intent();
                    // The caller receives RESULT_OK with an empty intent; the new entry travels
                    // only through the "added_buckets" storage.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Flattens the activities of every returned group plan into one list, keeping the order of
     * plans and then of activities within each plan.
     */
    private List<ActivityPlan> countingActvity(List<GroupPlan> mData) {

        List<ActivityPlan> selectedActivity = new ArrayList<>();

        // An empty input list gives an empty result, and a plan with no activities adds nothing.
        for (GroupPlan groupPlan : mData) {
            for (ActivityPlan plan : groupPlan.getActivitys()){
                selectedActivity.add(plan);
            }
        }

        return selectedActivity;
    }

    private boolean isKodePetakExists(String kodePetak) {
        boolean exists = false;

        // Read the buckets from storage
        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(this, "added_buckets");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }

        // Check if the kode_petak exists in any of the buckets
        for (Bucket bucket : buckets) {
            String existingKodePetak = bucket.getContent().replace(" ", " ").split("/")[0];
            if (existingKodePetak.equals(kodePetak)) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    /**
     * The verifier only delegates to the platform default, so host names are checked as for any
     * HttpsURLConnection.
     */
    private HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier;
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is fetched on each call, so a process-wide change to it is
                // seen by later connections.
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }

    /**
     * Wraps the first trust manager from the factory, which is expected to be an X509TrustManager;
     * any other type fails the cast with ClassCastException.
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // The wrapped manager was initialised with the KeyStore holding only the bundled CA, so it
        // is the one that decides chain trust.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[] {
                new X509TrustManager() {
                    // Reports the same accepted issuers as the wrapped manager, which are the
                    // bundled CA.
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

                    // Two checks in order: the leaf certificate's validity dates, then the wrapped
                    // manager's chain check. Either one throwing CertificateException rejects the
                    // server.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        if (certs != null && certs.length > 0){
                            // checkValidity throws when the current time is outside the leaf
                            // certificate's dates, before the chain is examined at all.
                            certs[0].checkValidity();
                        }
                        // the server chain must lead to the CA in our KeyStore
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }


    /**
     * Builds a TLS socket factory whose trust comes from one CA read from the raw resource. Any
     * failure in these steps propagates to createConnection, which prints it.
     */
    private SSLSocketFactory getSSLSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The stream is closed right after parsing; if generateCertificate throws, the method
        // exits before that close runs.
        InputStream caInput = getResources().openRawResource(R.raw.ptpn10);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();


        // A BKS KeyStore, loaded with null arguments, starts empty and needs no password, so the
        // "ca" entry is its only certificate.
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // The platform's default algorithm builds trust managers that accept only chains ending at
        // certificates in keyStore.
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create a TrustManager that trusts the CA in our KeyStore
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom makes
        // the default source be used.
        sslContext.init(null, wrappedTrustManagers, null);

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        return sslSocketFactory;
    }

    /**
     * Orders plans by their stps text with String.compareTo, so the order is lexicographic: "10"
     * sorts before "9". A null stps would throw.
     */
    public class CustomComparator implements Comparator<ActivityPlan> {
        @Override
        public int compare(ActivityPlan o1, ActivityPlan o2) {
            return o1.getStps().compareTo(o2.getStps());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without setting a result, so the caller gets the
        // default cancelled result.
        if (item.getItemId() == android.R.id.home) {
            // Handle the back arrow press here
            finish();
        }
        return false;
    }

    /**
     * Reads the token from preferences on each call instead of using the tokenId field cached in
     * onCreate.
     */
    public String getToken() {
        return sharedPreferences.getString("tokenId", "");
    }

    /**
     * Like getToken, the branch id is read again from "MyPrefs" on each call.
     */
    public String getBranchId() {
        return sharedPreferences.getString("branchId", "");
    }

    /**
     * Returns "" until the season spinner has reported a selection.
     */
    public String getMasatanamInject() {
        return masatanamInject;
    }

    /**
     * Builds the fixed group list. The two-digit ids become modelGroupId, and the "00" entry
     * "Choose..." is the one save rejects.
     */
    private ArrayList<ItemGroup> getLoadGroupActivity() {
        ArrayList<ItemGroup> daftarGroup = new ArrayList<>();

        // Keeping the placeholder at index 0 makes the first spinner position map to it.
        daftarGroup.add(new ItemGroup("00", "Choose..."));
        daftarGroup.add(new ItemGroup("01", "PEMBUKAAN LAHAN"));
        daftarGroup.add(new ItemGroup("02", "TANAM/KEPRAS"));
        daftarGroup.add(new ItemGroup("03", "PEMUPUKAN I/FERTILIZER APPLICATOR"));
        daftarGroup.add(new ItemGroup("04", "BUMBUN I/TERRATYNE I"));
        daftarGroup.add(new ItemGroup("05", "PUPUK II"));
        daftarGroup.add(new ItemGroup("06", "BUMBUN II/TERRATYNE II"));
        daftarGroup.add(new ItemGroup("07", "BUMBUN III/SUBSOILER"));
        daftarGroup.add(new ItemGroup("08", "KLENTEK I"));
        daftarGroup.add(new ItemGroup("09", "KLENTEK II"));
        daftarGroup.add(new ItemGroup("10", "KLENTEK III"));
        daftarGroup.add(new ItemGroup("11", "PENGAIRAN"));
        daftarGroup.add(new ItemGroup("12", "PENGENDALIAN GULMA/HAMA/PENYAKIT"));
        daftarGroup.add(new ItemGroup("13", "TEBANG"));

        return daftarGroup;
    }

    /**
     * Fetches the plan for the chosen group and plot, then fills the activity spinner. A plan
     * request is sent even for "Choose...", with id "00".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight into itemGroups because groupList was built from it in the same
        // order.
        modelGroupId = itemGroups.get(position).getItemProgresId();
        modelGroupName = itemGroups.get(position).getItemProgresName();
        // Clearing the bucket makes save refuse until an activity of the newly chosen group is
        // picked.
        bucket = null;

        // The contract field is filled only by a plot lookup, so an empty value here means no
        // lookup has succeeded yet.
        nomorKontrak = noKontrakField.getText().toString();
        kodePetak = kodePetakField.getText().toString();

        // Without a contract number no request is sent and a toast asks for the plot code instead.
        if(!nomorKontrak.equals("")) {
            final ProgressDialog dialog = new ProgressDialog(AddFieldActivity.this);

            dialog.setIndeterminate(true);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://efarming.example/efarming/mobileapi/")
                    .client(Api.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request carries contract, season, plot, group, user and token; the season is
            // whatever masatanamInject holds at this moment.
            Call<ArrayList<GroupPlan>> call = requestInterface.findPlanGroupActivity(nomorKontrak, masatanamInject, kodePetak, modelGroupId, userId, tokenId);
            call.enqueue(new Callback<ArrayList<GroupPlan>>() {
                @Override
                public void onResponse(Call<ArrayList<GroupPlan>> call, retrofit2.Response<ArrayList<GroupPlan>> response) {

                    // The dialog is closed first so that every branch below runs with it hidden.
                    dialog.dismiss();

                    // Non-2xx codes take the status switch below, which maps 404 and 500 to short
                    // messages.
                    if (response.isSuccessful()) {

                        ArrayList<GroupPlan> groupPlans = response.body();

                        // An empty plan list leaves the activity spinner and lists unchanged and
                        // only shows a toast.
                        if (!groupPlans.isEmpty()) {

                            // Only the first plan's action flag decides; any value other than
                            // "true" shows the reassignment message and leaves the activity
                            // spinner unchanged.
                            if(groupPlans.get(0).getAction().equals("true")){
                                // All activities of all returned plans go into one spinner, sorted
                                // by stps through CustomComparator.
                                List<ActivityPlan> selectedActivity = countingActvity(groupPlans);

                                // Sorting before the lists are built keeps itemActivity and
                                // activityList in the same order as the spinner rows.
                                Collections.sort(selectedActivity, new CustomComparator());

                                // When an earlier result is present, both parallel lists are
                                // emptied first, so after either branch they hold exactly the
                                // sorted selectedActivity.
                                if(activityList.size() > 0) {
                                    // clearing previous result
                                    activityList.clear();
                                    itemActivity.clear();

                                    for(ActivityPlan item: selectedActivity) {
                                        // Each plan is copied field by field into a new
                                        // ActivityPlan, so itemActivity holds objects separate
                                        // from the response list.
                                        ActivityPlan plan = new ActivityPlan();
                                        plan.setItemProgressId(item.getItemProgressId());
                                        plan.setItemProgressName(item.getItemProgressName());
                                        plan.setPlanDate(item.getPlanDate());
                                        plan.setWarna(item.getWarna());
                                        plan.setActivityId(item.getActivityId());
                                        plan.setActivityName(item.getActivityName());
                                        plan.setPlanId(item.getPlanId());
                                        plan.setPetaniAnggotaId(item.getPetaniAnggotaId());
                                        plan.setPetaniAnggotaName(item.getPetaniAnggotaName());
                                        plan.setBulanTanam(item.getBulanTanam());
                                        plan.setJenisTebu(item.getJenisTebu());
                                        plan.setVaritasId(item.getVaritasId());
                                        plan.setVaritasName(item.getVaritasName());
                                        plan.setLuasLahan(item.getLuasLahan());
                                        plan.setMasaTanam(item.getMasaTanam());
                                        plan.setStps(item.getStps());
                                        plan.setSawahTegal(item.getSawahTegal());
                                        plan.setNoKontrak(item.getNoKontrak());
                                        plan.setKodePetak(item.getKodePetak());
                                        plan.setProsentase(item.getProsentase());
                                        plan.setAfdeling(item.getAfdeling());
                                        plan.setNamaKebun(item.getNamaKebun());
                                        plan.setVaritasIdBaru(item.getVaritasIdBaru());
                                        plan.setVaritasNameBaru(item.getVaritasNameBaru());
                                        plan.setBulanTanamBaru(item.getBulanTanamBaru());
                                        plan.setKodePetakAddendum(item.getKodePetakAddendum());

                                        // The plan and its label are added in the same step, which
                                        // keeps position i of activityList matched to itemActivity
                                        // i.
                                        itemActivity.add(plan);
                                        activityList.add(item.getActivityName());
                                    }

                                } else {
                                    // First result: the lists are empty, so the plans are appended
                                    // without clearing, in the same way as the branch above.
                                    for(ActivityPlan item: selectedActivity) {
                                        ActivityPlan plan = new ActivityPlan();
                                        plan.setItemProgressId(item.getItemProgressId());
                                        plan.setItemProgressName(item.getItemProgressName());
                                        plan.setPlanDate(item.getPlanDate());
                                        plan.setWarna(item.getWarna());
                                        plan.setActivityId(item.getActivityId());
                                        plan.setActivityName(item.getActivityName());
                                        plan.setPlanId(item.getPlanId());
                                        plan.setPetaniAnggotaId(item.getPetaniAnggotaId());
                                        plan.setPetaniAnggotaName(item.getPetaniAnggotaName());
                                        plan.setBulanTanam(item.getBulanTanam());
                                        plan.setJenisTebu(item.getJenisTebu());
                                        plan.setVaritasId(item.getVaritasId());
                                        plan.setVaritasName(item.getVaritasName());
                                        plan.setLuasLahan(item.getLuasLahan());
                                        plan.setMasaTanam(item.getMasaTanam());
                                        plan.setStps(item.getStps());
                                        plan.setSawahTegal(item.getSawahTegal());
                                        plan.setNoKontrak(item.getNoKontrak());
                                        plan.setKodePetak(item.getKodePetak());
                                        plan.setProsentase(item.getProsentase());
                                        plan.setAfdeling(item.getAfdeling());
                                        plan.setNamaKebun(item.getNamaKebun());
                                        plan.setVaritasIdBaru(item.getVaritasIdBaru());
                                        plan.setVaritasNameBaru(item.getVaritasNameBaru());
                                        plan.setBulanTanamBaru(item.getBulanTanamBaru());
                                        plan.setKodePetakAddendum(item.getKodePetakAddendum());

                                        itemActivity.add(plan);
                                        activityList.add(item.getActivityName());
                                    }

                                }

                                // Creating adapter for spinner
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(AddFieldActivity.this, android.R.layout.simple_spinner_dropdown_item, activityList);
                                // attaching data adapter to spinner
                                spinnerActivity.setAdapter(dataAdapter);

                                // A fresh listener is set on each successful response; it reads
                                // itemActivity at selection time, so it sees the latest list.
                                spinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // The position comes from spinnerActivity and indexes
                                        // itemActivity directly, relying on the two lists being
                                        // parallel.
                                        String itemProgresId = itemActivity.get(position).getItemProgressId();
                                        String progresName = itemActivity.get(position).getItemProgressName();
                                        String planDate = itemActivity.get(position).getPlanDate();
                                        String warna = itemActivity.get(position).getWarna();
                                        String activityId = itemActivity.get(position).getActivityId();
                                        String activityName = itemActivity.get(position).getActivityName();
                                        String planId = itemActivity.get(position).getPlanId();
                                        String petaniAnggotaId = itemActivity.get(position).getPetaniAnggotaId();
                                        String petaniAnggotaName = itemActivity.get(position).getPetaniAnggotaName();
                                        String bulanTanam = itemActivity.get(position).getBulanTanam();
                                        String jenisTebu = itemActivity.get(position).getJenisTebu();
                                        String varitasId = itemActivity.get(position).getVaritasId();
                                        String varitasName = itemActivity.get(position).getVaritasName();
                                        // The area is stored in the bucket as text via
                                        // String.valueOf.
                                        String luasLahan = String.valueOf(itemActivity.get(position).getLuasLahan());
                                        String masaTanam = itemActivity.get(position).getMasaTanam();
                                        String stps = itemActivity.get(position).getStps();
                                        String sawahTegal = itemActivity.get(position).getSawahTegal();
                                        String noKontrak = itemActivity.get(position).getNoKontrak();
                                        String kodePetak = itemActivity.get(position).getKodePetak();
                                        String prosentase = itemActivity.get(position).getProsentase();
                                        String afdeling = itemActivity.get(position).getAfdeling();
                                        String namaKebun = itemActivity.get(position).getNamaKebun();
                                        String varitasIdBaru = itemActivity.get(position).getVaritasIdBaru();
                                        String varitasNameBaru = itemActivity.get(position).getVaritasNameBaru();
                                        String bulanTanamBaru = itemActivity.get(position).getBulanTanamBaru();
                                        String idUser = userId;
                                        String kodePetakaddendum = itemActivity.get(position).getKodePetakAddendum();

                                        // A "*"-joined summary in a fixed order: plan id,
                                        // contract, progress name, activity name, member id,
                                        // member name, planting month, variety name, area, season
                                        // and plot code. For example
                                        // "P1*K9*TANAM*Kepras*M3*Budi*05*BL*1.5*MT1*A12"; a null
                                        // part appears as "null".
                                        String content = planId + "*" + noKontrak + "*" + progresName + "*" + activityName + "*" + petaniAnggotaId + "*" + petaniAnggotaName + "*" + bulanTanam + "*" + varitasName + "*" + luasLahan + "*" + masaTanam + "*" + kodePetak;
                                        // The bucket also receives the branch id from preferences
                                        // and the current user id; it becomes the pending entry
                                        // that save appends.
                                        bucket = new Bucket(content, itemProgresId, progresName, planDate, warna, activityId, activityName, planId, petaniAnggotaId, petaniAnggotaName, bulanTanam, jenisTebu, varitasId, varitasName, luasLahan, masaTanam, stps, sawahTegal, noKontrak, kodePetak, branchId, prosentase, afdeling, namaKebun, varitasIdBaru, varitasNameBaru, idUser, bulanTanamBaru, kodePetakaddendum);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            } else {
                                Toast.makeText(AddFieldActivity.this, "Tugas anda sudah digantikan asmud lain..", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(AddFieldActivity.this, "group activity is empety", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // body() is not read on this path; only the status code picks the message.
                        int statusCode  = response.code();
                        // handle request errors depending on status code
                        switch (statusCode){
                            case 404:
                                Toast.makeText(AddFieldActivity.this, "not found", Toast.LENGTH_SHORT).show();
                                break;
                            case 500:
                                Toast.makeText(AddFieldActivity.this, "server broken", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(AddFieldActivity.this, "unknown error", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<GroupPlan>> call, Throwable throwable) {

                    dialog.dismiss();

                    // The throwable goes only to the log; the toast shows a fixed text.
                    Toast.makeText(AddFieldActivity.this, "Koneksi error : ", Toast.LENGTH_LONG).show();
                    Log.d("ERROR", "Koneksi error " + call + "&" + throwable);
                }
            });

        } else {
            // Shown when a group is picked before any plot lookup has filled the contract number.
            Toast.makeText(AddFieldActivity.this, "Silahkan isi field input kode petak", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the scoring ranges for the user's area and stores the first three in the "MyRANGE"
     * preferences. It builds its own Retrofit client and returns before the response arrives.
     */
    private void findRangeNilai() {
        dataArrayList = new ArrayList<>();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://efarming.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The ranges are filtered by the areaId read from "MyPrefs" in onCreate.
        Call<List<PenilaianTebu>> call = requestInterface.getRangePenilaian(areaId, tokenId);
        call.enqueue(new Callback<List<PenilaianTebu>>() {
            @Override
            public void onResponse(Call<List<PenilaianTebu>> call, retrofit2.Response<List<PenilaianTebu>> response) {

                String rangeInput1;
                BigDecimal awalInput1;
                BigDecimal akhirInput1;

                String rangeInput2;
                BigDecimal awalInput2;
                BigDecimal akhirInput2;

                String rangeInput3;
                BigDecimal awalInput3;
                BigDecimal akhirInput3;

                // A null body, as on an HTTP error, and a list with fewer than three ranges both
                // skip the write, so any earlier stored ranges stay.
                List<PenilaianTebu> listData = response.body();

                // three ranges are expected
                if (listData == null || listData.size() < 3) {
                    return;
                }

                // Entries are taken by position: the first three become ranges 1 to 3, and any
                // further entries are ignored.
                rangeInput1 = listData.get(0).getRangeName();
                awalInput1 = listData.get(0).getAwal();
                akhirInput1 = listData.get(0).getAkhir();

                rangeInput2 = listData.get(1).getRangeName();
                awalInput2 = listData.get(1).getAwal();
                akhirInput2 = listData.get(1).getAkhir();

                rangeInput3 = listData.get(2).getRangeName();
                awalInput3 = listData.get(2).getAwal();
                akhirInput3 = listData.get(2).getAkhir();

                //range 1
                SharedPreferences shrange = getApplicationContext().getSharedPreferences("MyRANGE", MODE_PRIVATE);
                // Each range is saved as a name, a start and an end under keys numbered 1 to 3,
                // for example "rangeName1", "awal1" and "akhir1".
                SharedPreferences.Editor preference1 = shrange.edit();
                preference1.putString("rangeName1", rangeInput1);
                // String.valueOf turns a null BigDecimal into the text "null", so a missing bound
                // is stored as that string.
                preference1.putString("awal1", String.valueOf(awalInput1));
                preference1.putString("akhir1", String.valueOf(akhirInput1));

                //range 2
                preference1.putString("rangeName2", rangeInput2);
                preference1.putString("awal2", String.valueOf(awalInput2));
                preference1.putString("akhir2", String.valueOf(akhirInput2));

                //range 3
                preference1.putString("rangeName3", rangeInput3);
                preference1.putString("awal3", String.valueOf(awalInput3));
                preference1.putString("akhir3", String.valueOf(akhirInput3));
                // commit() writes synchronously and all nine values go in one edit, so readers see
                // either the old set or the new set.
                preference1.commit();

            }

            // A failed request writes nothing, and any ranges stored earlier stay in place.
            @Override
            public void onFailure(Call<List<PenilaianTebu>> call, Throwable t) {

            }
        });

    }

}
