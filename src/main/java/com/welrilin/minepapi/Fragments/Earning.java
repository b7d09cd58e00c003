package com.welrilin.minepapi.Fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The invite screen as a fragment: the user's referral code with copy and share, and what the user
 * and an invited friend earn. Same requests as Activities.Earning.
 */
public class Earning extends Fragment {
    TextView me, friend, myCode;
    Button copy, share;
    SwipeRefreshLayout swipeRefreshLayout;
    Dialog loading;

    public Earning() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_earning, container, false);

        init(view);
        onClick();
        callApis(view);

        return view;
    }

    private void init(View view) {
        me = view.findViewById(R.id.me);
        friend = view.findViewById(R.id.friend);
        myCode = view.findViewById(R.id.myCode);
        copy = view.findViewById(R.id.copy);
        share = view.findViewById(R.id.share);
        swipeRefreshLayout = view.findViewById(R.id.swipe);

        swipeRefreshLayout.setOnRefreshListener(() -> callApis(view));

        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }

    private void onClick() {
        copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral Code", myCode.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(view.getContext(), "Copied", Toast.LENGTH_SHORT).show();
        });

        share.setOnClickListener(v -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "\nDownload New Mining App developed PHD. This is design to enhance the earning of normal user DOWNLOAD NOW FROM THIS LINK \n";
                shareMessage = shareMessage + "Use My Refer Code to get Bonus Tokens\n" +
                        "My Refer Code is *" + myCode.getText().toString() + "*\n\n";
                shareMessage = shareMessage + me.getText().toString() + "\n";
                shareMessage = shareMessage + friend.getText().toString() + "\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.welrilin.minepapi\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch(Exception ignored) {
            }
        });
    }

    private void callApis(View view) {
        String email = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            if (!response.isEmpty()) {

                                JSONArray array = new JSONArray(response);
                                JSONObject obj = new JSONObject(array.getString(0));
                                Log.d("getDataApis", obj.getString("ReferralCode"));

                                myCode.setText(obj.getString("ReferralCode"));

                                callInviteInfoApis(view, email);

                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    },
                    error -> {
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("Email", email);
                    return hashMap;
                }
            };
            Volley.newRequestQueue(view.getContext()).add(stringRequest);
        }
    }

    private void callInviteInfoApis(View view, String email) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Constant.SERVER_IP + "invite_info.php",
                response -> {
                    try {
                        if (!response.isEmpty()) {

                            JSONArray array = new JSONArray(response);
                            JSONObject obj = new JSONObject(array.getString(0));

                            friend.setText("Your friend earn " + obj.getString("NewUserToken") + "P");
                            me.setText("You will get " + obj.getString("OldUserToken") + "P");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loading.dismiss();
                },
                error -> loading.dismiss()
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Email", email);
                return hashMap;
            }
        };
        Volley.newRequestQueue(view.getContext()).add(stringRequest);
    }
}
