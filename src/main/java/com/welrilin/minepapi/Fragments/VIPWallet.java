/*
 * Shows the VIP wallet balance and a list of active currencies, and decides what the withdraw
 * button does from rules the server sends. When the view is created it finds its views, shows a
 * blocking loading dialog and starts two Volley POST chains that run side by side. One chain
 * fetches KYC info and then personal KYC info, and only fills two string fields. The other fetches
 * the withdrawal info, then the balance, then wires all button listeners through onClick, and last
 * fills the RecyclerView and dismisses the loader. The withdraw listener reads the KYC fields only
 * when tapped, so what they hold depends on how far that chain has got. Pull-to-refresh restarts
 * only the withdrawal chain.
 */
package com.welrilin.minepapi.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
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
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.Currency;
import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Swap;
import com.welrilin.minepapi.Activities.Transfer;
import com.welrilin.minepapi.Activities.VIPWithdrawHistory;
import com.welrilin.minepapi.Activities.VIPWithdrawal;
import com.welrilin.minepapi.Adapters.VIPCurrency;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIPWallet extends Fragment {

    private RecyclerView recyclerView;
    AppCompatButton deposit;
    LinearLayout transfer, convert;
    /**
     * Paging window sent with the currency request; getTransactionsApis resets it to 0 and 10 on
     * every call, so each request asks for the same window.
     */
    int from, to;
    VIPCurrency currencyAdapter;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView myBalance, vipWallet, defaultWallet, noRecord, papi;
    ImageView hideBalance;
    LinearLayout defaultWalletUnderLine, vipWalletUnderLine;
    /**
     * True while the balance is visible, so the next tap on hideBalance masks it; each tap flips
     * it.
     */
    boolean hide = true;
    AppCompatButton withdraw;
    /**
     * Static, so it keeps the last parsed VIPToken value from whichever instance most recently got
     * a token response.
     */
    public static double myBalancee;
    double myamount;
    ImageView history;
    /**
     * Static; the withdrawal-info response sets it before the token request is sent, and that
     * response divides the balance by it.
     */
    public static String withdrawPrize;

    /**
     * One list reused across refreshes: each currency response clears it and refills it with only
     * the entries whose status is "1".
     */
    ArrayList<Currency> currencyArrayList=new ArrayList<>();
    View rootView;
    /**
     * KycWithdrawAllow holds "Allow" or "NotAllow"; getKycPersonalInfo holds "NotVerified",
     * "Verified" or "Rejected". Both stay null until their responses are parsed.
     */
    String KycWithdrawAllow, getKycPersonalInfo;
    /**
     * A single queue carries all four requests. It is created in onCreate and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it already exists when onCreateView sends the first requests.
        requestQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_v_i_p_wallet, container, false);

        // Must run before both request chains, because it finds the views and creates and shows
        // the loading dialog that their handlers dismiss.
        init(view);
        getKycAPis(view);
        getWithdrawalApis(view);

        return view;
    }


    /**
     * Wires the button listeners. callProfileApis calls it each time a token response parses, so a
     * refresh replaces the listeners with the new verdict. When withdrawals are on ("0" means off)
     * and eligibility is "Allow", tapping withdraw opens VIPWithdrawal if KYC is not required for
     * withdrawal or the personal KYC is verified, and otherwise shows the KYC dialog. Example:
     * withdrawAllow "1", eligibility "Allow", KycWithdrawAllow "NotAllow" and getKycPersonalInfo
     * "Rejected" lead to the KYC dialog.
     */
    private void onClick(View view, String eligibility, String withdrawAllow, String message) {
        withdraw.setOnClickListener(v -> {
            if (!withdrawAllow.equals("0")){
                if (eligibility.equals("Allow")) {
                    // The constant comes first because the field is still null if the KYC response
                    // has not arrived or did not parse; a null value falls through to the
                    // personal-info check.
                    if ("Allow".equals(KycWithdrawAllow)) {
                        // Request code 111. onActivityResult only calls super, so the result is
                        // not acted on here.
                        startActivityForResult(new Intent(view.getContext(), VIPWithdrawal.class), 111);
                    } else {
                        // A null, "NotVerified" or "Rejected" value all reach the dialog below.
                        if ("Verified".equals(getKycPersonalInfo)) {
                            startActivityForResult(new Intent(view.getContext(), VIPWithdrawal.class), 111);
                        } else {
                            // Built on FragmentController.context, not on this fragment's own
                            // context. The same setup is repeated for the two other dialogs below.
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
                            Button yes = dialog.findViewById(R.id.positiveBtn);
                            setRippleDrawable(yes, R.color.purple, Color.parseColor("#78ffffff"));
                            Button no = dialog.findViewById(R.id.negativeBtn);

                            header.setBackgroundColor(Color.parseColor("#7F4788"));
                            icon.setImageResource(2131231335);
                            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                            heading.setText("KYC not Verified");
                            content.setText("Your account is not verfied. Please verify your KYC to continue withdraw.");
                            yes.setText("OK");
                            no.setText("CANCEL");
                            dialog.show();
                            // The negative button is hidden once the dialog is shown, so only OK
                            // is visible; both buttons just dismiss.
                            no.setVisibility(View.GONE);
                            no.setOnClickListener(v1 -> dialog.dismiss());
                            yes.setOnClickListener(v1 -> dialog.dismiss());

                        }
                    }
                } else {
                    // Skipped when the fragment is detached, so no dialog appears.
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
                        Button yes = dialog.findViewById(R.id.positiveBtn);
                        setRippleDrawable(yes, R.color.purple, Color.parseColor("#78ffffff"));
                        Button no = dialog.findViewById(R.id.negativeBtn);

                        header.setBackgroundColor(Color.parseColor("#7F4788"));
                        icon.setImageResource(2131231335);
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                        heading.setText("Not Eligible");
                        // Here message is criteriaMsg, because callProfileApis passes that string
                        // with "NotAllow".
                        content.setText(message);
                        yes.setText("OK");
                        no.setText("CANCEL");
                        dialog.show();
                        no.setVisibility(View.GONE);
                        no.setOnClickListener(v1 -> dialog.dismiss());
                        yes.setOnClickListener(v1 -> dialog.dismiss());
                    }
                }

            }else {
                // With withdrawals off the text is whichever message came with the verdict:
                // updateMsg when the user met the criteria, criteriaMsg otherwise.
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
                    Button yes = dialog.findViewById(R.id.positiveBtn);
                    setRippleDrawable(yes, R.color.purple, Color.parseColor("#78ffffff"));
                    Button no = dialog.findViewById(R.id.negativeBtn);

                    header.setBackgroundColor(Color.parseColor("#7F4788"));
                    icon.setImageResource(2131231335);
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                    heading.setText("Not Available");
                    content.setText(message);
                    yes.setText("OK");
                    no.setText("CANCEL");
                    dialog.show();
                    no.setVisibility(View.GONE);
                    no.setOnClickListener(v1 -> dialog.dismiss());
                    yes.setOnClickListener(v1 -> dialog.dismiss());
                }
            }


        });
        // The deposit and transfer screens are started through FragmentController.context.
        deposit.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(FragmentController.context, DepositeMoney.class);
                FragmentController.context.startActivity(intent);
            }
        });


        transfer.setOnClickListener(v -> {

            Intent intent = new Intent(FragmentController.context, Transfer.class);
            FragmentController.context.startActivity(intent);
        });

        // Captured when onClick runs, which is right after the token response set both texts, so
        // unhiding restores those values. papi must already have been looked up before this line,
        // which callProfileApis does first.
        String balanceDisplay = myBalance.getText().toString();
        String papiDisplay = papi.getText().toString();
        // The unit label next to the balance; unhiding sets it back to the fixed text " USDT".
        TextView p = view.findViewById(R.id.p);

        hideBalance.setOnClickListener(v -> {
            if (hide) {

                myBalance.setText("*****");
                papi.setText("***** ****");
                p.setText("*");
                hide = !hide;
                hideBalance.setBackgroundResource(R.drawable.ic_baseline_visibility_off_24);

            } else {

                myBalance.setText(balanceDisplay);
                papi.setText(papiDisplay);
                p.setText(" USDT");
                hide = !hide;
                hideBalance.setBackgroundResource(R.drawable.ic_baseline_remove_red_eye_24);

            }


        });

        convert.setOnClickListener(v -> {
            Intent intent = new Intent(FragmentController.context, Swap.class);
            FragmentController.context.startActivity(intent);
        });



        // Replaces the container with WithdrawHome and adds it to the back stack, so Back returns
        // to this screen.
        defaultWallet.setOnClickListener(v -> {

            if (getActivity() != null) {

                WithdrawHome withdrawHomeFragment = new WithdrawHome();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, withdrawHomeFragment, "findThisFragment").addToBackStack(null).commit();

            }
        });

        // Tapping the VIP tab does nothing; setting a listener still makes the view clickable, so
        // its ripple shows.
        vipWallet.setOnClickListener(v -> {


        });
        // Wraps each tab's current background in a ripple; see setRippleDrawable.
        setRippleDrawable(defaultWallet, R.color.purple, Color.parseColor("#78ffffff"));
        setRippleDrawable(vipWallet, R.color.purple, Color.parseColor("#78ffffff"));
    }


    /**
     * Posts the stored email to get_user_token and parses the first array element. The raw
     * VIPToken text goes into myBalance, and the PAPI figure is the balance divided by
     * withdrawPrize: VIPToken "50" and WithdrawPrize "0.5" give "100.0 PAPI". A user is "Allow"
     * only when both the balance is at least minimumWithdraw and the response's TotalInvite is at
     * least the totalInvite threshold. Example: 50 against 20 passes, but 3 invites against 5
     * fails, so criteriaMsg is used.
     */
    private void callProfileApis(View view, String minimumWithdraw, String totalInvite, String withdrawAllow, String updateMsg, String criteriaMsg) {
        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        // With no stored email no request is sent.
        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_user_token.php", response -> {

                Log.d("callApis:", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));

                    myBalance.setText(jsonObject.getString("VIPToken"));
                    myBalancee=Double.parseDouble(jsonObject.getString("VIPToken"));
                    myamount = Double.parseDouble(jsonObject.getString("VIPToken"));
                    Log.d("USDT", myBalance.getText().toString() +" "+withdrawPrize);
                    // papi is looked up here instead of in init, and must be set before onClick
                    // reads its text.
                    papi=view.findViewById(R.id.papi);

                    // This is double division, so a WithdrawPrize of "0" gives Infinity rather
                    // than throwing.
                    papi.setText((myamount/Double.parseDouble(withdrawPrize)) +" PAPI");

                    if (Double.parseDouble(jsonObject.getString("VIPToken")) >= Double.parseDouble(minimumWithdraw) && Double.parseDouble(jsonObject.getString("TotalInvite"))>=Double.parseDouble(totalInvite)) {
                        onClick(view, "Allow", withdrawAllow, updateMsg);
                    } else {
                        onClick(view, "NotAllow",withdrawAllow, criteriaMsg);
                    }

                    // The currency list is requested only after the balance has parsed; that
                    // request is what dismisses the loader on success.
                    getTransactionsApis(view);

                } catch (JSONException e) {
                    // A malformed response ends the chain here, so the spinners are cleared now.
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
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);

                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    /**
     * Starts the withdrawal chain and is rerun by pull-to-refresh. The stored email only decides
     * whether to send; the request posts no parameters.
     */
    private void getWithdrawalApis(View view) {
        if (view != null) {
            SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
            String email = preferences.getString(Constant.EMAIL, "");

            if (!email.equals("")) {
                StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_vip_withdrawal_info.php", response -> {
                    Log.d("callApis:", response);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));

                        // Stored before callProfileApis because the next response divides by it.
                        withdrawPrize = jsonObject.getString("WithdrawPrize");

                        // Passes the withdrawal thresholds and both messages on, since the
                        // eligibility check needs them along with the balance.
                        callProfileApis(view, jsonObject.getString("MinimumWithdraw"), jsonObject.getString("TotalInvite"), jsonObject.getString("WithdrawAllow"), jsonObject.getString("UpdateMessage"), jsonObject.getString("WithdrawCriteriaMessage"));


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
                        Map<String, String> params = new HashMap<>();

                        return params;
                    }
                };

                requestQueue.add(request);
            }
        }
    }

    /**
     * Finds the views used across the fragment and creates and shows the loading dialog. It does
     * not look up papi, p or noRecord's siblings; those are looked up elsewhere.
     */
    private void init(View view) {

        vipWallet=view.findViewById(R.id.vipWallet);
        defaultWallet=view.findViewById(R.id.defaultWallet);
        defaultWalletUnderLine=view.findViewById(R.id.defaultWalletUnderLine);
        vipWalletUnderLine=view.findViewById(R.id.vipWalletUnderLine);
        withdraw=view.findViewById(R.id.withdraw);
        myBalance=view.findViewById(R.id.myBalance);
        deposit=view.findViewById(R.id.deposit);
        transfer=view.findViewById(R.id.transfer);
        history=view.findViewById(R.id.history);
        hideBalance=view.findViewById(R.id.hideBalance);
        convert=view.findViewById(R.id.convert);

        // Opens the VIP withdrawal history screen.
        history.setOnClickListener(view1 -> {

            Intent intent=new Intent(view.getContext(), VIPWithdrawHistory.class);
            FragmentController.context.startActivity(intent);
        });



        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        // Refresh reruns only the withdrawal chain; the two KYC fields keep the values from the
        // first load.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            getWithdrawalApis(view);
        });


        noRecord = view.findViewById(R.id.noRecord);
        // Non-cancellable and shown at once without dimming. It is dismissed by any failure
        // handler in the withdrawal chain or by setToAdapter.
        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();



    }


    /**
     * Binds a new adapter over the shared list each time, then ends both the loader and the
     * refresh spinner.
     */
    private void setToAdapter(View view) {

        currencyAdapter = new VIPCurrency(currencyArrayList, view.getContext());
        recyclerView.setAdapter(currencyAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets KycWithdrawAllow to "Allow" only when the server's value is "1", and to "NotAllow" for
     * any other value. A parse failure leaves the field as it was. getMyKycAPis runs after both
     * success and error, so personal KYC is always requested next.
     */
    private void getKycAPis(View view) {
        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_kyc_info.php", response -> {

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));

                    if (jsonObject.getString("KycWithdrawAllow").equals("1")) {
                        KycWithdrawAllow = "Allow";
                    } else {
                        KycWithdrawAllow = "NotAllow";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                getMyKycAPis(view);

            }, error -> {
                getMyKycAPis(view);
            }) {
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
     * Fills getKycPersonalInfo and touches no views. The literal body "NoSetup" means
     * "NotVerified"; otherwise Status "1" means "Verified" and any other status means "Rejected".
     * On a parse failure or network error the field keeps its old value, which may be null.
     */
    private void getMyKycAPis(View view) {
        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");
        if (!email.equals("")) {

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_my_kyc_info.php", response -> {

                if (response.equals("NoSetup")) {
                    getKycPersonalInfo = "NotVerified";
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));

                        if (jsonObject.getString("Status").equals("1")) {
                            getKycPersonalInfo = "Verified";
                        } else {
                            getKycPersonalInfo = "Rejected";

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

            }, error -> {
            }) {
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
     * Posts the email and the 0 to 10 window, then maps each array element onto a Currency with
     * Gson and keeps only those with status "1". It then shows either the list or the noRecord
     * text, and hands the list to setToAdapter.
     */
    private void getTransactionsApis(View view) {
        from = 0;
        to = 10;

        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP+"get_currency_info.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();

                try {
                    // Cleared before parsing so a refresh does not append duplicates.
                    currencyArrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Each element is turned back into a string so Gson can map it onto
                        // Currency.
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));


                        String jsonString = jsonObject.toString();

                        Currency currency = gson.fromJson(jsonString, Currency.class);

                        if(currency.getStatus().equals("1")){
                            currencyArrayList.add(currency);
                        }

                    }
                    // An empty result, including one where every entry is filtered out, shows
                    // noRecord and hides the list.
                    if (currencyArrayList.isEmpty()) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                    setToAdapter(view);
                } catch (JSONException e) {

                    // On a parse failure the old list stays bound and the list or noRecord
                    // visibility is not changed.
                    loading.dismiss();


                }
                // Runs after both success and parse failure, so the spinners stop either way.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();

            }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    // Sent as strings, for example "0" and "10".
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));

                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Stops dispatching requests when the fragment is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * On Lollipop and above it wraps the view's current background in a RippleDrawable tinted with
     * rippleColor. Below that it builds a StateListDrawable where pressed or focused shows
     * rippleColor and any other state shows bgColor. Any exception is logged, and the background
     * is then left as it was.
     */
    void setRippleDrawable(View v, int bgColor, int rippleColor) {
        try {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
                RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, v.getBackground(), null);


                v.setBackground(rippleDrawable);
            } else {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(
                        new int[]{android.R.attr.state_pressed},
                        new ColorDrawable(rippleColor));
                stateListDrawable.addState(
                        new int[]{android.R.attr.state_focused},
                        new ColorDrawable(rippleColor));
                // The empty state set matches every state, so it must be added last; added
                // earlier, it would win over pressed and focused.
                stateListDrawable.addState(
                        new int[]{},
                        new ColorDrawable(bgColor)

                );
                v.setBackground(stateListDrawable);
            }
        } catch (Exception e) {
            Log.e("LOG_TAG", "" + e);
        }
    }


}
