/*
 * Lets the user submit an invite code, posting it together with the stored email to
 * setup_username.php. A text watcher keeps the button enabled only while the text is 4 to 20
 * characters long. On a tap the code strips everything except ASCII letters and digits, rechecks
 * the length and shows a blocking dialog before sending. The reply code decides the outcome: "100"
 * closes the screen, "303" reports that the name is taken, and any other reply reports that the
 * feature is not eligible.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangeCode extends AppCompatActivity {
    private RequestQueue requestQueue;

    EditText inviteCode;
    Button complete;
    /**
     * Read once in onCreate with "" as the default, and sent unchanged even when it is empty.
     */
    String email;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_change_code);
        inviteCode = findViewById(R.id.inviteCode);
        complete = findViewById(R.id.complete);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);

        SharedPreferences sf = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        email = sf.getString(Constant.EMAIL, "");

        // Rechecks the length after each edit, for example: "abc" (3) disables the button, "abcd"
        // (4) enables it and 21 characters disable it again. The setText call in the click handler
        // also fires this watcher.
        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = inviteCode.getText().toString();
                if (text.length() >= 4 && text.length() <= 20) {
                    complete.setEnabled(true);
                } else {
                    complete.setEnabled(false);
                }
            }
        });

        complete.setOnClickListener(view -> {
            String text = inviteCode.getText().toString();
            // Matches runs of characters other than ASCII letters and digits, so "ab-c d" is
            // cleaned to "abcd". The cleaned text is written back into the field before the length
            // check and before the send.
            String regex = "[^a-zA-Z0-9]+";
            inviteCode.setText(text.replaceAll(regex, ""));
            // Only a cleaned text of at least four characters is sent; a shorter one has
            // disabled the button through the watcher.
            if (inviteCode.getText().length() >= 4) {
                loading.show();
                callApis();
            }
        });

    }

    /**
     * Volley calls getParams when it builds the body, so it sends the field's text as it is then,
     * which is the cleaned text written by the click handler.
     */
    private void callApis() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "setup_username.php",
                response -> {
                    // The reply is compared as an exact string; only "100" ends the screen, so
                    // extra whitespace or any other body falls into the "not eligible" branch.
                    if (response.equals("100")) {
                        loading.dismiss();
                        finish();
                    } else if (response.equals("303")) {
                        Toast.makeText(this, "Username already in use", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    } else {
                        Toast.makeText(this, "This feature is not eligible for you", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }

                }, error -> {
            // Network and HTTP failures show Volley's error text and keep the screen open, so the
            // user can try again.
            Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();

                map.put("Email", email);
                map.put("InviteCode", inviteCode.getText().toString());

                return map;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Stops the queue this activity created before the activity is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }
}
