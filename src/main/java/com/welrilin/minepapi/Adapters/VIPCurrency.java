/*
 * Lists currencies in currency_item rows, converting the static wallet balance
 * VIPWallet.myBalancee by each currency's rate. The first line always reads USDT, the second shows
 * the currency type, the amount field shows the raw balance, and the status field shows the
 * converted total. The balance is read at bind time, so after it changes the adapter must be
 * notified for rows to show the new value.
 */
package com.welrilin.minepapi.Adapters;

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
import com.welrilin.minepapi.Accessors.Currency;
import com.welrilin.minepapi.Fragments.VIPWallet;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class VIPCurrency extends RecyclerView.Adapter<VIPCurrency.MyViewHolder> {
    /**
     * Static, so the constructor and addNew replace the one list shared by every instance and
     * outside reader.
     */
    public static ArrayList<Currency> currencyArrayList;
    Context context;

    public VIPCurrency(ArrayList<Currency> currencyArrayList, Context context) {
        this.currencyArrayList = currencyArrayList;
        this.context = context;
    }

    /**
     * Swaps the reference only. Notify the adapter afterwards so the row count and rows update.
     */
    public void addNew(ArrayList<Currency> currencyArrayList) {
        this.currencyArrayList = currencyArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.currency_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Glide.with(context)
                .load(currencyArrayList.get(position).getIcon())
                .placeholder(R.drawable.bottom_gradient_radius)
                .into(holder.icon);
        holder.bankName.setText("USDT");
        holder.accountHolderName.setText(currencyArrayList.get(position).getType());
        // Shows the wallet balance itself, so 12.5 appears as "12.5 USDT" on every row.
        holder.amount.setText(VIPWallet.myBalancee + " USDT");
        // The converted value is the balance times getValue parsed as a double. A balance of 10
        // with value "0.5" and type "ABC" shows "abc 5.0". A non-numeric value throws
        // NumberFormatException, while a null type prints "null".
        holder.status.setText(String.valueOf(currencyArrayList.get(position).getType()).toLowerCase() + " " +
                (VIPWallet.myBalancee * Double.parseDouble(currencyArrayList.get(position).getValue())));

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
