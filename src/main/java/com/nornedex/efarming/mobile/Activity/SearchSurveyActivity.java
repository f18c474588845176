/*
 * Lets the user pick a farmer name from suggestions and a planting period from MasaTanamSpinner,
 * then posts both to the plan-survey endpoint and lists the answers as text rows. The chosen name
 * and period are kept in two fields, set by the suggestion click and the spinner callback. Submit
 * checks both fields before loading. The token from preferences goes into the TokenId header and
 * stays in a static field for the suggestion parser.
 */
package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Adapter.SuggestionAdapterNama;
import com.nornedex.efarming.mobile.Model.PlanSurvey;
import com.nornedex.efarming.mobile.Util.Constant;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.MasaTanamSpinner;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plant survey search (Home openPlantSurvey, roles 4 and 8): a farmer name picked from the
 * suggestions (Util/JsonParseNama, which reads the session token through the static getToken())
 * and a planting period; Submit lists that farmer's plan surveys of the period (POST plansurvey).
 */
public class SearchSurveyActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set from preferences in each onCreate. It is static so that getToken() can serve it without
     * an instance.
     */
    private static String token;

    SharedPreferences sharedpreferences;

    private Spinner spinnMasatanam;
    private AutoCompleteTextView acNamaPetani;
    private SuggestionAdapterNama adapter;
    private ListView listView;
    /**
     * Filled by onItemClick and by the MasaTanamSpinner callback; both must be non-null before
     * Submit sends anything.
     */
    private String modelNamaPetani, modelMasatanam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_survey);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        token = sharedpreferences.getString("tokenId", "");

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
        acNamaPetani = (AutoCompleteTextView) findViewById(R.id.ac_nama_petani);
        adapter = new SuggestionAdapterNama(this);
        acNamaPetani.setAdapter(adapter);
        acNamaPetani.setOnItemClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        Button btnSubmit = (Button) findViewById(R.id.button_submit);
        btnSubmit.setOnClickListener(this);

        loadMasatanam();
    }

    public static String getToken() {
        return token;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the name from the adapter's item at the clicked position. Typing afterwards does
        // not change it, so Submit sends the last picked name.
        modelNamaPetani = adapter.getItem(position);
    }

    @Override
    public void onClick(View v) {
        // If either value is still null, for example no suggestion picked yet or the season list
        // not loaded, the request is not sent and a prompt is shown.
        if (modelNamaPetani == null || modelMasatanam == null) {
            Toast.makeText(this, "Pilih nama petani dan masa tanam", Toast.LENGTH_SHORT).show();
        } else {
            loadPlanSurvey(modelNamaPetani, modelMasatanam);
        }
    }

    private void loadMasatanam() {
        // Passes false, where NearMeActivity passes true. Each pick replaces modelMasatanam.
        MasaTanamSpinner.load(Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack), spinnMasatanam,
                android.R.layout.simple_spinner_dropdown_item, token, false, new MasaTanamSpinner.OnPick() {
                    @Override
                    public void onPick(String masaTanamId) {
                        modelMasatanam = masaTanamId;
                    }
                });
    }

    private void loadPlanSurvey(final String namaPetani, final String masaTanam) {
        // A fresh queue with the SSL stack is made for each search.
        RequestQueue requestQueue = Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack);
        StringRequest request = new StringRequest(Request.Method.POST, Constant.GET_PLANSURVEY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gson maps the whole body to PlanSurvey objects. A body of [] gives an
                        // empty list, which leads to the toast below.
                        List<PlanSurvey> surveys = new Gson().fromJson(response, new TypeToken<List<PlanSurvey>>() {}.getType());
                        List<String> rows = new ArrayList<>();
                        for (PlanSurvey s : surveys) {
                            // Each row has four lines: contract number and plot code (e.g. K-01 /
                            // P-7), the farmer name, then address, village, district and city
                            // joined by commas, and the pg value last.
                            rows.add(s.getNomorKontrak() + " / " + s.getKodePetak() + "\n" + s.getNamaPetani() + "\n"
                                    + s.getAlamatLengkap() + ", " + s.getDesa() + ", " + s.getKecamatan() + ", " + s.getKota() + "\n" + s.getPg());
                        }
                        // Replaces the list's adapter, so an earlier result is cleared even when
                        // the new one is empty.
                        listView.setAdapter(new ArrayAdapter<String>(SearchSurveyActivity.this, android.R.layout.simple_list_item_1, rows));
                        if (rows.isEmpty()) {
                            Toast.makeText(SearchSurveyActivity.this, "Petani " + namaPetani + " belum punya plan survey pada masa tanam ini", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(SearchSurveyActivity.this, "Koneksi error", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("namaPetani", namaPetani);
                params.put("masatanam", masaTanam);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Uses the token read in onCreate, the same one JsonParseNama reads through
                // getToken().
                headers.put("TokenId", token);
                return headers;
            }
        };
        requestQueue.add(request);
    }
}
