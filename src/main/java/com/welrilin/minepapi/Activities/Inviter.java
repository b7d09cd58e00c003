/*
 * Lets the user either enter an invite code or skip that step, then posts the stored email (and
 * the code, if entered) to the server and opens FragmentController on success. The text watcher
 * decides when the complete button is usable. Each button shows a loading dialog the user can't
 * cancel and adds one Volley POST to the shared queue, and every response and error path dismisses
 * that dialog. Only a response body of exactly "100" counts as success; any other body shows a
 * toast and leaves the user here to try again.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

public class Inviter extends AppCompatActivity {
    private RequestQueue requestQueue;

    EditText inviteCode;
    Button complete;
    TextView skip;
    String email;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_inviter);
        inviteCode = findViewById(R.id.inviteCode);
        complete = findViewById(R.id.complete);
        skip = findViewById(R.id.skip);

        // Spinner dialog with a transparent background and no dimming behind it. Back presses and
        // outside taps can't close it, so it stays up until a request callback dismisses it.
        loading = new Dialog(Inviter.this,R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.loading_animation_dialog);


        // Email saved under Constant.EMAIL, or an empty string if none was stored; that value is
        // sent as it is in both requests.
        email = getSharedPreferences(Constant.MY_DATA_PREFERENCE,MODE_PRIVATE).getString(Constant.EMAIL,"");


        inviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String code = inviteCode.getText().toString();

                // Complete is enabled from two characters up: "A" leaves it disabled and "AB"
                // enables it. Deleting back to one character disables it again.
                if (code.length()>=2){
                    complete.setEnabled(true);
                }else
                    complete.setEnabled(false);

            }
        });

        complete.setOnClickListener(v -> {
            loading.show();
            callApis();
        });

        skip.setOnClickListener(v -> {
            loading.show();
            callSkipApis();
        });

    }

    private void callSkipApis() {

        // The skip request sends only the email. The body is compared exactly with "100", so
        // surrounding whitespace would count as failure.
        StringRequest request =new StringRequest(Request.Method.POST, Constant.SERVER_IP+"skip_setup_invite.php", response -> {


              if (response.equals("100")) {



                  loading.dismiss();

                  startActivity(new Intent(Inviter.this, FragmentController.class));


                  // Closes this activity and the activities below it with the same affinity, so
                  // going back from FragmentController does not return to the invite screen.
                  finishAffinity();
              } else{

                  Toast.makeText(Inviter.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                  loading.dismiss();
              }



        }, error -> {

            // Network and HTTP failures show Volley's error text instead of the generic message,
            // and the user stays on this screen.
            Toast.makeText(Inviter.this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();
        }){

            @Nullable
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("Email",email);

                return map;
            }
        };

        requestQueue.add(request);

    }

    private void callApis() {


        // Sends the email plus the typed code. A body other than "100" is reported as an invalid
        // code, and the field keeps its text for another try.
        StringRequest request =new StringRequest(Request.Method.POST, Constant.SERVER_IP+"setup_invite.php", response -> {


            if (response.equals("100")) {



                loading.dismiss();

                startActivity(new Intent(Inviter.this, FragmentController.class));


                finishAffinity();
            } else{

                Toast.makeText(Inviter.this, "Invalid code", Toast.LENGTH_SHORT).show();

                loading.dismiss();
            }



        }, error -> {

            Toast.makeText(Inviter.this, error.toString(), Toast.LENGTH_LONG).show();
            loading.dismiss();
        }){

            @Nullable
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("Email",email);
                // The field is read when Volley builds the request body, not when the click
                // happens.
                map.put("InviteCode",inviteCode.getText().toString());
                return map;
            }
        };



        requestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in onCreate so its dispatcher threads end with the activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
