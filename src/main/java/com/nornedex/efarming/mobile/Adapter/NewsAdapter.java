/*
 * Shows news items as cards in a RecyclerView and opens DetailNewsActivity when a card is tapped.
 * Binding copies the item's title, image URL and description into the holder. The click listener
 * is set once in the holder's constructor and reads those copies back, so a recycled card always
 * sends the data of the item it currently shows.
 */
package com.nornedex.efarming.mobile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.DetailNewsActivity;
import com.nornedex.efarming.mobile.Model.News;
import com.nornedex.efarming.mobile.Util.PicassoClient;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<News> listNews;

    public NewsAdapter(List<News> listNews, Context context) {
        this.listNews = listNews;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        News news = listNews.get(position);

        holder.newsTitle.setText(news.getNewsTitle());

        // Picasso loads the image URL asynchronously, fit() scales it to the ImageView's measured
        // size, and the placeholder is shown until the image arrives.
        PicassoClient.getInstance(context).load(news.getNewsImages())
                .fit()
                .placeholder(R.drawable.thumb_error)
                .into(holder.image);

        // These copies must be refreshed on every bind because the click listener reads them
        // instead of looking up the position.
        holder.title = news.getNewsTitle();
        holder.img = news.getNewsImages();
        holder.desc = news.getNewsDescription();
    }

    @Override
    public int getItemCount() {
        return listNews.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView newsTitle;
        public ImageView image;
        public String title, desc, img;

        public ViewHolder(View itemView) {
            super(itemView);

            newsTitle = (TextView) itemView.findViewById(R.id.title_news);
            image = (ImageView) itemView.findViewById(R.id.image_news);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keys TITLE, DESC and IMAGE carry the bound item's values to the detail
                    // screen.
                    Intent i = new Intent(v.getContext(), DetailNewsActivity.class);
                    i.putExtra("TITLE", title);
                    i.putExtra("DESC", desc);
                    i.putExtra("IMAGE", img);
                    v.getContext().startActivity(i);
                }
            });
        }
    }
}
