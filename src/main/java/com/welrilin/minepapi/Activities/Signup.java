/*
 * Collects a name, email, phone number with country code and password, checks them on the device,
 * then posts them with the device's Android ID to the server's signup endpoint through a Volley
 * queue that this activity owns. onCreate builds the queue, then init binds the views and builds
 * the loading dialog, and then onClick wires the listeners. The signup button runs
 * checkValidations, which calls callRegisterApis only when every field passes. The server's reply
 * string either shows a toast or, on success, stores the email in shared preferences and opens
 * Inviter. The queue is stopped in onDestroy.
 */
package com.welrilin.minepapi.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Signup extends AppCompatActivity {
    /**
     * Created in onCreate, used by callRegisterApis and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    FrameLayout back;
    EditText email, password, name;
    EditText phone;
    CountryCodePicker ccp;
    Dialog loading;
    Button signup;
    private TextView login;
    ImageView password_toggle;
    /**
     * True while the password is shown as plain text; it starts false to match the masked field
     * and is flipped on each tap of password_toggle.
     */
    boolean p_toggle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_signup);
        // init must run before onClick, because onClick attaches listeners to the views that init
        // looks up.
        init();
        onClick();
    }

    void callRegisterApis(){

        // Sent as deviceID, which lets the server refuse a device that is already registered (the
        // "4" reply).
        @SuppressLint("HardwareIds") String uniqueID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The dialog cannot be cancelled by the user, so every branch of both handlers below
        // dismisses it; a branch that skipped this would leave the screen blocked.
        loading.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "signup.php", response -> {
            // The server answers with a plain string: "101" means the email exists, "4" means the
            // device is registered, "1" means success, and any other text is shown to the user as
            // it is.
            if(response.equals("101")){
                // user already exist
                loading.dismiss();
                Toast.makeText(this, "Email Already Exist", Toast.LENGTH_SHORT).show();
            }else if(response.equals("4")){
                // this device is already registered
                loading.dismiss();
                Toast.makeText(this, "This device is already registered with another account", Toast.LENGTH_LONG).show();
            }
            else if(response.equals("1")) {
                // Swap reads this email key to identify the account and sends nothing while it is
                // empty.
                SharedPreferences.Editor editor = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).edit();
                editor.putString(Constant.EMAIL, email.getText().toString());
                editor.apply();
                loading.dismiss();
                startActivity(new Intent(Signup.this, Inviter.class));
                // Finishes this activity and the ones below it in the task, so going back from
                // Inviter does not return to signup.
                finishAffinity();
            }else {
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                loading.dismiss();
            }

        }, error -> {
            error.printStackTrace();
            Log.d("TAG", "callRegisterApis: " + error.networkResponse);
            loading.dismiss();
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it encodes the form body, so the fields are read at that
                // moment, not when the button was tapped.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Name", name.getText().toString());
                params.put("Email", email.getText().toString());
                // Joins the dial code and the number with a hyphen: "+44" and "7700900123" give
                // "+44-7700900123".
                params.put("Phone", ccp.getSelectedCountryCodeWithPlus() +"-"+phone.getText().toString());
                params.put("Password", password.getText().toString());
                params.put("Country", ccp.getSelectedCountryNameCode());
                params.put("deviceID", uniqueID);
                return params;
            }
        };
        // The timeout of 0 is handed to the HTTP connection, where 0 means no time limit.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    private void onClick() {
        // Both back and login just close this screen and return to the one that opened it.
        back.setOnClickListener(v -> {finish();});
        signup.setOnClickListener(v -> {
            checkValidations();});
        login.setOnClickListener(view -> {finish();});
        password_toggle = findViewById(R.id.password_toggle);
        // setInputType moves the cursor back to the start, so each branch calls setSelection to
        // put it at the end of the text again.
        password_toggle.setOnClickListener(v -> {
            if (!p_toggle){
                password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                password.setSelection(password.length());
                p_toggle = true;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_visibility_off_24);
            } else{
                // The password variation hides the characters only when it is combined with
                // TYPE_CLASS_TEXT.
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setSelection(password.length());
                p_toggle = false;
                password_toggle.setBackgroundResource(R.drawable.ic_baseline_remove_red_eye_24);
            }
        });
    }

    /**
     * The first three checks only flag empty fields and do not stop the method. The chain after
     * them reports at most one of these problems: empty name, bad email or short password. For
     * example, a valid name and email with the 7-character password "abc1234" get only the length
     * error, and no request is sent.
     */
    private void checkValidations() {

        if(email.getText().toString().isEmpty()){
            email.setError("Email is empty");
        }
        if(phone.getText().toString().isEmpty()){
            phone.setError("Phone is empty");
        }
        if(password.getText().toString().isEmpty()){
            password.setError("Password is empty");
        }
        if(name.getText().toString().isEmpty()){
            name.setError("Name is empty");
        }else if (!isValid(email.getText().toString())){
            email.setError("Email is incorrect");
        }
        else if(password.getText().toString().length()<8){
            password.setError("Password should be greater than 8 characters");
        }
        else {
            // Here the name is non-empty, the email matched isValid, which needs at least one
            // character, and the password has 8 or more characters. So only an empty phone can
            // still stop the request, and that case already carries its error from above.
            if (!email.getText().toString().isEmpty() && !phone.getText().toString().isEmpty() && !password.getText().toString().isEmpty()  && !name.getText().toString().isEmpty()){
                callRegisterApis();
            }
        }
    }

    public static boolean isValid(String email)
    {
        Pattern p = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."
                + "[a-zA-Z0-9_+&*-]+)*@"
                + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                + "A-Z]{2,7}$");
        return (email != null) && p.matcher(email).matches();
    }

    void init(){

        back = findViewById(R.id.back);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.editPhoneTextView);
        ccp = findViewById(R.id.ccp);
        signup = findViewById(R.id.register);
        login = findViewById(R.id.login);
        // Built once and reused by each callRegisterApis call. The transparent background and the
        // cleared dim flag leave only the animation layout visible.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, so requests still waiting are not sent once the
        // activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}
