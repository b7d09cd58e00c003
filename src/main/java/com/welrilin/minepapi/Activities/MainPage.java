/*
 * Entry screen. It skips straight to MainActivity when an email is already saved in preferences;
 * otherwise its buttons open Signup and Login.
 */
package com.welrilin.minepapi.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

public class MainPage extends AppCompatActivity {
    Button signin, signup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);

        autoLogin();

        signup.setOnClickListener(v -> startActivity(new Intent(this, Signup.class)));
        signin.setOnClickListener(v -> startActivity(new Intent(this, Login.class)));

    }

    private void autoLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        // A saved email is taken as a signed-in user, and no check with the server is made.
        if (!email.equals("")){
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen, so Back from MainActivity does not return to it.
            finish();
        }

    }
}
