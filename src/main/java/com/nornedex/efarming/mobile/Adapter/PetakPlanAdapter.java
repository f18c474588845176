package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.PlaningKontrak;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the plots (lahan) of one contract that have a plan; each row shows the
 * plot code, the member farmer and the cane type. Row taps are handled by PetakPlanActivity.
 */
public class PetakPlanAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData is first called.
     */
    List<PlaningKontrak> data = new ArrayList<>();
    LayoutInflater mInflater;

    public PetakPlanAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is held by reference.
     */
    public void setData(List<PlaningKontrak> data) {
        // Later changes to the caller's list only show after another notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row: inflate one and keep its three TextViews in
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.plan_kontrak_item, parent, false);
            holder.tvKodePetak = (TextView) convertView.findViewById(R.id.tv_kode_petak);
            holder.tvPetani = (TextView) convertView.findViewById(R.id.tv_petani);
            holder.tvJenisTebu = (TextView) convertView.findViewById(R.id.tv_jenis_tebu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlaningKontrak kontrak = data.get(position);
        // lahanId is what the activity sends as the plot code.
        holder.tvKodePetak.setText("Kode Petak : " + kontrak.getLahanId());
        holder.tvPetani.setText("Petani : " + kontrak.getPetaniAnggotaName());
        holder.tvJenisTebu.setText("Jenis Tebu : " + kontrak.getJenisTebu());

        return convertView;
    }

    private static class ViewHolder {
        TextView tvKodePetak;
        TextView tvPetani;
        TextView tvJenisTebu;
    }
}
