/*
 * Shows already-read plan notifications as plain rows with a formatted send date and the message
 * text. No click handling is attached, so the adapter only binds the list it was given.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.NotifikasiPlan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotifikasiPlanReadAdapter extends RecyclerView.Adapter<NotifikasiPlanReadAdapter.ViewHolder>{
    private Context context;
    private ArrayList<NotifikasiPlan> mData;
    private String asmud,tokenId;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessage, tvTanggal;

        /**
         * The row's views are looked up once here and reused each time this holder is rebound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            tvTanggal = (TextView) itemView.findViewById(R.id.tv_tanggal);
        }
    }

    public NotifikasiPlanReadAdapter(Context context, ArrayList<NotifikasiPlan> data, String asmud, String tokenId){
        this.context = context;
        this.mData = data;
        this.asmud = asmud;
        this.tokenId = tokenId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_notifikasi_read_plan, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        NotifikasiPlan notifikasiPlan = mData.get(i);
        // tanggal stays null when parsing fails, which is the condition the fallback below tests.
        Date tanggal = null;
        // The stored send date must match this pattern, milliseconds included, to be reformatted;
        // for example, a value without the .SSS part fails to parse.
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
            tanggal = sp.parse(notifikasiPlan.getSendDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A send date in another pattern is shown as it came, not replaced by the current time.
        viewHolder.tvTanggal.setText(tanggal == null ? notifikasiPlan.getSendDate() : new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm").format(tanggal));
        viewHolder.tvMessage.setText(notifikasiPlan.getMessage());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
