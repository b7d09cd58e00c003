/*
 * Runs the VIP withdrawal screen: it loads currency rates, withdrawal settings, the user's VIP
 * balance and the available banks, then validates and posts a withdrawal request. onCreate starts
 * a chain of Volley POSTs in which each response handler starts the next: currencies, then
 * withdrawal info, then the profile balance, then the bank list, and finally setToAdapter, which
 * dismisses the loading dialog. Picking a bank through the VIPBankCallback sets the conversion
 * rate and unlocks the form. The amount watcher and the withdraw button share the fields
 * localCurrency, min and myamount. The withdrawal itself is sent only after the user confirms an
 * agreement dialog.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Accessors.Currency;
import com.welrilin.minepapi.Adapters.VIPBank;
import com.welrilin.minepapi.Interfaces.VIPBankCallback;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VIPBankCallback so the VIPBank adapter built in setToAdapter can report the chosen
 * bank back through bankCallBack.
 */
public class VIPWithdrawal extends AppCompatActivity implements VIPBankCallback {

    private RecyclerView recyclerView;
    /**
     * Non-cancelable overlay shown at the end of init; it stays up until an error handler or
     * setToAdapter dismisses it.
     */
    Dialog loading;
    VIPBank bankAdapter;
    LinearLayout amountLayout;
    TextView max;
    TextView myBalance;
    Button withdraw;
    /**
     * bankName, iconUrl, type and min below hold the bank last passed to bankCallBack and are sent
     * with the withdrawal.
     */
    String bankName;
    /**
     * Paging bounds sent as From and To with the currency request; getCurrenciesApis resets them
     * to 0 and 10 on every load.
     */
    int from, to;
    /**
     * WithdrawPrize value from the withdrawal-info response, passed through callProfileApis and
     * posted as the USDT parameter.
     */
    String usdt;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Boxed rate for the selected bank's currency; it stays null until bankCallBack finds a
     * matching currency, so conversions before a pick hit a NullPointerException.
     */
    Double localCurrency;
    TextInputEditText accountHolderName,accountNumber,amount,otherDetail;
    /**
     * Numeric VIP balance parsed from the profile response; the withdraw button rejects any amount
     * above it.
     */
    double myamount;
     /**
      * The four lists are filled together per active bank in callApis, so index i in each
      * describes the same bank when handed to the adapter.
      */
     ArrayList<String> bankNameArrayList = new ArrayList<>();
    ArrayList<String> iconArrayList = new ArrayList<>();

    ArrayList<String> typeArrayList = new ArrayList<>();
    ArrayList<String> minArrayList = new ArrayList<>();
    TextView tokenPrize;
     /**
      * Per-bank minimum from bankCallBack, which the withdraw button checks; it starts at 0, so no
      * minimum applies before a bank is chosen.
      */
     double min = 0;
    ArrayList<Currency> currencyArrayList = new ArrayList<>();

    String iconUrl;
    String type;
    String agreementMessage;
    String updateMessage;
    TextView minText;
    double minAllow;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_withdrawal);
        // The queue is created before any request method runs, because getCurrenciesApis enqueues
        // on it right away, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        init();
        onClick();
        // Starts the load chain; init must come first because getCurrenciesApis disables the views
        // found there.
        getCurrenciesApis();
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue created in onCreate.
        requestQueue.stop();
        super.onDestroy();
    }

    void init(){

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));

        amountLayout = findViewById(R.id.amountLayout);
        myBalance = findViewById(R.id.myBalance);
        otherDetail = findViewById(R.id.otherDetail);
        tokenPrize = findViewById(R.id.tokenPrize);
        max = findViewById(R.id.max);
        // Fills the amount with the balance text minus its " USDT" suffix, e.g. "12.5 USDT"
        // becomes "12.5", which also triggers the amount watcher.
        max.setOnClickListener(v -> {
            amount.setText(myBalance.getText().toString().replace(" USDT",""));
        });
        minText = findViewById(R.id.min);
        withdraw = findViewById(R.id.withdraw);
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull to refresh reruns the whole chain from the currency request, which resets the
        // form first.
        swipeRefreshLayout.setOnRefreshListener(this::getCurrenciesApis);
        accountHolderName = findViewById(R.id.accountHolderName);
        accountNumber = findViewById(R.id.accountNumber);
        amount= findViewById(R.id.amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the converted amount on every edit and enables withdraw only when the
                // text parses as a number.
                if(s.length() !=0){
                    try {
                        // The converted value is amount times rate, e.g. "10" at a rate of 3.5
                        // gives 35.0, shown as "35.0" plus the bank's type.
                        Double token = (Double.parseDouble(String.valueOf(amount.getText())) * localCurrency);
                        tokenPrize.setText(token +" "+type);
                        tokenPrize.setVisibility(View.VISIBLE);
                        withdraw.setEnabled(true);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }catch (NumberFormatException e){
                        // A partial number such as "." is not an amount yet.
                        withdraw.setEnabled(false);
                        tokenPrize.setVisibility(View.GONE);
                    }

                }else{
                    withdraw.setEnabled(false);
                    tokenPrize.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog uses a transparent window and no dim and cannot be cancelled, so it blocks
        // the screen until the chain finishes or fails.
        loading = new Dialog(VIPWithdrawal.this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

    }


    private void callApis() {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if(!email.equals("")) {
            // Last request in the load chain: it fetches the banks for this user's email and
            // builds the list.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_vip_avail_banks.php", response -> {
                Log.d("callApis:", response);
                if(!response.isEmpty()){

                    try {
                        // The lists are cleared before parsing, so a refresh replaces the banks
                        // instead of appending duplicates.
                        bankNameArrayList.clear();
                        iconArrayList.clear();
                        typeArrayList.clear();
                        minArrayList.clear();
                        JSONArray jsonArray = new JSONArray(response);
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                            // Only entries whose Status is "1" are added; any other entry is
                            // skipped.
                            if(jsonObject.getString("Status").equals("1")) {
                                bankNameArrayList.add(jsonObject.getString("Name"));
                                iconArrayList.add(jsonObject.getString("Icon"));
                                typeArrayList.add(jsonObject.getString("Type"));
                                minArrayList.add(jsonObject.getString("MinimumWithdraw"));
                                Log.d("BANKNAME",jsonObject.getString("Icon"));
                            }
                            }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try as well, so a JSON error still shows whatever banks were
                    // parsed before it; an empty body skips this step.
                    setToAdapter();

                }

            }, error -> {
                // On a network error the loading dialog and the refresh spinner are both cleared.
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("Email", email);
                    return parameters;
                }
            };
            requestQueue.add(stringRequest);
        }

    }


    private void setToAdapter() {
        // The adapter receives this activity both as the callback and as the context, and is
        // rebuilt from the current lists on each load.
        bankAdapter = new VIPBank(bankNameArrayList,iconArrayList,typeArrayList,minArrayList,this,this);
        recyclerView.setAdapter(bankAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void bankCallBack(String bankName, String icon, String type, double min) {

        // The adapter passes the selected bank; its name, icon URL, currency type and minimum are
        // kept for validation and for the request body.
        this.bankName = bankName;
        iconUrl = icon;
        this.type = type;
        this.min = min;
        minText.setText("Minimum "+min+" USDT allowed");

        // Matches the bank type against the loaded currencies case-insensitively, e.g. "usd"
        // matches "USD"; if several match, the last one's value becomes localCurrency.
        for(int i=0; i<currencyArrayList.size(); i++){
            if(currencyArrayList.get(i).getType().equalsIgnoreCase(type)){
                localCurrency = Double.valueOf(currencyArrayList.get(i).getValue());
                // With no amount typed, only the rate is stored and the loop moves on to the next
                // currency.
                if (String.valueOf(amount.getText()).isEmpty()) {
                    continue;
                }

                try {
                    // Same conversion as the amount watcher, so an amount typed before picking a
                    // bank is converted now with the new rate.
                    Double token = (Double.parseDouble(String.valueOf(amount.getText())) * localCurrency);
                    tokenPrize.setText(token +" "+type);
                    tokenPrize.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    tokenPrize.setVisibility(View.GONE);
                }

            }
        }
        // The form fields disabled in getCurrenciesApis are unlocked only once a bank is chosen.
        accountNumber.setEnabled(true);
        accountHolderName.setEnabled(true);
        otherDetail.setEnabled(true);
        amountLayout.setVisibility(View.VISIBLE);
        // Withdraw waits for an amount that converts (typed before or after the pick).
        withdraw.setEnabled(tokenPrize.getVisibility() == View.VISIBLE);

    }

    /**
     * Third step of the chain: it reads the user's VIP balance into both the label and myamount,
     * then calls callApis.
     */
    private void callProfileApis(String tokenValue) {

            SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if(!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php", response -> {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Only the first element of the response array is read.
                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));


                    myBalance.setText(jsonObject.getString("VIPToken") + " USDT");
                    myamount = Double.parseDouble(jsonObject.getString("VIPToken"));
                    Log.d("callApis:", jsonObject.getString("VIPToken") + " " + "USDT");
                    Log.d("callApis:", jsonObject.getString("VIPToken"));


                    Log.d("USDT",myBalance.getText().toString() +" "+tokenValue );
                    usdt = tokenValue;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called outside the try, so the bank list loads even when the balance response
                // cannot be parsed.
                callApis();

            }, error -> {
                loading.dismiss();
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("Email", email);
                    return parameters;
                }
            };
            requestQueue.add(stringRequest);
        }

    }

    private void getWithdrawalApis() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if(!email.equals("")) {
            // Second step of the chain; its request body carries no parameters, although it is
            // sent only when an email is stored.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_vip_withdrawal_info.php", response -> {
                Log.d("callApis:", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                    // The profile request is enqueued before the settings below are read, but
                    // Volley delivers responses on the main thread, so these fields are set before
                    // the profile handler runs.
                    callProfileApis(jsonObject.getString("WithdrawPrize"));
                    minAllow = Double.parseDouble(jsonObject.getString("MinimumWithdraw"));
                    // The agreement text appears in the confirmation dialog, and the update
                    // message appears when a withdrawal returns "NA".
                    agreementMessage = jsonObject.getString("AgreeMessage");
                    updateMessage = jsonObject.getString("UpdateMessage");

                } catch (JSONException e) {
                    loading.dismiss();
                    e.printStackTrace();
                }

            }, error -> {
                loading.dismiss();
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();

                    return parameters;
                }
            };
            requestQueue.add(stringRequest);
        }

    }

    private void getCurrenciesApis() {

        // Resets paging and locks the form until a bank is picked again, since a reload clears the
        // earlier selection state shown to the user.
        from = 0;
        to = 10;
        accountNumber.setEnabled(false);
        accountHolderName.setEnabled(false);
        otherDetail.setEnabled(false);
        withdraw.setEnabled(false);
        tokenPrize.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if(!email.equals("")) {
            // First step of the chain: each array element is converted to a Currency with Gson and
            // collected for the rate lookup in bankCallBack.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_currency_info.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                try {
                    currencyArrayList.clear();

                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                        Currency currency = gson.fromJson(jsonObject.toString(), Currency.class);
                        currencyArrayList.add(currency);
                    }

                    // Only a fully parsed currency list continues the chain; a JSON error stops
                    // here with the loading dialog still showing.
                    getWithdrawalApis();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, error -> {
                loading.dismiss();
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("Email", email);
                    parameters.put("From", String.valueOf(from));
                    parameters.put("To", String.valueOf(to));
                    return parameters;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            // Without a stored email no request is made, so the overlay and spinner are cleared
            // here instead.
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }

    }
    private void WithdrawApis() {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if(!email.equals("")) {
            // The server answers with a plain string: "OK" means the request was created, "NA"
            // means withdrawals are unavailable, and anything else is shown as a generic failure.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "vip_withdraw_amount.php", response -> {
                if(!response.equals("OK")){
                    // The wait dialog shown when the user confirmed is closed before the error
                    // dialog replaces it.
                    WaitDialog.dismiss();
                    Dialog dialog = new Dialog(VIPWithdrawal.this, R.style.Theme_AppCompat_Dialog_);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog);

                    ImageView icon = dialog.findViewById(R.id.icon);
                    LinearLayout header= dialog.findViewById(R.id.header);
                    TextView heading= dialog.findViewById(R.id.heading);
                    TextView content = dialog.findViewById(R.id.content);
                    Button pbtn = dialog.findViewById(R.id.positiveBtn);
                    Button nbtn = dialog.findViewById(R.id.negativeBtn);

                    ViewCompat.setBackgroundTintList(pbtn, ColorStateList.valueOf(Color.parseColor("#D60E00")));

                    header.setBackgroundColor(Color.parseColor("#D60E00"));
                    icon.setImageResource(R.drawable.ic_error);

                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));

                    nbtn.setTextColor(Color.parseColor("#D60E00"));

                    // The "NA" case shows the updateMessage loaded by getWithdrawalApis.
                    if(response.equals("NA")) {
                        heading.setText("Not Available");
                        content.setText(updateMessage);
                        pbtn.setText("OK");
                        nbtn.setText("CANCEL");
                        dialog.show();
                    }else {
                        heading.setText("Seomthing went wrong");
                        content.setText("Something went wrong while processing this transatioin. Please try again later!");
                        pbtn.setText("OK");
                        nbtn.setText("CANCEL");
                        dialog.show();
                    }
                    // Error dialogs only offer the positive button; both buttons just dismiss.
                    nbtn.setVisibility(View.GONE);
                    nbtn.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    pbtn.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                } else if (response.equals("OK")) {

                    // The success tip lasts 1000 ms and the screen closes after 2500 ms; the
                    // notification is posted at 3500 ms, after the screen has closed.
                    TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS, 1000);
                    new Handler().postDelayed( () -> {
                        PopNotification.show(2131755012,"Congratulations, Your withdraw request is created!")
                                .setAnimResId(R.anim.anim_popnotification_in, R.anim.anim_popnotification_out)
                                .autoDismiss(5000);
                    }, 3500);
                    new Handler().postDelayed(this::onBackPressed, 2500);

                }

            }, error -> {
                // The wait dialog is always closed; the HTTP status is toasted only when a
                // response arrived.
                WaitDialog.dismiss();
                // networkResponse is null when no response arrived (timeout, no connection)
                if (error.networkResponse != null) {
                    Toast.makeText(VIPWithdrawal.this, String.valueOf(error.networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("Email", email);
                    // Each request gets a fresh 13-character transaction ID from getRandomString.
                    parameters.put("TID", getRandomString(13));
                    parameters.put("Amount", amount.getText().toString());
                    parameters.put("IconURL", iconUrl);
                    parameters.put("BankName", bankName);
                    parameters.put("AccountHolderName", accountHolderName.getText().toString());
                    parameters.put("AccountNumber", accountNumber.getText().toString());
                    parameters.put("USDT", usdt);
                    // The converted amount is sent as displayed, including its type suffix, e.g.
                    // "35.0 USD".
                    parameters.put("CurrencyAmount", tokenPrize.getText().toString());
                    // An empty detail field is sent as a single space rather than an empty value.
                    if(otherDetail.getText().toString().equals("")){
                        parameters.put("OtherDetail", " ");
                    }else {
                        parameters.put("OtherDetail", otherDetail.getText().toString());
                    }

                    return parameters;
                }
            };
            // The retry policy uses an initial timeout of 0 ms with Volley's default retry count
            // and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * The alphabet has 36 characters: ten digits and the 26 uppercase letters.
     */
    private static final String ALLOWED_CHARACTERS ="0123456789QWERTYUIOPASDFGHJKLZXCVBNM";

    /**
     * Builds the string one character at a time, each chosen by a uniform random index into
     * ALLOWED_CHARACTERS; a size of 0 returns an empty string.
     */
    private static String getRandomString(int sizeOfRandomString)
    {
        Random random=new Random();
        StringBuilder sb=new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    void onClick(){

        withdraw.setOnClickListener(v->{

            // Checks run in order: balance, then the per-bank minimum, then the account fields.
            // With a balance of 50 and a minimum of 10, an amount of 60 fails the first check, 5
            // fails the second and 20 continues. The parse here follows the watcher, which enables
            // the button only after the text has parsed.
            if(!amount.getText().toString().isEmpty() && Double.parseDouble(amount.getText().toString()) > myamount){
                Dialog dialog = new Dialog(VIPWithdrawal.this, R.style.Theme_AppCompat_Dialog_);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custom_dialog);

                ImageView icon = dialog.findViewById(R.id.icon);
                LinearLayout header= dialog.findViewById(R.id.header);
                TextView heading= dialog.findViewById(R.id.heading);
                TextView content = dialog.findViewById(R.id.content);
                Button pbtn = dialog.findViewById(R.id.positiveBtn);
                Button nbtn = dialog.findViewById(R.id.negativeBtn);

                ViewCompat.setBackgroundTintList(pbtn, ColorStateList.valueOf(Color.parseColor("#D60E00")));

                header.setBackgroundColor(Color.parseColor("#D60E00"));
                icon.setImageResource(R.drawable.ic_error);

                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));

                nbtn.setTextColor(Color.parseColor("#D60E00"));

                heading.setText("Insufficient Amount");
                content.setText("Given amount is greater than available balance in your wallet!");

                pbtn.setText("OK");
                nbtn.setText("CANCEL");
                dialog.show();
                nbtn.setVisibility(View.GONE);
                nbtn.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });
                pbtn.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });
            }else
            if(!amount.getText().toString().isEmpty() && Double.parseDouble(amount.getText().toString()) < min){
                // The minimum compared here is the selected bank's min from bankCallBack, which is
                // 0 until a bank is picked.
                Dialog dialog = new Dialog(VIPWithdrawal.this, R.style.Theme_AppCompat_Dialog_);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custom_dialog);

                ImageView icon = dialog.findViewById(R.id.icon);
                LinearLayout header= dialog.findViewById(R.id.header);
                TextView heading= dialog.findViewById(R.id.heading);
                TextView content = dialog.findViewById(R.id.content);
                Button pbtn = dialog.findViewById(R.id.positiveBtn);
                Button nbtn = dialog.findViewById(R.id.negativeBtn);

                ViewCompat.setBackgroundTintList(pbtn, ColorStateList.valueOf(Color.parseColor("#D60E00")));

                header.setBackgroundColor(Color.parseColor("#D60E00"));
                icon.setImageResource(R.drawable.ic_error);

                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));

                nbtn.setTextColor(Color.parseColor("#D60E00"));

                heading.setText("Minimum Withdraw");
                content.setText("Minimum withdraw amount is "+ min + " Allowed to perform this action.");

                pbtn.setText("OK");
                nbtn.setText("CANCEL");
                dialog.show();
                nbtn.setVisibility(View.GONE);
                nbtn.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });
                pbtn.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });
            }else{

                // Each empty account field gets an inline error and stops the click before any
                // dialog opens; the other-detail field is optional.
                if(accountHolderName.getText().toString().equals("")){
                    accountHolderName.setError("This field is empty");
                    return;
                }

                if(accountNumber.getText().toString().equals("")){
                    accountNumber.setError("This field is empty");
                    return;
                }

                // The confirmation dialog uses the warning styling and shows the server's
                // agreement message with both buttons visible.
                Dialog dialog = new Dialog(VIPWithdrawal.this, R.style.Theme_AppCompat_Dialog_);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custom_dialog);

                ImageView icon = dialog.findViewById(R.id.icon);
                LinearLayout header= dialog.findViewById(R.id.header);
                TextView heading= dialog.findViewById(R.id.heading);

                TextView content = dialog.findViewById(R.id.content);
                Button pbtn = dialog.findViewById(R.id.positiveBtn);
                Button nbtn = dialog.findViewById(R.id.negativeBtn);

                ViewCompat.setBackgroundTintList(pbtn, ColorStateList.valueOf(Color.parseColor("#FF9800")));

                header.setBackgroundColor(Color.parseColor("#FF9800"));
                icon.setImageResource(R.drawable.ic_important);

                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));

                nbtn.setTextColor(Color.parseColor("#FF9800"));
                heading.setText("Read Carefully");
                content.setText(agreementMessage);

                pbtn.setText("OK");
                nbtn.setText("CANCEL");
                dialog.show();
                nbtn.setVisibility(View.VISIBLE);

                nbtn.setOnClickListener(v2 -> {
                    dialog.dismiss();
                });

                // Only confirming sends the request: the wait dialog opens first and is closed by
                // WithdrawApis's response or error handler.
                pbtn.setOnClickListener(v2 -> {

                    dialog.dismiss();
                    WaitDialog.show("Please Wait!");
                    WithdrawApis();
                });

            }

        });


    }
    /**
     * Abstract TextWatcher that only stores an integer range; subclasses implement all three
     * callbacks and read min and max from here.
     */
    public abstract class MinMaxTextWatcher implements TextWatcher {

        int max;
        int min;

        public MinMaxTextWatcher(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Clamps integer input after every edit: with min 1 and max 100, "150" becomes "100" and "0"
     * becomes "1".
     */
    private void limitEditText(EditText e, int min, int max) {
        e.addTextChangedListener(new MinMaxTextWatcher(min, max) {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText re-enters this callback with the clamped text, which is in range, so the
                // second pass changes nothing.
                String input = s.toString();
                try {
                    int inputVal = Integer.parseInt(input);
                    if (inputVal < min)
                        e.setText(String.valueOf(min));
                    else if (inputVal > max)
                        e.setText("" + max);

                } catch (NumberFormatException nfe) {
                    // not a valid number, fall back to the minimum
                    e.setText("" + min);
                }

            }

        });
    }

    /**
     * Gives a view touch feedback and logs any exception instead of throwing it.
     */
    void setRippleDrawable(View view, int baseColor, int rippleColor) {
        try {
            // From API 21 the view's current background becomes the ripple's content with no mask,
            // and baseColor is not used in this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Ripple Effect
                view.setBackground(
                        new RippleDrawable(ColorStateList.valueOf(rippleColor), view.getBackground(), null));
            } else {
                // State List Drawable
                StateListDrawable stateListDrawable = new StateListDrawable();
                // Pressed and focused both show rippleColor.
                stateListDrawable.addState(new int[]{
                        android.R.attr.state_pressed}, new ColorDrawable(rippleColor));
                stateListDrawable.addState(new int[]{
                        android.R.attr.state_focused}, new ColorDrawable(rippleColor));
                // The empty state set matches every state, so it is added last; a
                // StateListDrawable uses the first matching entry, and adding this first would
                // hide the pressed and focused colours.
                stateListDrawable.addState(new int[]{}, new ColorDrawable(baseColor));
                view.setBackground(stateListDrawable);
            }
        } catch (Exception exception) {
            Log.e("LOG_TAG", exception + "");
        }
    }

}
