/*
 * Shows the user's wallet screen with a point balance and its USDT value, a list of active
 * currencies, and buttons that lead to withdraw, deposit, transfer, convert, history and a VIP
 * wallet screen. When the view is created, two request chains start on one Volley queue. The first
 * fetches KYC settings and then the user's own KYC status; the second fetches withdrawal settings,
 * then the user's profile, and finally the currency list. The withdraw listener is attached only
 * once the profile response arrives, and it reads the KYC fields at tap time, so the two chains
 * can finish in either order. A blocking loading dialog shown during setup is dismissed when the
 * currency list loads or when the withdrawal chain fails.
 */
package com.welrilin.minepapi.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welrilin.minepapi.Activities.Convert;
import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Transfer;
import com.welrilin.minepapi.Activities.WithdrawHistory;
import com.welrilin.minepapi.Activities.Withdrawal;
import com.welrilin.minepapi.Adapters.Currency;
import com.welrilin.minepapi.Adapters.Transaction;
import com.welrilin.minepapi.Interfaces.TransactionCallBack;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a TransactionCallBack, bankCallBack shows a full-screen receipt for a position in
 * Transaction.transactionArrayList.
 */
public class WithdrawHome extends Fragment implements TransactionCallBack{
    private RecyclerView recyclerView;
    /**
     * Row window sent as From and To with the currency request; getTransactionsApis resets them to
     * 0 and 10 before each call.
     */
    int from,to;
    /**
     * Holds "Allow" or "NotAllow" from the KYC settings response and stays null until that
     * response parses. The withdraw check treats null like "NotAllow", because
     * "Allow".equals(null) is false.
     */
    String KycWithdrawAllow;
    /**
     * Holds "Verified", "Rejected" or "NotVerified" from the user's own KYC lookup; until it
     * arrives it is null, which the withdraw check treats as not verified.
     */
    String getKycPersonalInfo;
    /**
     * Active currencies, typed with the Accessors model to keep it apart from the imported
     * Currency adapter; each currency response clears and refills it.
     */
    ArrayList<com.welrilin.minepapi.Accessors.Currency> currencyArrayList = new ArrayList<>();
    /**
     * Blocking spinner built and shown in init; it is not cancellable, so only the request
     * callbacks hide it.
     */
    Dialog loading;
    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    com.welrilin.minepapi.Adapters.Currency currencyAdapter;
    AppCompatButton deposit,withdraw;
    ImageView history;
    TextView vipWallet,defaultWallet,myBalance,usdt;
    LinearLayout transfer;
    TextView noRecord;
    /**
     * Balance parsed from the profile's Token value; being static, it outlives this instance and
     * is reachable from other classes.
     */
    public static double myBalancee;
    double myamount;
    ImageView hideBalance;
    /**
     * hide is true while the real balance is on screen; each tap on the eye icon flips it.
     */
    boolean hide = true,wait = true;
    LinearLayout convert,defaultWalletUnderLine,vipWalletUnderLine;
    /**
     * Points-to-USDT rate from the withdrawal settings, kept as text and parsed when the USDT line
     * is drawn; static like myBalancee.
     */
    public static String withdrawPrize;
    private RequestQueue requestQueue;
    public WithdrawHome() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One queue per fragment instance, created before onCreateView needs it and stopped in
        // onDestroy.
        requestQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_withdraw_home, container, false);
        // init must run first: it binds the views and creates the loading dialog that the request
        // callbacks later dismiss.
        init(view);
        // Reset so the next onResume counts as the first one for this view and shows no
        // interstitial.
        firstTime = false;
        // Kept for onActivityResult, which receives no view but must restart the withdrawal chain.
        rootView = view;
        // The KYC chain and the withdrawal chain are queued together, and their responses can
        // arrive in either order.
        getKycAPis(view);
        getWithdrawalApis(view);
        return view;
    }

    /**
     * Second step of the withdrawal chain, called with the settings parsed by getWithdrawalApis.
     * It posts the stored email, shows the Token balance and its USDT value, decides eligibility,
     * wires the buttons through onClick, then starts the currency load. Eligible means Token is at
     * least minimumWithdraw and the profile's TotalInvite is at least totalInvite. For example,
     * Token 50 with minimum 20, but 3 invites against a required 5, gives "NotAllow" with
     * criteriaMsg.
     */
    private void callProfileApis(View view, String minimumWithdraw, String totalInvite, String withdrawAllow, String updateMsg, String criteriaMsg){
        SharedPreferences sp = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sp.getString(Constant.EMAIL, "");

        // With no stored email, no request is sent.
        if(!email.equals("")){
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        Log.d("callApis:",response);
                        try {
                            JSONArray array = new JSONArray(response);
                            // Only the first element of the response array is read.
                            JSONObject object = new JSONObject(String.valueOf(array.get(0)));
                            myBalance.setText(object.getString("Token"));
                            // The same value is parsed twice: the static copy serves other classes
                            // and the instance copy serves the USDT line below.
                            myBalancee = Double.parseDouble(object.getString("Token"));
                            myamount = Double.parseDouble(object.getString("Token"));
                            Log.d("USDT",myBalance.getText().toString()+" "+withdrawPrize);
                            usdt = view.findViewById(R.id.usdt);
                            // USDT is points times rate, printed as Java's double text; Token 50
                            // with WithdrawPrize 0.1 shows "5.0 USDT". withdrawPrize is set by the
                            // preceding settings response, so this call order matters.
                            usdt.setText(myamount*Double.parseDouble(withdrawPrize)+" USDT");
                            if(Double.parseDouble(object.getString("Token")) >= Double.parseDouble(minimumWithdraw)){
                                if(Double.parseDouble(object.getString("TotalInvite")) >= Double.parseDouble(totalInvite)) {
                                    // Eligible users carry updateMsg; onClick shows it only when
                                    // withdrawals are turned off.
                                    onClick(view, "Allow", withdrawAllow, updateMsg);
                                } else {
                                    onClick(view, "NotAllow", withdrawAllow, criteriaMsg);
                                }
                            } else {
                                onClick(view, "NotAllow", withdrawAllow, criteriaMsg);
                            }
                            // The currency list loads only after a profile response parses, so a
                            // failure above leaves the list as it was.
                            getTransactionsApis(view);

                        } catch (JSONException e) {
                            // A parse failure ends the chain here, so both progress indicators
                            // must be stopped in this branch.
                            e.printStackTrace();
                            loading.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }, error -> {
                // A network failure also ends the chain; clearing both indicators lets the user
                // interact with the screen again.
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);

            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(request);
        }

    }

    /**
     * First step of the withdrawal chain, and the target of pull-to-refresh and of the return from
     * the withdrawal screen. It fetches the withdrawal settings, stores the rate in withdrawPrize,
     * and passes the limits and both messages to callProfileApis. The email only decides whether
     * the request is sent; the request itself posts no fields.
     */
    private void getWithdrawalApis(View view){
        SharedPreferences sp = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);

        String email = sp.getString(Constant.EMAIL, "");

        if(!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_withdrawal_info.php",
                    response -> {
                        Log.d("callApis:", response);

                        try {
                            JSONArray array = new JSONArray(response);
                            JSONObject object = new JSONObject(String.valueOf(array.get(0)));
                            // Must be set before callProfileApis multiplies the balance by it.
                            withdrawPrize = object.getString("WithdrawPrize");
                            callProfileApis(view, object.getString("MinimumWithdraw"),object.getString("TotalInvite"), object.getString("WithdrawAllow"), object.getString("UpdateMessage"), object.getString("WithdrawCriteriaMessage"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The settings request carries no user fields, so the POST body is empty.
                    return new HashMap<>();
                }
            };

            requestQueue.add(request);
        }
    }

    /**
     * Attaches most of the screen's click listeners and is called again on each refresh;
     * setOnClickListener replaces the previous listener, so the newest eligibility and messages
     * apply. Withdraw checks run in this order: withdrawAllow "0" gives "Not Available", otherwise
     * an ineligible user gets "Not Eligible", otherwise KYC decides between opening Withdrawal and
     * a "KYC not Verified" dialog.
     */
    private void onClick(View view, String eligibility, String withdrawAllow, String msg) {


        // withdrawAllow and eligibility are captured from this call, while the KYC fields are read
        // at the moment of the tap.
        withdraw.setOnClickListener(v -> {
            if(!withdrawAllow.equals("0")) {
                if(eligibility.equals("Allow")) {

                    // When the KYC settings allow withdrawal, the user's own KYC status is not
                    // checked.
                    if ("Allow".equals(KycWithdrawAllow)) {

                        // Request code 111 is what onActivityResult matches to reload the balance
                        // after the withdrawal screen closes.
                        startActivityForResult(new Intent(view.getContext(), Withdrawal.class), 111);

                    } else {

                        if ("Verified".equals(getKycPersonalInfo)) {

                            startActivityForResult(new Intent(view.getContext(), Withdrawal.class), 111);

                        } else {

                            // The three alert dialogs in this listener share one layout and
                            // styling and differ only in heading and message; the negative button
                            // is hidden, so OK or an outside tap closes them.
                            Dialog dialog = new Dialog(FragmentController.context, R.style.Theme_AppCompat_Dialog_);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.setContentView(R.layout.custom_dialog);

                            ImageView icon = dialog.findViewById(R.id.icon);
                            LinearLayout header = dialog.findViewById(R.id.header);
                            TextView heading = dialog.findViewById(R.id.heading);
                            TextView content = dialog.findViewById(R.id.content);

                            Button yes_btn = dialog.findViewById(R.id.positiveBtn);
                            setRippleDrawable(yes_btn, R.color.purple, Color.parseColor("#78ffffff"));
                            Button no_btn = dialog.findViewById(R.id.negativeBtn);

                            int headerColor = Color.parseColor("#7F4788");

                            header.setBackgroundColor(headerColor);
                            icon.setImageResource(R.drawable.ic_baseline_error_outline_24);
                            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                                    ContextCompat.getColor(FragmentController.context, R.color.white)));
                            heading.setText("KYC not Verified");
                            content.setText("Your account is not verfied. Please verify your KYC to continue withdraw.");

                            yes_btn.setText("OK");
                            no_btn.setText("CANCEL");

                            dialog.show();
                            no_btn.setVisibility(View.GONE);
                            no_btn.setOnClickListener(v1 -> dialog.dismiss());

                            yes_btn.setOnClickListener(v12 -> {
                                dialog.dismiss();
                            });

                        }
                    }
                } else {
                    // Skips the dialog once the fragment is detached from its activity.
                    if (getActivity() != null) {

                        Dialog dialog = new Dialog(FragmentController.context, R.style.Theme_AppCompat_Dialog_);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.custom_dialog);

                        ImageView icon = dialog.findViewById(R.id.icon);
                        LinearLayout header = dialog.findViewById(R.id.header);
                        TextView heading = dialog.findViewById(R.id.heading);
                        TextView content = dialog.findViewById(R.id.content);

                        Button yes_btn = dialog.findViewById(R.id.positiveBtn);
                        setRippleDrawable(yes_btn, R.color.purple, Color.parseColor("#78ffffff"));
                        Button no_btn = dialog.findViewById(R.id.negativeBtn);

                        int headerColor = Color.parseColor("#7F4788");

                        header.setBackgroundColor(headerColor);
                        icon.setImageResource(R.drawable.ic_baseline_error_outline_24);
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                                ContextCompat.getColor(FragmentController.context, R.color.white)));
                        heading.setText("Not Eligible");
                        // msg is criteriaMsg here, because callProfileApis passes it whenever
                        // eligibility is "NotAllow".
                        content.setText(msg);

                        yes_btn.setText("OK");
                        no_btn.setText("CANCEL");

                        dialog.show();
                        no_btn.setVisibility(View.GONE);
                        no_btn.setOnClickListener(v1 -> dialog.dismiss());

                        yes_btn.setOnClickListener(v12 -> {
                            dialog.dismiss();
                        });

                    }
                }
            } else {

                // withdrawAllow "0" blocks everyone; msg is updateMsg or criteriaMsg, depending on
                // the eligibility decided in callProfileApis.
                if (getActivity() != null) {

                    Dialog dialog = new Dialog(FragmentController.context, R.style.Theme_AppCompat_Dialog_);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog);

                    ImageView icon = dialog.findViewById(R.id.icon);
                    LinearLayout header = dialog.findViewById(R.id.header);
                    TextView heading = dialog.findViewById(R.id.heading);
                    TextView content = dialog.findViewById(R.id.content);

                    Button yes_btn = dialog.findViewById(R.id.positiveBtn);
                    setRippleDrawable(yes_btn, R.color.purple, Color.parseColor("#78ffffff"));
                    Button no_btn = dialog.findViewById(R.id.negativeBtn);

                    int headerColor = Color.parseColor("#7F4788");

                    header.setBackgroundColor(headerColor);
                    icon.setImageResource(R.drawable.ic_baseline_error_outline_24);
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(
                            ContextCompat.getColor(FragmentController.context, R.color.white)));
                    heading.setText("Not Available");
                    content.setText(msg);

                    yes_btn.setText("OK");
                    no_btn.setText("CANCEL");

                    dialog.show();
                    no_btn.setVisibility(View.GONE);
                    no_btn.setOnClickListener(v1 -> dialog.dismiss());

                    yes_btn.setOnClickListener(v12 -> {
                        dialog.dismiss();
                    });

                }
            }
        });

        deposit.setOnClickListener(v -> {

            if(getActivity()!=null) {
                // These activities start from FragmentController.context rather than the fragment,
                // so no result comes back to onActivityResult.
                Intent intent = new Intent(FragmentController.context, DepositeMoney.class);
                FragmentController.context.startActivity(intent);
            }
        });

        transfer.setOnClickListener(v -> {
            Intent intent = new Intent(FragmentController.context, Transfer.class);
            FragmentController.context.startActivity(intent);

        });

        // Snapshots of the real balance texts, taken after callProfileApis filled them; unhiding
        // restores these strings, and each refresh takes new ones.
        String balanceDisplay = myBalance.getText().toString();
        String usdtDisplay = usdt.getText().toString();
        // The p label shows " P" beside the balance and "*" while it is masked.
        TextView p = view.findViewById(R.id.p);
        hideBalance.setOnClickListener(v -> {
            // Masking only changes the displayed text; myBalancee and myamount keep the real
            // values.
            if (hide) {
                myBalance.setText("*****");
                usdt.setText("***** ****");
                p.setText("*");
                hide = !hide;
                hideBalance.setBackgroundResource(R.drawable.ic_baseline_visibility_off_24);
            } else {
                myBalance.setText(balanceDisplay);
                usdt.setText(usdtDisplay);
                p.setText(" P");
                hide = !hide;
                hideBalance.setBackgroundResource(R.drawable.ic_baseline_remove_red_eye_24);
            }
        });

        convert.setOnClickListener(v -> {
            Intent intent = new Intent(FragmentController.context, Convert.class);
            FragmentController.context.startActivity(intent);
        });

        // The default wallet tab has an empty handler; only the ripple set below gives feedback.
        defaultWallet.setOnClickListener(view1 -> {});

        vipWallet.setOnClickListener(view12 -> {
            if(getActivity()!=null) {
                VIPWallet vipWalletFragment = new VIPWallet();
                // Replaces whatever is in R.id.container with a new VIPWallet and adds it to the
                // back stack, so Back returns here.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, vipWalletFragment, "findThisFragment").addToBackStack(null).commit();
            }
        });
        // Wraps each tab's current background in a translucent white ripple.
        setRippleDrawable(defaultWallet, R.color.purple, Color.parseColor("#78ffffff"));
        setRippleDrawable(vipWallet, R.color.purple, Color.parseColor("#78ffffff"));
    }

    /**
     * Binds views, sets up the list, refresh and history handlers, and shows the loading dialog;
     * it must run before any request callback touches these fields.
     */
    private void init(View view){

        vipWallet  = view.findViewById(R.id.vipWallet);
        defaultWallet  = view.findViewById(R.id.defaultWallet);
        defaultWalletUnderLine = view.findViewById(R.id.defaultWalletUnderLine);
        vipWalletUnderLine = view.findViewById(R.id.vipWalletUnderLine);
        withdraw = view.findViewById(R.id.withdraw);
        myBalance = view.findViewById(R.id.myBalance);
        deposit = view.findViewById(R.id.deposit);
        transfer = view.findViewById(R.id.transfer);
        history = view.findViewById(R.id.history);
        hideBalance = view.findViewById(R.id.hideBalance);
        convert = view.findViewById(R.id.convert);

        // History is wired here rather than in onClick, so it works before any response arrives.
        history.setOnClickListener(view1 -> {
            Intent intent = new Intent(view.getContext(), WithdrawHistory.class);
            FragmentController.context.startActivity(intent);
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout = view.findViewById(R.id.swipe);
        // Refresh reruns only the withdrawal chain; the KYC fields keep their first values.
        swipeRefreshLayout.setOnRefreshListener(() -> getWithdrawalApis(view));

        noRecord = view.findViewById(R.id.noRecord);

        // The window is transparent, not dimmed and not cancellable, so the spinner covers the
        // screen without a backdrop until a callback dismisses it.
        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown immediately; the currency response or a failure in the withdrawal chain hides it.
        loading.show();
    }


    /**
     * Creates a dialog on the custom_dialog layout with a transparent window and applies the
     * ripple to its positive button.
     */
    void custom_dialog(Context context, int bg_drawable, Drawable tint, String header, String msg, String yes_text, Button negativeBtn, int icon, int icon_tint) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        Button yes_btn = dialog.findViewById(R.id.positiveBtn);
        Button no_btn = dialog.findViewById(R.id.negativeBtn);

        setRippleDrawable(yes_btn, R.color.purple, Color.parseColor("#78ffffff"));
    }

    /**
     * Adds touch feedback to a view. From Lollipop on, the view's existing background becomes the
     * ripple's content, so its shape and color stay and the background argument is not read. Older
     * versions replace the background with flat colors per state. Any exception is logged and the
     * view keeps its old background.
     */
    void setRippleDrawable(View btn, int background, int ripple){
        try{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                Drawable color  = btn.getBackground();
                // With a null mask, the ripple is bounded by the content drawable.
                RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(ripple), color, null);
                btn.setBackground(rippleDrawable);
            }else{
                StateListDrawable stateListDrawable = new StateListDrawable();

                // Pressed and focused states both show the ripple color.
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(ripple));
                stateListDrawable.addState(new int[] {android.R.attr.state_focused}, new ColorDrawable(ripple));
                // The empty state set matches every state, so it must be added last or it would
                // shadow the pressed and focused entries.
                stateListDrawable.addState(new int[]{}, new ColorDrawable(background));
                btn.setBackground(stateListDrawable);

            }
        }catch (Exception e){
            Log.e("LOG_TAG",""+e);
        }
    }

    /**
     * Builds a fresh adapter over currencyArrayList on every load and ends both indicators; this
     * is the normal end of the withdrawal chain.
     */
    private void setToAdapter(View view) {
        currencyAdapter = new Currency(currencyArrayList, view.getContext());
        recyclerView.setAdapter(currencyAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * First step of the KYC chain: reads the KycWithdrawAllow flag and maps "1" to "Allow" and any
     * other value to "NotAllow". The next step runs on both success and network error, so the
     * user's own status is fetched either way. Neither step touches the loading dialog.
     */
    private void getKycAPis(View view){
        SharedPreferences sp = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);

        String email = sp.getString(Constant.EMAIL, "");

        if(!email.equals("")){

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_kyc_info.php",
                    response -> {
                        try {
                            JSONArray array = new JSONArray(response);
                            JSONObject object = new JSONObject(String.valueOf(array.get(0)));


                            if(object.getString("KycWithdrawAllow").equals("1")) {
                                KycWithdrawAllow = "Allow";
                            } else {
                                KycWithdrawAllow = "NotAllow";
                            }

                        } catch (JSONException e) {
                            // On a bad response the field keeps its previous value, which is null
                            // on the first load.
                            e.printStackTrace();
                        }


                        getMyKycAPis(view);
                    }, error -> {
                getMyKycAPis(view);
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    /**
     * Second step of the KYC chain. The literal response "NoSetup" gives "NotVerified"; otherwise
     * Status "1" gives "Verified" and any other value gives "Rejected". Parse or network failures
     * leave getKycPersonalInfo unchanged.
     */
    private void getMyKycAPis(View view){
        SharedPreferences sp = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);

        String email = sp.getString(Constant.EMAIL, "");

        if(!email.equals("")){

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_my_kyc_info.php",
                    response -> {
                        if(response.equals("NoSetup")){
                            getKycPersonalInfo = "NotVerified";
                        } else {
                            try {
                                JSONArray array = new JSONArray(response);
                                JSONObject object = new JSONObject(String.valueOf(array.get(0)));
                                if(object.getString("Status").equals("1")) {
                                    getKycPersonalInfo = "Verified";
                                } else {
                                    getKycPersonalInfo = "Rejected";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }, error -> {
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    /**
     * Last step of the withdrawal chain: posts the email with the fixed window From 0 To 10 and
     * keeps only entries whose status is "1". It then switches between the list and the empty
     * message and rebinds the adapter.
     */
    private void getTransactionsApis(View view){

        from=0;to=10;
        SharedPreferences sp = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);

        String email = sp.getString(Constant.EMAIL, "");

        if(!email.equals("")) {

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_currency_info.php",
                    response -> {
                        Log.d("callApis:",response);
                        Gson gson = new Gson();


                        try {
                            // Cleared before parsing so a refresh does not duplicate rows; if
                            // parsing fails partway, the list keeps the entries read so far.
                            currencyArrayList.clear();
                            JSONArray array = new JSONArray(response);

                            for(int i = 0; i<array.length(); i++){
                                // Each array element is turned back into JSON text and mapped by
                                // Gson onto the Accessors.Currency model.
                                com.welrilin.minepapi.Accessors.Currency currency = gson.fromJson(new JSONObject(String.valueOf(array.get(i))).toString(), com.welrilin.minepapi.Accessors.Currency.class);
                                if(currency.getStatus().equals("1")) {
                                    currencyArrayList.add(currency);
                                }
                            }
                            if(currencyArrayList.isEmpty()){
                                noRecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noRecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            setToAdapter(view);
                        } catch (JSONException e) {
                            loading.dismiss();
                        }
                        // These repeat what setToAdapter already did on success; dismissing an
                        // already hidden dialog has no effect.
                        swipeRefreshLayout.setRefreshing(false);
                        loading.dismiss();
                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    @Override
    public void bankCallBack(int pos) {
        FullScreenDialog.show(new OnBindView<FullScreenDialog>(R.layout.receipt_dialog) {
            @Override
            public void onBind(FullScreenDialog dialog, View v) {
                dialog.setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>() {
                    @Override
                    public void onDismiss(FullScreenDialog dialog) {

                    }
                });
                // Rounds the dialog's corners with radius 20.
                dialog.setRadius(20f);

                TextView bankName = v.findViewById(R.id.bankName);
                TextView status = v.findViewById(R.id.status);
                TextView accountHolderName = v.findViewById(R.id.accountHolderName);
                TextView accountNumber = v.findViewById(R.id.accountNumber);
                TextView amount = v.findViewById(R.id.amount);
                TextView transactionDate = v.findViewById(R.id.date);
                ImageView icon = v.findViewById(R.id.icon);
                ImageView close = v.findViewById(R.id.close);
                TextView others = v.findViewById(R.id.otherDetail);
                TextView reason = v.findViewById(R.id.reason);
                TextView statusDate = v.findViewById(R.id.statusDate);
                TextView tid = v.findViewById(R.id.tid1);

                close.setOnClickListener(v1 -> dialog.dismiss());

                Glide.with(FragmentController.context).load(Transaction.transactionArrayList.get(pos).getIconURL()).placeholder(R.drawable.bottom_gradient_radius).into(icon);
                bankName.setText(Transaction.transactionArrayList.get(pos).getBankName());
                accountHolderName.setText(Transaction.transactionArrayList.get(pos).getAccountHolderName());
                accountNumber.setText(Transaction.transactionArrayList.get(pos).getAccountNumber());
                amount.setText(Transaction.transactionArrayList.get(pos).getAmount());
                tid.setText(Transaction.transactionArrayList.get(pos).getTID());

                // ApprovedAt "0" hides the status date row; any other value must be numeric
                // seconds, or parseLong throws.
                if(Transaction.transactionArrayList.get(pos).getApprovedAt().equals("0")){
                    statusDate.setVisibility(View.GONE);
                } else {
                    statusDate.setVisibility(View.VISIBLE);
                    long unixSeconds = Long.parseLong(Transaction.transactionArrayList.get(pos).getApprovedAt());
                    Date date = new Date(unixSeconds*1000L);
                    // The pattern gives the day, short month name, year, 24-hour time and an AM/PM
                    // marker.
                    SimpleDateFormat sdf12 = new SimpleDateFormat("dd MMM yyyy HH:mm aaa");
                    statusDate.setText(sdf12.format(date));
                }

                long unixSeconds = Long.parseLong(Transaction.transactionArrayList.get(pos).getCreatedAt());
                Date date = new Date(unixSeconds*1000L);
                SimpleDateFormat sdf12 = new SimpleDateFormat("dd MMM yyyy HH:mm aaa");
                transactionDate.setText(sdf12.format(date));

                // WStatus "1" shows Approved and "0" shows Under review; every other value is
                // shown as Rejected.
                if(Transaction.transactionArrayList.get(pos).getWStatus().equals("1")){
                    status.setText("Approved");
                    status.setTextColor(Color.parseColor("#2E7D32"));
                    status.setBackgroundResource(R.drawable.status_green);
                } else if(Transaction.transactionArrayList.get(pos).getWStatus().equals("0")){
                    status.setText("Under review");
                    status.setTextColor(Color.parseColor("#FF3F51B5"));
                    status.setBackgroundResource(R.drawable.status_review);
                } else {
                    status.setText("Rejected");
                    status.setTextColor(Color.parseColor("#D0FF1100"));
                    status.setBackgroundResource(R.drawable.status_red);
                }

                // Only a single space counts as no detail and shows "Empty"; an empty string is
                // shown as is.
                if(Transaction.transactionArrayList.get(pos).getOtherDetail().equals(" ")){
                    others.setText("Empty");
                } else {
                    others.setText(Transaction.transactionArrayList.get(pos).getOtherDetail());
                }

                reason.setText(Transaction.transactionArrayList.get(pos).getReason());


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 comes from the withdraw button; any result code triggers the reload,
        // however the withdrawal screen closed.
        if (requestCode == 111) {
            // Shows the pull indicator, because the blocking dialog was already dismissed after
            // the first load.
            swipeRefreshLayout.setRefreshing(true);
            getWithdrawalApis(rootView);
        }
    }

    /**
     * False until the first onResume after view creation; while true, later resumes may show an
     * interstitial.
     */
    public boolean firstTime = false;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When Dashboard.resumeStop is false, this resume is skipped and the flag re-armed.
            // When it is true, the first resume only sets firstTime, and each later one shows an
            // interstitial if the ads config's onResume value is "1". Runtime exceptions from
            // these static lookups are printed and ignored.
            if (Dashboard.resumeStop) {
                if (firstTime) {
                    if (FragmentController.ads.getOnResume().equals("1"))
                        FragmentController.showInterstitial();
                } else {
                    firstTime = true;
                }
            } else {
                Dashboard.resumeStop = true;
            }
        }catch (RuntimeException r){
            r.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers before the fragment goes away; the next onCreate creates a
        // new queue.
        requestQueue.stop();
        super.onDestroy();
    }
}
