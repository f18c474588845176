/*
 * Displays a list of Bucket entries as RecyclerView rows, each showing the entry's content text
 * with a delete icon. Tapping the icon removes that entry from the list passed to the constructor,
 * writes the whole remaining list through Tool.save under the key "added_buckets", and redraws
 * every row.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.util.ArrayList;

public class BucketListAdapter extends RecyclerView.Adapter<BucketListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so removals here change the caller's list too, and the row
     * count follows its size.
     */
    ArrayList<Bucket> buckets;
    Context context;

    public BucketListAdapter(Context context, ArrayList<Bucket> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public BucketListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bucket_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(BucketListAdapter.ViewHolder holder, int position) {
        final Bucket bucket = buckets.get(position);

        holder.bucket.setText(bucket.getContent());

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by equality the entry captured at bind time rather than by position, so
                // a row whose position changed after binding still deletes its own entry.
                buckets.remove(bucket);
                Tool.save(context, "added_buckets", buckets);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bucket;
        public ImageView deleteIcon;

        public ViewHolder(View v) {
            super(v);

            bucket = (TextView) v.findViewById(R.id.bucket);
            deleteIcon = (ImageView) v.findViewById(R.id.delete_icon);
        }
    }
}
