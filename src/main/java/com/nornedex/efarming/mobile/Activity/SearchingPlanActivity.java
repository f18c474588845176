/*
 * Lets the user pick a contract number and a MasaTanam value, then looks up the matching plan data
 * and opens PetakPlanActivity with it. onCreate reads the user fields from MyPrefs, fills the
 * header, wires the contract AutoCompleteTextView to a SuggestionAddPlanSurveyAdapter, and starts
 * loadMasatanam, which fills the spinner from the API with Volley. Choosing a suggestion sets
 * modelNomorKontrak and choosing a spinner entry sets modelMasatanam. The submit button runs
 * validation on these two fields and, if both are set, onFetchData queries the API with Retrofit;
 * an empty result or a failed call shows an alert naming the two values.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationRetrofit;
import com.nornedex.efarming.mobile.API.SSLAuthenticationVolley;
import com.nornedex.efarming.mobile.Adapter.SuggestionAddPlanSurveyAdapter;
import com.nornedex.efarming.mobile.Model.MasaTanam;
import com.nornedex.efarming.mobile.Model.PlaningKontrak;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchingPlanActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,View.OnClickListener{


    private Button btnSubmit;
    private Spinner spinnMasatanam;

    SharedPreferences sharedpreferences;

    /**
     * Read once in onCreate with empty-string defaults; tokenId is sent as a header by Volley and
     * as a call argument by Retrofit.
     */
    String userName, userId, branchName, branchId, areaName, positionName, roleId, roleName, tokenId;
    /**
     * Scratch holders reused while parsing the MasaTanam response; their values only matter inside
     * that loop.
     */
    JSONObject jsonObjectMt;
    JSONArray jsonArrayMT;
    /**
     * The two selections that validation checks; both stay null until the user picks a suggestion
     * and a spinner selection is reported.
     */
    private String modelMasatanam,modelNomorKontrak;
    /**
     * Parallel lists: masatanam holds the full records and masatanamlist holds only the names
     * shown in the spinner, so the same index refers to the same entry in both.
     */
    ArrayList<MasaTanam> masatanam;
    ArrayList<String> masatanamlist;

    private SuggestionAddPlanSurveyAdapter adapter;
    private AutoCompleteTextView acNomorKontrak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_plan);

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

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        spinnMasatanam = (Spinner) findViewById(R.id.spinn_masa_tanam);

        acNomorKontrak = (AutoCompleteTextView) findViewById(R.id.ac_nomor_kontrak);

        adapter = new SuggestionAddPlanSurveyAdapter(this,branchId,tokenId);
        acNomorKontrak.setAdapter(adapter);
        acNomorKontrak.setOnItemClickListener(this);

        btnSubmit = (Button) findViewById(R.id.button_submit);
        btnSubmit.setOnClickListener(this);

        loadMasatanam();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps only the text before the first " - " in the chosen suggestion; for example, an
        // item "K-101 - Sample Farm" gives "K-101". This is the only place modelNomorKontrak is
        // set, so typing a number without choosing a suggestion does not set it.
        modelNomorKontrak = adapter.getItem(position).split(" - ")[0];
    }

    /**
     * Fetches the MasaTanam entries with a GET through a Volley queue built on the
     * SSLAuthenticationVolley stack, then fills the spinner on the main thread when the response
     * arrives.
     */
    private void loadMasatanam ()
    {
        masatanam = new ArrayList<>();
        masatanamlist = new ArrayList<>();


        RequestQueue requestQueue;

        requestQueue = Volley.newRequestQueue(SearchingPlanActivity.this,new SSLAuthenticationVolley(SearchingPlanActivity.this).hurlStack);

        StringRequest postRequest = new StringRequest(Request.Method.GET,"https://portal.example/efarming/mobileapi/masatanam",
                new Response.Listener<String>(){
                    @Override public void onResponse(String response) {
                        try {
                            // The response is expected to be a JSON array of objects; optString
                            // yields an empty string for a missing key rather than failing.
                            jsonArrayMT = new JSONArray(response);

                            for (int i = 0; i < jsonArrayMT.length(); i++) {
                                jsonObjectMt = jsonArrayMT.getJSONObject(i);
                                MasaTanam data = new MasaTanam();


                                data.setMasaTanamId(jsonObjectMt.optString("masaTanamId"));
                                data.setMasaTanamName(jsonObjectMt.optString("masaTanamName"));

                                masatanam.add(data);

                                masatanamlist.add(jsonObjectMt.optString("masaTanamName"));
                            }

                        }catch (Exception e){
                            Log.e("Error",e.getMessage());
                            e.printStackTrace();
                        }

                        // The adapter is set after the catch, so if parsing fails part way the
                        // spinner still shows the entries parsed before the error. Both lists stay
                        // the same length because each iteration adds to both after its reads.
                        spinnMasatanam.setAdapter(new ArrayAdapter<String>(SearchingPlanActivity.this, android.R.layout.simple_spinner_dropdown_item,masatanamlist));
                        spinnMasatanam.setOnItemSelectedListener(
                                new AdapterView.OnItemSelectedListener(){
                                    @Override
                                    public void onItemSelected(
                                            AdapterView<?> arg0, View arg1, int position, long arg3) {

                                        // The spinner position indexes masatanam directly; for
                                        // example, position 2 takes the id of the third parsed
                                        // record, which works because both lists were filled in
                                        // the same order.
                                        modelMasatanam = masatanam.get(position).getMasaTanamId();

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {


                                    }
                                });

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // A failed request is only logged; the spinner then has no adapter and
                        // modelMasatanam stays null, so validation blocks submit.
                        Log.d("Error.Response", error.toString());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Volley sends this map as the request headers, carrying the stored token under
                // the name TokenId.
                headers.put("TokenId", tokenId);
                return headers;
            }
        };


        requestQueue.add(postRequest);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_submit:
                // Nothing is shown to the user when validation fails; the click is simply ignored.
                if(validation()){
                    onFetchData(modelNomorKontrak,modelMasatanam);
                }
                break;
        }
    }

    /**
     * Returns false when no contract number has been chosen (null or empty) or no MasaTanam is
     * selected; otherwise it returns true.
     */
    private boolean validation(){
        boolean valid = true;

        if(modelNomorKontrak == null || modelNomorKontrak.equals("")){
            valid = false;
        }else if(modelMasatanam == null){
            valid = false;
        }


        return  valid;
    }

    /**
     * The try covers only building and enqueueing the call; the callbacks run later and are
     * outside it.
     */
    private void onFetchData(String nomorkontrak, String masatanam){
        try{
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://portal.example/efarming/mobileapi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new SSLAuthenticationRetrofit(SearchingPlanActivity.this).client())
                    .build();
            RequestInterface taskService = retrofit.create(RequestInterface.class);
            Call<ArrayList<PlaningKontrak>> call = taskService.findPlanInfo(nomorkontrak,masatanam,tokenId);
            call.enqueue(new Callback<ArrayList<PlaningKontrak>>() {
                @Override
                public void onResponse(Call<ArrayList<PlaningKontrak>> call, retrofit2.Response<ArrayList<PlaningKontrak>> response) {
                    // A non-success HTTP status does nothing at all, with no dialog and no
                    // navigation; only a successful empty list or a transport failure reaches
                    // showDialog.
                    if(response.isSuccessful()) {
                        ArrayList<PlaningKontrak> biodataUsers = response.body();
                        if(!biodataUsers.isEmpty()) {
                            Intent intent = new Intent(SearchingPlanActivity.this, PetakPlanActivity.class);
                            // The list goes to the next screen under the key BIODATA_EX.
                            intent.putParcelableArrayListExtra(PetakPlanActivity.EX_BIODATA, biodataUsers);
                            startActivity(intent);
                        }else{
                            showDialog(nomorkontrak,masatanam);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<PlaningKontrak>> call, Throwable throwable) {
                    showDialog(nomorkontrak,masatanam);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-button alert whose message includes the contract number and MasaTanam value;
     * the OK button only dismisses it.
     */
    public void showDialog(String nomorKontrak, String masatanam){

        final AlertDialog alertDialog = new AlertDialog.Builder(SearchingPlanActivity.this).create();
        alertDialog.setMessage("Nomor Kontrak " +nomorKontrak+ " dengan masatanam "+ masatanam +" belum dilakukan plan H");
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();



    }

}
