/*
 * Lists OpGPS tasks as cards in a RecyclerView and opens SurveyOpGPSActivity for the tapped one.
 * onBindViewHolder writes a task's labels and also copies its ids into the holder's fields. The
 * click listener, attached once per holder, reads those fields at tap time and sends them as
 * extras. The view mode comes from view(), which subclasses override, so the same rows can open
 * the screen for a different step.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.SurveyOpGPSActivity;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;

import java.util.ArrayList;

/**
 * New OpGPS tasks (single page); tapping a row opens SurveyOpGPSActivity in view mode "1",
 * where the task is confirmed.
 */
public class OpGPSTaskAdapter extends RecyclerView.Adapter<OpGPSTaskAdapter.ViewHolder> {
    private ArrayList<TaskOpGPS> tasks;
    private Context context;

    /**
     * A null list (no body in the reply) shows as an empty list.
     */
    public OpGPSTaskAdapter(Context context, ArrayList<TaskOpGPS> tasks) {
        // With an empty list getItemCount returns 0 and no rows are bound.
        this.tasks = tasks != null ? tasks : new ArrayList<TaskOpGPS>();
        this.context = context;
    }

    /** The view mode of SurveyOpGPSActivity a row opens: "1", a new task (upload is "2", confirmed "3"). */
    protected String view() {
        // Called at click time on the adapter the holder belongs to, so the OpGPSUploadAdapter
        // override sends "2" instead.
        return "1";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_new_task_opgps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskOpGPS task = tasks.get(position);
        // Each label joins two values with " - ", so the status line reads as the status name
        // followed by the survey id.
        holder.tvKetuaPetaniName.setText(task.getKetuaPetaniName() + " - " + task.getKetuaPetaniId());
        holder.tvStatusName.setText(task.getStatusName() + " - " + task.getSurveyId());
        holder.tvLokasiLahanDetail.setText(task.getLokasiLahanDetail());
        holder.tvWaitingTime.setText(task.getWaitingTime());
        holder.tvPermohonanId.setText(task.getPermohonanId());
        // Refreshed on every bind so a recycled holder sends the current row's data.
        holder.permohonanId = task.getPermohonanId();
        holder.ketuaPetaniId = task.getKetuaPetaniId();
        holder.ketuaPetaniName = task.getKetuaPetaniName();
        holder.lahanId = task.getLahanId();
        holder.lokasiLahanDetail = task.getLokasiLahanDetail();
        holder.perkiraanLuas = task.getPerkiraanLuas();
        holder.surveyId = task.getSurveyId();
    }

    @Override
    public int getItemCount() {
        // Counts the list given at construction; the same reference is kept, so later changes to
        // it show only after the adapter is notified.
        return tasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPermohonanId, tvKetuaPetaniName, tvStatusName, tvLokasiLahanDetail, tvWaitingTime;
        /**
         * These are copies of the bound task's values; they stay null until the first bind and are
         * what a click sends.
         */
        private String permohonanId, ketuaPetaniId, ketuaPetaniName,
                lahanId, lokasiLahanDetail, perkiraanLuas, surveyId;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvStatusName = (TextView) itemView.findViewById(R.id.statusName);
            this.tvKetuaPetaniName = (TextView) itemView.findViewById(R.id.ketuaPetaniName);
            this.tvLokasiLahanDetail = (TextView) itemView.findViewById(R.id.lokasiLahanDetail);
            this.tvWaitingTime = (TextView) itemView.findViewById(R.id.waitingTime);
            this.tvPermohonanId = (TextView) itemView.findViewById(R.id.permohonanId);
            // The listener is set once here rather than in onBindViewHolder; it stays correct
            // across recycling only because each bind overwrites the fields it reads.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored context is the application context, so the row's own context
                    // starts the screen in this list's view mode.
                    Intent intent = new Intent(v.getContext(), SurveyOpGPSActivity.class);
                    intent.putExtra("view", view());
                    intent.putExtra("surveyId", surveyId);
                    intent.putExtra("permohonanId", permohonanId);
                    intent.putExtra("ketuaPetaniId", ketuaPetaniId);
                    intent.putExtra("ketuaPetaniName", ketuaPetaniName);
                    intent.putExtra("lahanId", lahanId);
                    intent.putExtra("lokasiLahanDetail", lokasiLahanDetail);
                    intent.putExtra("perkiraanLuas", perkiraanLuas);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
