/*
 * Fills a RecyclerView with one row for each Weather entry. Each row shows the day, the high and
 * low temperatures followed by a degree sign, and an icon that Picasso loads from the entry's URL.
 * The ViewHolder looks up its four views once when the row is inflated, so onBindViewHolder only
 * sets text and starts the image load for each position.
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
import com.nornedex.efarming.mobile.Model.Weather;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so the row count and contents follow that same list
     * object.
     */
    private List<Weather> listItem;
    private Context context;

    public WeatherAdapter(List<Weather> listItem, Context context) {
        this.listItem = listItem;
        this.context = context;
    }

    @Override
    public WeatherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row root's layout params apply,
        // while RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_weater, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView day, maxTemp, minTemp;
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            day = (TextView) itemView.findViewById(R.id.day);
            maxTemp = (TextView) itemView.findViewById(R.id.temperature_high);
            minTemp = (TextView) itemView.findViewById(R.id.temperature_low);
            icon = (ImageView) itemView.findViewById(R.id.icon_weather);
        }
    }

    @Override
    public void onBindViewHolder(WeatherAdapter.ViewHolder holder, int position) {
        Weather model = listItem.get(position);

        holder.day.setText(model.getDay());
        holder.maxTemp.setText(model.getTemperatureMax().toString() + " °");
        holder.minTemp.setText(model.getTemperatureMin().toString() + " °");
        // Picasso loads the image asynchronously using the Context given to the constructor, so
        // the icon may appear after the row's text.
        Picasso.with(context).load(model.getIconUrl()).into(holder.icon);


    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }
}
