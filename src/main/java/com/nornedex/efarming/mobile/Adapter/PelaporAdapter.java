package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;

import com.nornedex.efarming.mobile.Model.Pelaporan;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the reports the user sent: the rows of TerlaporAdapter, each naming the
 * recipient instead of the sender; tapping one opens that report's plot and photos.
 */
public class PelaporAdapter extends TerlaporAdapter {
    private ArrayList<Pelaporan> listPelaporan;

    /**
     * A null list (no body in the reply) shows as an empty list.
     */
    public PelaporAdapter(Context context, ArrayList<Pelaporan> listPelaporan) {
        super(context, listPelaporan != null ? listPelaporan : new ArrayList<Pelaporan>());
        // The raw argument is kept, so it can be null while the parent holds an empty list.
        this.listPelaporan = listPelaporan;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The parent binds the row first; the name set next overwrites its mNama, so this order
        // must stay.
        super.onBindViewHolder(holder, position);
        // The sender is the user, so the row shows whom the report went to.
        holder.mNama.setText(listPelaporan.get(position).getToName());
    }
}
