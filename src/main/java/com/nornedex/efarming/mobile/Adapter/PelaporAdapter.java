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

/**
 * RecyclerView adapter for the reports the user sent; each row names the recipient, and tapping
 * it opens that report's plot and photos, as TerlaporAdapter does for received reports.
 */
public class PelaporAdapter extends
        RecyclerView.Adapter<PelaporAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Pelaporan> listPelaporan;

    /**
     * A null list (no body in the reply) shows as an empty list.
     */
    public PelaporAdapter(Context context, ArrayList<Pelaporan> listPelaporan) {
        this.listPelaporan = listPelaporan != null ? listPelaporan : new ArrayList<Pelaporan>();
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_terlapor, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pelaporan pelaporan = listPelaporan.get(position);
        holder.mKodepetak.setText(pelaporan.getKodePetak());
        // The sender is the user, so the row shows whom the report went to.
        holder.mNama.setText(pelaporan.getToName());
        // First 19 characters: "yyyy-MM-dd HH:mm:ss" without the fraction.
        holder.mTanggal.setText(pelaporan.getTanggal().substring(0, 19));
        holder.mKeterangan.setText(pelaporan.getKeterangan());
        holder.mMasatanam.setText(pelaporan.getMasatanam());
        holder.kodePetak = pelaporan.getKodePetak();
        holder.idLapor = pelaporan.getPelaporanid();
        holder.masatanam = pelaporan.getMasatanam();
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

            // The stored context is the application context, so the row's own context starts
            // the screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PelaporanGeotagActivity.class);
                    intent.putExtra("kodePetak", kodePetak);
                    intent.putExtra("idLapor", idLapor);
                    intent.putExtra("masatanam", masatanam);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
