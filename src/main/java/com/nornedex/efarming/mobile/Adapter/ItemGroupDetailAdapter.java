/*
 * Feeds a ListView with ActivityPlan rows that show the activity name, plan date, posting date,
 * percentage and a status colour. setData swaps in the caller's list and notifies the view.
 * getView reuses row views through a ViewHolder kept in each view's tag.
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
import com.nornedex.efarming.mobile.Model.ActivityPlan;

import java.util.ArrayList;
import java.util.List;

public class ItemGroupDetailAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is zero until setData is called.
     */
    List<ActivityPlan> list = new ArrayList<>();
    LayoutInflater inflater;

    public ItemGroupDetailAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ActivityPlan> data) {
        // The caller's list is kept by reference, not copied.
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // Only new rows inflate the layout and look up their views. Recycled rows get their holder
        // back from the tag.
        if (view==null){
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.card_row_item_group_detail, null);
            holder.tvActivityName = (TextView) view.findViewById(R.id.tv_activity_name);
            holder.tvPlanDate = (TextView) view.findViewById(R.id.tv_plan_date);
            holder.tvPostingDate = (TextView) view.findViewById(R.id.tv_posting_date);
            holder.tvProsentase = (TextView) view.findViewById(R.id.tv_prosentase);
            holder.ivStsp = (ImageView) view.findViewById(R.id.iv_images_stsp);
            view.setTag(holder);
        } else{
            holder = (ViewHolder)view.getTag();
        }

        holder.tvActivityName.setText(list.get(position).getActivityName());
        holder.tvPostingDate.setText("Posting Date : "+list.get(position).getPostingDate());
        holder.tvPlanDate.setText("Plan Date : " + list.get(position).getPlanDate());
        // The raw value is shown with a "%" suffix, so "75" becomes "75%".
        holder.tvProsentase.setText(list.get(position).getProsentase()+"%");
        // Status "P" gets colorPrimaryDark and every other value gets colorLowCarb. Both branches
        // set an image, so recycled rows never keep a stale colour.
        if (list.get(position).getStps().equals("P")){
            holder.ivStsp.setImageResource(R.color.colorPrimaryDark);
        }
        else {
            holder.ivStsp.setImageResource(R.color.colorLowCarb);
        }

        return view;
    }

    private static class ViewHolder {
        TextView tvActivityName, tvPlanDate, tvPostingDate, tvProsentase;
        ImageView ivStsp;
    }
}
