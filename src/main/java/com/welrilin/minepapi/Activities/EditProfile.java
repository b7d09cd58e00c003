/*
 * Shows the signed-in user's profile. onCreate creates a Volley queue, then init binds the views
 * and shows a loading dialog the user cannot close. It then wires the buttons and posts the saved
 * email to get_user_token.php, filling the fields from the first object of the returned JSON
 * array. The loading dialog is dismissed on parse success, on parse failure and on network error.
 * The change-password link passes the shown email to ForgetPasswordEmail, which locks that field
 * and marks the flow as coming from an edit.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity {
    /**
     * Created at the start of onCreate, before any request is queued, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    FrameLayout back;
    Button signup;
    CountryCodePicker ccp;
    private TextView changePassword;
    Dialog loading;
    EditText email, phone, password, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_edit_profile);
        // init must run before callProfileApis, because the response handlers write into the bound
        // views and dismiss the loading dialog created there.
        init();
        onClick();
        callProfileApis();
    }

    private void callProfileApis() {
        SharedPreferences myprefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String emailPreferences = myprefs.getString(Constant.EMAIL, "");

        // The email comes from the private preference file; when it is empty, no request is sent.
        if (!emailPreferences.equals("")) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the first array element is read, re-parsed as an object from
                            // its string form.
                            JSONObject jsonObject =   new JSONObject(String.valueOf(jsonArray.get(0)));
                            name.setText(jsonObject.getString("Name"));
                            email.setText(jsonObject.getString("Email"));
                            // The stored phone keeps a prefix before a dash, for example
                            // "91-12345"; splitting on "-" and taking index 1 shows only "12345".
                            phone.setText(jsonObject.getString("Phone").split("-")[1]);
                            // The real password is never fetched; a fixed mask is shown instead.
                            password.setText("*********");
                            // The stored country code selects the picker's country, and with it
                            // the dial prefix shown beside the phone.
                            ccp.setCountryForNameCode(jsonObject.getString("Country"));

                            Log.d("callApis:", "Email : " + jsonObject.getString("Email") + " Name : " + jsonObject.getString("Name") + " Phone : " + jsonObject.getString("Phone") +" Password : *********"+ " Country : " + jsonObject.getString("Country"));
                            loading.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading.dismiss();
                        }
                    }, error -> {
                loading.dismiss();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the form-encoded body, so the captured
                    // preference email is what gets posted.
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", emailPreferences);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }


    }

    private void onClick() {
        back.setOnClickListener(view -> {
            finish();
        });
        // The register button only closes the screen, like back; no edited value is sent.
        signup.setOnClickListener(view -> {
            finish();
        });
        changePassword.setOnClickListener(view -> {
            // Passes the field's current text, which is the loaded email once the profile response
            // has arrived.
            Intent intent = new Intent(this,ForgetPasswordEmail.class);
            intent.putExtra("email",email.getText().toString());
            startActivity(intent);
        });
    }

    /**
     * Marks each empty field with an error message; it returns nothing and does not stop any later
     * step.
     */
    private void checkValidations() {
        if (email.getText().toString().isEmpty()){
            email.setError("This Field is empty");
        }
        if (phone.getText().toString().isEmpty()){
            phone.setError("This Field is empty");
        }
        if (password.getText().toString().isEmpty()){
            password.setError("This Field is empty");
        }
        if (name.getText().toString().isEmpty()){
            name.setError("This Field is empty");
        }
    }

    void init() {
        back = findViewById(R.id.back);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.editPhoneTextView);
        ccp = findViewById(R.id.ccp);
        signup = findViewById(R.id.register);
        changePassword = findViewById(R.id.changePassword);

        // A transparent, undimmed dialog that taps and back presses cannot dismiss, so only the
        // request callbacks close it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }
}
