/*
 * Lists the user's deposit history, one row per record, showing the USDT amount, the creation date
 * and a status label. Rows read from a static list shared by all instances. Tapping a row passes
 * its index to a TransactionCallBack, which can look the record up in that same list.
 */
package com.welrilin.minepapi.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.Accessors.DepositHistory;
import com.welrilin.minepapi.Interfaces.TransactionCallBack;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class Deposit extends RecyclerView.Adapter<Deposit.MyViewHolder> {
    /**
     * Static, so the constructor or addNew on any instance replaces the list that all instances
     * read.
     */
    public static ArrayList<DepositHistory> depositHistoryArrayList;
    Context context;
    TransactionCallBack transactionCallBack;

    public Deposit(ArrayList<DepositHistory> depositHistoryArrayList, Context context, TransactionCallBack transactionCallBack) {
        this.depositHistoryArrayList = depositHistoryArrayList;
        this.context = context;
        this.transactionCallBack = transactionCallBack;
    }
    /**
     * Replaces the list without notifying the RecyclerView, so rows keep the old data until it is
     * notified.
     */
    public void addNew(ArrayList<DepositHistory>depositHistoryArrayList){
        this.depositHistoryArrayList = depositHistoryArrayList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.deposit_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Deposit.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The plus sign is prefixed on every row, whatever the record's status.
        holder.amount.setText("+"+depositHistoryArrayList.get(position).getAmountUSDT()+" USDT");
        holder.date.setText(depositHistoryArrayList.get(position).getCreatedAt());
        // Status "1" maps to Approved and "0" to Under review; any other value falls through to
        // Rejected, and a null status throws NullPointerException on equals. Each branch sets both
        // text and color, so a recycled holder never keeps another row's look.
        if (depositHistoryArrayList.get(position).getStatus().equals("1")){
            holder.status.setText("Approved");
            holder.status.setTextColor(Color.parseColor("#40C646"));
        } else if (depositHistoryArrayList.get(position).getStatus().equals("0")) {
            holder.status.setText("Under review");
            holder.status.setTextColor(Color.parseColor("#8B3F51B5"));
        }else {
            holder.status.setText("Rejected");
            holder.status.setTextColor(Color.parseColor("#7AFF1100"));
        }

        // The index passed is the one captured when this row was bound.
        holder.item.setOnClickListener(view -> transactionCallBack.bankCallBack(position));
    }

    @Override
    public int getItemCount() {
        return depositHistoryArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        ConstraintLayout item;
        TextView amount;
        TextView status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            item = itemView.findViewById(R.id.item);
            amount = itemView.findViewById(R.id.amount);
            status = itemView.findViewById(R.id.status);
        }
    }
}
