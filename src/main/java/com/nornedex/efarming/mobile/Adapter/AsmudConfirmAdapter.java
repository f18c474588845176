/*
 * Feeds a RecyclerView a paged list of TaskAsmud survey tasks, with an optional loading footer at
 * the end. addLoadingFooter appends a blank TaskAsmud and sets isLoadingAdded, and getItemViewType
 * then reports the last position as LOADING, so the footer lives inside the data list and counts
 * in getItemCount. Items added while the footer is present go after it, and the last of them would
 * then be bound as the footer, so removeLoadingFooter has to come before the next addAll. Tapping
 * a task row opens SurveyAsmudActivity with view "2" and the row's ids as extras.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.SurveyAsmudActivity;
import com.nornedex.efarming.mobile.Model.TaskAsmud;

import java.util.ArrayList;
import java.util.List;

public class AsmudConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True only between addLoadingFooter and the next removeLoadingFooter or clear.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer is bound with its progress bar hidden instead of shown.
     */
    private boolean retryPageLoad = false;

    private Context context;
    private List<TaskAsmud> taskAsmudResult;

    public AsmudConfirmAdapter(Context context) {
        this.context = context;
        taskAsmudResult = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, so it is only ever ITEM or LOADING, and any other
        // value would return a null holder.
        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.card_row_new_task_opgps, parent, false);
                viewHolder = new TaskVH(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // At the footer position this is the blank placeholder, which the LOADING branch does not
        // read.
        TaskAsmud taskAsmud = taskAsmudResult.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                TaskVH viewHolder = (TaskVH) holder;
                viewHolder.tvKetuaPetaniName.setText(taskAsmud.getKetuaPetaniName() + " - " + taskAsmud.getKetuaPetaniId());
                viewHolder.tvStatusName.setText(taskAsmud.getStatusName() + " - " + taskAsmud.getSurveyId());
                viewHolder.tvLokasiLahanDetail.setText(taskAsmud.getLokasiLahanDetail());
                viewHolder.tvWaitingTime.setText(taskAsmud.getWaitingTime());
                viewHolder.tvPermohonanId.setText(taskAsmud.getPermohonanId());
                // The values are copied into the holder so that the listener, set once in the
                // constructor, sends whichever row is bound at the moment of the tap.
                viewHolder.permohonanId = taskAsmud.getPermohonanId();
                viewHolder.ketuaPetaniId = taskAsmud.getKetuaPetaniId();
                viewHolder.ketuaPetaniName = taskAsmud.getKetuaPetaniName();
                viewHolder.lahanId = taskAsmud.getLahanId();
                viewHolder.lokasiLahanDetail = taskAsmud.getLokasiLahanDetail();
                viewHolder.perkiraanLuas = taskAsmud.getPerkiraanLuas();
                viewHolder.surveyId = taskAsmud.getSurveyId();
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                if (retryPageLoad) {
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                } else {
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return taskAsmudResult.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: with 10 tasks plus the footer the size is 11, so position 10 is LOADING
        // and positions 0 to 9 are ITEM; with the flag off, the last row is an ordinary task.
        return (position == taskAsmudResult.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(TaskAsmud taskAsmud) {
        taskAsmudResult.add(taskAsmud);
        // The new item is always last, so its index is size - 1.
        notifyItemInserted(taskAsmudResult.size() - 1);
    }

    public void addAll(List<TaskAsmud> results) {
        // Each element triggers its own notifyItemInserted, so 20 results mean 20 insert
        // notifications.
        for (TaskAsmud result : results) {
            add(result);
        }
    }

    public void remove(TaskAsmud taskAsmud) {
        // indexOf compares with equals and finds the first match; if there is no match, nothing
        // changes.
        int position = taskAsmudResult.indexOf(taskAsmud);
        if (position > -1) {
            taskAsmudResult.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so that rows added later are not taken for the footer.
        isLoadingAdded = false;
        // Removes the head over and over, so every removal is notified at position 0; for example,
        // 3 items give three removals at 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new TaskAsmud());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The list must not be empty: with zero items the position is -1 and getItem throws.
        int position = taskAsmudResult.size() - 1;
        TaskAsmud result = getItem(position);

        // Only a null entry is skipped; whatever non-null item is last gets removed.
        if (result != null) {
            taskAsmudResult.remove(position);
            notifyItemRemoved(position);
        }
    }

    public TaskAsmud getItem(int position) {
        return taskAsmudResult.get(position);
    }

    /**
     * The fields are filled in at bind time so a click opens the survey with the row's current
     * values.
     */
    protected class TaskVH extends RecyclerView.ViewHolder {
        private TextView tvPermohonanId, tvKetuaPetaniName, tvStatusName, tvLokasiLahanDetail, tvWaitingTime;
        private String permohonanId, ketuaPetaniId, ketuaPetaniName,
                lahanId, lokasiLahanDetail, perkiraanLuas, surveyId;

        public TaskVH(View itemView) {
            super(itemView);
            this.tvStatusName = (TextView) itemView.findViewById(R.id.statusName);
            this.tvKetuaPetaniName = (TextView) itemView.findViewById(R.id.ketuaPetaniName);
            this.tvLokasiLahanDetail = (TextView) itemView.findViewById(R.id.lokasiLahanDetail);
            this.tvWaitingTime = (TextView) itemView.findViewById(R.id.waitingTime);
            this.tvPermohonanId = (TextView) itemView.findViewById(R.id.permohonanId);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SurveyAsmudActivity.class);
                    intent.putExtra("view", "2");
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

    /**
     * Holder for the footer row; it only keeps the progress bar that onBindViewHolder shows or
     * hides.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
