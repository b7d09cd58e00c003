/*
 * Lets the signed-in user report a deposit. It loads the active deposit banks into a horizontal
 * list and fetches an exchange rate when a bank is tapped. It then shows that bank's payment
 * details and a live converted amount, and posts the form with an optional voucher image. The flow
 * runs init, which shows the loading dialog, then callApis, whose reply fills arrayList. A tap
 * comes back through depositBankCallBack, which sets selectedPosition and calls callCurrencyApis,
 * whose reply sets currencyVal and type for convertCurrency and the deposit request. So a bank's
 * rate must load before its details and converted amount appear.
 */
package com.welrilin.minepapi.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Accessors.DepositBank;
import com.welrilin.minepapi.Interfaces.DepositBankCallBack;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositeMoney extends AppCompatActivity implements DepositBankCallBack {
    com.welrilin.minepapi.Adapters.DepositBank depositBankAdapter;
    DepositBank depositBank;
    /**
     * Holds only banks whose status is "1"; positions in it are the positions reported on tap, and
     * selectedPosition indexes it when the deposit is sent.
     */
    ArrayList<DepositBank> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayout ly, voucherPhoto;
    Button continu;
    Dialog loading;
    ImageView frontPhotoDone, copyAccNumber, copyAccTitle, copybankName;
    TextView accTitle, accountNumber, bankName, otherDetail, convertedAmount;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rate returned by get_currency.php for the tapped bank; it stays 0 until one loads, so any
     * typed amount converts to 0.0 until then.
     */
    double currencyVal = 0;
    TextInputEditText accountHolderTID, userAccountName, userOtherDetail, userAmount;
    private final int GALLERY = 1;
    /**
     * Stays "empty" until a gallery image is decoded, and is sent as VoucherSS either way.
     */
    String FrontPhotoBase64 = "empty";
    /**
     * Last converted value as bare text, without the currency suffix; written by convertCurrency
     * and sent as AmountCurrency together with type.
     */
    String currencyAmount = "0";
    /**
     * Currency type of the tapped bank, used both as the suffix of the converted amount and inside
     * AmountCurrency; empty until a rate loads.
     */
    String type = "";

    /**
     * Set by depositBankCallBack; stays 0 until a bank is tapped.
     */
    int selectedPosition;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposite_money);
        // Created before callApis, which queues the bank list request on it.
        requestQueue = Volley.newRequestQueue(this);

        init();
        callApis();
        onClick();
    }

    private void onClick() {
        continu.setOnClickListener(view -> validations());

        voucherPhoto.setOnClickListener(view -> showBothDialog());

        // Each copy button puts the text its TextView currently shows on the clipboard, so it
        // copies the details of the bank whose rate last loaded.
        copyAccTitle.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral Code", accTitle.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(DepositeMoney.this, "Copied", Toast.LENGTH_SHORT).show();
        });

        copyAccNumber.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral Code", accountNumber.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(DepositeMoney.this, "Copied", Toast.LENGTH_SHORT).show();
        });

        copybankName.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral Code", bankName.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(DepositeMoney.this, "Copied", Toast.LENGTH_SHORT).show();
        });

        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void showBothDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select Photo from Gallery"
        };
        // Only index 0 exists, so the one item opens the gallery.
        builder.setItems(pictureDialogItems, (dialog, which) -> {
            switch (which) {
                case 0:
                    choosePhotoFromGallary();
                    break;
            }
        });
        builder.show();
    }

    public void choosePhotoFromGallary() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Start the Intent
        startActivityForResult(intent, GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before data is read, so FrontPhotoBase64 keeps its previous
        // value.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == GALLERY) {
            if (data == null) {
                return;
            }
            Uri contentURI = data.getData();
            try {
                // On an IOException the previously chosen photo, if any, remains the one that will
                // be sent, and the done mark keeps its current visibility.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                FrontPhotoBase64 = imageToString(bitmap);
                frontPhotoDone.setVisibility(View.VISIBLE);
                voucherPhoto.setBackgroundResource(R.drawable.button_border);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    String imageToString(Bitmap bitmap) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole bitmap is re-encoded as JPEG at quality 100; Base64.DEFAULT inserts line
        // breaks into the encoded text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imgBytes = outputStream.toByteArray();
        return Base64.encodeToString(imgBytes, Base64.DEFAULT);
    }

    private void validations() {
        String userAmountS = String.valueOf(userAmount.getText());
        String accountHolderTIDS = String.valueOf(accountHolderTID.getText());
        String userAccountNameS = String.valueOf(userAccountName.getText());

        // Each empty field gets its own error, so all missing fields are flagged in one tap; other
        // details and the voucher photo are not checked.
        if (userAmountS.isEmpty()) {
            userAmount.setError("Amount is empty");
        }
        if (accountHolderTIDS.isEmpty()) {
            accountHolderTID.setError("Transaction ID is empty");
        }
        if (userAccountNameS.isEmpty()) {
            userAccountName.setError("Account Holder Name is empty");
        }

        if (userAmountS.isEmpty() || accountHolderTIDS.isEmpty() || userAccountNameS.isEmpty()) {

        } else {
            // The wait dialog stays until the deposit reply or error handler closes it, or until
            // no email is found.
            WaitDialog.show("Please Wait!");
            callDepositApis();
        }
    }

    private void callDepositApis() {
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        // With no stored email no request is made and the wait dialog is closed at once.
        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "deposit_money.php",
                    response -> {
                        // "OK" shows a success tip for 1000 ms, leaves the screen after 2500 ms
                        // and posts the notification after 3500 ms, so it appears after the back
                        // press.
                        if (response.equals("OK")) {
                            TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS, 1000);

                            new Handler().postDelayed(() -> PopNotification.show(R.drawable.ic_baseline_send_24,
                                    "Congratulations, Your deposit request is created!")
                                    .setAnimResId(R.anim.miuix_anim_in, R.anim.miuix_anim_out)
                                    .autoDismiss(5000), 3500);
                            new Handler().postDelayed(this::onBackPressed, 2500);

                        } else if (response.equals("RP")) {
                            // "RP" builds and queues a new request, so getParams runs again and
                            // draws a fresh OrderID; the wait dialog stays up, and this repeats
                            // for as long as the server answers "RP".
                            callDepositApis();
                        } else {
                            WaitDialog.dismiss();
                            Toast.makeText(DepositeMoney.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        // Both dialogs are closed; no message is shown on a network error.
                        loading.dismiss();
                        WaitDialog.dismiss();
                    }
            ) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<String, String>();
                    // arrayList is read when the body is built, using the index from the last tap.
                    hashMap.put("DepositBankID", arrayList.get(selectedPosition).getId());
                    hashMap.put("AmountUSDT", String.valueOf(userAmount.getText()));
                    // Example: currencyAmount "6.0" with type T gives "6.0 T".
                    hashMap.put("AmountCurrency", currencyAmount + " " + type);
                    hashMap.put("TID", String.valueOf(accountHolderTID.getText()));
                    hashMap.put("SenderName", String.valueOf(userAccountName.getText()));
                    hashMap.put("OtherDetail", String.valueOf(userOtherDetail.getText()));
                    // Example: a draw of 42 gives "TXT000042".
                    hashMap.put("OrderID", "TXT" + getRandomNumberString());
                    hashMap.put("VoucherSS", FrontPhotoBase64);
                    hashMap.put("Email", email);
                    return hashMap;
                }
            };
            int socketTimeout = 0;//0 seconds
            // Retries use Volley's default retry count and backoff multiplier with this timeout.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        } else {
            WaitDialog.dismiss();
        }
    }

    String getRandomNumberString() {
        // Random number from 0 to 999998
        Random rnd = new Random();
        int number = rnd.nextInt(999999);

        // Zero-padded to 6 digits
        return String.format("%06d", number);
    }

    /**
     * Loads the bank list with no form fields; the stored email only decides whether the request
     * is made at all.
     */
    private void callApis(){
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "get_deposit_banks.php",
                    response -> {
                        Gson gson = new Gson();
                        try {
                            // Extract JSON array from the response
                            JSONArray jsonArray = new JSONArray(response);

                            // Cleared before refilling so a swipe refresh replaces the list
                            // instead of appending to it.
                            arrayList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                                // Each element is re-read as a JSONObject and mapped by Gson onto
                                // DepositBank.
                                depositBank = gson.fromJson(jsonObject.toString(), DepositBank.class);
                                if (depositBank != null){
                                    if (depositBank.getStatus().equals("1")){
                                        arrayList.add(depositBank);
                                    }
                                }
                            }

                            // With no active banks the adapter is not set, and the swipe indicator
                            // is left as it was, since only setToAdapter stops it.
                            if (!arrayList.isEmpty()) {
                                setToAdapter();
                            }
                        } catch (JSONException e) {
                            // A malformed reply leaves the list update unfinished, yet the loading
                            // dialog below still closes.
                            e.printStackTrace();
                        }
                        loading.dismiss();
                    },
                    error -> {
                        // On a network error the details panel is hidden and Continue is disabled.
                        ly.setVisibility(View.GONE);
                        continu.setEnabled(false);
                        loading.dismiss();
                    }
            ) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    return new HashMap<>();
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    void init() {
        recyclerView = findViewById(R.id.recyclerView);

        // Horizontal, so the banks scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        copyAccTitle = findViewById(R.id.copyAccTitle);
        copyAccNumber = findViewById(R.id.copyAccNumber);
        copybankName = findViewById(R.id.copybankName);

        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull re-runs callApis, which clears and rebuilds arrayList.
        swipeRefreshLayout.setOnRefreshListener(this::callApis);

        ly = findViewById(R.id.ly);
        // Hidden until a bank's rate has loaded in callCurrencyApis.
        ly.setVisibility(View.GONE);
        continu = findViewById(R.id.continu);

        frontPhotoDone = findViewById(R.id.frontPhotoDone);

        accTitle = findViewById(R.id.accTitle);
        accountNumber = findViewById(R.id.accountNumber);
        bankName = findViewById(R.id.bankName);
        otherDetail = findViewById(R.id.otherDetail);
        userAmount = findViewById(R.id.userAmount);
        convertedAmount = findViewById(R.id.convertedAmount);
        accountHolderTID = findViewById(R.id.accountHolderTID);
        userAccountName = findViewById(R.id.userAccountName);
        userOtherDetail = findViewById(R.id.userOtherDetail);
        voucherPhoto = findViewById(R.id.voucherPhoto);

        userAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field clears the converted text; otherwise each keystroke
                // recomputes it, e.g. typing "2" with a rate of 3 shows "6.0 " followed by type.
                if (s.length() == 0){
                    convertedAmount.setText(s.toString());
                }
                else {
                    convertedAmount.setText(convertCurrency(String.valueOf(s)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Not cancelable by back or an outside touch, so only the response handlers close it; it
        // is shown at the end of init and first closed by the bank list reply.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }

    /**
     * Multiplies the rate by the typed amount and also stores the bare product in currencyAmount
     * for the deposit request. Example: currencyVal 3.0 and "2.5" give currencyAmount "7.5" and
     * the text "7.5 " plus type. On a parse failure currencyAmount keeps its last value.
     */
    String convertCurrency(String amount){
        try {
            currencyAmount = (currencyVal * Double.parseDouble(amount)) + "";
            return (currencyVal * Double.parseDouble(amount)) + " " + type;
        } catch (NumberFormatException e) {
            // A partial amount such as "." converts to nothing yet.
            return "";
        }
    }

    private void setToAdapter() {
        // The adapter receives this activity, which implements DepositBankCallBack.
        depositBankAdapter = new com.welrilin.minepapi.Adapters.DepositBank(arrayList, this, DepositeMoney.this);
        recyclerView.setAdapter(depositBankAdapter);
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void depositBankCallBack(int pos) {
        selectedPosition = pos;
        callCurrencyApis(pos);
    }

    private void callCurrencyApis(int pos) {
        // The loading dialog blocks the screen until the rate reply or its error closes it.
        loading.show();
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, "");

        if (!email.equals("")){
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP + "get_currency.php",
                    response -> {
                        try {
                            currencyVal = Double.parseDouble(response);
                        } catch (NumberFormatException e) {
                            // A reply that is no rate leaves no bank picked: the one shown before
                            // is hidden, since Continue would send the newly tapped bank's ID.
                            ly.setVisibility(View.GONE);
                            continu.setEnabled(false);
                            loading.dismiss();
                            return;
                        }

                        ly.setVisibility(View.VISIBLE);
                        continu.setEnabled(true);
                        // type is set before convertCurrency below so the recomputed text carries
                        // the newly tapped bank's currency.
                        type = arrayList.get(pos).getType();
                        accTitle.setText(arrayList.get(pos).getPersonalPersonName());
                        accountNumber.setText(arrayList.get(pos).getPersonalBankAccountNumber());
                        bankName.setText(arrayList.get(pos).getName());
                        otherDetail.setText(arrayList.get(pos).getPersonalOtherDetail());

                        // An amount typed before the tap is reconverted at the new rate.
                        String userAmountS = String.valueOf(userAmount.getText());
                        if (!userAmountS.isEmpty()){
                            convertedAmount.setText(convertCurrency(userAmountS));
                        }

                        loading.dismiss();
                    },
                    error -> {
                        ly.setVisibility(View.GONE);
                        continu.setEnabled(false);
                        loading.dismiss();
                    }
            ) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<String, String>();
                    // Only the tapped bank's type is sent.
                    hashMap.put("Type", arrayList.get(pos).getType());
                    return hashMap;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatching, so requests still queued when the screen closes
        // are not processed.
        requestQueue.stop();
    }
}
