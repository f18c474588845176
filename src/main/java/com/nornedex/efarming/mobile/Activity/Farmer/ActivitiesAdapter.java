/*
 * Binds a list of Activities records to card rows in a RecyclerView, one row per element, and
 * opens PetakPetaniActivity when a row is tapped. onBindViewHolder fills the row's text views and
 * also copies four values into fields of the holder. The row's click listener turns those fields
 * into intent extras, so a recycled row always launches with the values of the item it was last
 * bound to.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.Activities;

import java.util.List;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy; the item count and each bound row are read from it
     * directly.
     */
    private List<Activities> listActivities;

    public ActivitiesAdapter(List<Activities> listActivities, Context context) {
        this.listActivities = listActivities;
        this.context = context;
    }

    @Override
    public ActivitiesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the card's layout parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_activities, parent, false);
        return new ActivitiesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivitiesAdapter.ViewHolder holder, int position) {
        Activities activities = listActivities.get(position);
        // Every label gets a ": " prefix; a null getter value appears as ": null" because string
        // concatenation turns null into "null".
        holder.noKontrak.setText(": "+activities.getNoKontrak());
        holder.noPetak.setText(": "+activities.getNoPetak());
        holder.lokasi.setText(": "+activities.getLokasi());
        holder.activity.setText(": "+activities.getActivity());
        holder.tanggal.setText(": "+activities.getTanggal());
        holder.activityid.setText(": "+activities.getActivityId());
        holder.masatanam.setText(": "+activities.getMasaTanam());
        // Kept raw, without the prefix, because these are the values the click listener passes on.
        holder.modelProgressId = activities.getProgressId();
        holder.modelActivityId = activities.getActivityId();
        holder.modelMasatanam = activities.getMasaTanam();
        holder.modelKodePetak = activities.getNoPetak();
    }

    @Override
    public int getItemCount() {
        return listActivities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView noKontrak, noPetak, lokasi, activity, tanggal, activityid, masatanam;
        public String modelActivityId, modelMasatanam, modelProgressId, modelKodePetak;

        public ViewHolder(View itemView) {
            super(itemView);

            noKontrak = (TextView) itemView.findViewById(R.id.no_kontrak_text);
            noPetak = (TextView) itemView.findViewById(R.id.no_petak_text);
            lokasi = (TextView) itemView.findViewById(R.id.lokasi_text);
            activity = (TextView) itemView.findViewById(R.id.activity_text);
            tanggal = (TextView) itemView.findViewById(R.id.tanggal_text);
            activityid = (TextView) itemView.findViewById(R.id.activityid_text);
            masatanam = (TextView) itemView.findViewById(R.id.masatanam_text);


            // Registered once per holder, not on each bind, so it reads the model fields at click
            // time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These extra keys must match the names PetakPetaniActivity reads in onCreate.
                    Intent intent = new Intent(v.getContext(), PetakPetaniActivity.class);
                    intent.putExtra("kodePetak", modelKodePetak);
                    intent.putExtra("activityId", modelActivityId);
                    intent.putExtra("masatanam", modelMasatanam);
                    intent.putExtra("progressId", modelProgressId);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
