/*
 * Collects name, email, phone, gender and address for a KYC request and checks that each one is
 * filled in. Valid input goes as Intent extras to KYCIDProof, which is started for a result. When
 * RESULT_OK comes back, this screen forwards that result to its own caller and closes.
 */
package com.welrilin.minepapi.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.welrilin.minepapi.R;

/**
 * First KYC step: personal details. Continue passes them to KYCIDProof, which posts them with the
 * photos; when that succeeds this screen finishes too, so Setting reloads.
 */
public class KYCPersonal extends AppCompatActivity {

    /**
     * These views are bound in init(), so nothing may touch them before onCreate has run it.
     */
    FrameLayout back;
    EditText name, email, phone, address;
    CountryCodePicker ccp;
    AppCompatSpinner gender;
    Button continuee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kycpersonal);
        // init() has to come before onClick(), because the listeners are set on views that init()
        // looks up.
        init();
        onClick();
    }

    void init() {
        back = findViewById(R.id.back);
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        ccp = findViewById(R.id.ccp);
        phone = findViewById(R.id.editPhoneTextView);
        gender = findViewById(R.id.gender);
        address = findViewById(R.id.address);
        continuee = findViewById(R.id.continuee);

        // The gender choices come from a string array resource. A spinner with a non-empty adapter
        // selects its first item by default.
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this, R.array.gender_arrays, android.R.layout.simple_spinner_item);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(genderAdapter);
    }

    private void onClick() {
        back.setOnClickListener(v -> finish());
        continuee.setOnClickListener(v -> checkValidations());
    }

    /**
     * Every field is checked rather than stopping at the first failure, so all errors appear at
     * once; ok collects the outcome.
     */
    private void checkValidations() {
        boolean ok = true;
        if (name.getText().toString().trim().isEmpty()) {
            name.setError("Name is empty");
            ok = false;
        }
        if (email.getText().toString().trim().isEmpty()) {
            email.setError("Email is empty");
            ok = false;
        } else if (!Signup.isValid(email.getText().toString().trim())) {
            email.setError("Email is incorrect");
            ok = false;
        }
        if (phone.getText().toString().trim().isEmpty()) {
            phone.setError("Phone is empty");
            ok = false;
        }
        if (address.getText().toString().trim().isEmpty()) {
            address.setError("Address is empty");
            ok = false;
        }
        // Given the default selection, this check trips only when the gender array is empty.
        if (gender.getSelectedItem() == null) {
            Toast.makeText(this, "Select your gender", Toast.LENGTH_SHORT).show();
            ok = false;
        }
        if (ok) {
            Intent intent = new Intent(KYCPersonal.this, KYCIDProof.class);
            intent.putExtra("Name", name.getText().toString().trim());
            intent.putExtra("Email", email.getText().toString().trim());
            // Country code and number are joined with a dash. For example, "+44" with "7700900123"
            // becomes "+44-7700900123".
            intent.putExtra("Phone", ccp.getSelectedCountryCodeWithPlus() + "-" + phone.getText().toString().trim());
            intent.putExtra("Gender", gender.getSelectedItem().toString());
            intent.putExtra("Address", address.getText().toString().trim());
            // Setting passes "FT" (first time) or "RT" (after a rejection); when it passes nothing
            // it is a first request too. KYCIDProof posts it as Reason and a null would fail it.
            String reason = getIntent().getStringExtra("reason");
            intent.putExtra("reason", reason != null ? reason : "FT");
            // The request code 111 must match the one checked in onActivityResult.
            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // KYCIDProof returns RESULT_OK once the request is posted.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // KYCIDProof's data is passed straight on, so the caller gets the same result.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
