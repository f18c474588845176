/*
 * Shows the list of new tasks, fetching it again each time the fragment starts. The view is set up
 * and the session values are read in onCreateView. Then each onStart builds its own Retrofit
 * client, requests page 1 and, on success, puts a fresh adapter holding the result on the list.
 * Because onStart runs after onCreateView, the recycler view and preference values are ready when
 * a load begins. Activity results are only logged.
 */
package com.nornedex.efarming.mobile.Fragment.OpGPS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.OpGPSTaskAdapter;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListNewTaskOpGPSFragment extends Fragment {
    private static String TAG = "Response";
    private OpGPSTaskAdapter adapter;
    Context context;

    SharedPreferences sharedpreferences;

    private List<TaskOpGPS> dataArrayList;

    ProgressDialog dialog;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;

    /**
     * This class never changes it, so every load asks for page 1.
     */
    int page = 1;
    String pabrikGula;
    String tokenId;
    String userId;

    public static ListNewTaskOpGPSFragment newInstance() {
        ListNewTaskOpGPSFragment fragment = new ListNewTaskOpGPSFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);

        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        recyclerView.setHasFixedSize(true);

        // A grid with a span count of 1 lays the items out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(context, 1);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TextView task_title = (TextView) v.findViewById(R.id.task_title);
        task_title.setText("List Task OpGPS");

        return v;
    }

    /**
     * Loading here instead of in onCreateView refreshes the list every time the fragment becomes
     * visible again, for example after returning from another screen.
     */
    @Override
    public void onStart(){
        super.onStart();
        loadJSON();
        Log.d(TAG, "On start task opgps");

    }

    @Override
    public void onResume(){
        super.onResume();
        Log.d(TAG, "On resume task opgps");

    }


    private void loadJSON(){

        // A fresh dialog is built on every load so each onStart shows its own spinner; one still
        // open from a load that has not answered yet is closed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true); // indeterminate spinner
        dialog.setMessage("Loading...");
        dialog.setCancelable(false); // false cancel loading (back pressed)
        dialog.setCanceledOnTouchOutside(false); // disable touch outside
        dialog.show();

        // This empty list is only a placeholder; a successful response replaces it with the
        // response body.
        dataArrayList = new ArrayList<TaskOpGPS>();

        // A separate Retrofit client with a Gson converter is built for every load; it is not
        // shared with the client that the confirm list gets from Api.
        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://agri-portal.example/efarming/mobileapi/").addConverterFactory(GsonConverterFactory.create()).build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // "listnew" selects which list the endpoint returns. The other arguments are the session
        // values read in onCreateView.
        Call<List<TaskOpGPS>> call = request.getOpGPSNewTask("listnew", userId, pabrikGula, page, tokenId);

        call.enqueue(new Callback<List<TaskOpGPS>>() {
            @Override

            public void onResponse(Call<List<TaskOpGPS>> call, Response<List<TaskOpGPS>> response) {
                // If the fragment has been detached by the time the response arrives, there is no
                // activity to build the adapter from, so nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dataArrayList = response.body();

                // The cast relies on Gson building a List result as an ArrayList.
                adapter = new OpGPSTaskAdapter(getActivity().getApplicationContext(), (ArrayList<TaskOpGPS>) dataArrayList);
                // Replacing the adapter swaps out the whole list, so a reload shows only the
                // latest response and does not append to it.
                recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<TaskOpGPS>> call, Throwable t) {
                Log.e("Error",t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * Only logging happens here. Request codes 1 and 0 are told apart, and a cancelled result for
     * code 1 is noted, but none of them trigger a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1){
            Log.d(TAG, "requestCode == 1");
            if (resultCode == Activity.RESULT_CANCELED){
                Log.i(TAG, "RESULT_CANCELED");
            }
        }
        if (requestCode == 0){
            Log.i(TAG, "OnActivity Result C");
        }
        Log.d(TAG, "onActivityResult");
    }

}
