/*
 * Signs a user in against a remote endpoint and, on success, remembers the email and opens the
 * main screen. onCreate inflates the layout, then init binds views and builds the loading dialog,
 * then onClick wires the buttons to those views. Sign-in runs checkValidations, which calls
 * callApis only when both fields are filled. callApis posts the credentials through the activity's
 * Volley queue and, on the reply "1", stores the email in shared preferences, where other screens
 * read it as the signed-in user. The queue lives as long as the activity and is stopped in
 * onDestroy.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

public class Login extends AppCompatActivity {
    private RequestQueue requestQueue;

    FrameLayout back;
    EditText email, password;
    Button signin;
    TextView new_account, forgetPassword;
    Dialog loading;
    ImageView contactUs, password_toggle;
    Dashboard fragmentDashboard;
    boolean p_toggle = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue is created once per activity and reused by every request this screen sends.
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_login);

        init();
        onClick();
    }

    /**
     * A non-empty stored email is treated as a session: the user goes straight to
     * FragmentController and this screen finishes so Back does not return to it. With nothing
     * stored, the default empty string keeps the form on screen.
     */
    private void autoLogin() {
        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sp.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            startActivity(new Intent(Login.this, FragmentController.class));
            Login.this.finish();
        }

    }

    private void onClick() {
        back.setOnClickListener(v -> {
            Login.this.finish();
        });

        signin.setOnClickListener(v -> {
            checkValidations();
        });

        new_account.setOnClickListener(v -> {
            startActivity(new Intent(Login.this, Signup.class));
        });

        forgetPassword.setOnClickListener(v -> {
            startActivity(new Intent(Login.this, ForgetPasswordEmail.class));
        });

        // The toggle is looked up here rather than in init; p_toggle records whether the password
        // is currently shown as plain text, and starts false (hidden).
        password_toggle = findViewById(R.id.password_toggle);
        password_toggle.setOnClickListener(v -> {
            if (p_toggle) {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type moves the caret, so setSelection puts it back after the
                // last typed character.
                password.setSelection(password.length());
                p_toggle = false;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_remove_red_eye_24);
            } else {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                password.setSelection(password.length());
                p_toggle = true;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_visibility_off_24);
            }
        });
    }

    /**
     * Both fields are checked independently, so an empty email and an empty password each get
     * their own error at once. isEmpty does not trim, so a field holding only spaces passes and is
     * sent.
     */
    private void checkValidations() {

        if (email.getText().toString().isEmpty()) {
            email.setError("This Field is empty");
        }

        if (password.getText().toString().isEmpty()) {
            password.setError("This Field is empty");
        }

        if (!email.getText().toString().isEmpty() && !password.getText().toString().isEmpty()) {
            callApis();
        }
    }

    private void callApis() {
        // The dialog cannot be cancelled by the user, so every branch of the reply and error
        // handlers below dismisses it.
        loading.show();

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "login.php",
                response -> {
                    // Only the exact body "1" counts as success; any other reply, including an
                    // empty one or one with trailing whitespace, is reported as wrong credentials.
                    if (response.equals("1")) {

                        SharedPreferences sp = Login.this.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();
                        // The email is read from the field when the reply arrives, and this stored
                        // value is what later screens send as the user's identity.
                        editor.putString(Constant.EMAIL, email.getText().toString());
                        editor.apply();

                        loading.dismiss();
                        // Finishing after starting the main screen removes the login from the back
                        // stack.
                        startActivity(new Intent(Login.this, FragmentController.class));
                        finish();

                    } else {
                        Toast.makeText(Login.this, "Incorrect Email or Password", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                }, error -> {
            Toast.makeText(Login.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email.getText().toString());
                params.put("Password", password.getText().toString());
                return params;
            }
        };

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    void init() {
        back = findViewById(R.id.back);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        signin = findViewById(R.id.signin);
        new_account = findViewById(R.id.new_account);
        forgetPassword = findViewById(R.id.forgetPassword);

        contactUs = findViewById(R.id.contactUs);
        // Opens a chooser of apps that handle mailto links, pre-filled with the support address
        // and a subject.
        contactUs.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Issue from login");
            startActivity(Intent.createChooser(intent, "Email via..."));
        });


        // A borderless, undimmed loading overlay that neither Back nor an outside tap can dismiss;
        // callApis shows it and its callbacks dismiss it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);

        fragmentDashboard = new Dashboard();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no queued request is processed after the
        // activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}
