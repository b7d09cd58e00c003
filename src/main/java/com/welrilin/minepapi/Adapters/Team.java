/*
 * Shows team members from four parallel lists indexed by row position: the name, the username with
 * a leading @, a connection status icon and a profile picture. The row count comes from the name
 * list, so the other three lists must be at least as long. A profile string other than "NoImage"
 * that is not valid Base64 makes Base64.decode throw IllegalArgumentException during binding.
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrilin.minepapi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Team extends RecyclerView.Adapter<Team.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,username;
        CircleImageView profile;
        ImageView status;

        public MyViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            username = v.findViewById(R.id.username);
            profile = v.findViewById(R.id.profile_image);
            status = v.findViewById(R.id.status);

        }
    }

    /**
     * Kept by reference; newData swaps all four at once and leaves notifying the adapter to the
     * caller.
     */
    ArrayList<String> nameArrayList,usernameArrayList,statusArrayList,profileArrayList;
    Context context;

    public Team (ArrayList<String> nameArrayList,ArrayList<String> usernameArrayList,
                 ArrayList<String> statusArrayList,ArrayList<String> profileArrayList,Context context){
        this.nameArrayList = nameArrayList;
        this.usernameArrayList = usernameArrayList;
        this.statusArrayList = statusArrayList;
        this.profileArrayList = profileArrayList;
        this.context=context;
    }

    /**
     * All four lists are replaced together so that their indexes stay aligned.
     */
    public void newData (ArrayList<String> nameArrayList,ArrayList<String> usernameArrayList,
                                ArrayList<String> statusArrayList,ArrayList<String> profileArrayList){
        this.nameArrayList = nameArrayList;
        this.usernameArrayList = usernameArrayList;
        this.statusArrayList = statusArrayList;
        this.profileArrayList = profileArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.
                item_team, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.name.setText(nameArrayList.get(position));
        holder.username.setText("@"+usernameArrayList.get(position));

        // Only "1" shows the green connected icon; any other value, including an empty one, shows
        // red.
        if (statusArrayList.get(position).equals("1"))
            holder.status.setImageResource(R.drawable.connected_green);
        else holder.status.setImageResource(R.drawable.connected_red);

        // "NoImage" cancels the row's earlier load and shows the empty profile. my_team.php
        // sends the picture as Base64, as TeamHome reads it, so the bytes are decoded here too.
        if (!profileArrayList.get(position).equals("NoImage"))
            Glide.with(context)
                    .load(Base64.decode(profileArrayList.get(position), Base64.DEFAULT))
                    .placeholder(R.drawable.empty_profile)
                    .into(holder.profile);
        else {
            Glide.with(context).clear(holder.profile);
            holder.profile.setImageResource(R.drawable.empty_profile);
        }
    }

    @Override
    public int getItemCount() {
        // Extra entries in the other lists beyond the name count are never shown, while a shorter
        // list among them fails in get.
        return nameArrayList.size();
    }
}
