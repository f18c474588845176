/*
 * Lists TaskAsmud survey tasks in a RecyclerView with the same card layout and field mapping as
 * the task rows of AsmudConfirmAdapter, but with no paging footer. Each bind copies the task's ids
 * and details into the holder, and the listener set once in the holder's constructor reads them,
 * so a tap opens SurveyAsmudActivity with view "1" for the row shown. The task list is the
 * caller's, held by reference, so changes to it need a notify from the caller.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.SurveyAsmudActivity;
import com.nornedex.efarming.mobile.Model.TaskAsmud;

import java.util.ArrayList;

public class AsmudTaskAdapter extends RecyclerView.Adapter<AsmudTaskAdapter.ViewHolder> {
    private ArrayList<TaskAsmud> tasks;
    private Context context;

    public AsmudTaskAdapter(Context context, ArrayList<TaskAsmud> tasks) {
        this.tasks = tasks;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_new_task_opgps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name line shows the farmer group leader name and id joined with " - ", and the
        // status line shows the status name and the survey id the same way.
        holder.tvKetuaPetaniName.setText(tasks.get(position).getKetuaPetaniName() + " - " +
                tasks.get(position).getKetuaPetaniId());
        holder.tvStatusName.setText(tasks.get(position).getStatusName() + " - " +
                tasks.get(position).getSurveyId());
        holder.tvLokasiLahanDetail.setText(tasks.get(position).getLokasiLahanDetail());
        holder.tvWaitingTime.setText(tasks.get(position).getWaitingTime());
        holder.tvPermohonanId.setText(tasks.get(position).getPermohonanId());
        // These copies are what the click sends; they are refreshed on every bind because holders
        // are reused across rows.
        holder.permohonanId = tasks.get(position).getPermohonanId();
        holder.ketuaPetaniId = tasks.get(position).getKetuaPetaniId();
        holder.ketuaPetaniName = tasks.get(position).getKetuaPetaniName();
        holder.lahanId = tasks.get(position).getLahanId();
        holder.lokasiLahanDetail = tasks.get(position).getLokasiLahanDetail();
        holder.perkiraanLuas = tasks.get(position).getPerkiraanLuas();
        holder.surveyId = tasks.get(position).getSurveyId();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPermohonanId, tvKetuaPetaniName, tvStatusName, tvLokasiLahanDetail, tvWaitingTime;
        private String permohonanId, ketuaPetaniId, ketuaPetaniName,
                lahanId, lokasiLahanDetail, perkiraanLuas, surveyId;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every view is looked up once per holder; binding only sets the text.
            this.tvStatusName = (TextView) itemView.findViewById(R.id.statusName);
            this.tvKetuaPetaniName = (TextView) itemView.findViewById(R.id.ketuaPetaniName);
            this.tvLokasiLahanDetail = (TextView) itemView.findViewById(R.id.lokasiLahanDetail);
            this.tvWaitingTime = (TextView) itemView.findViewById(R.id.waitingTime);
            this.tvPermohonanId = (TextView) itemView.findViewById(R.id.permohonanId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SurveyAsmudActivity.class);
                    // The view extra is "1" here and "2" in AsmudConfirmAdapter; the other extras
                    // the two send are the same.
                    intent.putExtra("view", "1");
                    intent.putExtra("surveyId", surveyId);
                    intent.putExtra("permohonanId", permohonanId);
                    intent.putExtra("ketuaPetaniId", ketuaPetaniId);
                    intent.putExtra("ketuaPetaniName", ketuaPetaniName);
                    intent.putExtra("lahanId", lahanId);
                    intent.putExtra("lokasiLahanDetail", lokasiLahanDetail);
                    intent.putExtra("perkiraanLuas", perkiraanLuas);
                    // Logs a fixed debug message on every tap, before the activity starts.
                    Log.d("Response Intent", "Asmud Task");
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
