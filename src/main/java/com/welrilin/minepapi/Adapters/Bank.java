/*
 * Shows a single-choice list of banks built from three parallel string lists: names, icon URLs and
 * minimum amounts, all read by the same row index. Each row loads its icon with Glide and is drawn
 * highlighted or plain depending on selectedPosition. A tap moves the highlight by rebinding the
 * old and new rows. It then hands the bank's name, icon and parsed minimum to the BankCallback.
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
import com.welrilin.minepapi.Interfaces.BankCallback;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class Bank extends RecyclerView.Adapter<Bank.MyViewHolder> {
    ArrayList<String> bankNameArrayList;
    ArrayList<String> iconArrayList;
    ArrayList<String> minArrayList;
    Context context;
    /**
     * Index of the highlighted row; -1 means no row is selected yet, so the first tap has no old
     * row to redraw.
     */
    private int selectedPosition = -1;
    BankCallback bankCallback;

    public Bank(ArrayList<String> bankNameArrayList, ArrayList<String> iconArrayList, ArrayList<String> minArrayList, Context context, BankCallback bankCallback) {
        this.bankNameArrayList = bankNameArrayList;
        this.iconArrayList = iconArrayList;
        this.context = context;
        this.bankCallback = bankCallback;
        this.minArrayList = minArrayList;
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
        // The placeholder drawable shows until the image at this URL loads, and stays if loading
        // fails.
        Glide.with(context).load(iconArrayList.get(position)).placeholder(R.drawable.bottom_gradient_radius).into(holder.icon);
        holder.bankName.setText(bankNameArrayList.get(position));
        // Both branches set every styled view because holders are recycled, and a holder last
        // bound to the selected row would otherwise keep its highlight.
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
            // Redrawing the old row first clears its highlight; e.g. with row 2 selected, tapping
            // row 5 rebinds row 2 plain, stores 5, then rebinds row 5 highlighted.
            if (selectedPosition >= 0)
                notifyItemChanged(selectedPosition);
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);

            // parseDouble throws NumberFormatException if the minimum string is not a number; the
            // three lists are read at the position captured when this row was bound.
            bankCallback.bankCallBack(bankNameArrayList.get(position), iconArrayList.get(position), Double.parseDouble(minArrayList.get(position)));
        });
    }

    @Override
    public int getItemCount() {
        // Only the name list sets the count, so the icon and minimum lists must be at least this
        // long or get(position) throws.
        return bankNameArrayList.size();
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
