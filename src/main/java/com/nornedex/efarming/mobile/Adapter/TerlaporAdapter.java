/*
 * Shows Pelaporan reports as cards in a RecyclerView and opens PelaporanGeotagActivity for the
 * tapped report. onBindViewHolder fills the card's text views and also copies the plot code,
 * report id and masatanam into fields of the holder. The click listener, set once in the holder's
 * constructor, reads those fields when the card is tapped and passes them as intent extras.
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
import com.nornedex.efarming.mobile.Activity.PelaporanGeotagActivity;
import com.nornedex.efarming.mobile.Model.Pelaporan;

import java.util.ArrayList;

public class TerlaporAdapter extends
        RecyclerView.Adapter<TerlaporAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as given, so getItemCount and binding read the caller's list directly, and changes to
     * it show only after a notify call.
     */
    private ArrayList<Pelaporan> listPelaporan;

    public TerlaporAdapter(Context context, ArrayList<Pelaporan> listPelaporan) {
        this.listPelaporan = listPelaporan;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_terlapor, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pelaporan pelaporan=listPelaporan.get(position);
        holder.mKodepetak.setText(pelaporan.getKodePetak());
        holder.mNama.setText(pelaporan.getFromName());
        // Keeps the first 19 characters, so a 25-character value loses its last 6. Values shorter
        // than 19 make substring throw.
        holder.mTanggal.setText(pelaporan.getTanggal().substring(0,19));
        holder.mKeterangan.setText(pelaporan.getKeterangan());
        holder.mMasatanam.setText(pelaporan.getMasatanam());
        // Overwritten on every bind, so a recycled holder's click sends the values of the row it
        // now shows.
        holder.kodePetak=pelaporan.getKodePetak();
        holder.idLapor=pelaporan.getPelaporanid();
        holder.masatanam=pelaporan.getMasatanam();

    }

    @Override
    public int getItemCount() {
        return listPelaporan.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mNama;
        public TextView mTanggal;
        public TextView mKodepetak;
        public TextView mKeterangan;
        public TextView mMasatanam;
        public String kodePetak;
        public String idLapor;
        public String masatanam;

        public ViewHolder(View itemView) {
            super(itemView);
            mNama = (TextView) itemView.findViewById(R.id.pelapor);
            mKodepetak = (TextView) itemView.findViewById(R.id.kodepetak);
            mTanggal = (TextView) itemView.findViewById(R.id.tanggal);
            mKeterangan = (TextView) itemView.findViewById(R.id.keterangan);
            mMasatanam = (TextView) itemView.findViewById(R.id.masatanam);

            // Registered once per holder. It reads the fields at click time and does not capture
            // them when registered.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PelaporanGeotagActivity.class);
                    // These extra keys must match the ones PelaporanGeotagActivity reads.
                    intent.putExtra("kodePetak", kodePetak);
                    intent.putExtra("idLapor", idLapor);
                    intent.putExtra("masatanam", masatanam);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
