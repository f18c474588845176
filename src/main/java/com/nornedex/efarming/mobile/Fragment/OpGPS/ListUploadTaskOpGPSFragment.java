/*
 * Shows the list of uploaded tasks, loaded once each time the fragment's view is created.
 * onCreateView reads the session values, sets up a single-column recycler view and then starts the
 * load. The load builds its own Retrofit client, requests page 1 of the "listupload" list and, on
 * success, puts a new adapter holding the result on the list. A progress dialog blocks the screen
 * until the request answers or fails.
 */
package com.nornedex.efarming.mobile.Fragment.OpGPS;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.nornedex.efarming.mobile.Adapter.OpGPSUploadAdapter;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListUploadTaskOpGPSFragment extends Fragment {
    /**
     * The same preferences file name is used by the other task lists, so they all read the same
     * token, branch and user values.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    private OpGPSUploadAdapter adapter;
    Context context;

    SharedPreferences sharedpreferences;

    private List<TaskOpGPS> dataArrayList;
    private ArrayList<TaskOpGPS> data;

    ProgressDialog dialog;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;

    /**
     * This class never changes it, so the request always asks for page 1.
     */
    int page = 1;
    String pabrikGula;
    String tokenId;
    String userId;

    public static ListUploadTaskOpGPSFragment newInstance() {
        ListUploadTaskOpGPSFragment fragment = new ListUploadTaskOpGPSFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);

        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        recyclerView.setHasFixedSize(true);

        recyclerViewLayoutManager = new GridLayoutManager(context, 1);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TextView task_title = (TextView) v.findViewById(R.id.task_title);
        task_title.setText("List Upload OpGPS");

        // The load starts only after the recycler view and its layout manager are set up, because
        // the response callback puts the adapter directly on that view.
        loadJSON();

        return v;
    }

    private void loadJSON(){

        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true); // indeterminate spinner
        dialog.setMessage("Loading...");
        dialog.setCancelable(false); // false cancel loading (back pressed)
        dialog.setCanceledOnTouchOutside(false); // disable touch outside
        dialog.show();

        dataArrayList = new ArrayList<TaskOpGPS>();

        Retrofit retrofit=new Retrofit.Builder().baseUrl("https://agri-portal.example/efarming/mobileapi/").addConverterFactory(GsonConverterFactory.create()).build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        // "listupload" selects the uploaded-task list from the same endpoint that the other task
        // lists call.
        Call<List<TaskOpGPS>> call = request.getOpGPSNewTask("listupload", userId, pabrikGula, page, tokenId);

        call.enqueue(new Callback<List<TaskOpGPS>>() {
            @Override

            public void onResponse(Call<List<TaskOpGPS>> call, Response<List<TaskOpGPS>> response) {
                // A response that arrives after the fragment is detached is ignored, because
                // building the adapter needs the activity's context.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dataArrayList = response.body();

                // The cast relies on Gson building a List result as an ArrayList, and each load
                // replaces the previous adapter instead of adding to it.
                adapter = new OpGPSUploadAdapter(getActivity().getApplicationContext(), (ArrayList<TaskOpGPS>) dataArrayList);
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

}
