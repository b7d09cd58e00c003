/*
 * Shows the task list: each row takes its text and icon from a task and its status badge from the
 * first submitted request whose task ID matches that task's ID. The task list sits in a static
 * field, so every instance shares it, and a new constructor or addNew call replaces it for all of
 * them. Tapping a row may first show an interstitial or reward ad, then opens HomeListDetail for
 * result 111 with the row index, a reason code and type "list".
 */
package com.welrilin.minepapi.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Accessors.ListHome;
import com.welrilin.minepapi.Accessors.ListHomeReq;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.HomeListDetail;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class HomeList extends RecyclerView.Adapter<HomeList.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title,desc,papi,usdt,status;

        public MyViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            desc = v.findViewById(R.id.desc);
            papi = v.findViewById(R.id.papi);
            usdt = v.findViewById(R.id.usdt);
            status = v.findViewById(R.id.status);

        }
    }

    /**
     * Static, so the last list handed to any HomeList is the one every instance reads; the row
     * index sent as "pos" is an index into this list.
     */
    public static ArrayList<ListHome> listHomeArrayList;
    public ArrayList<ListHomeReq> listHomeArrayListReq;
    Context context;

    /**
     * The context is used for inflating, for Glide and for starting activities; the click handler
     * casts it to Activity, so it must be one.
     */
    public HomeList(ArrayList<ListHome> listHomeArrayList, ArrayList<ListHomeReq> listHomeArrayListReq, Context context) {
        HomeList.listHomeArrayList = listHomeArrayList;
        this.listHomeArrayListReq = listHomeArrayListReq;
        this.context=context;
    }

    /**
     * Only swaps both references and notifies nothing, so the caller has to refresh the adapter to
     * see the new rows.
     */
    public void addNew(ArrayList<ListHome> listHomeArrayList,ArrayList<ListHomeReq> listHomeArrayListReq){
        HomeList.listHomeArrayList = listHomeArrayList;
        this.listHomeArrayListReq = listHomeArrayListReq;
    }

    @Override
    public HomeList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.
                home_list_item, parent, false);

        return new HomeList.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeList.MyViewHolder holder, final int position) {

        // A task icon equal to "NoImage" hides the image view; any other value shows it and is
        // passed to Glide as the image source.
        if (listHomeArrayList.get(position).getTaskIcon().equals("NoImage")){

            holder.icon.setVisibility(View.GONE);
        }
        else  holder.icon.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(listHomeArrayList.get(position).getTaskIcon())
                .placeholder(R.drawable.image_load)
                .into(holder.icon);

        // FT is the reason sent for every row except one whose matching request was rejected,
        // which switches it to RJ.
        String reason = "FT";
        // Each request that does not match sets "Not complete" until a match overwrites it and
        // breaks. With an empty request list this loop sets no status at all, and the row keeps
        // the layout's "Not complete".
        for (int i = 0;i<listHomeArrayListReq.size();i++){
            if (listHomeArrayList.get(position).getId().equals(listHomeArrayListReq.get(i).getTaskID())){
                // Request status "0" is under review and "1" approved; both disable the row so it
                // takes no taps, while any other value counts as rejected and leaves it tappable.
                if (listHomeArrayListReq.get(i).getStatus().equals("0")){
                    //Under review

                    holder.status.setText("Under review");
                    holder.status.setTextColor(Color.parseColor("#FF3F51B5"));
                    holder.status.setBackgroundResource(R.drawable.status_review);
                    holder.itemView.setEnabled(false);

                }
                else if (listHomeArrayListReq.get(i).getStatus().equals("1")) {
                    //Approved

                    holder.status.setText("Approved");
                    holder.status.setTextColor(Color.parseColor("#2E7D32"));
                    holder.status.setBackgroundResource(R.drawable.status_green);
                    holder.itemView.setEnabled(false);

                }
                else {
                    //Rejected

                    holder.status.setText("Rejected");
                    holder.status.setTextColor(Color.parseColor("#D0FF1100"));
                    holder.status.setBackgroundResource(R.drawable.status_red);
                    holder.itemView.setEnabled(true);

                    reason = "RJ";
                }

                // Stopping at the first match keeps later non-matching requests from overwriting
                // the badge with "Not complete"; a task with two requests shows only the earlier
                // one's status.
                break;
            }
            else {
                //not complete

                holder.status.setText("Not complete");
                holder.status.setTextColor(Color.parseColor("#F44336"));
                holder.status.setBackgroundResource(R.drawable.status_red);
                holder.itemView.setEnabled(true);

            }
        }
        holder.title.setText(listHomeArrayList.get(position).getTaskName());
        holder.desc.setText(listHomeArrayList.get(position).getTaskDesc());
        holder.papi.setText("+"+listHomeArrayList.get(position).getPapi());
        holder.usdt.setText("+"+listHomeArrayList.get(position).getUsdt());

        // The lambda needs an effectively final copy because reason is reassigned above.
        String finalReason = reason;
        // Holders are reused, so the listener is set again on every bind to capture this row's
        // position and reason.
        holder.itemView.setOnClickListener(v -> {
            getAds(position);

            Intent intent = new Intent(context, HomeListDetail.class);
            intent.putExtra("pos",position);
            intent.putExtra("reason",finalReason);
            intent.putExtra("type","list");
            ((Activity)context).startActivityForResult(intent,111);
        });

    }

    /**
     * Only ad status "1" shows an ad; ad type "INTERSTITIAL" picks the interstitial and any other
     * type the reward ad.
     */
    private void getAds(int position){
        if (listHomeArrayList.get(position).getAdStatus().equals("1")){
            //Show Ads

            if (listHomeArrayList.get(position).getAdType().equals("INTERSTITIAL")){
                //show interstitial ad

                FragmentController.showInterstitial();
            }
            else {
                //show reward ad

                FragmentController.showRewardAd();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the task list, not the request list.
        return listHomeArrayList.size();
    }
}
