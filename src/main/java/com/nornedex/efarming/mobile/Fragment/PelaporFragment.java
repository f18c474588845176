/*
 * Fetches the stored user's reporting list from the server each time the fragment starts and shows
 * it as a one-column list. onCreateView reads the token, branch and user ids from the MyPrefs
 * preferences and sets up the RecyclerView. onStart, which Android calls after the view exists,
 * then runs loadJSON. loadJSON shows a non-cancellable progress dialog and queues a Retrofit call.
 * Its callback either installs a new adapter over the returned list or logs the failure, and while
 * the fragment is attached every outcome closes the dialog.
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
import com.nornedex.efarming.mobile.Adapter.PelaporAdapter;
import com.nornedex.efarming.mobile.Model.Pelaporan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PelaporFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private static String TAG = "Response";

    /**
     * Holds the last loaded list; loadJSON resets it to empty before each request and the response
     * replaces it.
     */
    private List<Pelaporan> dataArrayList = new ArrayList<>();

    private PelaporAdapter adapter;
    ProgressDialog dialog;

    SharedPreferences sharedpreferences;
    /**
     * Filled from preferences in onCreateView; a missing key yields an empty string, which is then
     * sent to the server unchanged.
     */
    String tokenId,userId, pabrikGula;

    /**
     * Takes no arguments, because the fragment reads everything it needs from shared preferences.
     */
    public static PelaporFragment newInstance() {
        PelaporFragment fragment = new PelaporFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pelapor,container,false);
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId","");
        // The value stored under branchId is kept in pabrikGula, but loadJSON does not send it.
        pabrikGula = sharedpreferences.getString("branchId","");
        userId = sharedpreferences.getString("userId","");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_new_task);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // A grid with a span count of 1 lays items out as a single vertical column.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        TextView taskTitle = (TextView)view.findViewById(R.id.task_title);
        taskTitle.setText("From");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreateView means the request also repeats when the
        // fragment starts again without its view being rebuilt.
        loadJSON();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    private void loadJSON(){
        // A dialog still open from a load that has not answered yet is closed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dataArrayList = new ArrayList<>();
        // A new Retrofit instance and OkHttpClient are built for every load, and Gson maps the
        // JSON reply to a list of Pelaporan.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://agri-portal.example/efarming/mobileapi/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface request = retrofit.create(RequestInterface.class);
        // Sends the user id, the fixed type "reporting" and the token; enqueue runs the request
        // off the main thread and Retrofit delivers the callbacks back on it.
        final Call<List<Pelaporan>> call = request.getPelaporan(userId,"reporting", tokenId);
        call.enqueue(new Callback<List<Pelaporan>>() {
            @Override
            public void onResponse(Call<List<Pelaporan>> call, Response<List<Pelaporan>> response) {
                // A reply that arrives after the fragment has been detached is dropped before any
                // view or context is touched.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                dataArrayList = response.body();
                // The application context is used for the adapter. The list is cast to the
                // ArrayList type the adapter constructor takes.
                adapter = new PelaporAdapter(getActivity().getApplicationContext(), (ArrayList<Pelaporan>) dataArrayList);
                recyclerView.setAdapter(adapter);
                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<Pelaporan>> call, Throwable t) {
                // Logs only the message; nothing is shown on screen, and the list keeps its
                // previous adapter, if any.
                Log.e("Error", t.getMessage());
                dialog.dismiss();
            }
        });
    }


}
