/*
 * Renders VIP plan cards into vip_item rows from a list of Vip objects. Each card is tinted with
 * its plan's card color and shows the default mining prize in Papi, the VIP mining prize in USDT,
 * the time period, the price and the currency. Pressing upgrade opens VIPDetail through the static
 * VIPHome.fragment with request code 111, so that field must be set before a card's button is
 * pressed. addNew only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Accessors.Vip;
import com.welrilin.minepapi.Activities.VIPDetail;
import com.welrilin.minepapi.Fragments.VIPHome;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class VIP extends RecyclerView.Adapter<VIP.MyViewHolder> {
    /**
     * Held by reference and replaced wholesale by addNew.
     */
    ArrayList<Vip> vipArrayList;
    Context context;

    public VIP(ArrayList<Vip> vipArrayList, Context context) {
        this.vipArrayList = vipArrayList;
        this.context = context;
    }

    /**
     * Swaps the reference only. Rows keep their old content until the adapter is notified.
     */
    public void addNew(ArrayList<Vip> vipArrayList) {
        this.vipArrayList = vipArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context)
                .load(vipArrayList.get(position).getIconLink())
                .placeholder(R.drawable.bottom_gradient_radius)
                .into(holder.icon);
        // getCardColor must be text that Color.parseColor accepts, such as #RRGGBB, #AARRGGBB or a
        // supported color name. Anything else throws IllegalArgumentException and stops the bind.
        // The same color tints the plan name, the upgrade text and the card background.
        holder.planName.setTextColor(Color.parseColor(vipArrayList.get(position).getCardColor()));
        holder.upgrade.setTextColor(Color.parseColor(vipArrayList.get(position).getCardColor()));
        // A tint list colors the existing background drawable instead of replacing it, so the
        // card's shape is kept.
        holder.bg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(vipArrayList.get(position).getCardColor())));
        holder.planName.setText(vipArrayList.get(position).getPlanName());
        holder.taskTimePeriod.setText(vipArrayList.get(position).getPlanTimePeriod());

        // The first task pair is the default mining prize, labelled Papi, so a prize of 10 shows
        // "10 Papi". The second pair below is the VIP prize, labelled USDT.
        holder.taskAmount.setText(vipArrayList.get(position).getMiningPrizeDefault() + " Papi");
        holder.taskName.setText(vipArrayList.get(position).getMiningDefaultDesc());

        holder.taskAmount1.setText(vipArrayList.get(position).getMiningPrizeVIP() + " USDT");
        holder.taskName1.setText(vipArrayList.get(position).getMiningVIPDesc());

        holder.amount.setText(vipArrayList.get(position).getPlanPrize());
        holder.currency.setText(vipArrayList.get(position).getPlanCurrency());

        holder.upgrade.setOnClickListener(view -> {
            Intent intent = new Intent(context, VIPDetail.class);
            // The position travels as a string extra under "pos", so the third card sends "2"
            // rather than an int extra.
            intent.putExtra("pos", "" + position);
            // Starting the activity from VIPHome.fragment instead of the context routes the result
            // with code 111 to that fragment's onActivityResult. If the static field is null, this
            // throws NullPointerException.
            VIPHome.fragment.startActivityForResult(intent, 111);
        });

    }

    @Override
    public int getItemCount() {
        return vipArrayList.size();
    }

    /**
     * Caches every view of one card. taskName and taskAmount form the default-mining pair, and
     * taskName1 and taskAmount1 form the VIP pair.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView currency, amount;
        TextView taskName, taskName1, taskAmount, taskAmount1, taskTimePeriod;
        Button upgrade;
        ConstraintLayout bg;
        TextView planName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            currency = itemView.findViewById(R.id.currency);
            amount = itemView.findViewById(R.id.amount);

            taskName = itemView.findViewById(R.id.taskName);
            taskName1 = itemView.findViewById(R.id.taskName1);

            taskAmount = itemView.findViewById(R.id.taskAmount);
            taskAmount1 = itemView.findViewById(R.id.taskAmount1);

            taskTimePeriod = itemView.findViewById(R.id.taskTimePeriod);
            upgrade = itemView.findViewById(R.id.upgrade);
            bg = itemView.findViewById(R.id.bg);
            planName = itemView.findViewById(R.id.planName);
        }
    }
}
