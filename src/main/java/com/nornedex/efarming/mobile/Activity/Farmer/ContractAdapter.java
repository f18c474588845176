/*
 * Binds Contract records to card rows in a RecyclerView: seven text fields per row, plus an image
 * loaded with Picasso. Missing contract number, noPk, kredit and outstanding values are shown as "
 * - ", and the rows have no click handling.
 */
package com.nornedex.efarming.mobile.Activity.Farmer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.Contract;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {
    private Context context;
    private List<Contract> listContract;

    public ContractAdapter(List<Contract> listContract, Context context) {
        this.listContract = listContract;
        this.context = context;
    }

    @Override
    public ContractAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_contract, parent, false);
        return new ContractAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContractAdapter.ViewHolder holder, int position) {
        Contract contract = listContract.get(position);
        holder.masatanam.setText(": "+contract.getMasatanam());
        holder.tanggal.setText(": "+contract.getTanggal());
        // A missing contract number may come as null or as "".
        holder.noKontrak.setText(": "+(contract.getNoKontrak()==null || contract.getNoKontrak().equals("") ? " - " : contract.getNoKontrak()));
        // Only null counts as missing here, unlike noKontrak, so an empty noPk shows as ": "
        // alone.
        holder.noPk.setText(": "+(contract.getNoPk()==null ? " - " : contract.getNoPk()));
        holder.kredit.setText(": "+(contract.getKredit()==null ? " - " : contract.getKredit()));
        // The currency prefix stays in either case: "150000" shows as ": Rp 150000", and null
        // shows as ": Rp  - ".
        holder.outstand.setText(": Rp "+ (contract.getOutStand()==null ? " - " : contract.getOutStand()));
        // There is no missing-value check, so a null status shows as ": null".
        holder.status.setText(": "+contract.getStatus());
        // Loads with the adapter's stored context; fit() scales to the ImageView's measured size,
        // which delays the load until the view is laid out, and the placeholder shows meanwhile.
        Picasso.with(context)
                .load(contract.getImage()) // image url
                .fit()
                .placeholder(R.drawable.thumb_error)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return listContract.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView masatanam, tanggal, noKontrak, noPk, kredit, outstand, status;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once here, so binding a recycled row needs no further
            // findViewById calls.
            masatanam = (TextView) itemView.findViewById(R.id.masatanam_text);
            tanggal = (TextView) itemView.findViewById(R.id.tanggal_text);
            noKontrak = (TextView) itemView.findViewById(R.id.no_kontrak_text);
            noPk = (TextView) itemView.findViewById(R.id.no_pk_text);
            kredit = (TextView) itemView.findViewById(R.id.kredit_text);
            outstand = (TextView) itemView.findViewById(R.id.outstand_text);
            status = (TextView) itemView.findViewById(R.id.status_text);
            image = (ImageView) itemView.findViewById(R.id.image_contract);

        }
    }
}
