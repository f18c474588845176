/*
 * Backs a paged list of OpGPS survey tasks, with a spinner row at the end while the next page
 * loads. addLoadingFooter appends the footer to the same list as a blank TaskOpGPS.
 * getItemViewType reports the last position as LOADING only while isLoadingAdded is set, so
 * removeLoadingFooter must run before the next page is added. Tapping a task row opens
 * SurveyOpGPSActivity with that task's ids and land details.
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
import com.nornedex.efarming.mobile.Activity.SurveyOpGPSActivity;
import com.nornedex.efarming.mobile.Model.TaskOpGPS;

import java.util.ArrayList;
import java.util.List;

public class OpGPSConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context context;
    private List<TaskOpGPS> taskOpGPSResult;
    /**
     * True while the last list element is the loading placeholder rather than a real task.
     */
    private boolean isLoadingAdded = false;
    /**
     * When set, the footer hides its spinner; it is read only when a footer row is bound.
     */
    private boolean retryPageLoad = false;

    public OpGPSConfirmAdapter(Context context) {
        this.context = context;
        this.taskOpGPSResult = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than ITEM or LOADING, and getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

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

        // For the footer row this fetches the blank placeholder, which only the ITEM branch would
        // read.
        final TaskOpGPS taskOpGPS = taskOpGPSResult.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final TaskVH viewHolder = (TaskVH) holder;

                viewHolder.tvKetuaPetaniName.setText(taskOpGPS.getKetuaPetaniName() + " - " + taskOpGPS.getKetuaPetaniId());
                viewHolder.tvStatusName.setText(taskOpGPS.getStatusName() + " - " + taskOpGPS.getSurveyId());
                viewHolder.tvLokasiLahanDetail.setText(taskOpGPS.getLokasiLahanDetail());
                viewHolder.tvWaitingTime.setText(taskOpGPS.getWaitingTime());
                viewHolder.tvPermohonanId.setText(taskOpGPS.getPermohonanId());

                // These copies are what the row's click listener sends, so they must be refreshed
                // on every bind.
                viewHolder.permohonanId = taskOpGPS.getPermohonanId();
                viewHolder.ketuaPetaniId = taskOpGPS.getKetuaPetaniId();
                viewHolder.ketuaPetaniName = taskOpGPS.getKetuaPetaniName();
                viewHolder.lahanId = taskOpGPS.getLahanId();
                viewHolder.lokasiLahanDetail = taskOpGPS.getLokasiLahanDetail();
                viewHolder.perkiraanLuas = taskOpGPS.getPerkiraanLuas();
                viewHolder.surveyId = taskOpGPS.getSurveyId();

                break;

            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;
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
        return taskOpGPSResult.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three tasks plus a footer the size is 4, so position 3 is LOADING and
        // positions 0 to 2 are ITEM; with the flag off, every position is ITEM.
        return (position == taskOpGPSResult.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(TaskOpGPS r) {
        taskOpGPSResult.add(r);
        // Each insert is announced at its own index, so addAll notifies once per item.
        notifyItemInserted(taskOpGPSResult.size() - 1);
    }

    public void addAll(List<TaskOpGPS> results) {
        for (TaskOpGPS result : results) {
            add(result);
        }
    }

    public void remove(TaskOpGPS r) {
        // indexOf finds the first element equal to r; if there is none, nothing is removed or
        // notified.
        int position = taskOpGPSResult.indexOf(r);
        if (position > -1) {
            taskOpGPSResult.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Clearing the flag first means no remaining position is treated as a footer while the
        // loop empties the list from the front, with one notifyItemRemoved per element.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new TaskOpGPS());
    }

    public void removeLoadingFooter() {
        // This removes whatever element is last, so it may only be called while the footer is that
        // last element.
        isLoadingAdded = false;
        int position = taskOpGPSResult.size() - 1;
        TaskOpGPS result = getItem(position);
        if (result != null) {
            taskOpGPSResult.remove(position);
            notifyItemRemoved(position);
        }
    }

    public TaskOpGPS getItem(int position) {
        return taskOpGPSResult.get(position);
    }

    public class TaskVH extends RecyclerView.ViewHolder {
        private TextView tvPermohonanId;
        private TextView tvKetuaPetaniName;
        private TextView tvStatusName;
        private TextView tvLokasiLahanDetail;
        private TextView tvWaitingTime;

        private String permohonanId;
        private String ketuaPetaniId;
        private String ketuaPetaniName;
        private String lahanId;
        private String lokasiLahanDetail;
        private String perkiraanLuas;
        private String surveyId;

        public TaskVH(View itemView) {
            super(itemView);

            tvStatusName = (TextView) itemView.findViewById(R.id.statusName);
            tvKetuaPetaniName = (TextView) itemView.findViewById(R.id.ketuaPetaniName);
            tvLokasiLahanDetail = (TextView) itemView.findViewById(R.id.lokasiLahanDetail);
            tvWaitingTime = (TextView) itemView.findViewById(R.id.waitingTime);
            tvPermohonanId = (TextView) itemView.findViewById(R.id.permohonanId);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), SurveyOpGPSActivity.class);
                    // The fixed "view" extra and the values stored by this holder's most recent
                    // bind are passed to SurveyOpGPSActivity.
                    i.putExtra("view", "3");
                    i.putExtra("surveyId", surveyId);
                    i.putExtra("permohonanId", permohonanId);
                    i.putExtra("ketuaPetaniId", ketuaPetaniId);
                    i.putExtra("ketuaPetaniName", ketuaPetaniName);
                    i.putExtra("lahanId", lahanId);
                    i.putExtra("lokasiLahanDetail", lokasiLahanDetail);
                    i.putExtra("perkiraanLuas", perkiraanLuas);
                    v.getContext().startActivity(i);
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
