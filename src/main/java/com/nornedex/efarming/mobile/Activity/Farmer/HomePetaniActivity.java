/*
 * Fills the header from the farmer session, then issues two POST requests that carry the same
 * petaniId parameter and TokenId header, one for each list. load chooses the model type and
 * adapter by comparing the target RecyclerView with rvActivities, so both lists share one request
 * path. The two requests start together and complete independently; a failure shows a toast and
 * leaves that list without an adapter.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Model.Activities;
import com.nornedex.efarming.mobile.Model.Contract;
import com.nornedex.efarming.mobile.Util.Constant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The farmer's screen after sign-in: the farmer's plot activities (Constant.GET_ACTIVITIES, a row
 * opens PetakPetaniActivity) and contracts (Constant.GET_MONITORING_CONTRACT), both for the petaniId
 * stored in "MyPrefsPetani".
 */
public class HomePetaniActivity extends AppCompatActivity {

    /**
     * Farmer session, kept apart from the staff MyPrefs store.
     */
    SharedPreferences sharedpreferences;
    /**
     * Read once in onCreate before load runs; Volley calls getParams and getHeaders when it sends,
     * and they read these fields then.
     */
    String petaniId, tokenId;
    RecyclerView rvActivities, rvContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_petani);

        sharedpreferences = getSharedPreferences("MyPrefsPetani", MODE_PRIVATE);
        petaniId = sharedpreferences.getString("petaniId", "");
        tokenId = sharedpreferences.getString("tokenId", "");
        ((TextView) findViewById(R.id.user1)).setText(sharedpreferences.getString("petaniName", ""));
        ((TextView) findViewById(R.id.user2)).setText("Petani");
        ((TextView) findViewById(R.id.user3)).setText(petaniId);
        ((TextView) findViewById(R.id.user4)).setText(sharedpreferences.getString("alamatKtp", ""));

        rvActivities = (RecyclerView) findViewById(R.id.recycle_activities);
        // Layout managers are set before load so the adapters attached in the responses can lay
        // out their rows.
        rvActivities.setLayoutManager(new LinearLayoutManager(this));
        rvContract = (RecyclerView) findViewById(R.id.recycle_contract);
        rvContract.setLayoutManager(new LinearLayoutManager(this));

        load(Constant.GET_ACTIVITIES, rvActivities);
        load(Constant.GET_MONITORING_CONTRACT, rvContract);
    }

    /** Posts petaniId to the list URL and shows the answer in the list with its adapter. */
    private void load(final String url, final RecyclerView list) {
        // Each call builds its own request: url chooses the endpoint and list chooses how the JSON
        // array is parsed.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // An identity check: any list other than rvActivities is treated as the
                        // contract list. The response is expected to be a JSON array of records.
                        if (list == rvActivities) {
                            list.setAdapter(new ActivitiesAdapter(Arrays.asList(gson.fromJson(response, Activities[].class)), HomePetaniActivity.this));
                        } else {
                            list.setAdapter(new ContractAdapter(Arrays.asList(gson.fromJson(response, Contract[].class)), HomePetaniActivity.this));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error.Response", error.toString());
                        Toast.makeText(HomePetaniActivity.this, "Tidak dapat terhubung ke server", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a form field; an empty petaniId is sent as an empty value, not left out.
                params.put("petaniId", petaniId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // The token saved at farmer login is sent as a header with both requests.
                headers.put("TokenId", tokenId);
                return headers;
            }
        };
        // A new request queue is created for each call, built on the HurlStack from
        // SSLAuthenticationVolley.
        Volley.newRequestQueue(this, new SSLAuthenticationVolley(this).hurlStack).add(request);
    }
}
