/*
 * Feeds a ListView with GroupPlan rows showing the item progress name, posting date, plan date and
 * a colour swatch picked from the plan's warna value. setData swaps in a new list and triggers a
 * redraw; getView reuses recycled row views, keeping their child views in a tag-held holder so
 * each is looked up once.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.GroupPlan;

import java.util.ArrayList;
import java.util.List;

public class GroupPlanAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows until setData is called; passing null to setData
     * makes getCount throw.
     */
    List<GroupPlan> data = new ArrayList<>();
    LayoutInflater mInflater;

    public GroupPlanAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The old list is dropped, not cleared, so a list previously handed in by the caller keeps its
     * plans; the new list is then held by reference.
     */
    public void setData(List<GroupPlan> data) {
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
        // The position doubles as the id, so an id does not stay with a plan when setData changes
        // the order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops any layout parameters set on the layout's root
            // element.
            convertView = mInflater.inflate(R.layout.plan_petak_item, null);
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.tvPlanDate = (TextView) convertView.findViewById(R.id.tv_plan_date);
            holder.tvPostingDate = (TextView) convertView.findViewById(R.id.tv_posting_date);
            holder.ivImages = (ImageView) convertView.findViewById(R.id.iv_images);

            convertView.setTag(holder);
        } else {
            // The cast assumes every recycled row was created by this adapter, with this holder as
            // its tag.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGroupName.setText(data.get(position).getItemProgressName());
        holder.tvPostingDate.setText("Posting Date : " + data.get(position).getPostingDate());
        holder.tvPlanDate.setText("Plan Date : " + data.get(position).getPlanDate());

        // Only "merah", "hijau" and "kuning" set a colour; any other value clears the recycled
        // view's previous colour, and a null warna throws.
        if (data.get(position).getWarna().equals("merah")){
            holder.ivImages.setImageResource(R.color.red);
        }else if (data.get(position).getWarna().equals("hijau")){
            holder.ivImages.setImageResource(R.color.green);
        }else if (data.get(position).getWarna().equals("kuning")){
            holder.ivImages.setImageResource(R.color.colorLowSodium);
        }else{
            holder.ivImages.setImageDrawable(null);
        }


        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; one instance lives in each row view's tag.
     */
    private static class ViewHolder {
        TextView tvGroupName;
        TextView tvPlanDate;
        TextView tvPostingDate;
        ImageView ivImages;
    }
}
