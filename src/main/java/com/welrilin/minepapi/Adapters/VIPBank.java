/*
 * Shows a single-choice list of banks in bank_item rows built from four parallel string lists:
 * name, icon URL, type and minimum. selectedPosition remembers the chosen row. A tap redraws the
 * old row and the new row so only one carries the selected border and check mark, then reports the
 * bank's name, icon, type and minimum, parsed as a double, through VIPBankCallback. The bank name
 * list sets the row count, so the other three lists need at least as many entries.
 */
package com.welrilin.minepapi.Adapters;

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
import com.welrilin.minepapi.Interfaces.VIPBankCallback;
import com.welrilin.minepapi.R;

import java.util.ArrayList;

public class VIPBank extends RecyclerView.Adapter<VIPBank.MyViewHolder> {
    ArrayList<String> bankNameArrayList, iconArrayList, typeArrayList, minArrayList;
    Context context;
    VIPBankCallback bankCallback;
    /**
     * -1 means nothing is chosen yet. Otherwise it holds the adapter position of the highlighted
     * row.
     */
    private int selectedPosition = -1;

    public VIPBank(ArrayList<String> bankNameArrayList, ArrayList<String> iconArrayList, ArrayList<String> typeArrayList, ArrayList<String> minArrayList, Context context, VIPBankCallback bankCallback) {
        this.bankNameArrayList = bankNameArrayList;
        this.iconArrayList = iconArrayList;
        this.typeArrayList = typeArrayList;
        this.minArrayList = minArrayList;
        this.context = context;
        this.bankCallback = bankCallback;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bank_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context)
                .load(iconArrayList.get(position))
                .placeholder(R.drawable.bottom_gradient_radius)
                .into(holder.icon);
        holder.bankName.setText(bankNameArrayList.get(position));

        // Both branches set the selected state, background and check visibility, so a recycled row
        // never keeps another row's highlight.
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
            // Rebinds the previous choice first so it loses its highlight. This is skipped while
            // nothing is chosen, because -1 is not a valid position.
            if (selectedPosition >= 0)
                notifyItemChanged(selectedPosition);
            // getAdapterPosition gives the row's current place even if items moved after this
            // bind. It returns RecyclerView.NO_POSITION (-1) while the row is being laid out or
            // removed.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
            // A minimum of "10" becomes 10.0, while "" or "10 USDT" throws NumberFormatException.
            // The redraws above are only scheduled, so they run after this callback returns.
            bankCallback.bankCallBack(bankNameArrayList.get(position), iconArrayList.get(position), typeArrayList.get(position), Double.parseDouble(minArrayList.get(position)));
        });
    }

    @Override
    public int getItemCount() {
        return bankNameArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView bankName;
        LinearLayout item;
        ImageView checked;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bankName = itemView.findViewById(R.id.bankName);
            item = itemView.findViewById(R.id.item);
            checked = itemView.findViewById(R.id.checked);
        }
    }
}
