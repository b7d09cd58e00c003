/*
 * Shows the user's submitted requests, one row per request, with the badge taken from that
 * request's status and the text from its offer title, user detail and rewards. The task list is
 * held in a static field shared by all instances and is read only when a row is tapped. The tap
 * handler finds the task whose ID matches the request's task ID and opens HomeListDetail for
 * result 111 with that task's index, or shows a toast when no task matches.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.Accessors.ListHome;
import com.welrilin.minepapi.Accessors.ListHomeReq;
import com.welrilin.minepapi.Activities.HomeListDetail;
import com.welrilin.minepapi.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeListHistory extends RecyclerView.Adapter<HomeListHistory.MyViewHolder> {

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
     * Static, so every instance shares it; the index sent as "pos" points into this list, not into
     * the request list.
     */
    public static ArrayList<ListHome> listHomeArrayList;
    public ArrayList<ListHomeReq> listHomeArrayListReq;
    Context context;

    public HomeListHistory(ArrayList<ListHome> listHomeArrayList, ArrayList<ListHomeReq> listHomeArrayListReq, Context context) {
        HomeListHistory.listHomeArrayList = listHomeArrayList;
        this.listHomeArrayListReq = listHomeArrayListReq;
        this.context=context;
    }

    /**
     * Only swaps both references; the caller has to notify the adapter afterwards.
     */
    public void addNew(ArrayList<ListHome> listHomeArrayList,ArrayList<ListHomeReq> listHomeArrayListReq){
        HomeListHistory.listHomeArrayList = listHomeArrayList;
        this.listHomeArrayListReq = listHomeArrayListReq;
    }

    @Override
    public HomeListHistory.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.
                home_list_item, parent, false);

        return new HomeListHistory.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeListHistory.MyViewHolder holder, final int position) {

        // Request rows never show an icon.
        holder.icon.setVisibility(View.GONE);

        String reason = "FT";
        // Status "0" and "1" disable the row; any other value is treated as rejected, keeps the
        // row tappable and sends RJ instead of FT.
        if (listHomeArrayListReq.get(position).getStatus().equals("0")){
            //Under review

            holder.status.setText("Under review");
            holder.status.setTextColor(Color.parseColor("#FF3F51B5"));
            holder.status.setBackgroundResource(R.drawable.status_review);
            holder.itemView.setEnabled(false);

        }
        else if (listHomeArrayListReq.get(position).getStatus().equals("1")) {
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

        holder.title.setText(listHomeArrayListReq.get(position).getOfferTitle());
        holder.desc.setText(listHomeArrayListReq.get(position).getUserDetail());
        holder.papi.setText("+"+listHomeArrayListReq.get(position).getPapi());
        holder.usdt.setText("+"+listHomeArrayListReq.get(position).getUsdt());

        // Atomic holders let the click lambda write results, which plain captured locals could
        // not; they are created on each bind, so each listener gets its own pair.
        AtomicBoolean found = new AtomicBoolean(false);
        AtomicInteger taskIndex = new AtomicInteger();

        String finalReason = reason;
        holder.itemView.setOnClickListener(v -> {
            // Linear search where the first task with the same ID wins. Example: request task ID
            // "7" against tasks with IDs "3", "7", "9" sets the index to 1.
            for (int i=0;i<listHomeArrayList.size();i++){
                if (listHomeArrayListReq.get(position).getTaskID()
                        .equals(listHomeArrayList.get(i).getId())){
                    taskIndex.set(i);
                    found.set(true);
                    break;
                }
            }

            if (found.get()){
                listHomeArrayList.get(taskIndex.get()).getTaskName();

                Intent intent = new Intent(context, HomeListDetail.class);
                // pos is the task index found above, so the detail screen receives the same kind
                // of index that HomeList sends.
                intent.putExtra("pos",taskIndex.get());
                intent.putExtra("reason", finalReason);
                intent.putExtra("type","history");
                ((Activity)context).startActivityForResult(intent,111);
            }
            else Toast.makeText(context, "Task currently not available", Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the request list; the task list may be shorter or empty.
        return listHomeArrayListReq.size();
    }
}
