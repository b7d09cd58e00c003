/*
 * Android screen that moves an amount out of the user's Default or VIP wallet. On creation it
 * shows a blocking loading dialog and chains two POST requests. The transfer limits and status
 * flags come first, then the user's balances. Only when both parse does onClick install the
 * listeners. The wallet spinner sets minAmount and maxAmount, and the amount watcher uses them
 * through enableButton to gate the transfer button. A click turns the spinner positions and server
 * status flags into a reason string for transferApis, which maps the server's plain-text reply to
 * dialogs.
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
import android.util.StateSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Accessors.User;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transfer extends AppCompatActivity {

    Button transfer;
    /**
     * Source and destination wallet pickers; the click handler reads position 0 of each as the
     * Default wallet and any other position as VIP.
     */
    AppCompatSpinner from,to;
    /**
     * Container for the destination picker, hidden while the Default wallet is the source and
     * shown for VIP.
     */
    LinearLayout linearTo;
    TextView type,min,max;
    EditText amount,userAccount;
    TextView myBalance;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView back;
    /**
     * Non-cancelable dialog shown from init; it is dismissed when the profile loads or when either
     * load request fails.
     */
    Dialog loading;
    /**
     * Limits, enabled flags and disabled-reason texts, all kept as strings and set by
     * callTransferApis; the class name is fully qualified because this activity has the same
     * simple name.
     */
    com.welrilin.minepapi.Accessors.Transfer transferInfo;
    /**
     * Balances, set by callProfileApis and shown in myBalance according to the selected wallet.
     */
    User user;
    /**
     * Inclusive bounds for the typed amount, parsed from transferInfo and replaced whenever the
     * source wallet changes.
     */
    double minAmount,maxAmount;
    /**
     * One queue for the activity's lifetime, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        requestQueue = Volley.newRequestQueue(this);

        // init must run first because it creates the loading dialog and the refresh view that the
        // response handlers below dismiss and reset.
        init();
        callTransferApis();

    }

    private void callTransferApis() {

        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        // The stored email identifies the user to the server; if none is stored, no request is
        // sent.
        String Email = sp.getString(Constant.EMAIL, "");
        if (!Email.equals("")) {
            // The reply is expected to be a JSON array whose first element is the transfer
            // settings object.
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_transfer_info.php",
                    response -> {
                        Gson gson = new Gson();
                        try {
                            // An empty reply is ignored, so the chain stops without calling
                            // callProfileApis.
                            if (!response.isEmpty()) {

                                JSONArray array = new JSONArray(response);

                                // The first element is read as text and parsed again into a
                                // JSONObject so Gson can map its fields onto the Transfer
                                // accessor.
                                JSONObject jsonObject = new JSONObject(array.getString(0));

                                transferInfo = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.Transfer.class);

                                // The profile request starts only after the limits are stored,
                                // because onClick reads both transferInfo and user.
                                callProfileApis();



                            }
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                // Volley calls getParams to build the form-encoded POST body.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", Email);
                    return params;
                }
            };
            requestQueue.add(request);
        }

    }

    void init()
    {
        myBalance = findViewById(R.id.myBalance);
        type = findViewById(R.id.type);
        amount = findViewById(R.id.amount);
        userAccount = findViewById(R.id.userAccount);
        from = findViewById(R.id.from);
        to = findViewById(R.id.to);
        linearTo = findViewById(R.id.linearTo);
        transfer = findViewById(R.id.transfer);
        back = findViewById(R.id.back);
        min = findViewById(R.id.min);
        max = findViewById(R.id.max);
        swipeRefreshLayout = findViewById(R.id.swipe);
        // Pull-to-refresh reruns the whole chain, limits first and then balances.
        swipeRefreshLayout.setOnRefreshListener(this::callTransferApis);

        // The loading dialog has a transparent window, no dimming, and no way to cancel it by back
        // press or outside tap, so the screen stays blocked until a load request finishes.
        loading =  new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }


    /**
     * Runs only from a successful profile load, so transferInfo and user are set here; it runs
     * again after each refresh.
     */
    void onClick()
    {

        // Starts with the Default wallet limits, matching callProfileApis resetting the source
        // spinner to position 0.
        minAmount = Double.parseDouble(transferInfo.getMinimumDefault());
        maxAmount = Double.parseDouble(transferInfo.getMaximumDefault());

        min.setText("Minimum Transfer : " + transferInfo.getMinimumDefault());
        max.setText("Maximum Transfer : " + transferInfo.getMaximumDefault());
        // From Spinner Selection Listener
        from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Default Wallet
                if(parent.getItemAtPosition(position).equals("Default Wallet"))
                {


                    // The Default wallet balance is shown in P units, and no destination choice is
                    // offered for it.
                    myBalance.setText(user.getToken()+" P");
                    linearTo.setVisibility(View.GONE);
                    type.setText("PAPI");
                    min.setText("Minimum Transfer : " + transferInfo.getMinimumDefault());
                    max.setText("Maximum Transfer : " + transferInfo.getMaximumDefault());

                    minAmount = Double.parseDouble(transferInfo.getMinimumDefault());
                    maxAmount = Double.parseDouble(transferInfo.getMaximumDefault());



                }
                // Vip Wallet
                else
                {

                    // The VIP wallet shows its USDT balance, uses the VIP limits, and reveals the
                    // destination picker.
                    myBalance.setText(user.getVIPToken()+" USDT");
                    linearTo.setVisibility(View.VISIBLE);
                    type.setText("USDT");
                    min.setText("Minimum Transfer : " + transferInfo.getMinimumVIP());
                    max.setText("Maximum Transfer : " + transferInfo.getMaximumVIP());
                    minAmount = Double.parseDouble(transferInfo.getMinimumVIP());
                    maxAmount = Double.parseDouble(transferInfo.getMaximumVIP());

                }
                // The amount already typed is checked again against the chosen wallet's limits.
                if(amount.length()!=0)
                {
                    enableButton(amount.getText());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Stays disabled until a typed amount falls within the current bounds.
        transfer.setEnabled(false);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the field skips enableButton, so the button keeps its last state; the
                // click handler checks for an empty amount itself.
                if(s.length()!=0)
                {
                    enableButton(s);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        back.setOnClickListener(v -> finish());


        // Builds the reason sent to the server from the two spinner positions; a status of "0"
        // shows the server's reason text instead of sending a request.
        transfer.setOnClickListener(v -> {

            String amountValue = String.valueOf(amount.getText());
            String userAccountValue = String.valueOf(userAccount.getText());


            // First check Amount value
            if(amountValue.isEmpty())
            {
                // Both fields are checked, so both errors can show at once; an empty amount never
                // reaches the else-if below.
                amount.setError("Amount is empty");
            }

            // Second Check UserID Value
            if(userAccountValue.isEmpty())
            {
                userAccount.setError("User ID is empty");
            }
            else if(!amountValue.isEmpty() && !userAccountValue.isEmpty())
            {


                // If First Spinner Item Selected (Default Wallet)
                if(from.getSelectedItemPosition() == 0)
                {
                    // Default source: "0" means Default transfers are switched off, and the dialog
                    // shows transferInfo's Default reason.
                    if(transferInfo.getDefaultStatus().equals("0"))
                    {
                        custom_dialog(transferInfo.getDefaultReason());
                    }
                    else
                    {
                        transferApis(amountValue,"default");
                    }
                }

                // Otherwise (VIP Wallet)
                else
                {
                    // VIP source: the VIP flag is checked first, then the destination decides the
                    // reason.
                    if(transferInfo.getVIPStatus().equals("0"))
                    {
                        custom_dialog(transferInfo.getVIPReason());
                    }
                    else
                    {


                        // Moving VIP funds into the Default wallet also needs the Default flag;
                        // for example, VIP status "1", destination 0 and Default status "0" show
                        // the Default reason and send nothing.
                        if(to.getSelectedItemPosition() == 0)
                        {
                            if(transferInfo.getDefaultStatus().equals("0"))
                            {
                                custom_dialog(transferInfo.getDefaultReason());
                            }
                            else
                            {
                                transferApis(amountValue,"vipToDefault");
                            }
                        }
                        else
                        {
                            // Any other destination position sends the "vip" reason.
                            transferApis(amountValue,"vip");
                        }
                    }
                }


            }


        });



    }

    /**
     * Enables the button only for a number inside the inclusive range; with min 10 and max 500,
     * "10" and "500" enable it, "500.5" disables it, and "abc" disables it through the catch.
     */
    private void enableButton(CharSequence s) {

        boolean check;
        try {
            check = Double.parseDouble(s.toString()) >= minAmount
                    && Double.parseDouble(s.toString()) <= maxAmount;
        } catch (NumberFormatException e) {
            // A partial amount such as "." or "-" is not valid yet.
            check = false;
        }

        transfer.setEnabled(check);

    }


    /**
     * The parameter named from shadows the spinner field and holds the reason string, one of
     * "default", "vipToDefault" or "vip".
     */
    void transferApis(String amountValue, String from)
    {
        // A wait dialog stays up while the request runs; each reply branch below shows a
        // TipDialog.
        WaitDialog.show("Please Wait!");

        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String Email = sp.getString(Constant.EMAIL, "");
        if (!Email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "transfer_amount.php",
                    response -> {


                        // Self Account
                        if(response.equals("SELFACCOUNT"))
                        {

                            TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
                            new Handler().postDelayed(() -> {

                                custom_dialog("You cannot transfer amount to self account.","Whoops!");

                            },1500);


                        }


                        // Account Not Found
                        else if(response.equals("ACCOUNTERROR"))
                        {

                            TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
                            new Handler().postDelayed(() -> {

                                custom_dialog("Given account did not found. Please try again!","Not Found!");

                            },1500);


                        }

                        // Insufficient Amount
                        else if(response.equals("NULL"))
                        {

                            TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
                            new Handler().postDelayed(() -> {

                                custom_dialog("You don't have enough amount in your Wallet.","Insufficient Amount");

                            },1500);


                        }

                        // OK
                        else if(response.equals("OK"))
                        {

                            // On success the screen closes after 2500 ms, and the notification is
                            // scheduled for 3500 ms, after that back press.
                            TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS,1000);
                            new Handler().postDelayed(() -> {

                                PopNotification.show(R.drawable.sucess,"Congratulations, "+"Your amount has been transferred")
                                        .setAnimResId(R.anim.share_bottom_enter_anim,R.anim.share_bottom_exit_anim)
                                        .autoDismiss(5000);
                            },3500);
                            new Handler().postDelayed(this::onBackPressed,2500);

                        }
                        else
                        {
                            // Any unrecognised reply shows only the error tip, with no explanatory
                            // dialog.
                            TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
                        }






                    }, error -> {
                // A network failure also resets the loading dialog and the refresh indicator
                // before showing the error tip.
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
            }) {
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("Email", Email);
                    // The recipient ID is read from the field when Volley builds the body, not
                    // when the button was clicked.
                    params.put("UserID", userAccount.getText().toString());
                    params.put("Amount", amountValue);
                    params.put("Reason", from);
                    return params;

                }
            };
            requestQueue.add(request);
        }

    }







    /**
     * Used for the disabled-wallet reasons, with the heading fixed to "Not Available"; the
     * two-argument version differs only in taking the heading from the caller.
     */
    void custom_dialog(String message)
    {

        Dialog custom_dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setCancelable(true);
        custom_dialog.setContentView(R.layout.custom_dialog);

        ImageView icon = custom_dialog.findViewById(R.id.icon);
        LinearLayout header = custom_dialog.findViewById(R.id.header);
        TextView heading = custom_dialog.findViewById(R.id.heading);
        TextView content = custom_dialog.findViewById(R.id.content);
        Button positiveBtn = custom_dialog.findViewById(R.id.positiveBtn);
        // Puts a translucent white press effect on the OK button.
        setRippleDrawable(positiveBtn, R.color.purple, Color.parseColor("#78ffffff"));
        Button negativeBtn = custom_dialog.findViewById(R.id.negativeBtn);


        header.setBackgroundColor(Color.parseColor("#7F4788"));

        icon.setImageResource(R.drawable.warning);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        heading.setText("Not Available");
        content.setText(message);
        positiveBtn.setText("OK");
        negativeBtn.setText("CANCEL");

        custom_dialog.show();
        // The negative button is hidden, so OK or an outside tap are the only ways to close the
        // dialog.
        negativeBtn.setVisibility(View.GONE);



        negativeBtn.setOnClickListener(v -> custom_dialog.dismiss());

        positiveBtn.setOnClickListener(v -> custom_dialog.dismiss());




    }

    /**
     * Same layout and behaviour as the single-argument version, but the caller sets the heading,
     * as the transfer error replies do.
     */
    void custom_dialog(String message,String title)
    {

        Dialog custom_dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        custom_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custom_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        custom_dialog.setCanceledOnTouchOutside(true);
        custom_dialog.setCancelable(true);
        custom_dialog.setContentView(R.layout.custom_dialog);

        ImageView icon = custom_dialog.findViewById(R.id.icon);
        LinearLayout header = custom_dialog.findViewById(R.id.header);
        TextView heading = custom_dialog.findViewById(R.id.heading);
        TextView content = custom_dialog.findViewById(R.id.content);
        Button positiveBtn = custom_dialog.findViewById(R.id.positiveBtn);
        setRippleDrawable(positiveBtn, R.color.purple, Color.parseColor("#78ffffff"));
        Button negativeBtn = custom_dialog.findViewById(R.id.negativeBtn);


        header.setBackgroundColor(Color.parseColor("#7F4788"));

        icon.setImageResource(R.drawable.warning);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        heading.setText(title);
        content.setText(message);
        positiveBtn.setText("OK");
        negativeBtn.setText("CANCEL");

        custom_dialog.show();
        negativeBtn.setVisibility(View.GONE);



        negativeBtn.setOnClickListener(v -> custom_dialog.dismiss());

        positiveBtn.setOnClickListener(v -> custom_dialog.dismiss());




    }

    /**
     * On API 21 and up, wraps the view's existing background in a ripple of colorPressed. On older
     * versions it builds a state list: colorPressed when pressed or focused, colorDrawable
     * otherwise. Any exception is logged and leaves the background unchanged.
     */
    void setRippleDrawable(View view, int colorDrawable, int colorPressed) {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                ColorStateList colorStateList = ColorStateList.valueOf(colorPressed);

                // With no mask, the ripple takes its bounds from the current background drawable.
                RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, view.getBackground(), null);

                view.setBackground(rippleDrawable);

            } else {

                StateListDrawable stateListDrawable = new StateListDrawable();

                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorPressed));
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorPressed));
                // The wildcard state must be added last, because a state list uses the first entry
                // that matches.
                stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(colorDrawable));

                view.setBackground(stateListDrawable);

            }

        } catch (Exception e) {

            Log.e("LOG_TAG", "" + e);

        }

    }

    /**
     * Second step of the load chain; it fetches the user's balances with the same email-keyed POST
     * and the same first-element parsing as callTransferApis.
     */
    private void callProfileApis() {


        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String Email = sp.getString(Constant.EMAIL, "");
        if (!Email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        Gson gson = new Gson();
                        try {
                            if (!response.isEmpty()) {

                                JSONArray array = new JSONArray(response);

                                JSONObject jsonObject = new JSONObject(array.getString(0));

                                user = gson.fromJson(jsonObject.toString(), User.class);

                                // Resets the source to position 0 so the balance text and bounds
                                // match the Default values that onClick sets.
                                from.setSelection(0);
                                myBalance.setText(user.getToken()+" P");



                                // Only this success path ends the loading state, and only after
                                // both requests have parsed.
                                swipeRefreshLayout.setRefreshing(false);
                                loading.dismiss();

                                onClick();

                            }
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            // Parse failures here also log the message under a tag, then end the
                            // loading state like the other failure paths.
                            Log.d("getDataApis", e.getMessage());
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", Email);
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its dispatchers do not outlive the activity.
        requestQueue.stop();
    }
}
