/*
 * RecyclerView adapter that turns a list of Ptp entries into card rows. onCreateViewHolder
 * inflates card_row_ptp, and the ViewHolder looks up its four views once per row. onBindViewHolder
 * then fills the three text fields and hands the image URL to Picasso for each position. The list
 * is held by reference, so its size at each layout pass decides how many rows are shown.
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
import com.nornedex.efarming.mobile.Model.Ptp;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each estate (Ptp) to a card row: logo loaded by Picasso from its URL, name, code and
 * address.
 */
public class PtpAdapter extends RecyclerView.Adapter<PtpAdapter.ViewHolder> {
    private Context context;
    private List<Ptp> listPtp;

    public PtpAdapter(List<Ptp> listPtp, Context context) {
        this.listPtp = listPtp;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_ptp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Ptp ptp = listPtp.get(position);
        holder.name.setText(ptp.getName());
        holder.code.setText(ptp.getCode());
        holder.address.setText(ptp.getAddress());
        // Picasso loads the image off the UI thread and shows thumb_error until it arrives. fit()
        // scales the image to the ImageView's measured size. Binding a recycled holder starts a
        // new request for that ImageView, which replaces the one still pending for the row's
        // earlier item.
        Picasso.with(context)
                .load(ptp.getImage()) // logo url
                .fit()
                .placeholder(R.drawable.thumb_error)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return listPtp.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, code, address;
        public ImageView image;

        /**
         * Looks the views up once for each inflated row, so rebinding a recycled row does not
         * repeat findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            code = (TextView) itemView.findViewById(R.id.tv_code);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            image = (ImageView) itemView.findViewById(R.id.iv_ptp);
        }
    }
}
