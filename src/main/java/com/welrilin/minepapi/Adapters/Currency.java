/*
 * Lists currencies with the user's balance converted into each. Rows read their icon, type and
 * rate from a static list shared by all instances. The balance and withdrawal rate come from
 * static fields of WithdrawHome, so those must be set before any row binds.
 */
package com.welrilin.minepapi.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Fragments.WithdrawHome;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class Currency extends RecyclerView.Adapter<Currency.MyViewHolder> {
    /**
     * Static, so constructing or calling addNew on any instance replaces the list that every
     * instance reads.
     */
    public static ArrayList<com.welrilin.minepapi.Accessors.Currency> currencyArrayList;
    Context context;

    public Currency(ArrayList<com.welrilin.minepapi.Accessors.Currency> currencyArrayList, Context context) {
        this.currencyArrayList = currencyArrayList;
        this.context = context;
    }
    /**
     * Swaps the list without calling any notify method, so visible rows keep the old data until
     * the adapter is notified or rebinds.
     */
    public void addNew(ArrayList<com.welrilin.minepapi.Accessors.Currency>currencyArrayList){
        this.currencyArrayList = currencyArrayList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.currency_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Currency.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(currencyArrayList.get(position).getIcon()).placeholder(R.drawable.bottom_gradient_radius).into(holder.icon);
        // The bank label is the same fixed text on every row.
        holder.bankName.setText("PAPI");
        holder.accountHolderName.setText(currencyArrayList.get(position).getType());
        holder.amount.setText(WithdrawHome.myBalancee+" P");
        // The converted amount is balance times withdrawPrize times the currency's value, appended
        // after the lower-cased type. For example, a balance of 100, withdrawPrize "0.5" and value
        // "2" give 100.0. If either string is not numeric, parseDouble throws
        // NumberFormatException.
        holder.status.setText(String.valueOf(currencyArrayList.get(position).getType()).toLowerCase()+" "+WithdrawHome.myBalancee*Double.parseDouble(WithdrawHome.withdrawPrize)*Double.parseDouble(currencyArrayList.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return currencyArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView bankName;
        ConstraintLayout item;
        TextView accountHolderName;
        TextView amount;
        TextView status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bankName = itemView.findViewById(R.id.bankName);
            item = itemView.findViewById(R.id.item);
            accountHolderName = itemView.findViewById(R.id.accountHolderName);
            amount = itemView.findViewById(R.id.amount);
            status = itemView.findViewById(R.id.status);
        }
    }
}
