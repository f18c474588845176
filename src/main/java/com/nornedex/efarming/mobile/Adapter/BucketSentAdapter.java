/*
 * Displays buckets that have been sent, each row labelled "Status: SENT" in green. Two lists are
 * kept: buckets is what the rows show, while bucketsAll is the full collection that gets persisted
 * under "sent_buckets". Deleting a row, after a confirmation dialog, removes it from both lists,
 * using stored() to find the persisted counterpart, and then saves bucketsAll rather than the
 * displayed list.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.util.ArrayList;
import java.util.Objects;

public class BucketSentAdapter extends RecyclerView.Adapter<BucketSentAdapter.ViewHolder> {

    Context context;
    ArrayList<Bucket> buckets;
    /**
     * The list that is saved on delete; it may hold a different object for the same entry than
     * buckets does, which is why stored() searches it.
     */
    ArrayList<Bucket> bucketsAll;
    SortedList<Bucket> list;


    public BucketSentAdapter(Context context, ArrayList<Bucket> buckets, ArrayList<Bucket>bucketsAll ) {
        this.context = context;
        this.buckets = buckets;
        this.bucketsAll =bucketsAll;
    }

    @Override
    public BucketSentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bucket_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Bucket bucket = buckets.get(position);
        // Resolved once at bind time, so the click handler removes the counterpart found now; a
        // row that is rebound later resolves again.
        final Bucket storedBucket = stored(bucket);

        // Joins three values with " - ": for example K01, A3 and MT1 show as "K01 - A3 - MT1", and
        // a null part prints as "null".
        holder.tvNoKontrak.setText(bucket.getModelNomorkontrak() + " - " + bucket.getModelKodepetak() + " - " + bucket.getModelMasatanam());

        holder.tvActivity.setText(bucket.getModelActivityBaruName());

        holder.tvProgressId.setText(bucket.getModelItemProgressName());

        holder.tvNamaPetani.setText(bucket.getModelNamaPetani());

        // Uses getProsentase, whereas queued rows use getModelProsentase; a value of 75 shows as
        // "Prosentase : 75%".
        holder.tvProsentase.setText("Prosentase : " + bucket.getProsentase()+"%");

        holder.status.setText("Status: SENT");

        holder.status.setTextColor(Color.parseColor("#27ae60"));

        holder.tvStsp.setText(bucket.getModelStSp());

        holder.tvNamaKebun.setText(bucket.getNamaKebun());


        holder.ivDeleteItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage("Activity Plan survey ini akan dihapus?")
                        .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                buckets.remove(bucket);
                                // Removes nothing if no stored entry matched, since stored() then
                                // returns the row itself, which is absent from bucketsAll.
                                bucketsAll.remove(storedBucket);
                                // Saves the full collection, so stored entries not shown in this
                                // adapter stay persisted.
                                Tool.save(context, "sent_buckets", bucketsAll);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Batal", null)
                        .create();

                dialog.show();
            }
        });

    }

    /** The stored entry a row shows: the row itself, or the one of the same user, plan and send time. */
    private Bucket stored(Bucket row) {
        // contains relies on Bucket.equals; when it finds the row, the later remove uses the same
        // equality.
        if (bucketsAll.contains(row)) return row;
        for (Bucket b : bucketsAll) {
            // Objects.equals treats two nulls as equal, so a field that is null on both sides
            // still counts as matching.
            if (Objects.equals(row.getUserId(), b.getUserId()) && Objects.equals(row.getModelPlanId(), b.getModelPlanId())
                    && Objects.equals(row.getCurrentDate(), b.getCurrentDate())) return b;
        }
        return row;
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container01;
        public TextView tvNoKontrak;
        public TextView tvActivity;
        public TextView tvProgressId;
        public TextView tvNamaPetani;
        public TextView status;
        public ImageView ivDeleteItem;
        public TextView tvStsp;
        public TextView tvProsentase;
        public TextView tvNamaKebun;

        public ViewHolder(View v) {
            super(v);

            container01 = (LinearLayout) v.findViewById(R.id.linearLayout01);
            tvNoKontrak = (TextView) v.findViewById(R.id.tv_no_kontrak);
            tvActivity = (TextView) v.findViewById(R.id.tv_activity);
            tvProgressId = (TextView) v.findViewById(R.id.tv_progress_id);
            tvNamaPetani = (TextView) v.findViewById(R.id.tv_nama_petani);
            status = (TextView) v.findViewById(R.id.tv_status);
            ivDeleteItem = (ImageView) v.findViewById(R.id.iv_delete_icon);
            tvStsp = (TextView) v.findViewById(R.id.tv_stsp);
            tvProsentase = (TextView) v.findViewById(R.id.tv_prosentase);
            tvNamaKebun = (TextView) v.findViewById(R.id.tv_nama_kebun);
        }
    }

    private void findAndRemoveBucket(String searchedPlanId) {

        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(context, "sent_buckets");

        // A missing stored value is treated as an empty list, so nothing is removed or saved.
        if(buckets == null) {
            buckets = new ArrayList<>();
        }

        for(Bucket bucket : buckets) {
            // Matches on getPlanId; a null plan id on a stored entry throws here.
            if(bucket.getPlanId().equals(searchedPlanId)) {
                buckets.remove(bucket);
                Tool.save(context, "sent_buckets", buckets);
                // Stopping right after the removal keeps the for-each loop from advancing over a
                // list it has just changed, which would throw ConcurrentModificationException.
                break;
            }
        }
    }
}
