/*
 * Fills home_team_item rows from three parallel string lists that share one index: a member name,
 * a status flag and a profile image string. The row count comes from the username list alone, so
 * the status and profile lists must hold at least as many entries. The constructor keeps the
 * caller's lists by reference, so later changes to them show only after the RecyclerView is told
 * to rebind.
 */
package com.welrilin.minepapi.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamHome extends RecyclerView.Adapter<TeamHome.MyViewHolder> {

    /**
     * Parallel lists: entry i of each list describes the same member.
     */
    ArrayList<String> usernameArrayList, statusArrayList, profileArrayList;
    Context context;

    public TeamHome(ArrayList<String> usernameArrayList, ArrayList<String> statusArrayList,
                    ArrayList<String> profileArrayList, Context context) {
        this.usernameArrayList = usernameArrayList;
        this.statusArrayList = statusArrayList;
        this.profileArrayList = profileArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, but the parent is
        // still passed so the item's layout parameters are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_team_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.username.setText(usernameArrayList.get(position));
        // Only the exact string "1" counts as connected; "0", empty or any other value shows the
        // red icon. A null entry throws NullPointerException. Both branches set the image, so a
        // recycled row never keeps the previous member's icon.
        if (statusArrayList.get(position).equals("1")) {
            holder.status.setImageResource(R.drawable.connected_green);
        } else {
            holder.status.setImageResource(R.drawable.connected_red);
        }
        // Any value other than "NoImage" is taken as Base64 image bytes. Base64.decode throws
        // IllegalArgumentException on malformed input, and decodeByteArray returns null for bytes
        // that are not an image. "NoImage" shows the empty profile, also in a reused row.
        if (!profileArrayList.get(position).equals("NoImage")) {
            byte[] decodedBytes = Base64.decode(profileArrayList.get(position), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            holder.profile.setImageBitmap(bitmap);
        } else {
            holder.profile.setImageResource(R.drawable.empty_profile);
        }


    }

    @Override
    public int getItemCount() {
        // With 5 names and only 4 statuses, binding position 4 throws IndexOutOfBoundsException.
        return usernameArrayList.size();
    }


    /**
     * Finds the three views once per inflated row, so each later bind reuses them instead of
     * searching the view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView username;
        CircleImageView profile;
        ImageView status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.username);
            profile = itemView.findViewById(R.id.profile_image);
            status = itemView.findViewById(R.id.status);

        }
    }


}
