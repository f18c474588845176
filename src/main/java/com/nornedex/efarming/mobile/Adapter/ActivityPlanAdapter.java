/*
 * Binds a list of ActivityPlan rows to a BaseAdapter, each row showing the activity name, posting
 * and plan dates, a day interval, a colour marker chosen from the stps value, and a checkbox.
 * Views are recycled through a ViewHolder stored as the row's tag, so the findViewById lookups run
 * only when a row is first inflated. A checkbox click writes the selection into the ActivityPlan
 * object itself and refreshes the list, and getData returns that same list, so the selections can
 * be read back from it.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Model.ActivityPlan;

import java.util.ArrayList;
import java.util.List;

public class ActivityPlanAdapter extends BaseAdapter {
    List<ActivityPlan> data = new ArrayList<>();
    LayoutInflater mInflater;

    public ActivityPlanAdapter (Context context){
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The passed list is kept by reference, not copied, so later changes the caller makes to it
     * show up here; the old list is dropped, not cleared, as the caller may still hold it.
     */
    public void setData(List<ActivityPlan> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list is replaced or
        // reordered.
        return position;
    }

    public List<ActivityPlan> getData(){
        return data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are looked up once and cached in the tag.
        if(convertView == null){
            holder = new ViewHolder();
            // With a null root, the layout_ parameters on the item layout's root are not applied
            // against the list.
            convertView = mInflater.inflate(R.layout.plan_activity_item,null);
            holder.tvActivityName = convertView.findViewById(R.id.tv_activity_name);
            holder.tvPlanDate = convertView.findViewById(R.id.tv_plan_date);
            holder.tvPostingDate = convertView.findViewById(R.id.tv_posting_date);
            holder.cbItem = convertView.findViewById(R.id.cb_item);
            holder.tvIntervalOfDay = convertView.findViewById(R.id.tv_interval_of_day);
            holder.ivStsp = convertView.findViewById(R.id.iv_images_stsp);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvActivityName.setText(data.get(position).getActivityName());
        holder.tvPostingDate.setText("Posting Date : "+ data.get(position).getPostingDate());
        holder.tvPlanDate.setText("Plan Date : "+ data.get(position).getPlanDate());
        // Joining with "" hands setText a string, not a number.
        holder.tvIntervalOfDay.setText(data.get(position).getIntevalOfDay()+"");
        // The match is case-sensitive: only exactly "P" gets colorPrimaryDark, and every other
        // value gets colorLowCarb.
        if (data.get(position).getStps().equals("P")){
            holder.ivStsp.setImageResource(R.color.colorPrimaryDark);
        }else{
            holder.ivStsp.setImageResource(R.color.colorLowCarb);
        }

        // The checked state is set from the model on every bind, because a recycled row would
        // otherwise keep the tick of the row it showed before.
        holder.cbItem.setChecked(data.get(position).isSelected());
        // A new listener replaces the old one on each bind, so the captured position is always the
        // row now shown.
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already toggled the box, so isChecked is
                // the new state.
                if(((CheckBox)v).isChecked()){
                    // editActivity changes the same object, so set puts it back in place, and the
                    // model is what holds the selection.
                    data.set(position,editActivity(true, data.get(position)));
                    notifyChanges();
                }else{
                    data.set(position,editActivity(false, data.get(position)));
                    notifyChanges();
                }
            }
        });
        return convertView;
    }

    private void notifyChanges() {
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on the given instance and returns that same instance.
     */
    private ActivityPlan editActivity(boolean isSelected,ActivityPlan activityPlan) {
        activityPlan.setSelected(isSelected);
        return activityPlan;
    }


    private static class ViewHolder{
        TextView tvActivityName;
        TextView tvPlanDate;
        TextView tvPostingDate;
        TextView tvIntervalOfDay;
        ImageView ivStsp;
        CheckBox cbItem;
    }

}
