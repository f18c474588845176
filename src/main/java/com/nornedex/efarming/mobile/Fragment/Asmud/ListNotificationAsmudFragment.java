/*
 * Fetches page 1 of an asmud notification list on every onStart and shows it through a new
 * AsmudNotificationAdapter. action() and title() are package-private hooks that subclasses
 * override to pick the list and its heading. The subclasses therefore share the view setup, the
 * MyPrefs session values and the loading code. onCreateView stores the session values and
 * recyclerView that loadJSON uses later.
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
import com.nornedex.efarming.mobile.Adapter.AsmudNotificationAdapter;
import com.nornedex.efarming.mobile.Model.Notification;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-page list of the new land notifications addressed to the asmud and its mill, reloaded each
 * time the fragment starts. The approved and not approved tabs are the same list with another action.
 */
public class ListNotificationAsmudFragment extends Fragment {
    private RecyclerView recyclerView;
    ProgressDialog dialog;
    String pabrikGula, tokenId, userId;

    public static ListNotificationAsmudFragment newInstance() {
        ListNotificationAsmudFragment fragment = new ListNotificationAsmudFragment();
        return fragment;
    }

    /** The server's name of the list this tab shows. */
    String action() {
        return "listnew";
    }

    /**
     * The heading placed in task_title when the view is created.
     */
    String title() {
        return "List Notification";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView task_title = (TextView) v.findViewById(R.id.task_title);
        // Called from onCreateView, after construction, so a subclass's override is already in
        // effect.
        task_title.setText(title());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start lets the list follow changes made while the screen was not
        // shown.
        loadJSON();
    }

    private void loadJSON() {
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RequestInterface request = Api.getClient().create(RequestInterface.class);
        // action() selects which list the server returns: listnew here, other values in
        // subclasses. The page is always 1.
        Call<List<Notification>> call = request.getAsmudNotif(action(), userId, pabrikGula, 1, tokenId);
        call.enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                // The cast relies on Gson building List values as ArrayList. Each load installs a
                // fresh adapter.
                recyclerView.setAdapter(new AsmudNotificationAdapter(getActivity(), (ArrayList<Notification>) response.body()));
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable t) {
                // On failure, the list from an earlier load, if any, stays on screen.
                Log.e("Error", t.getMessage());
                dialog.dismiss();
            }
        });
    }
}
