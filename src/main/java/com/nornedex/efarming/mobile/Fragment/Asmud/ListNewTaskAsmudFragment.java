/*
 * Builds a titled RecyclerView in onCreateView, then on every onStart fetches page 1 of the
 * listnew task list for the stored user and branch. Each reply replaces the adapter with a new
 * AsmudTaskAdapter. Session values are read from MyPrefs once, when the view is created. loadJSON
 * relies on those values and on recyclerView already being set, which holds because onCreateView
 * runs before onStart. A progress dialog covers the screen from request to reply.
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
import com.nornedex.efarming.mobile.Adapter.AsmudTaskAdapter;
import com.nornedex.efarming.mobile.Model.TaskAsmud;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-page list of the new survey tasks of the asmud's mill (the operator's uploads), reloaded each
 * time the fragment starts, so a task confirmed or cancelled meanwhile is gone on return.
 */
public class ListNewTaskAsmudFragment extends Fragment {
    private RecyclerView recyclerView;
    ProgressDialog dialog;
    String pabrikGula, tokenId, userId;

    public static ListNewTaskAsmudFragment newInstance() {
        ListNewTaskAsmudFragment fragment = new ListNewTaskAsmudFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_task_opgps, container, false);

        // A missing key becomes an empty string and is sent as such.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        tokenId = sharedpreferences.getString("tokenId", "");
        pabrikGula = sharedpreferences.getString("branchId", "");
        userId = sharedpreferences.getString("userId", "");

        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_new_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView task_title = (TextView) v.findViewById(R.id.task_title);
        task_title.setText("List Task Asmud");
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on first display and again each time the screen comes back, so the list reflects
        // the server's current state.
        loadJSON();
    }

    private void loadJSON() {
        // A new dialog is created on each load; the field points at the latest one, which both
        // callbacks dismiss.
        dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RequestInterface request = Api.getClient().create(RequestInterface.class);
        // Always page 1; this list is not paged.
        Call<List<TaskAsmud>> call = request.getAsmudNewTask("listnew", userId, pabrikGula, 1, tokenId);
        call.enqueue(new Callback<List<TaskAsmud>>() {
            @Override
            public void onResponse(Call<List<TaskAsmud>> call, Response<List<TaskAsmud>> response) {
                // The cast relies on Gson building List values as ArrayList. A new adapter
                // replaces the old one rather than updating it.
                recyclerView.setAdapter(new AsmudTaskAdapter(getActivity(), (ArrayList<TaskAsmud>) response.body()));
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<TaskAsmud>> call, Throwable t) {
                // On failure, any adapter set by an earlier load stays in place.
                Log.e("Error", t.getMessage());
                dialog.dismiss();
            }
        });
    }
}
