/*
 * Shows confirmed tasks a page at a time in a scrolling list. When the view is created, it reads
 * the session values from shared preferences, wires the adapter and layout manager, shows a
 * blocking progress dialog and loads the first page. Later pages are requested by the scroll
 * listener. The listener reads isLoading and isLastPage, and the network callbacks set them, so
 * these fields are the hand-off between scrolling and loading. Every request reads currentPage
 * when it is built, so the page number must be updated before a load starts.
 */
package com.nornedex.efarming.mobile.Fragment.OpGPS;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.OpGPSConfirmAdapter;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;
import com.nornedex.efarming.mobile.Util.PaginationScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListConfirmTaskOpGPSFragment extends Fragment {

    private static final int PAGE_START = 1;
    private static String TAG = "Response";
    private OpGPSConfirmAdapter adapter;
    Context context;

    SharedPreferences sharedpreferences;

    private ArrayList<TaskOpGPS> data;

    ProgressDialog dialog;

    private RequestInterface requestInterface;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * Returned to the scroll listener as the total page count; this class itself never stops
     * loading because of it.
     */
    private int TOTAL_PAGES = 6;
    /**
     * Expected page size: a page with exactly this many items is taken to mean more may follow.
     */
    private int TOTAL_ITEM = 10;
    /**
     * One-based page number sent with each request. It is raised before each next-page load and
     * lowered again if that load fails.
     */
    private int currentPage = 1;
    private int totalItemCount;
    ProgressBar progressBar;

    TextView task_title;

    String pabrikGula;
    String tokenId;
    String userId;

    public static ListConfirmTaskOpGPSFragment newInstance() {
        ListConfirmTaskOpGPSFragment fragment = new ListConfirmTaskOpGPSFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        progressBar = (ProgressBar) v.findViewById(R.id.main_progress);
        task_title = (TextView) v.findViewById(R.id.task_title);

        // Missing keys fall back to empty strings, and those are sent to the server as they are.
        sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");
        adapter = new OpGPSConfirmAdapter(getActivity().getApplicationContext());

        task_title.setText("List Confirm OpGPS");

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The dialog cannot be dismissed by the user. It closes only when a callback calls
        // dismiss, so the screen stays blocked until the first page answers or fails.
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true); // indeterminate spinner
        dialog.setMessage("Loading...");
        dialog.setCancelable(false); // false cancel loading (back pressed)
        dialog.setCanceledOnTouchOutside(false); // disable touch outside
        dialog.show();

        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener does not fire a second load
                // while this one is in flight. Both next-page callbacks clear it.
                isLoading = true;
                currentPage += 1;

                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // This must be assigned before loadFirstPage, because getOpGPSNewTask dereferences it.
        requestInterface = Api.getClient().create(RequestInterface.class);
        loadFirstPage();
        return v;
    }
    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");

        getOpGPSNewTask().enqueue(new Callback<List<TaskOpGPS>>() {
            @Override
            public void onResponse(Call<List<TaskOpGPS>> call, Response<List<TaskOpGPS>> response) {
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                progressBar.setVisibility(View.GONE);
                List<TaskOpGPS> results = response.body();
                adapter.addAll(results);
                dialog.dismiss();

                // The count is taken after the items are added, so on the first page it is just
                // the number of results. For example, 10 results add a loading footer for more
                // pages, while 7 results mark the list as finished.
                totalItemCount = linearLayoutManager.getItemCount();
                if (totalItemCount == TOTAL_ITEM) {
                    adapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<List<TaskOpGPS>> call, Throwable t) {
                Log.e("Error", t.getMessage());

                dialog.dismiss();
            }
        });
    }

    private void loadNextPage() {
        Log.d(TAG, "loadNextPage: "+currentPage);

        getOpGPSNewTask().enqueue(new Callback<List<TaskOpGPS>>() {
            @Override
            public void onResponse(Call<List<TaskOpGPS>> call, Response<List<TaskOpGPS>> response) {
                if (response.body() == null) {
                    // An error status carries no list; it is handled as a failed request.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                adapter.removeLoadingFooter();
                isLoading = false;

                List<TaskOpGPS> results = response.body();
                adapter.addAll(results);

                dialog.dismiss();

                totalItemCount = linearLayoutManager.getItemCount();

                // Past the first page, any total that is a multiple of the page size counts as a
                // full page. For example, 20 items keep paging, but 15 means the last page was
                // short and paging stops.
                if (totalItemCount % TOTAL_ITEM == 0) {
                    adapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<List<TaskOpGPS>> call, Throwable t) {
                Log.e("Error", t.getMessage());
                // The footer stays; the page is asked for again at the next scroll to the bottom.
                isLoading = false;
                // The page number is rolled back so the retry asks for the same page. If page 3
                // fails, currentPage returns to 2, and the next scroll raises it to 3 again.
                currentPage -= 1;

                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a "listconfirm" request with the session values and the current page. currentPage is
     * read at this moment, not when the request is sent.
     */
    private Call<List<TaskOpGPS>> getOpGPSNewTask() {
        return requestInterface.getOpGPSNewTask("listconfirm", userId, pabrikGula, currentPage,tokenId);
    }

}
