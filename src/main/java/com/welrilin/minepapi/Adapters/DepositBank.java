/*
 * Draws a list of deposit bank objects; each row loads its icon with Glide, shows the bank's name
 * and is highlighted or plain depending on selectedPosition. Tapping a row moves the highlight by
 * rebinding the previously and newly selected rows. It then reports the tapped index through
 * DepositBankCallBack.
 */
package com.welrilin.minepapi.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Interfaces.DepositBankCallBack;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

/**
 * Single-choice list of deposit banks. The callback gets the index of the tapped bank in
 * bankArrayList.
 */
public class DepositBank extends RecyclerView.Adapter<DepositBank.MyViewHolder> {
    ArrayList<com.welrilin.minepapi.Accessors.DepositBank> bankArrayList;
    Context context;
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the highlighted
     * row, kept only in this adapter instance.
     */
    private int selectedPosition = -1;
    DepositBankCallBack depositBankCallBack;

    public DepositBank(ArrayList<com.welrilin.minepapi.Accessors.DepositBank> bankArrayList, Context context, DepositBankCallBack depositBankCallBack) {
        this.bankArrayList = bankArrayList;
        this.context = context;
        this.depositBankCallBack = depositBankCallBack;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.bank_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Glide is tied to the row view's context rather than the stored one; the placeholder
        // shows until the icon loads, and stays if loading fails.
        Glide.with(holder.itemView.getContext()).load(bankArrayList.get(position).getIcon()).placeholder(R.drawable.bottom_gradient_radius).into(holder.icon);
        holder.bankName.setText(bankArrayList.get(position).getName());
        // Both branches set every styled view because holders are recycled and would otherwise
        // keep another row's highlight.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.item.setBackgroundResource(R.drawable.button_border);
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setSelected(false);
            holder.item.setBackgroundResource(R.drawable.button_border_unselected);
            holder.checked.setVisibility(View.GONE);
        }
        holder.item.setOnClickListener(view -> {
            // For example, with row 1 selected, tapping row 3 rebinds row 1 plain, stores 3 and
            // rebinds row 3 highlighted; on the first tap only the new row is rebound.
            if (selectedPosition >= 0)
                notifyItemChanged(selectedPosition);
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);

            // The index passed is the position captured at bind time, while the highlight uses the
            // holder's current adapter position.
            depositBankCallBack.depositBankCallBack(position);
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows and no tap can fire.
        return bankArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, checked;
        TextView bankName;
        LinearLayout item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bankName = itemView.findViewById(R.id.bankName);
            item = itemView.findViewById(R.id.item);
            checked = itemView.findViewById(R.id.checked);
        }
    }
}
