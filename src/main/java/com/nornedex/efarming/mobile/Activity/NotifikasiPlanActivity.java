/*
 * Lists plan notifications for the signed-in user in a single-column RecyclerView. onCreate reads
 * the session from MyPrefs, fills the header and logo, and sets up the list. onStart calls
 * loadJSON each time the screen becomes visible, so returning to it reloads the data. loadJSON
 * fetches the list through Retrofit with the user id and token, builds a new NotifikasiPlanAdapter
 * with the user, token, branch and area ids, and attaches a swipe handler built on that adapter.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.NotifikasiPlanAdapter;
import com.nornedex.efarming.mobile.Model.NotifikasiPlan;
import com.nornedex.efarming.mobile.SwipeToReadCallback;
import com.nornedex.efarming.mobile.Util.LogoBranch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotifikasiPlanActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    String userName ,positionName, branchName, areaName;
    String userId, tokenId, roleName, roleId;
    String branchId;
    String areaId;

    /**
     * Kept between loads so the previous helper can be detached before a new one is attached.
     */
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private NotifikasiPlanAdapter adapter;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Replaced on each load; the adapter built from it is the one that swipes act on.
     */
    private List<NotifikasiPlan> dataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifikasi_plan);

        // Missing keys read as empty strings, and these values then go both to the header and to
        // the request.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName","");
        roleId = sharedpreferences.getString("roleId","");
        roleName = sharedpreferences.getString("roleName","");
        tokenId = sharedpreferences.getString("tokenId", "");
        branchId = sharedpreferences.getString("branchId","");
        areaId = sharedpreferences.getString("areaId","");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);
        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);

        String areaId = sharedpreferences.getString("areaId", "");
        int branch = LogoBranch.selectImages(areaId);
        ivLogo.setBackgroundResource(branch);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_notif_plan);
        recyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        recyclerViewLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }

    @Override
    protected void onStart() {
        // onStart also runs when the user comes back from another screen, so the list is fetched
        // again each time.
        super.onStart();
        loadJSON();
    }

    private void loadJSON(){

        // Each load closes its own dialog, so one from an earlier start is not left open.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Reset before the request. If the call fails or returns no body, the adapter already set
        // on the RecyclerView keeps showing the previous items.
        dataArrayList = new ArrayList<>();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/efarming/mobileapi/")
                .client(Api.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //Creating an object of our api interface
        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<List<NotifikasiPlan>> call = request.getNotifikasiPlan(userId,tokenId);

        call.enqueue(new Callback<List<NotifikasiPlan>>() {
            @Override
            public void onResponse(Call<List<NotifikasiPlan>> call, Response<List<NotifikasiPlan>> response) {

                // A missing body, as with an error status, only closes the dialog and leaves the
                // list as it was.
                if (response.body() == null) {
                    dialog.dismiss();
                    return;
                }
                dataArrayList = response.body();
                // The cast assumes the converter returned an ArrayList.
                adapter = new NotifikasiPlanAdapter(NotifikasiPlanActivity.this, (ArrayList<NotifikasiPlan>) dataArrayList, userId, tokenId, branchId, areaId );
                recyclerView.setAdapter(adapter);
                // the helper of an earlier load is detached, so each swipe is handled once
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                // The new callback is bound to the new adapter, so swipes act on the list from the
                // latest load.
                itemTouchHelper = new ItemTouchHelper(new SwipeToReadCallback(adapter));
                itemTouchHelper.attachToRecyclerView(recyclerView);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<NotifikasiPlan>> call, Throwable t) {

                Log.e("Error", String.valueOf(t.getMessage()));
                dialog.dismiss();
            }
        });

    }
}
