/*
 * Shows the Bucket entries a user has added, each as a card with contract, plot, season, activity,
 * farmer, garden, stps and progress, plus a delete icon and a tappable body. buckets is the list
 * on screen and bucketsAll is the stored list that Tool.save writes under the "added_buckets" key;
 * deleting a row removes it from both and saves bucketsAll again. Tapping the body commits the
 * row's plan id and farmer id to the "data" SharedPreferences and then starts
 * FormMonitoringActivity. findAndRemoveBucket works on a fresh read of storage instead of these
 * lists.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.FormMonitoringActivity;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.util.ArrayList;
import java.util.Objects;

public class BucketAddedAdapter extends RecyclerView.Adapter<BucketAddedAdapter.ViewHolder> {
    /**
     * Rows on screen; getItemCount and binding read this list.
     */
    ArrayList<Bucket> buckets;
    /**
     * The full stored list, written back whole by Tool.save on each delete.
     */
    ArrayList<Bucket> bucketsAll;
    Context context;
    /**
     * Holds the plan id of the row bound most recently.
     */
    String planId;
    String userId;


    /**
     * Both lists are held by reference; a row is matched to its stored entry in bucketsAll.
     */
    public BucketAddedAdapter(Context context, ArrayList<Bucket> buckets, String userId, ArrayList<Bucket> bucketsAll)
    {
        this.context = context;
        this.buckets = buckets;
        this.userId = userId;
        this.bucketsAll = bucketsAll;
    }

    @Override
    public BucketAddedAdapter.ViewHolder onCreateViewHolder(ViewGroup container, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.bucket_item, container, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BucketAddedAdapter.ViewHolder vh, int position)
    {
        final Bucket bucket = buckets.get(position);
        // The stored entry of this row; a delete removes it from storage.
        final Bucket storedBucket = stored(bucket);
        // For example, a contract, plot and season show as "contract - plot - season".
        vh.tvNoKontrak.setText(bucket.getNoKontrak() +" - "+ bucket.getKodePetak() + " - "+bucket.getMasaTanam());
        vh.tvActivity.setText(bucket.getActivityName()+" group By "+bucket.getItemProgressName());
        vh.tvProgressId.setText(bucket.getPlanId());
        vh.tvNamaPetani.setText(bucket.getPetaniAnggotaName());
        vh.status.setText("Status: ADDED");
        vh.status.setTextColor(Color.BLUE);
        vh.tvStsp.setText(bucket.getStps());
        vh.tvNamaKebun.setText(bucket.getNamaKebun());

        // "P" shows in red, "-" shows as blank text in black, and any other value shows as is in
        // black.
        if(bucket.getStps().equals("P")){
            vh.tvStsp.setTextColor(Color.RED);
        }else if(bucket.getStps().equals("-")){
            vh.tvStsp.setText("");
            vh.tvStsp.setTextColor(Color.BLACK);
        }else{
            vh.tvStsp.setTextColor(Color.BLACK);
        }
        // The text is the same in both cases and only the colour differs: exactly "100" is blue,
        // while for example "99" or "100.0" is red.
        if (bucket.getProsentase().equals("100")){
            vh.tvProsentase.setTextColor(Color.BLUE);
            vh.tvProsentase.setText("Progres : "+bucket.getProsentase()+"%");
        }else{
            vh.tvProsentase.setText("Progres : "+bucket.getProsentase()+"%");
            vh.tvProsentase.setTextColor(Color.RED);
        }
        planId = bucket.getPlanId();

        //this is event for removing item from the saved list
        vh.ivDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage("Activity Plan survey ini akan dihapus?")
                        .setPositiveButton("Ya",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The row leaves the screen list and its stored entry leaves
                                // bucketsAll, and saving afterwards keeps storage in step; a full
                                // refresh is used because later positions shift.
                                buckets.remove(bucket);
                                bucketsAll.remove(storedBucket);
                                Tool.save(context, "added_buckets", bucketsAll);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("Tidak", null)
                        .create();
                dialog.show();
            }
        });


        //this is event for linear layout to go to the location menu
        vh.container01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, FormMonitoringActivity.class);
                // commit writes synchronously, so both values are stored before the activity
                // starts.
                SharedPreferences sp = context.getSharedPreferences("data",Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sp.edit();
                // The key kode_petak gets the plan id, not the plot code shown on the card.
                e.putString("kode_petak",bucket.getPlanId());
                e.putString("petani_id",bucket.getPetaniAnggotaId());
                e.commit();
                context.startActivity(i);
            }
        });
    }

    /** The stored entry a row shows: the row itself, or the one of the same user and content. */
    private Bucket stored(Bucket row) {
        // Worked example: if the row is in bucketsAll, the row itself is returned; otherwise the
        // first entry with equal userId and content, compared null-safely, is returned; if neither
        // is found, the row is returned and removing it leaves bucketsAll unchanged.
        if (bucketsAll.contains(row)) return row;
        for (Bucket b : bucketsAll) {
            if (Objects.equals(row.getUserId(), b.getUserId()) && Objects.equals(row.getContent(), b.getContent())) return b;
        }
        return row;
    }

    @Override
    public int getItemCount()
    {
        return buckets.size();
    }

    /**
     * Matches the stored entries by plan id.
     */
    private void findAndRemoveBucket(String searchedPlanId, int position)
    {
        // Reads storage again; a null result becomes an empty list, so nothing is removed.
        ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(context, "added_buckets");

        if(buckets == null) buckets = new ArrayList<>();

        for (Bucket bucket : buckets)
        {
            // Only the first entry with this plan id is removed.
            if(bucket.getPlanId().equals(searchedPlanId))
            {
                buckets.remove(bucket);
                Tool.save(context, "added_buckets", buckets);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, buckets.size());
                // Leaving the loop right after remove stops the iteration over the list it just
                // changed.
                break;
            }
        }
    }

    /**
     * Holds the card's views, looked up once per inflated card; binding sets their text, colours
     * and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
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

        public ViewHolder(View v)
        {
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
}
