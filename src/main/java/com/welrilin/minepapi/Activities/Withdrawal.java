/*
 * Runs the withdrawal screen. It loads the payout rate, the user's point balance and the list of
 * active banks as a chain of Volley POST requests: getWithdrawalApis, then callProfileApis, then
 * callApis. The chain ends in setToAdapter, which closes the loading dialog and the
 * pull-to-refresh spinner. Choosing a bank arrives through bankCallBack, which stores that bank's
 * minimum and unlocks the form. Pressing withdraw checks the form, shows an agreement dialog, and
 * only then posts the request through WithdrawApis. The server's plain-text reply decides between
 * an error dialog and a success notice.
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
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Adapters.Bank;
import com.welrilin.minepapi.Interfaces.BankCallback;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to the Bank adapter as its BankCallback, so a bank choice in the horizontal list comes
 * back into bankCallBack.
 */
public class Withdrawal extends AppCompatActivity implements BankCallback{

    /**
     * These three lists are filled together in callApis, so the same index gives one bank's name,
     * icon URL and minimum withdrawal.
     */
    ArrayList<String>bankNameArrayList=new ArrayList<>();
    ArrayList<String>iconArrayList=new ArrayList<>();
    ArrayList<String>minArrayList=new ArrayList<>();
    private RecyclerView recyclerView;
    Bank bankAdapter;
    LinearLayout amountLayout;
    TextInputEditText amount;
    Button withdraw;
    TextInputEditText accountNumber;
    TextInputEditText accountHolderName;
    TextInputEditText otherDetail;
    TextView tokenPrize;
    TextView max;
    TextView minText;
    Dialog loading;
    TextView myBalance;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Selection state written by bankCallBack and sent as the BankName and IconURL parameters of
     * the withdrawal request.
     */
    String bankName;
    String iconUrl;
    /**
     * The chosen bank's minimum in points. It stays 0 until bankCallBack runs, so the minimum
     * check passes any non-negative amount before a bank is picked.
     */
    double min=0;
    String agreementMessage;
    String updateMessage;
    /**
     * The WithdrawPrize rate string from the withdrawal info response. It is stored after the
     * balance is parsed and posted back as the USDT parameter.
     */
    String usdt;
    /**
     * The parsed token balance. The withdraw button compares the entered amount against it.
     */
    double myamount;
    /**
     * Server-wide minimum parsed from the withdrawal info response; the button handler checks the
     * per-bank min field.
     */
    double minAllow;
    private RequestQueue requestQueue;
    /**
     * Alphabet for transaction IDs: the ten digits plus the 26 uppercase letters, 36 symbols in
     * all.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789QWERTYUIOPASDFGHJKLZXCVBNM";
    /**
     * One shared SecureRandom, so IDs don't come from a seedable or predictable generator.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // One queue per activity, reused by every request here and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        // init must run first: onClick and the response handlers use the views it looks up and the
        // loading dialog it shows.
        init();
        onClick();
        getWithdrawalApis();
    }

    /**
     * Binds the views and shows the blocking loading dialog. The dialog stays up until
     * setToAdapter or an error handler in the request chain dismisses it.
     */
    void init(){
        recyclerView = findViewById(R.id.recyclerView);
        // Banks scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        amountLayout = findViewById(R.id.amountLayout);
        myBalance=findViewById(R.id.myBalance);
        otherDetail = findViewById(R.id.otherDetail);
        minText = findViewById(R.id.min);
        tokenPrize = findViewById(R.id.tokenPrize);
        max = findViewById(R.id.max);
        // Fills the amount with the whole balance by removing the " P" suffix that callProfileApis
        // appends, so "250 P" becomes "250".
        max.setOnClickListener(view -> amount.setText(myBalance.getText().toString().replace(" P","")));
        withdraw = findViewById(R.id.withdraw);
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull-to-refresh restarts the full three-request chain, which ends by rebuilding the
        // bank adapter and clearing the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::getWithdrawalApis);
        accountHolderName = findViewById(R.id.accountHolderName);
        accountNumber = findViewById(R.id.accountNumber);
        amount = findViewById(R.id.amount);


        // Transparent, undimmed and not dismissable by the user, so the screen can't be used until
        // the first load finishes.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

    }

    /**
     * Third request in the chain: it fetches the banks for the stored email and keeps only those
     * whose Status is "1". With no saved email, nothing is sent.
     */
    private void callApis() {
        SharedPreferences sh = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sh.getString(Constant.EMAIL,"");
        if(!email.equals("")){
            StringRequest stringRequest=new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_avail_banks.php",
                    response -> {
                        Log.d("callApis:",response);
                        // An empty body leaves the current list and the adapter unchanged.
                        if(!response.isEmpty()){
                            try {
                                // The lists are cleared before parsing, so a refresh replaces the
                                // banks instead of appending duplicates.
                                bankNameArrayList.clear();
                                iconArrayList.clear();
                                minArrayList.clear();
                                JSONArray jsonArray=new JSONArray(response);
                                for(int i=0;i<jsonArray.length();i++){
                                    // Each element is turned into a string and parsed again as its
                                    // own JSONObject.
                                    JSONObject jsonObject=new JSONObject(String.valueOf(jsonArray.get(i)));
                                    String status = jsonObject.getString("Status");
                                    if(status.equals("1")) {
                                        bankNameArrayList.add(jsonObject.getString("Name"));
                                        iconArrayList.add(jsonObject.getString("Icon"));
                                        minArrayList.add(jsonObject.getString("MinimumWithdraw"));
                                        Log.d("BANKNAME",jsonObject.getString("Icon"));
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            setToAdapter();
                        }
                    },error -> {
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }){
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params=new HashMap<>();
                    params.put("Email",email);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }
    }
    /**
     * Builds a fresh adapter over the shared lists on every load, then ends the loading state
     * started by init or by a swipe.
     */
    private void setToAdapter() {
        bankAdapter = new Bank(bankNameArrayList,iconArrayList, minArrayList, Withdrawal.this,this);
        recyclerView.setAdapter(bankAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called by the Bank adapter when a bank is picked. It records the bank and its minimum, shows
     * that minimum, and enables the account fields, the amount section and the withdraw button.
     */
    @Override
    public void bankCallBack(String bankName, String iconUrl, double min) {
        this.bankName = bankName;
        this.iconUrl = iconUrl;
        this.min = min;
        minText .setText("Minimum : "+this.min+" P allowed");
        accountNumber.setEnabled(true);
        accountHolderName.setEnabled(true);
        otherDetail.setEnabled(true);
        amountLayout.setVisibility(View.VISIBLE);
        withdraw.setEnabled(true);
    }

    /**
     * Second request in the chain. The data argument is the WithdrawPrize rate. The method shows
     * the balance and its converted value, then calls callApis whether or not the JSON parsed.
     */
    private void callProfileApis(String data) {
        SharedPreferences sh = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sh.getString(Constant.EMAIL,"");
        if(!email.equals("")){
            StringRequest stringRequest=new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            JSONArray jsonArray=new JSONArray(response);
                            JSONObject jsonObject=new JSONObject(String.valueOf(jsonArray.get(0)));
                            // The displayed text keeps the " P" suffix. The max link removes it
                            // again.
                            myBalance.setText(jsonObject.getString("Token")+" P");
                            myamount=Double.parseDouble(jsonObject.getString("Token"));
                            Log.d("callApis:",myBalance.getText().toString()+" "+data);
                            Log.d("callApis:",jsonObject.getString("Token")+" P");
                            // Converted value is balance times rate: a Token of "250" and a rate
                            // of "0.01" show "2.5 USDT".
                            tokenPrize.setText((myamount*Double.parseDouble(data))+" USDT");
                            usdt = data;
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // Called outside the try, so the bank list still loads when the balance
                        // response is malformed.
                        callApis();
                    },error -> {
                        loading.dismiss();
            }){
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params=new HashMap<>();
                    params.put("Email",email);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    /**
     * First request in the chain. It reads the rate, the minimum and the two messages, and its
     * success starts callProfileApis. It is sent only when an email is saved, but that email is
     * not among its parameters.
     */
    private void getWithdrawalApis() {
        SharedPreferences sh = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sh.getString(Constant.EMAIL,"");
        if(!email.equals("")){
            StringRequest stringRequest=new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_withdrawal_info.php",
                    response -> {
                        Log.d("callApis:",response);
                        try {
                            JSONArray jsonArray=new JSONArray(response);
                            JSONObject jsonObject=new JSONObject(String.valueOf(jsonArray.get(0)));
                            // callProfileApis only queues an asynchronous request. The fields set
                            // on the lines below are assigned in this same handler, before any
                            // later request's response can run.
                            callProfileApis(jsonObject.getString("WithdrawPrize"));
                            minAllow = Double.parseDouble(jsonObject.getString("MinimumWithdraw"));
                            agreementMessage = jsonObject.getString("AgreeMessage");
                            updateMessage = jsonObject.getString("UpdateMessage");
                        }catch (JSONException e){
                            loading.dismiss();
                            e.printStackTrace();
                        }
                    },error -> {
                loading.dismiss();
            }){
                @Override
                protected Map<String,String> getParams(){
                    // The request body has no parameters.
                    return new HashMap<>();
                }
            };
            requestQueue.add(stringRequest);
        }
    }


    /**
     * Posts the withdrawal. The TID and the form values are read when Volley builds the body, not
     * when this method is called.
     */
    private void WithdrawApis() {
        SharedPreferences sh = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sh.getString(Constant.EMAIL,"");
        if(!email.equals("")){
            StringRequest stringRequest=new StringRequest(Request.Method.POST, Constant.SERVER_IP + "withdraw_amount.php",
                    response -> {
                        // The server answers in plain text. "ERROR" and "NA" get a red dialog,
                        // "OK" gets the success flow, and any other text gets no handling here.
                        if (response.equals("ERROR") || response.equals("NA")) {
                            WaitDialog.dismiss();
                            Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.setContentView(R.layout.custom_dialog);
                            ImageView img = dialog.findViewById(R.id.icon);
                            LinearLayout header = dialog.findViewById(R.id.header);
                            TextView head = dialog.findViewById(R.id.heading);
                            TextView content = dialog.findViewById(R.id.content);
                            Button positive = dialog.findViewById(R.id.positiveBtn);
                            Button negative = dialog.findViewById(R.id.negativeBtn);
                            ViewCompat.setBackgroundTintList(positive, ColorStateList.valueOf(Color.parseColor("#D60E00")));
                            header.setBackgroundColor(Color.parseColor("#D60E00"));
                            img.setImageResource(R.drawable.error);
                            ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                            negative.setTextColor(Color.parseColor("#D60E00"));
                            // "NA" shows the UpdateMessage saved by getWithdrawalApis. "ERROR"
                            // shows a fixed message.
                            if (response.equals("NA")) {
                                head.setText("Not Available");
                                content.setText(updateMessage);
                                positive.setText("OK");
                                negative.setText("CANCEL");
                                dialog.show();
                            } else {
                                head.setText("Seomthing went wrong");
                                content.setText("Something went wrong while processing this transatioin. Please try again later!");
                                positive.setText("OK");
                                negative.setText("CANCEL");
                                dialog.show();
                            }
                            // The cancel button is hidden after its label is set, so these dialogs
                            // show only OK.
                            negative.setVisibility(View.GONE);
                            negative.setOnClickListener(view -> dialog.dismiss());
                            positive.setOnClickListener(view -> dialog.dismiss());
                        } else if (response.equals("OK")) {
                            // The success tip lasts 1000 ms. The back navigation is scheduled at
                            // 2500 ms and the confetti notification at 3500 ms, both on the main
                            // thread.
                            TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS, 1000);
                            new Handler().postDelayed(() -> PopNotification.show(R.raw.confetti_top_anim, "Congratulations, Your withdraw request is created!")
                                    .setAnimResId(R.anim.scroll_down_in, R.anim.scroll_down_out).autoDismiss(5000), 3500);
                            new Handler().postDelayed(this::onBackPressed,2500);
                        }
                    },error -> {
                WaitDialog.dismiss();
                // networkResponse is null when no response arrived (e.g. timeout or no connection)
                Toast.makeText(this, error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error), Toast.LENGTH_SHORT).show();
            }){
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params=new HashMap<>();
                    params.put("Email",email);
                    // A fresh 13-character ID is drawn each time the body is built.
                    params.put("TID",getRandomString(13));
                    params.put("Amount",amount.getText().toString());
                    params.put("IconURL",iconUrl);
                    params.put("BankName",bankName);
                    params.put("AccountHolderName",accountHolderName.getText().toString());
                    params.put("AccountNumber",accountNumber.getText().toString());
                    params.put("USDT",usdt);
                    // An empty detail field is sent as a single space, so the parameter is never
                    // empty.
                    if(otherDetail.getText().toString().equals("")){
                        params.put("OtherDetail"," ");
                    }else
                        params.put("OtherDetail",otherDetail.getText().toString());
                    return params;
                }
            };
            // Zero initial timeout, with Volley's default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            requestQueue.add(stringRequest);
        }
    }
    /**
     * Builds a string of the given length by picking each character from ALLOWED_CHARACTERS with a
     * uniform index. For length 13 that gives 36^13 possible IDs, and length 0 gives an empty
     * string.
     */
    private static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i<length; i++){
            sb.append(ALLOWED_CHARACTERS.charAt(RANDOM.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Wires the withdraw button. All checks run on the UI thread against the current field text
     * and the balance and minimum already loaded.
     */
    void onClick(){
        withdraw.setOnClickListener(view -> {
            // The checks run in this order: an amount that is a number, balance, bank minimum,
            // holder name, account number, and then the agreement dialog. Only the first failing
            // check is reported.
            try {
                // Double.parseDouble trims surrounding whitespace, so " 50 " passes. Text such as
                // "12a" sets "Invalid amount", and empty text sets "This field is empty".
                Double.parseDouble(amount.getText().toString());
            } catch (NumberFormatException e) {
                amount.setError(amount.getText().toString().isEmpty() ? "This field is empty" : "Invalid amount");
                return;
            }
            // Only an amount above the balance is refused. With a balance of 250, both 250 and 0.5
            // pass this check, and 250.5 fails it.
            if(!amount.getText().toString().isEmpty() && Double.parseDouble(amount.getText().toString())>myamount){
                Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.custom_dialog);
                ImageView img = dialog.findViewById(R.id.icon);
                LinearLayout header = dialog.findViewById(R.id.header);
                TextView head = dialog.findViewById(R.id.heading);
                TextView content = dialog.findViewById(R.id.content);
                Button positive = dialog.findViewById(R.id.positiveBtn);
                Button negative = dialog.findViewById(R.id.negativeBtn);
                ViewCompat.setBackgroundTintList(positive, ColorStateList.valueOf(Color.parseColor("#D60E00")));
                header.setBackgroundColor(Color.parseColor("#D60E00"));
                img.setImageResource(R.drawable.error);
                ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                negative.setTextColor(Color.parseColor("#D60E00"));
                head.setText("Insufficient Amount");
                content.setText("Given amount is greater than available balance in your wallet!");
                positive.setText("OK");
                negative.setText("CANCEL");
                dialog.show();
                negative.setVisibility(View.GONE);
                negative.setOnClickListener(v -> dialog.dismiss());
                positive.setOnClickListener(v -> dialog.dismiss());
            }else{
                // Compares against the chosen bank's minimum. With min 100, an amount of 50 opens
                // this dialog and 100 passes.
                if(!amount.getText().toString().isEmpty() && Double.parseDouble(amount.getText().toString())<min){
                    Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog);
                    ImageView img = dialog.findViewById(R.id.icon);
                    LinearLayout header = dialog.findViewById(R.id.header);
                    TextView head = dialog.findViewById(R.id.heading);
                    TextView content = dialog.findViewById(R.id.content);
                    Button positive = dialog.findViewById(R.id.positiveBtn);
                    Button negative = dialog.findViewById(R.id.negativeBtn);
                    ViewCompat.setBackgroundTintList(positive, ColorStateList.valueOf(Color.parseColor("#D60E00")));
                    header.setBackgroundColor(Color.parseColor("#D60E00"));
                    img.setImageResource(R.drawable.error);
                    ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                    negative.setTextColor(Color.parseColor("#D60E00"));
                    head.setText("Minimum Withdraw");
                    content.setText("Minimum withdraw amount is "+min+" Allowed to perform this action.");
                    positive.setText("OK");
                    negative.setText("CANCEL");
                    dialog.show();
                    negative.setVisibility(View.GONE);
                    negative.setOnClickListener(v -> dialog.dismiss());
                    positive.setOnClickListener(v -> dialog.dismiss());
                } else if(accountHolderName.getText().toString().equals("")){
                    accountHolderName.setError("This field is empty");
                }
                else if(accountNumber.getText().toString().equals("")){
                    accountNumber.setError("This field is empty");
                }
                else{
                    // All checks passed. An orange dialog shows the server's AgreeMessage and
                    // offers OK or CANCEL.
                    Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog);
                    ImageView img = dialog.findViewById(R.id.icon);
                    LinearLayout header = dialog.findViewById(R.id.header);
                    TextView head = dialog.findViewById(R.id.heading);
                    TextView content = dialog.findViewById(R.id.content);
                    Button positive = dialog.findViewById(R.id.positiveBtn);
                    Button negative = dialog.findViewById(R.id.negativeBtn);
                    ViewCompat.setBackgroundTintList(positive, ColorStateList.valueOf(Color.parseColor("#FF9800")));
                    header.setBackgroundColor(Color.parseColor("#FF9800"));
                    img.setImageResource(R.drawable.information);
                    ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
                    negative.setTextColor(Color.parseColor("#FF9800"));
                    head.setText("Read Carefully");
                    content.setText(agreementMessage);
                    positive.setText("OK");
                    negative.setText("CANCEL");
                    dialog.show();
                    // Unlike the error dialogs, this one keeps CANCEL visible, so the user can
                    // back out before anything is sent.
                    negative.setVisibility(View.VISIBLE);
                    negative.setOnClickListener(v -> dialog.dismiss());
                    // Only the OK press sends the request. The wait dialog it shows is dismissed
                    // by WithdrawApis's error paths.
                    positive.setOnClickListener(v -> {
                        dialog.dismiss();
                        WaitDialog.show("Please Wait!");
                        WithdrawApis();
                    });

                }
            }

        });
    }

    /**
     * Attaches a watcher that clamps the field to the whole-number range [min, max]. With 1 and
     * 100, "150" becomes "100", "0" becomes "1", and empty or non-numeric text becomes "1".
     */
    private void limitEditText(EditText ed,final int min,final int max){
        ed.addTextChangedListener(new MinMaxTextWatcher(min,max){
            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                try {
                    // Inside the watcher, min and max are its own int bounds, set from these same
                    // arguments. They are not the activity's double min field.
                    int num = Integer.parseInt(number);
                    if (num < min){
                        // setText fires this listener again, but the new value is in range, so the
                        // second pass changes nothing and the recursion stops.
                        ed.setText(String.valueOf(min));
                    }else if (num > max){
                        ed.setText(""+max);
                    }
                }catch (NumberFormatException nfe){
                    ed.setText(""+min);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }
    /**
     * Inner abstract TextWatcher that only stores an int range. Subclasses supply the three
     * callbacks, as limitEditText does.
     */
    public abstract class MinMaxTextWatcher implements TextWatcher {

        int min,max;

        public MinMaxTextWatcher(int min, int max) {
            this.min = min;
            this.max = max;
        }



    }
    /**
     * Adds press feedback to a view's background. Any exception is logged rather than thrown.
     */
    void setRippleDrawable(View view, int colorNormal, int colorFocusAndPress){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the existing background becomes the ripple's content.
                // With a null mask the ripple is drawn over that content. This path uses only
                // colorFocusAndPress.
                RippleDrawable drawable = new RippleDrawable(
                        ColorStateList.valueOf(colorFocusAndPress),
                        view.getBackground(),
                        null);
                view.setBackground(drawable);
            } else{
                // Before Lollipop, a StateListDrawable picks the first state that matches. The
                // empty state set, colorNormal, therefore has to come after the pressed and
                // focused entries.
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorFocusAndPress));
                drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorFocusAndPress));
                drawable.addState(new int[]{}, new ColorDrawable(colorNormal));
                view.setBackground(drawable);
            }
        }catch (Exception e){
            Log.e("LOG_TAG",""+e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in it are not processed after
        // the activity is destroyed.
        requestQueue.stop();
    }
}
