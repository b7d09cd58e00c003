/*
 * Shows one VIP plan, chosen by the "pos" intent extra as an index into VIPHome's shared
 * vipArrayList, and lets the signed-in user buy it. On start it posts the saved email to
 * get_user_token.php to load the user's VIP token balance into vipToken, while a loading dialog
 * the user cannot cancel covers the screen. Pull-to-refresh repeats that call. Tapping continue
 * compares the balance with the plan price and opens either a deposit prompt or a purchase
 * confirmation. Confirming posts the email and plan id to buy_vip.php, and the server's reply text
 * selects a success, already-subscribed or retry outcome.
 */
package com.welrilin.minepapi.Activities;

import static com.welrilin.minepapi.Fragments.VIPHome.vipArrayList;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selected plan is read again from vipArrayList each time it is needed, so the list must still
 * hold the entry at "pos" when the screen is built, when continue is tapped and when the purchase
 * request body is built.
 */
public class VIPDetail extends AppCompatActivity {
    TextView detail,otherDetail,term,textView;
    ImageView back;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    Button continu;
    /**
     * The user's balance from the last profile reply that parsed. It stays null until one
     * succeeds, and while it is null the purchase check skips the balance test.
     */
    Double vipToken;
    /**
     * Shared by the profile and purchase requests; it is created in onCreate and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipdetail);
        requestQueue = Volley.newRequestQueue(this);
        // This only queues the request. Its callbacks run later on the main thread, after init()
        // below has set loading and swipeRefreshLayout, which they use.
        callProfileApis();
        init();

        // Listeners are attached after init() because they use the buttons it looks up.
        onClick();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued requests that have not been
        // processed yet are not run after the screen closes.
        requestQueue.stop();
        super.onDestroy();
    }
    /**
     * Fetches the balance. It is called from onCreate and from the swipe-to-refresh listener, and
     * it ends both the loading dialog and the refresh spinner on success, on a JSON parse failure,
     * on a network error and when no email is stored.
     */
    private void callProfileApis() {
        SharedPreferences sp=getSharedPreferences(Constant.MY_DATA_PREFERENCE,MODE_PRIVATE);
        String email=sp.getString(Constant.EMAIL,"");
        // An empty stored email means there is no signed-in user, so no request is sent.
        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_user_token.php", response -> {
                try {
                    // Extract JSON Array from response
                    JSONArray jsonArray = new JSONArray(response);
                    // Get JSON Object from Array
                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                    // Fetch data
                     vipToken=Double.valueOf(jsonObject.getString("VIPToken"));
                    Log.d("callApis:",jsonObject.getString("VIPToken"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is also reached after a JSONException, so the spinner and dialog close even
                // when vipToken keeps its previous value.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            },error -> {

                // A network error leaves vipToken unchanged.
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            // Add stringRequest to the request queue
            requestQueue.add(stringRequest);
        } else {
            // On the first call init() shows the dialog after this returns, so it closes once posted.
            new Handler().post(() -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            });
        }
    }

    /**
     * Wires up the continue and back buttons. The purchase itself starts only from the
     * confirmation dialog's positive button.
     */
    private void onClick() {
        continu.setOnClickListener(v -> {
            // Until the balance has loaded, buy_vip.php (which checks the balance too) decides.
            if (vipToken != null && vipToken<Double.parseDouble(vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getPlanPrize())) {
                // The red variant of the shared custom_dialog layout. The transparent window
                // background leaves only the layout's drawn content visible.
                Dialog customDialog = new Dialog(VIPDetail.this, R.style.Theme_AppCompat_Dialog_);
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                customDialog.setCanceledOnTouchOutside(true);
                customDialog.setCancelable(true);
                customDialog.setContentView(R.layout.custom_dialog);

                ImageView icon = customDialog.findViewById(R.id.icon);
                LinearLayout header = customDialog.findViewById(R.id.header);
                TextView heading = customDialog.findViewById(R.id.heading);
                TextView content = customDialog.findViewById(R.id.content);
                Button positiveBtn = customDialog.findViewById(R.id.positiveBtn);
                Button negativeBtn = customDialog.findViewById(R.id.negativeBtn);

                ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(Color.parseColor("#D60E00")));
                header.setBackgroundColor(Color.parseColor("#D60E00"));
                icon.setImageResource(R.drawable.ic_round_warning_24);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                negativeBtn.setTextColor(Color.parseColor("#D60E00"));
                heading.setText("Insufficient Amount");
                content.setText("You don't have enough amount to buy VIP Plan. Are you sure you want to deposit amount?");
                positiveBtn.setText("DEPOSIT NOW");
                negativeBtn.setText("CANCEL");

                customDialog.show();
                // The button is set visible explicitly because this class also uses the same
                // layout with the button hidden.
                negativeBtn.setVisibility(View.VISIBLE);

                negativeBtn.setOnClickListener(v1 -> customDialog.dismiss());

                positiveBtn.setOnClickListener(v1 -> {
                    // Opens the deposit screen on top of this one. When the user comes back, the
                    // balance is not reloaded automatically, only by pull-to-refresh.
                    Intent intent=new Intent(this, DepositeMoney.class);
                    startActivity(intent);
                    customDialog.dismiss();
                });
            }
            else{
                Dialog customDialog = new Dialog(VIPDetail.this, R.style.Theme_AppCompat_Dialog_);
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                customDialog.setCanceledOnTouchOutside(true);
                customDialog.setCancelable(true);
                customDialog.setContentView(R.layout.custom_dialog);

                ImageView icon = customDialog.findViewById(R.id.icon);
                LinearLayout header = customDialog.findViewById(R.id.header);
                TextView heading = customDialog.findViewById(R.id.heading);
                TextView content = customDialog.findViewById(R.id.content);
                Button positiveBtn = customDialog.findViewById(R.id.positiveBtn);
                Button negativeBtn = customDialog.findViewById(R.id.negativeBtn);

                ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(Color.parseColor("#7F4788")));
                header.setBackgroundColor(Color.parseColor("#7F4788"));
                icon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                negativeBtn.setTextColor(Color.parseColor("#7F4788"));
                heading.setText("Confirm");
                content.setText("Are you sure you want to buy this plan?");
                positiveBtn.setText("BUY NOW");
                negativeBtn.setText("CANCEL");

                customDialog.show();
                negativeBtn.setVisibility(View.VISIBLE);

                negativeBtn.setOnClickListener(v1 -> customDialog.dismiss());

                positiveBtn.setOnClickListener(v1 -> {
                    // The confirmation closes first, then callBuyApis shows its own wait dialog.
                    customDialog.dismiss();
                    callBuyApis();
                });
            }
        });
        back.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Posts the purchase. It is also re-entered from the retry dialog's YES button, and each call
     * sends a fresh request.
     */
    private void callBuyApis() {
        // Shown before the email check. Each reply path below calls TipDialog.show to report the
        // outcome.
        WaitDialog.show("Please Wait!");
        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        final String email = sp.getString(Constant.EMAIL, "");
        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "buy_vip.php", response -> {
                Log.d("callApis:",response);
                // The server answers in plain text. "OK" means bought and "ALREADY" means an
                // existing subscription, and any other text is treated as a failure.
                if (response.equals("OK")) {
                    TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS,1000);
                    // Timeline after OK: the tip shows for 1000 ms, onBackPressed closes this
                    // screen at 2500 ms, and the notification appears at 3500 ms, after the screen
                    // has closed.
                    new Handler().postDelayed(() -> PopNotification.show(2131755012, "Congratulations, VIP Plan is successfully subscribed")
                            .setAnimResId(R.anim.anim_popnotification_rightin, R.anim.anim_popnotification_rightout)
                            .autoDismiss(5000),3500);
                    new Handler().postDelayed(this::onBackPressed, 2500);
                }
                else if (response.equals("ALREADY")) {
                    // A warning tip shows for 500 ms, then 1500 ms after the reply an information
                    // dialog opens.
                    TipDialog.show("Error!", WaitDialog.TYPE.WARNING,500);
                    new Handler().postDelayed(() -> {
                        Dialog customDialog = new Dialog(VIPDetail.this, R.style.Theme_AppCompat_Dialog_);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.setCancelable(true);
                        customDialog.setContentView(R.layout.custom_dialog);

                        ImageView icon = customDialog.findViewById(R.id.icon);
                        LinearLayout header = customDialog.findViewById(R.id.header);
                        TextView heading = customDialog.findViewById(R.id.heading);
                        TextView content = customDialog.findViewById(R.id.content);
                        Button positiveBtn = customDialog.findViewById(R.id.positiveBtn);
                        Button negativeBtn = customDialog.findViewById(R.id.negativeBtn);

                        ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(Color.parseColor("#7F4788")));
                        header.setBackgroundColor(Color.parseColor("#7F4788"));
                        icon.setImageResource(R.drawable.ic_round_warning_24);
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                        negativeBtn.setTextColor(Color.parseColor("#7F4788"));
                        heading.setText("Whoops!");
                        content.setText("You already subscriber of VIP Plan. Please contact customer support to change your Plan");
                        positiveBtn.setText("CLOSE");
                        negativeBtn.setText("NO");

                        customDialog.show();
                        // Hidden so that CLOSE is the only choice in this dialog.
                        negativeBtn.setVisibility(View.GONE);

                        negativeBtn.setOnClickListener(v -> customDialog.dismiss());

                        positiveBtn.setOnClickListener(v -> customDialog.dismiss());
                    },1500);

                }
                else{
                    // Any other reply, including an empty body, gets an error tip and then a
                    // dialog that offers a retry.
                    TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
                    new Handler().postDelayed(() -> {
                        Dialog customDialog = new Dialog(VIPDetail.this, R.style.Theme_AppCompat_Dialog_);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.setCancelable(true);
                        customDialog.setContentView(R.layout.custom_dialog);

                        ImageView icon = customDialog.findViewById(R.id.icon);
                        LinearLayout header = customDialog.findViewById(R.id.header);
                        TextView heading = customDialog.findViewById(R.id.heading);
                        TextView content = customDialog.findViewById(R.id.content);
                        Button positiveBtn = customDialog.findViewById(R.id.positiveBtn);
                        Button negativeBtn = customDialog.findViewById(R.id.negativeBtn);

                        ViewCompat.setBackgroundTintList(positiveBtn, ColorStateList.valueOf(Color.parseColor("#D60E00")));
                        header.setBackgroundColor(Color.parseColor("#D60E00"));
                        icon.setImageResource(R.drawable.ic_round_warning_24);
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                        negativeBtn.setTextColor(Color.parseColor("#D60E00"));
                        heading.setText("Something went wrong");
                        content.setText("There is a problem to perform this action. Do you want to try again?");
                        positiveBtn.setText("YES");
                        negativeBtn.setText("NO");

                        customDialog.show();
                        negativeBtn.setVisibility(View.VISIBLE);

                        negativeBtn.setOnClickListener(v -> customDialog.dismiss());

                        positiveBtn.setOnClickListener(v -> {
                            customDialog.dismiss();
                            // A retry repeats the whole request with the same email and plan, and
                            // nothing limits how many times this can happen.
                            callBuyApis();
                        });
                    },1500);
                }
            }, error -> {

                // Network and HTTP errors only show the error tip. No retry dialog is offered on
                // this path.
                TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
            }){
                @Override
                protected Map<String, String> getParams() {
                    //Adding parameters to request
                    Map<String, String> params = new HashMap<>();
                    params.put("Email",email);
                    // Volley calls getParams when it builds the request body, so PlanID comes from
                    // the same "pos" entry the screen displays.
                    params.put("PlanID",vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getId());
                    return params;
                }
            };

            //Adding the string request to the queue
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Looks up the views, builds and shows the loading dialog, and fills the text fields from the
     * selected plan.
     */
    void init(){
        detail=findViewById(R.id.detail);
        otherDetail=findViewById(R.id.otherDetail);
        term=findViewById(R.id.terms);
        continu =findViewById(R.id.continu);
        textView =findViewById(R.id.textView);
        back=findViewById(R.id.back);
        // The user cannot dismiss this dialog. Only the profile call's handlers close it, so the
        // screen stays covered until that call ends.
        loading = new Dialog(VIPDetail.this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing the dim flag keeps the page visible behind the loading animation.
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

        swipeRefreshLayout=findViewById(R.id.swipe);
        // Pulling down reruns the profile call, which turns the spinner off when it finishes.
        swipeRefreshLayout.setOnRefreshListener(this::callProfileApis);

        // The "pos" extra must be a decimal index string, because Integer.parseInt throws on null
        // or on non-numeric text. Example: a currency of "USD", a price of "10" and a period of
        // "30" produce the lines "➡ USD 10" and "➡ Valid Period 30 Days". The default mining line
        // always ends in " Papi" and the VIP line in " USDT".
        detail.setText("➡ "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getPlanCurrency()+" "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getPlanPrize()+"\n" +
                "➡ "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getMiningDefaultDesc()+" "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getMiningPrizeDefault()+" Papi\n"+
                "➡ "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getMiningVIPDesc()+" "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getMiningPrizeVIP()+"  USDT\n" +
                "➡ Valid Period "+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getPlanTimePeriod()+" Days\n");
        // Concatenating with "" turns any value into text, and a null value into "null".
        otherDetail.setText(""+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getOtherInfo());
        term.setText(""+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getTermsCond());
        textView.setText(""+vipArrayList.get(Integer.parseInt(getIntent().getStringExtra("pos"))).getPlanName());
    }
}
