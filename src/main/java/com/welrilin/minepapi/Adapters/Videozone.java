/*
 * Lists reward tasks from a static list in videozone_item rows, each showing a thumbnail, a
 * description, and its Papi and USDT rewards. Tapping an item of type "YT" opens WebviewActivity
 * with the item's time, rewards, limit, id and link as extras and request code 111, so the result
 * goes to the hosting Activity. Any other type goes to runAds, which hands the item's data to
 * CallBackVideoZone only when the ads flag is "1" and otherwise shows a toast. nextActivity casts
 * the context to Activity, so the adapter must be built with an Activity context.
 */
package com.welrilin.minepapi.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.WebviewActivity;
import com.welrilin.minepapi.Interfaces.CallBackVideoZone;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class Videozone extends RecyclerView.Adapter<Videozone.MyViewHolder> {
    /**
     * Static, so the constructor and addNew replace the one list shared by every instance and
     * outside reader.
     */
    public static ArrayList<com.welrilin.minepapi.Accessors.Videozone> videozoneArrayList;
    Context context;
    private CallBackVideoZone callBackVideoZone;


    public Videozone(ArrayList<com.welrilin.minepapi.Accessors.Videozone> videozoneArrayList, CallBackVideoZone callBackVideoZone, Context context) {
        this.videozoneArrayList = videozoneArrayList;
        this.context = context;
        this.callBackVideoZone = callBackVideoZone;
    }

    /**
     * Swaps the reference only. Notify the adapter afterwards for the rows to change.
     */
    public void addNew(ArrayList<com.welrilin.minepapi.Accessors.Videozone> videozoneArrayList) {
        this.videozoneArrayList = videozoneArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.videozone_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // image_load shows until the thumbnail loads. A new request each bind replaces any
        // thumbnail left in a recycled row.
        Glide.with(context)
                .load(videozoneArrayList.get(position).getThumbnail())
                .placeholder(R.drawable.image_load)
                .into(holder.icon);
        holder.title.setText(videozoneArrayList.get(position).getDescription());

        // Rewards get a leading plus sign, so a token of 5 shows "+5".
        holder.papi.setText("+" + videozoneArrayList.get(position).getToken());
        holder.usdt.setText("+" + videozoneArrayList.get(position).getUsdt());


        holder.itemView.setOnClickListener(view -> {
            // Only the exact type "YT" opens the web view. Any other type, including lowercase
            // "yt", is treated as a reward video, and a null type throws NullPointerException.
            if (videozoneArrayList.get(position).getType().equals("YT")) {
                nextActivity(position);
            } else {
                runAds(position);
            }


        });

    }

    void runAds(int position) {
        // The video proceeds only when getAllAdsOff returns "1"; any other value shows the toast.
        // FragmentController.ads must be set before the tap, or this throws NullPointerException.
        if (FragmentController.ads.getAllAdsOff().equals("1")) {
            // Sends the id, limit, token reward, USDT reward, type and row position, so the
            // receiver has the whole item without reading the list.
            callBackVideoZone.videoCallBack(videozoneArrayList.get(position).getId(), videozoneArrayList.get(position).getMaxLimit(), videozoneArrayList.get(position).getToken(), videozoneArrayList.get(position).getUsdt(), videozoneArrayList.get(position).getType(), position);
        } else {
            Toast.makeText(context, "Reward video is currently not available", Toast.LENGTH_SHORT).show();
        }
    }

    void nextActivity(int position) {
        // Extras carry the item's time, both rewards, its limit, id and link, and the row position
        // for WebviewActivity to read.
        Intent intent = new Intent(context,WebviewActivity.class);
        intent.putExtra("timer", videozoneArrayList.get(position).getTime());
        intent.putExtra("papi", videozoneArrayList.get(position).getToken());
        intent.putExtra("usdt", videozoneArrayList.get(position).getUsdt());
        intent.putExtra("MaxLimit", videozoneArrayList.get(position).getMaxLimit());
        intent.putExtra("VideoID", videozoneArrayList.get(position).getId());
        // The link goes under "video_id", while the item id went under "VideoID" above. The keys
        // differ only in case and underscore, so read each by its exact name.
        intent.putExtra("video_id", videozoneArrayList.get(position).getLink());
        // The position travels as text, so row 3 sends "3". The Activity cast that follows throws
        // ClassCastException for a non-Activity context.
        intent.putExtra("pos", position + "");
        ((Activity) context).startActivityForResult(intent, 111);
    }

    @Override
    public int getItemCount() {
        return videozoneArrayList.size();
    }


    /**
     * Caches the row views once per inflated row. Taps are handled on itemView as a whole.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, papi, usdt, complete;
        ConstraintLayout item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);

            papi = itemView.findViewById(R.id.papi);
            usdt = itemView.findViewById(R.id.usdt);
            complete = itemView.findViewById(R.id.complete);
            item = itemView.findViewById(R.id.item);

        }
    }
}
