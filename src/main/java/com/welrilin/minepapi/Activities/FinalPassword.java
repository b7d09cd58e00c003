/*
 * Lets the user type a new password and posts it, with the email from the launching Intent, to
 * set_password.php. A TextWatcher enables the submit button only while the text has at least 8
 * characters and switches a red or green status drawable to match. An eye icon toggles the input
 * between masked and visible. An exact "success" reply either just finishes the screen, when the
 * Intent carries a "fromEdit" extra, or opens Login and clears the task. Any other reply or a
 * network error shows a toast and hides the loading dialog.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

public class FinalPassword extends AppCompatActivity {
    private RequestQueue requestQueue;
    String email;
    /**
     * True while the password is shown as plain text; each tap flips it and the icon.
     */
    boolean p_toggle = false;
    EditText password;
    ImageView password_toggle, status;
    Button setPassword;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_final_password);

        password = findViewById(R.id.password);
        status = findViewById(R.id.status);
        setPassword = findViewById(R.id.setPassword);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);

        password_toggle = findViewById(R.id.password_toggle);

        password_toggle.setOnClickListener(view -> {
            if (p_toggle) {
                // Changing the input type moves the cursor, so setSelection puts it back at the
                // end of the text.
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setSelection(password.length());
                p_toggle = false;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_remove_red_eye_24);
            } else {
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                password.setSelection(password.length());
                p_toggle = true;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_visibility_off_24);
            }
        });

        // Read once here; getParams later posts this value as the "Email" field.
        email = getIntent().getStringExtra("email");


        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit: "abc1234" (7 characters) disables the button and
                // "abc12345" (8) enables it. Before the first edit, the button keeps whatever
                // state the layout gives it.
                if (password.getText().toString().length() < 8) {
                    status.setBackgroundResource(R.drawable.connected_red);
                    setPassword.setEnabled(false);

                } else {
                    status.setBackgroundResource(R.drawable.connected_green);
                    setPassword.setEnabled(true);
                }
            }
        });

        setPassword.setOnClickListener(view -> {

            // The dialog is shown before the request is queued; every response and error branch
            // dismisses it.
            loading.show();
            callApis();
        });

    }

    private void callApis() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "set_password.php",
                response -> {
                    // The comparison is exact, so a reply such as "success\n" takes the failure
                    // branch.
                    if (response.equals("success")) {
                        // Any non-null value counts; ForgetPasswordEmail puts the string "true"
                        // when the flow began from the profile screen.
                        if (getIntent().getStringExtra("fromEdit") != null) {
                            loading.dismiss();
                            finish();
                        } else {
                            loading.dismiss();
                            Toast.makeText(this, "Please login with new password", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(this, Login.class));
                            // Login is started first, then finishAffinity closes this and the
                            // activities below it in the task, so back cannot return into the
                            // reset screens.
                            finishAffinity();
                        }
                    } else {
                        Toast.makeText(this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                }, error -> {
            Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);
                // The field is read when Volley builds the body, so the text at the moment of
                // sending is what gets posted.
                params.put("Password", password.getText().toString());

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
