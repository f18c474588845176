/*
 * Shows the signed-in user's details from the MyPrefs shared preferences and a list of recent
 * updates fetched from the mobile API. onCreate reads the stored user fields, fills the header
 * views and area logo, and sets up the RecyclerView without an adapter. onStart then calls
 * loadJSON, which fetches the list with userId and tokenId and attaches a new RecentAdapter when a
 * body arrives. Because loading sits in onStart, the list is fetched again each time the screen
 * becomes visible, not only on first creation. The stored userId and tokenId are also handed to
 * the adapter.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.API.SSLAuthenticationRetrofit;
import com.nornedex.efarming.mobile.Adapter.RecentAdapter;
import com.nornedex.efarming.mobile.Model.RecentUpdates;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecentUpdatesActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private RecentAdapter adapter;
    private List<RecentUpdates> dataArrayList;
    SharedPreferences sharedpreferences;
    /**
     * Filled once in onCreate with an empty-string default, so a missing key shows as blank text
     * and is sent to the API as an empty value.
     */
    String userName,userId,branchName,areaName,positionName,roleId,roleName,tokenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_updates);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName","");
        userId = sharedpreferences.getString("userId","");
        branchName = sharedpreferences.getString("branchName","");
        areaName = sharedpreferences.getString("areaName","");
        positionName = sharedpreferences.getString("positionName","");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId","");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo is picked from the stored areaId, not branchName; the returned int is used as a
        // drawable resource id.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId",""));
        ivLogo.setBackgroundResource(branch);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_new_task);
        recyclerView.setHasFixedSize(true);
        // A grid with span count 1 lays the items out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(RecentUpdatesActivity.this, 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadJSON();
    }

    /**
     * Until the first response with a body arrives, the RecyclerView has no adapter and shows
     * nothing; a later failed reload leaves the previously attached adapter in place.
     */
    private void loadJSON(){
        // Each load closes its own dialog, so one from an earlier start is not left open.
        final ProgressDialog dialog = new ProgressDialog(RecentUpdatesActivity.this);
        // The dialog is indeterminate and cannot be cancelled by back or an outside touch, so it
        // goes away only through one of the dismiss calls in the callbacks.
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dataArrayList = new ArrayList<>();
        // A new Retrofit instance, using the client supplied by SSLAuthenticationRetrofit and Gson
        // conversion of the JSON body, is built on every load.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/efarming/mobileapi/")
                .client(new SSLAuthenticationRetrofit(RecentUpdatesActivity.this).client())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<List<RecentUpdates>> call = request.getRecentUpdates(userId,tokenId);
        call.enqueue(new Callback<List<RecentUpdates>>() {
            @Override
            public void onResponse(Call<List<RecentUpdates>> call, Response<List<RecentUpdates>> response) {
                // body() is null for a non-success HTTP response: that is handled as a failure. The
                // cast to ArrayList holds only if the converter produces an ArrayList.
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                // Each successful response replaces the list and attaches a fresh adapter rather
                // than updating the existing one.
                dataArrayList = response.body();
                adapter = new RecentAdapter(RecentUpdatesActivity.this,(ArrayList<RecentUpdates>) dataArrayList, userId,tokenId);
                recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<RecentUpdates>> call, Throwable t) {
                // getMessage() may be null, and Log.e does not accept a null message, so it is
                // logged as text. The dialog is dismissed on both paths so the non-cancelable
                // spinner never stays up.
                Log.e("Error",String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });

    }
}
