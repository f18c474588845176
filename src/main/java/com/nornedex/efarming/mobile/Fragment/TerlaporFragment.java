/*
 * Shows the current user's Pelaporan entries requested with the status "reported", in a
 * single-column list. onCreateView reads the token, branch and user id from the "MyPrefs"
 * SharedPreferences and sets up the RecyclerView. onStart then calls loadJSON, so every start
 * refetches. loadJSON shows a blocking progress dialog, enqueues a Retrofit call and, on a
 * response, fills a new TerlaporAdapter.
 */
package com.nornedex.efarming.mobile.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.TerlaporAdapter;
import com.nornedex.efarming.mobile.Model.Pelaporan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TerlaporFragment extends Fragment {

    private static String TAG = "Response";

    /**
     * Replaced with the server's list on every successful load.
     */
    private List<Pelaporan> dataArrayList = new ArrayList<>();

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private TerlaporAdapter adapter;
    String tokenId;
    String pabrikGula;
    String userId;
    SharedPreferences sharedpreferences;
    ProgressDialog dialog;

    public static TerlaporFragment newInstance() {
        TerlaporFragment fragment = new TerlaporFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_terlapor, container, false);
        // Each value falls back to an empty string when its key was never stored.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        recyclerView      = (RecyclerView) view.findViewById(R.id.recycle_new_task);
        recyclerView.setHasFixedSize(true);

        // A grid with a span count of 1 lays the items out as a single column.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TextView nameTask = (TextView) view.findViewById(R.id.task_title);
        nameTask.setText("To");


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreateView also refreshes the list when the user comes
        // back from another screen.
        loadJSON();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadJSON(){
        // A new dialog is created per load. setCancelable(false) blocks the user until a response
        // or failure dismisses it; one still open from a load that has not answered yet is closed
        // first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Starts each load from an empty list, so entries from an earlier load are not kept.
        dataArrayList = new ArrayList<>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://farm-service.example/agri/mobileapi/")
                .addConverterFactory(GsonConverterFactory.create()) //Here we are using the GsonConverterFactory to directly convert json data to object
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // The request sends the stored user id, the status "reported" and the stored token.
        Call<List<Pelaporan>> call = request.getPelaporan(userId,"reported",tokenId);



        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, where the views can be touched.
        call.enqueue(new Callback<List<Pelaporan>>() {
            @Override
            public void onResponse(Call<List<Pelaporan>> call,Response<List<Pelaporan>> response) {
                // A detached fragment has no Activity to supply the adapter's context, so the
                // response is ignored.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dataArrayList = response.body();

                // The adapter takes an ArrayList; Gson builds a List from JSON as an ArrayList,
                // which this cast relies on.
                adapter = new TerlaporAdapter(getActivity().getApplicationContext(), (ArrayList<Pelaporan>) dataArrayList);
                recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pelaporan>> call, Throwable t) {
                // Errors are only logged, and dismissing the dialog leaves the previous list on
                // screen.
                Log.e("Error",t.getMessage());
                dialog.dismiss();
            }
        });

    }


}
