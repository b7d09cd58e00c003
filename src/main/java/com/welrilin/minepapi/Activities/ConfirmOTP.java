/*
 * Checks a six-box code sent to an email address that arrives in the launching intent. The code
 * posts the joined code to verify_otp.php and, on the exact reply "success", opens FinalPassword
 * with the email and passes on a "fromEdit" marker. A 50-second countdown greys out the resend
 * label and then turns it into "Send again". Resending posts the email as "recipient" to
 * forget_password.php and, on a JSON status of "success", starts the countdown again. init must
 * run before timer and onClick because their code uses the resend view and the loading dialog that
 * init creates.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOTP extends AppCompatActivity {
    private RequestQueue requestQueue;

    String email, uid, password;
    TextView phoneTextView, resend, otp1, otp2, otp3, otp4, otp5, otp6;
    Button continu;
    Dialog loading;
    private String verificationid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_confirm_otp);
        // Call order matters: init binds resend and builds the dialog, and onClick would throw a
        // NullPointerException on a null resend if it ran first. nextInput binds the six boxes
        // that the continue handler reads later.
        init();
        timer();
        nextInput();
        onClick();

        // The email is read after the listeners are set, which works because they only use it when
        // tapped, after onCreate has returned.
        email = getIntent().getStringExtra("email");
        phoneTextView.append(" " + email);


    }

    void init() {
        resend = findViewById(R.id.resend);
        phoneTextView = findViewById(R.id.phoneTextView);
        continu = findViewById(R.id.continu);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);
    }

    private void onClick() {
        FrameLayout back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            finish();
        });

        resend.setOnClickListener(view -> {
            loading.show();
            callResendApis();
        });

        continu.setOnClickListener(view -> {

            // The dialog is shown before validation, so the early return below must dismiss it.
            loading.show();

            if (otp1.getText().toString().trim().isEmpty() ||
                    otp2.getText().toString().trim().isEmpty() ||
                    otp3.getText().toString().trim().isEmpty() ||
                    otp4.getText().toString().trim().isEmpty() ||
                    otp5.getText().toString().trim().isEmpty() ||
                    otp6.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "OTP is not valid", Toast.LENGTH_SHORT).show();
                loading.dismiss();
                return;
            }
            // Joins the six trimmed boxes in order; for example "1","2","3","4","5","6" becomes
            // "123456".
            String code =
                    otp1.getText().toString().trim() +
                            otp2.getText().toString().trim() +
                            otp3.getText().toString().trim() +
                            otp4.getText().toString().trim() +
                            otp5.getText().toString().trim() +
                            otp6.getText().toString().trim();

            checkOTPApis(code);
        });
    }

    /**
     * Posts Email and code; any reply other than the exact string "success", whether from an HTTP
     * response or a server message, is treated as a wrong code.
     */
    private void checkOTPApis(String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "verify_otp.php",
                response -> {
                    if (response.equals("success")) {
                        loading.dismiss();
                        Intent intent = new Intent(ConfirmOTP.this, FinalPassword.class);
                        intent.putExtra("email", email);
                        // The marker is forwarded as "true" whenever the incoming intent has any
                        // "fromEdit" value, whatever that value is.
                        if (getIntent().getStringExtra("fromEdit") != null) {
                            intent.putExtra("fromEdit", "true");
                        }
                        startActivity(intent);
                        // Finishes this screen so that going back from FinalPassword does not
                        // return to code entry.
                        finish();


                    } else {
                        Toast.makeText(ConfirmOTP.this, "Wrong OTP", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                }, error -> {
            Toast.makeText(ConfirmOTP.this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Email", email);
                map.put("code", code);
                return map;
            }
        };

        requestQueue.add(stringRequest);

    }

    private void timer() {
        // Counts down 50,000 ms with a tick every 1,000 ms. The label uses integer division, so
        // 49,500 ms left shows "49 s". Each tick sets the label to not clickable, and onFinish
        // makes it clickable again.
        new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long mil) {
                resend.setTextColor(Color.parseColor("#5A5B78"));
                resend.setText("Resend code in " + mil / 1000 + " s");
                resend.setClickable(false);
            }

            @Override
            public void onFinish() {
                resend.setTextColor(Color.parseColor("#85448F"));
                resend.setText("Send again");
                resend.setClickable(true);
            }
        }.start();
    }

    /**
     * Binds the six boxes and moves focus forward as soon as a box holds exactly one character.
     */
    private void nextInput() {
        otp1 = findViewById(R.id.edit_verify_otp1);
        otp2 = findViewById(R.id.edit_verify_otp2);
        otp3 = findViewById(R.id.edit_verify_otp3);
        otp4 = findViewById(R.id.edit_verify_otp4);
        otp5 = findViewById(R.id.edit_verify_otp5);
        otp6 = findViewById(R.id.edit_verify_otp6);

        final TextView[] otpEditTexts = new TextView[]{otp1, otp2, otp3, otp4, otp5, otp6};
        for (final TextView currTextView : otpEditTexts) {
            currTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 1) {
                        nextTextView().requestFocus();
                    }
                }

                // Returns the box after the current one; for the last box the loop finds no match
                // below the final index, so it returns the last box itself and focus stays there.
                public TextView nextTextView() {
                    for (int i = 0; i < otpEditTexts.length - 1; i++) {
                        if (otpEditTexts[i] == currTextView) {
                            return otpEditTexts[i + 1];
                        }
                    }
                    return otpEditTexts[otpEditTexts.length - 1];
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Asks the server to resend the code to the email and expects a JSON object with a "status"
     * key. A missing key or a non-JSON reply throws JSONException, which closes the dialog without
     * a message.
     */
    private void callResendApis() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "forget_password.php",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // get returns an Object, so equals compares it with the string "success";
                        // a non-string status never matches.
                        if (jsonObject.get("status").equals("success")) {
                            Toast.makeText(ConfirmOTP.this, "Please check your mail", Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                            // A successful resend starts a fresh 50-second countdown, locking the
                            // resend label again.
                            timer();
                        } else {
                            Toast.makeText(ConfirmOTP.this, "Failed to send. Please try again", Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loading.dismiss();
                    }

                }, error -> {
            Toast.makeText(ConfirmOTP.this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("recipient", email);
                return map;
            }
        };
        // The first argument is the timeout in milliseconds; with 0, the HTTP connection does not
        // give up waiting for the mail-sending reply. Retry count and backoff stay at Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Stops this screen's queue before super.onDestroy.
        requestQueue.stop();
        super.onDestroy();
    }
}
