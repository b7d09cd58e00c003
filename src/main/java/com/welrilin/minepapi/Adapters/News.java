/*
 * Shows news items as cards with an image, a title, a creation time, a shortened like count and a
 * heart that is filled and tinted when the item is marked liked. The list lives in a static field
 * shared by all instances, and tapping a card opens NewsDetail with the row index as "pos".
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Activities.NewsDetail;
import com.welrilin.minepapi.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class News extends RecyclerView.Adapter<News.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView,heart;
        TextView title,date,likes;

        public MyViewHolder(View v) {
            super(v);

            imageView = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            likes = v.findViewById(R.id.likes);
            heart = v.findViewById(R.id.heart);

        }
    }

    /**
     * Static and replaced by both the constructor and addNew; addNew does not notify the adapter.
     */
    public static ArrayList<com.welrilin.minepapi.Accessors.News> newsArrayList;
    Context context;

    public News(ArrayList<com.welrilin.minepapi.Accessors.News> newsArrayList,Context context) {
        News.newsArrayList = newsArrayList;
        this.context=context;
    }

    public void addNew(ArrayList<com.welrilin.minepapi.Accessors.News> newsArrayList){
        News.newsArrayList = newsArrayList;
    }

    @Override
    public News.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.
                news_item, parent, false);

        return new News.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(News.MyViewHolder holder, final int position) {

        Glide.with(context)
                .load(newsArrayList.get(position).getImage())
                .placeholder(R.drawable.image_load)
                .into(holder.imageView);

        holder.title.setText(newsArrayList.get(position).getTitle());

        // Likes arrive as text; a value that is not a whole number makes Long.parseLong throw and
        // the bind fails.
        holder.likes.setText(coolNumberFormat(Long.parseLong(newsArrayList.get(position).getLikes())));
        holder.date.setText(newsArrayList.get(position).getCreatedAt());

        // Both branches set the image and the tint, so a reused holder never keeps the previous
        // row's heart.
        if (newsArrayList.get(position).getIsliked().equals("1")){

            holder.heart.setImageResource(R.drawable.heart_fill);
            holder.heart.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.purple)));
        }
        else {
            holder.heart.setImageResource(R.drawable.heart);
            holder.heart.setImageTintList(null);
        }

        holder.itemView.setOnClickListener( v -> {
            Intent intent = new Intent(context, NewsDetail.class);
            intent.putExtra("pos", position);
            context.startActivity(intent);
        });
    }

    /**
     * Picks the power of 1000 from the logarithm, then prints the scaled value with at most one
     * decimal plus a suffix. Example: 1500 gives exp 1 and 1500/1000 = 1.5, so "1.5k"; 2500000
     * gives exp 2 and "2.5M"; 999 is returned as "999".
     */
    private String coolNumberFormat(long number) {
        if (number < 1000)
            return "" +number;

        int exp = (int) (Math.log(number) / Math.log(1000));
        NumberFormat nf;
        nf = new DecimalFormat("0.#");

        return String.format("%s%c", nf.format(number / Math.pow(1000, exp)),
                "kMBTPE".charAt(exp-1));
    }

    @Override
    public int getItemCount() {
        return newsArrayList.size();
    }
}
