/*
 * Reads the session token, branch and user id from the MyPrefs preferences, then fetches the
 * listconfirm task list page by page into an AsmudConfirmAdapter. A PaginationScrollListener asks
 * for more through loadMoreItems, which sets isLoading and advances currentPage before calling
 * loadPage. Each reply clears isLoading, removes the loading footer, appends the page, and uses
 * the page's size to either add a new footer or mark the last page. isLoading and isLastPage are
 * the state the listener checks so it does not request twice or past the end.
 */
package com.nornedex.efarming.mobile.Fragment.Asmud;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.API.Api;
import com.nornedex.efarming.mobile.API.RequestInterface;
import com.nornedex.efarming.mobile.Adapter.AsmudConfirmAdapter;
import com.nornedex.efarming.mobile.Model.TaskAsmud;
import com.nornedex.efarming.mobile.Util.PaginationScrollListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of the tasks the asmud confirmed, loaded ten at a time as the user scrolls to the bottom;
 * a page of fewer than ten ends the list.
 */
public class ListConfirmTaskAsmudFragment extends Fragment {
    /**
     * Upper bound on pages. After page 6, no footer is added and isLastPage is set even when the
     * page was full, so at most 60 tasks load.
     */
    private static final int TOTAL_PAGES = 6;
    /**
     * The expected page size. Only a reply of exactly 10 rows adds a footer and allows another
     * request. For example, 10 rows on page 2 lets page 3 load, while 7 rows ends the list.
     */
    private static final int TOTAL_ITEM = 10;
    private AsmudConfirmAdapter adapter;
    private RequestInterface requestInterface;
    private LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page numbers start at 1. The first request uses 1, and each loadMoreItems adds 1 before
     * calling loadPage.
     */
    private int currentPage = 1;
    ProgressDialog dialog;
    String pabrikGula, tokenId, userId;

    public static ListConfirmTaskAsmudFragment newInstance() {
        ListConfirmTaskAsmudFragment fragment = new ListConfirmTaskAsmudFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        TextView task_title = (TextView) v.findViewById(R.id.task_title);
        task_title.setText("List Confirm Asmud");

        // A missing key is read as an empty string and sent as such.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        adapter = new AsmudConfirmAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Shown only around the first page; later pages show the adapter's loading footer instead.
        // Every reply, success or failure, calls dismiss.
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request goes out, so the listener, which checks isLoading, does
                // not ask again while this page is pending.
                isLoading = true;
                currentPage += 1;
                loadPage();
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

        // requestInterface must be set before loadPage runs, since loadPage uses it for every
        // page.
        requestInterface = Api.getClient().create(RequestInterface.class);
        loadPage();
        return v;
    }

    private void loadPage() {
        requestInterface.getAsmudNewTask("listconfirm", userId, pabrikGula, currentPage, tokenId).enqueue(new Callback<List<TaskAsmud>>() {
            @Override
            public void onResponse(Call<List<TaskAsmud>> call, Response<List<TaskAsmud>> response) {
                // Page 1 has no footer to remove. Each later page was requested while the previous
                // reply's footer was showing.
                if (currentPage > 1) {
                    adapter.removeLoadingFooter();
                }
                isLoading = false;
                adapter.addAll(response.body());
                dialog.dismiss();
                // A full page means another may follow.
                if (response.body().size() == TOTAL_ITEM && currentPage < TOTAL_PAGES) {
                    adapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<List<TaskAsmud>> call, Throwable t) {
                Log.e("Error", t.getMessage());
                dialog.dismiss();
            }
        });
    }
}
