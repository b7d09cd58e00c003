/*
 * Starts the password-reset flow. The user enters an email, or receives it from the launching
 * Intent, and Continue posts it as "recipient" to forget_password.php. The JSON reply's "status"
 * decides the outcome. "success" opens ConfirmOTP with the email, plus a "fromEdit" flag when an
 * email extra was passed in, then closes this screen; any other status shows the reply's "message"
 * in a toast. The loading dialog is shown on click and hidden on each response, parse failure and
 * network error.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class ForgetPasswordEmail extends AppCompatActivity {
    private RequestQueue requestQueue;


    FrameLayout back;
    Button continu;
    JSONObject status;
    String stringEmail;
    EditText email;
    Dialog loading;
    /**
     * Set only when the screen is launched with an "email" extra, as EditProfile's change-password
     * link does.
     */
    boolean fromEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_forget_password_email);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);


        back = findViewById(R.id.back);
        email = findViewById(R.id.email);
        continu = findViewById(R.id.continu);

        back.setOnClickListener(view -> {
            finish();
        });

        // A passed-in email is shown and the field disabled, so the user cannot edit it; without
        // the extra, the field stays editable.
        if (getIntent().getStringExtra("email") != null) {
            email.setText(getIntent().getStringExtra("email"));
            email.setEnabled(false);
            fromEdit = true;
        } else {
            email.setEnabled(true);
        }


        continu.setOnClickListener(view -> {
            // Captured at click time for getParams; only emptiness is checked, not the address
            // format.
            stringEmail = email.getText().toString();
            if (stringEmail.isEmpty()) {
                Toast.makeText(this, "Email is required", Toast.LENGTH_SHORT).show();
            } else {
                loading.show();
                callApis();
            }
        });
    }

    private void callApis() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "forget_password.php",
                response -> {
                    try {
                        status = new JSONObject(response);
                        // get returns an Object, so a reply whose status is not the string
                        // "success" takes the else branch.
                        if (status.get("status").equals("success")) {
                            // The address is read before the field is cleared on the next line.
                            String emailAddress = email.getText().toString();
                            email.setText("");
                            loading.dismiss();
                            Intent intent = new Intent(ForgetPasswordEmail.this, ConfirmOTP.class);
                            intent.putExtra("email", emailAddress);
                            if (fromEdit) {
                                // Added only on the edit path; ConfirmOTP receives the string
                                // "true".
                                intent.putExtra("fromEdit", "true");
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            // If the reply lacks "message", get throws JSONException and the catch
                            // below shows the generic toast instead.
                            Toast.makeText(this, status.get("message").toString(), Toast.LENGTH_SHORT).show();
                            loading.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }

                }, error -> {
            Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("recipient", stringEmail);
                return params;
            }
        };
        // Sets a 0 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
