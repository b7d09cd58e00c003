/*
 * Lets the user change their display name. The text watcher enables Complete only for a length of
 * 4 to 30 characters. A tap cleans the text, shows a blocking dialog and posts the name with the
 * stored email to change_name.php, closing the screen when the reply is "100".
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

public class EditName extends AppCompatActivity {
    private RequestQueue requestQueue;
    String email;
    EditText name;
    Button complete;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_edit_name);

        name = findViewById(R.id.name);
        complete = findViewById(R.id.complete);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);

        // Read once here; an empty value is still sent as Email.
        email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = name.getText().toString();
                // Example: "Ann" (3) disables Complete and "Anna" (4) enables it; the check runs
                // after every edit, including the cleanup setText below.
                if (str.length() < 4 || str.length() > 30){
                    complete.setEnabled(false);
                }
                else {
                    complete.setEnabled(true);
                }
            }
        });

        complete.setOnClickListener(v -> {
            String str = name.getText().toString();
            // Each run of non-letters becomes one space, e.g. "Al_i 2x" becomes "Al i x". This
            // setText reruns the length check, but callApis runs regardless of its outcome.
            name.setText(str.replaceAll("[^a-zA-Z]+", " "));
            loading.show();
            callApis();
        });

        onClick();
    }

    FrameLayout back;
    private void onClick() {
        back = findViewById(R.id.back);

        back.setOnClickListener(v -> finish());
    }

    private void callApis() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                Constant.SERVER_IP + "change_name.php",
                response -> {
                    // Only "100" counts as success; any other body shows a toast and keeps the
                    // screen open for another try.
                    if (response.equals("100")) {
                        loading.dismiss();
                        finish();
                    } else {
                        Toast.makeText(EditName.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                },
                error -> {
                    Toast.makeText(EditName.this, error.toString() + "", Toast.LENGTH_LONG).show();
                    loading.dismiss();
                }
        ) {
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Email", email);
                // The name is read when Volley builds the body, after the cleanup above.
                hashMap.put("Name", name.getText().toString());
                return hashMap;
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
