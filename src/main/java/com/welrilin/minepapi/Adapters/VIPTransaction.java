/*
 * Shows VIP transactions in the same trasaction_item layout as the plain transaction adapter, with
 * an icon, bank name, holder, amount and a status label taken from the status string. Unlike that
 * adapter, the amount is shown bare, with no unit. A row tap passes its position to
 * TransactionCallBack, to be resolved against the static transactionArrayList, which every
 * instance shares and other classes can reach. addNew only swaps that list, so the caller must
 * notify the adapter.
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Interfaces.TransactionCallBack;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class VIPTransaction extends RecyclerView.Adapter<VIPTransaction.MyViewHolder> {
    /**
     * Static, so the constructor and addNew overwrite the one list seen by every instance and
     * outside reader.
     */
    public static ArrayList<com.welrilin.minepapi.Accessors.VIPTransaction> transactionArrayList;
    Context context;
    TransactionCallBack transactionCallBack;
    private int selectedPosition = -1;
    public VIPTransaction(ArrayList<com.welrilin.minepapi.Accessors.VIPTransaction> transactionArrayList, Context context, TransactionCallBack transactionCallBack) {
        this.transactionArrayList = transactionArrayList;
        this.context = context;
        this.transactionCallBack = transactionCallBack;
    }

    /**
     * Replaces the reference without notifying. Call a notify method afterwards so the rows and
     * count follow the new list.
     */
    public void addNew(ArrayList<com.welrilin.minepapi.Accessors.VIPTransaction> transactionArrayList) {
        this.transactionArrayList = transactionArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trasaction_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The placeholder shows until the icon loads. Because each bind starts a new request into
        // the ImageView, a recycled row never keeps the old icon.
        Glide.with(context)
                .load(transactionArrayList.get(position).getIconURL())
                .placeholder(R.drawable.bottom_gradient_radius)
                .into(holder.icon);
        holder.bankName.setText(transactionArrayList.get(position).getBankName());
        holder.accountHolderName.setText(transactionArrayList.get(position).getAccountHolderName());
        // Concatenating with "" turns whatever getAmount returns into text. This also keeps a
        // number from being taken as a string resource id by setText(int).
        holder.amount.setText(""+transactionArrayList.get(position).getAmount());
        // "1" maps to Approved, "0" to Under review, and any other value to Rejected. A null
        // status throws NullPointerException because equals is called on it.
        if (transactionArrayList.get(position).getWStatus().equals("1")) {
            holder.status.setText("Approved");
            holder.status.setTextColor(Color.parseColor("#737373"));
        } else if (transactionArrayList.get(position).getWStatus().equals("0")) {
            holder.status.setText("Under review");
            holder.status.setTextColor(Color.parseColor("#8B3F51B5"));

        } else {
            holder.status.setText("Rejected");
            holder.status.setTextColor(Color.parseColor("#7AFF1100"));
        }

        // The callback gets the position only and must look the transaction up in the same list.
        holder.item.setOnClickListener(view -> {
            transactionCallBack.bankCallBack(position);
        });


    }

    @Override
    public int getItemCount() {
        return transactionArrayList.size();
    }


    /**
     * Caches the six row views once per inflated row. item is the area that receives the tap
     * listener.
     */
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
