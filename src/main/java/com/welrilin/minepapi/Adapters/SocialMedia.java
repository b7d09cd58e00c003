/*
 * Shows a row of social icons loaded with Glide; tapping an icon opens the link at the same index
 * through ACTION_VIEW.
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class SocialMedia extends RecyclerView.Adapter<SocialMedia.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public MyViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);

        }
    }

    Context context;
    /**
     * Parallel lists: position i pairs icon i with link i, so the link list must be at least as
     * long as the icon list.
     */
    ArrayList<String> iconArrayList,linkArrayList;

    public SocialMedia (ArrayList<String> iconArrayList,ArrayList<String> linkArrayList,Context context){
        this.iconArrayList = iconArrayList;
        this.linkArrayList = linkArrayList;
        this.context=context;
    }

    @Override
    public SocialMedia.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.
                social_icon_item, parent, false);

        return new SocialMedia.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SocialMedia.MyViewHolder holder, final int position) {

        Glide.with(context)
                .load(iconArrayList.get(position))
                .placeholder(R.drawable.bottom_gradient_radius)
                .into(holder.icon);

        // The listener sits on the icon view, not the whole item, so only the icon takes taps.
        holder.icon.setOnClickListener(v -> {

            // If no app can handle the link, startActivity throws ActivityNotFoundException.
            Uri webpage = Uri.parse(linkArrayList.get(position));
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the icons only; a shorter link list fails with IndexOutOfBoundsException
        // when the unmatched icon is tapped.
        return iconArrayList.size();
    }
}
