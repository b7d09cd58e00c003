/*
 * Shows the user's referral code and the token rewards for inviting, and lets the user copy or
 * share the code. onCreate shows a blocking loading dialog, then callApis fetches the referral
 * code. Only on a non-empty, valid reply does it chain callInviteInfoApis, which fills the two
 * reward lines and closes the dialog; every other path closes it earlier. The share text is built
 * from whatever the three TextViews hold at tap time. onResume may show an interstitial, driven by
 * the shared Dashboard.resumeStop flag and this instance's firstTime flag.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Earning extends AppCompatActivity {
    TextView me, friend, myCode;
    Button copy, share;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView close;
    Dialog loading;
    private RequestQueue requestQueue;

    /**
     * Tells the first onResume apart from later ones; it is reset in onCreate, so the resume right
     * after creation never shows an ad.
     */
    public boolean firstTime = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        requestQueue = Volley.newRequestQueue(this);

        firstTime = false;
        init();
        onClick();
        callApis();
    }

    private void init() {
        me = findViewById(R.id.me);
        friend = findViewById(R.id.friend);
        myCode = findViewById(R.id.myCode);
        copy = findViewById(R.id.copy);
        share = findViewById(R.id.share);
        swipeRefreshLayout = findViewById(R.id.swipe);
        close = findViewById(R.id.close);

        // A pull reruns both requests through callApis; the indicator stops when the first reply
        // arrives, before the invite info loads.
        swipeRefreshLayout.setOnRefreshListener(this::callApis);

        // Not cancelable, so only the response handlers below close it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
            Toast.makeText(Earning.this, "Copied", Toast.LENGTH_SHORT).show();
        });

        // The message reads the three TextViews at tap time, so sharing before the replies arrive
        // sends their current text; any exception is swallowed and nothing is shown.
        share.setOnClickListener(v -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "\nDownload New Mining App developed PHD. This is design to enhance the earning of normal user DOWNLOAD NOW FROM THIS LINK \n";
                shareMessage = shareMessage + "Use My Refer Code to get Bonus Tokens\n" +
                        "My Refer Code is *" + myCode.getText().toString() + "*\n\n";
                shareMessage = shareMessage + me.getText().toString() + "\n";
                shareMessage = shareMessage+ friend.getText().toString() + "\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.welrilin.minepapi\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch(Exception ignored) {
            }
        });

        close.setOnClickListener(view -> finish());
    }

    private void callApis() {
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            //Here we convert Strings to JSONObjects
                            if (!response.isEmpty()) {

                                // The reply is a JSON array; only its first element is read, and
                                // its ReferralCode fills myCode.
                                JSONArray array = new JSONArray(response);
                                JSONObject jsonObject = new JSONObject(array.getString(0));
                                Log.d("getDataApis", jsonObject.getString("ReferralCode"));

                                myCode.setText(jsonObject.getString("ReferralCode"));

                                // The loading dialog is left open here because callInviteInfoApis
                                // closes it.
                                callInviteInfoApis();

                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                // An empty reply closes the dialog without loading the invite
                                // info.
                                loading.dismiss();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            Log.d("getDataApis", e.getMessage());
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
            requestQueue.add(stringRequest);
        } else {
            // Without a stored email nothing is requested, so the dialog and indicator are closed
            // here.
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void callInviteInfoApis() {
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "invite_info.php",
                    response -> {
                        try {
                            //Here we convert Strings to JSONObjects
                            if (!response.isEmpty()) {

                                JSONArray array = new JSONArray(response);
                                JSONObject jsonObject = new JSONObject(array.getString(0));
                                Log.d("getDataApis", "Your friend earn " + jsonObject.getString("NewUserToken") + "P");
                                Log.d("getDataApis", "You will get " + jsonObject.getString("OldUserToken") + "P");

                                // Example: NewUserToken "50" shows "Your friend earn 50P".
                                friend.setText("Your friend earn " + jsonObject.getString("NewUserToken") + "P");
                                me.setText("You will get " + jsonObject.getString("OldUserToken") + "P");

                                loading.dismiss();
                            } else {
                                loading.dismiss();
                            }
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            Log.d("getDataApis", e.getMessage());
                        }
                    },
                    error -> {
                        loading.dismiss();
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("Email", email);
                    return hashMap;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // The queue stops processing queued requests before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // When Dashboard.resumeStop is false, this resume only sets it back to true and shows
        // nothing. When it is true, the first resume of this instance only sets firstTime, and
        // each later one shows an interstitial if FragmentController.ads.getOnResume() returns
        // "1".
        super.onResume();
        if (Dashboard.resumeStop) {
            if (firstTime) {
                if (FragmentController.ads.getOnResume().equals("1")) {
                    FragmentController.showInterstitial();
                }
            } else {
                firstTime = true;
            }
        }else {
            Dashboard.resumeStop = true;
        }
    }
}
