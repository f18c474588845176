/*
 * Shows Notification entries in a RecyclerView using the task card layout, so origin, unit,
 * village location and date go into views whose ids are named after task fields. The permohonanId
 * view is hidden, and the notification id is kept in the holder, so a tap opens
 * NotificationAsmudActivity with view "1" and that id. The list is the caller's, held by
 * reference, and nothing here notifies the adapter when it changes.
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
import com.nornedex.efarming.mobile.Activity.NotificationAsmudActivity;
import com.nornedex.efarming.mobile.Model.Notification;

import java.util.ArrayList;

public class AsmudNotificationAdapter extends RecyclerView.Adapter<AsmudNotificationAdapter.ViewHolder> {
    private ArrayList<Notification> notifications;
    private Context context;

    public AsmudNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        // The caller's list is kept, not copied, so when the caller changes it the caller must
        // also notify the adapter.
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout the task adapters use; its views are reused with notification
        // fields.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_new_task_opgps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first line joins the notification id and the origin person's name with " - ".
        holder.tvNotifOrigin.setText(notifications.get(position).getNotifId() + " - " +
                notifications.get(position).getOriginPersonName());
        holder.tvOriginUnit.setText(notifications.get(position).getOriginUnitId() + " - " +
                notifications.get(position).getOriginUnitName());
        holder.tvLokasiDesa.setText(notifications.get(position).getLokasiDesaDetail());
        holder.tvNotifDate.setText(notifications.get(position).getNotifDate());
        // The id shown here is in a view that is hidden, so the visible id comes from tvNotifOrigin.
        holder.tvNotifId.setText(notifications.get(position).getNotifId());
        // Updated on every bind so that, after recycling, the listener set in the constructor
        // sends the id of the row now shown.
        holder.notifId = notifications.get(position).getNotifId();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNotifOrigin, tvOriginUnit, tvLokasiDesa, tvNotifDate, tvNotifId;
        private String notifId;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids follow the task layout: statusName holds the origin, ketuaPetaniName the
            // unit, lokasiLahanDetail the village and waitingTime the date.
            this.tvNotifOrigin = (TextView) itemView.findViewById(R.id.statusName);
            this.tvOriginUnit = (TextView) itemView.findViewById(R.id.ketuaPetaniName);
            this.tvLokasiDesa = (TextView) itemView.findViewById(R.id.lokasiLahanDetail);
            this.tvNotifDate = (TextView) itemView.findViewById(R.id.waitingTime);
            this.tvNotifId = (TextView) itemView.findViewById(R.id.permohonanId);
            // Hidden once when the holder is created, and no bind makes it visible again.
            this.tvNotifId.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), NotificationAsmudActivity.class);
                    intent.putExtra("view", "1");
                    intent.putExtra("notifId", notifId);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
