/*
 * Converts an amount the user types into "P" units, using a rate fetched from the server, and
 * posts a swap request for the account email stored in shared preferences. onCreate creates the
 * Volley queue, then init binds the views, attaches the text watcher and shows the loading dialog,
 * onClick wires the buttons, and getWithdrawalApis loads the rate into withdrawPrize and dismisses
 * that dialog. The watcher divides the typed amount by withdrawPrize to fill papiAmount and enable
 * the swap button, and pull-to-refresh fetches the rate again. swapApis sends the typed text and
 * turns the server's reply string into tip dialogs, delayed message dialogs, or a success
 * notification followed by leaving the screen.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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

public class Swap extends AppCompatActivity {

    ImageView back;
    EditText amount;
    TextView papiAmount;
    Dialog loading;
    Button swap;
    /**
     * The rate as text from the server. It stays null until a fetch parses successfully, and the
     * watcher keeps swap disabled while it is null.
     */
    private String withdrawPrize;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last quotient computed by convertCurrency, as a string; it starts at "0".
     */
    String currencyAmount = "0";
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap);
        requestQueue = Volley.newRequestQueue(this);
        init();
        onClick();
        // Runs after init, because its callbacks dismiss loading and stop swipeRefreshLayout, and
        // both are set there.
        getWithdrawalApis();
    }

    private void onClick() {
        swap.setOnClickListener(v -> {
            // Posts the raw text of the amount field, not the converted P value.
            swapApis(amount.getText().toString());
        });
        back.setOnClickListener(view -> {finish();});
    }


    void init(){
        amount = findViewById(R.id.amount);
        papiAmount = findViewById(R.id.papiAmount);
        swap = findViewById(R.id.swap);
        back = findViewById(R.id.back);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, the exact text "0", or no rate yet all disable swap and show
                // "0". Any other text is converted, and a NumberFormatException from the parse
                // falls into the catch, which disables swap again.
                if (s.length() != 0) {
                    // The amount stays unusable until the rate has arrived, and while it is no
                    // number yet, such as ".".
                    if ((s + "").equals("0") || withdrawPrize == null) {
                        swap.setEnabled(false);
                        papiAmount.setText("0");
                    } else {
                        try {
                            // The button is enabled before converting, so if the parse throws, the
                            // catch has to undo it.
                            swap.setEnabled(true);
                            papiAmount.setText(convertCurrency(String.valueOf(s)));
                        } catch (NumberFormatException e) {
                            swap.setEnabled(false);
                            papiAmount.setText("0");
                        }
                    }
                } else {
                    swap.setEnabled(false);
                    papiAmount.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown here and dismissed only by getWithdrawalApis's callbacks, so the screen stays
        // blocked until the first rate request finishes.
        loading.show();
        swipeRefreshLayout = findViewById(R.id.swipe);
        // Both callbacks of the fetch clear the refreshing spinner that this gesture starts.
        swipeRefreshLayout.setOnRefreshListener(this::getWithdrawalApis);
    }

    /**
     * Parses both strings as doubles and divides the amount by the rate, storing the plain
     * quotient in currencyAmount and returning it with " P". With input "10" and rate "4" it
     * returns "2.5 P". Text that is not a number throws NumberFormatException, which the watcher
     * catches.
     */
    String convertCurrency(String str) {
        currencyAmount =  (Double.parseDouble(str) / Double.parseDouble(withdrawPrize))+"";
        return (Double.parseDouble(str) / Double.parseDouble(withdrawPrize))+" P";
    }

    private void getWithdrawalApis() {

        // With no stored email, no request is made.
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");
        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_vip_withdrawal_info.php", response -> {

                try {
                    // Expects a JSON array whose first element holds WithdrawPrize. A parse
                    // failure or an empty array throws JSONException, which is only printed, and
                    // withdrawPrize keeps its previous value. The dialog and the spinner are
                    // cleared either way.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                    withdrawPrize = jsonObject.getString("WithdrawPrize");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }){
                @Override
                protected Map<String, String> getParams() {
                    // The rate request sends no fields; the email only decides whether the request
                    // is made.
                    return new HashMap<>();
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    void swapApis(String amount){
        // Every path either ends in a TipDialog or, when no email is stored, dismisses this dialog
        // directly.
        WaitDialog.show("Please Wait!");

        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");
        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "swap_amount.php", response -> {
                // Known replies are "SELFACCOUNT", "ACCOUNTERROR", "NULL" (the wallet lacks the
                // amount) and "OK". An error tip shows for 500 ms and a detailed custom_dialog
                // follows after 1500 ms, and any other reply gets only the tip.
                if (response.equals("SELFACCOUNT")){
                    TipDialog.show("Error!", WaitDialog.TYPE.ERROR, 500);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> custom_dialog("You cannot transfer amount to self account.","Whoops!"), 1500);
                }else if (response.equals("ACCOUNTERROR")){
                    TipDialog.show("Error!", WaitDialog.TYPE.ERROR, 500);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> custom_dialog("Given account did not found. Please try again!","Not Found!"), 1500);
                }else if (response.equals("NULL")){
                    TipDialog.show("Error!", WaitDialog.TYPE.ERROR, 500);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> custom_dialog("You don't have enough amount in your Wallet.","Insufficient Amount"), 1500);
                }
                else if (response.equals("OK")){
                    // The success tip lasts 1000 ms, onBackPressed runs at 2500 ms, and the
                    // notification is posted at 3500 ms, after the back press.
                    TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS, 1000);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        PopNotification.show(R.mipmap.ic_launcher_round,"Congratulations, Your amount has been transferred")
                                .setAnimResId(R.anim.popnotification_in,R.anim.popnotification_out)
                                .autoDismiss(5000);
                    }, 3500);
                    new Handler().postDelayed(this::onBackPressed, 2500);
                } else {
                    TipDialog.show("Error!", WaitDialog.TYPE.ERROR, 500);
                }
            }, error -> {
                // Clears the loading dialog and the refresh spinner too, in case a rate fetch is
                // still showing them.
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                TipDialog.show("Error!", WaitDialog.TYPE.ERROR, 500);
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Here amount is the method's String parameter, which hides the EditText field
                    // of the same name.
                    params.put("Email", email);
                    params.put("Amount", amount);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        } else {
            WaitDialog.dismiss();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * Builds a new dialog that can be cancelled on each call, with a warning icon, the given
     * heading and message, and a purple header. Only OK is visible, and it dismisses the dialog;
     * touching outside or pressing back also closes it.
     */
    void custom_dialog(String str, String heading) {

        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        ImageView image = dialog.findViewById(R.id.icon);
        LinearLayout linearLayout = dialog.findViewById(R.id.header);
        TextView tittle = dialog.findViewById(R.id.heading);
        TextView content = dialog.findViewById(R.id.content);
        Button positive = dialog.findViewById(R.id.positiveBtn);
        // Wraps the button's existing background in a ripple of translucent white.
        setRippleDrawable(positive,R.color.purple,Color.parseColor("#78ffffff"));

        Button negative = dialog.findViewById(R.id.negativeBtn);


        linearLayout.setBackgroundColor(Color.parseColor("#7F4788"));
        image.setImageResource(R.drawable.ic_baseline_warning_24);
        ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        tittle.setText(heading);
        content.setText(str);
        positive.setText("OK");

        negative.setText("CANCEL");
        dialog.show();
        // CANCEL is hidden, so OK is the only button in the dialog.
        negative.setVisibility(View.GONE);
        negative.setOnClickListener(v -> dialog.dismiss());

        positive.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * On API 21 and up, wraps the view's current background in a RippleDrawable of rippleColor.
     * Older versions get a state list that uses rippleColor for the pressed and focused states and
     * normalColor otherwise. Any exception is only logged, and the background is left as it was.
     */
    void setRippleDrawable(View button, int normalColor, int rippleColor){
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                button.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor),button.getBackground(),null));
            }else{
                StateListDrawable stateListDrawable = new StateListDrawable();

                stateListDrawable.addState(new int[]{android.R.attr.state_pressed},new ColorDrawable(rippleColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_focused},new ColorDrawable(rippleColor));
                stateListDrawable.addState(new int[]{},new ColorDrawable(normalColor));
                button.setBackground(stateListDrawable);
            }
        }catch (Exception e){
            Log.e("LOG_TAG",""+e);
        }

    }

}
