/*
 * Feeds a RecyclerView of photos. Each row inflates the image layout and loads the Image's URL
 * into its ImageView through PicassoClient. Tapping the row's container opens ViewImageActivity
 * with that URL under the "image_url" extra.
 */
package com.nornedex.efarming.mobile;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.PicassoClient;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    Context context;
    ArrayList<Image> images;

    /**
     * Keeps the caller's list reference, so getItemCount and binding read whatever that list holds
     * at the time.
     */
    public ImageAdapter(Context ctx, ArrayList<Image> images) {
        this.context = ctx;
        this.images = images;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(context)
                .inflate(R.layout.image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // Declared final so the click listener can capture it. Each bind captures the item for the
        // current position, so a recycled holder opens the photo it now shows.
        final Image image = images.get(position);

        PicassoClient.getInstance(context)
                .load(image.getUrl())
                .into(vh.img);

        vh.container01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPhoto(image.getUrl());
            }
        });

    }

    /**
     * The URL goes to the activity under the key "image_url", and the activity is started from the
     * adapter's context.
     */
    public void viewPhoto(String url) {
        Intent i = new Intent(context, ViewImageActivity.class);
        i.putExtra("image_url", url);
        context.startActivity(i);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Looks up the image view and its clickable container once per row, so binding does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public RelativeLayout container01;
        public ViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.img);
            container01 = (RelativeLayout) v.findViewById(R.id.container01);
        }
    }
}
