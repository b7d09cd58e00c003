/*
 * Collects a user's submission for one task and posts it to home_list_request.php. init resolves
 * the task from the "type" and "pos" extras, in the same way as the detail screen. That task entry
 * decides whether the other-detail field and the voucher picker are shown, and whether the voucher
 * is marked required. A voucher picked from the gallery is JPEG-encoded into the Base64 string
 * voucherPhotoBase64. Submitting validates the three main fields and, when the task demands it,
 * that a voucher exists. It then posts the form with TaskID, Email and Reason. An "OK" reply sets
 * RESULT_OK and finishes, which the detail screen takes as its cue to close too.
 */
package com.welrilin.minepapi.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HomeListSubmitDetail extends AppCompatActivity {
    TextInputEditText offerTitle,userDetail, offerLink,  otherDetail;
    TextView OtherDetailTitle, voucherTitle;
    LinearLayout voucherPhoto;
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private final int GALLERY = 1;
    /**
     * Empty means no voucher picked; the required-voucher check tests emptiness, and an empty
     * string is what gets sent when none was picked.
     */
    String voucherPhotoBase64 = "";
    ImageView doneSS;
    Dialog loading;
    Button submit;
    SwipeRefreshLayout swipeRefreshLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list_submit_detail);
        // The queue is created before init and onClick so that any later submit can enqueue.
        requestQueue = Volley.newRequestQueue(this);
        init();
        onClick();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no queued submission is sent after the screen is
        // destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    private void onClick() {
        submit.setOnClickListener(view -> {
            // Re-read on every tap from the same list entry init used, so it matches the label
            // shown.
            String voucherRequired;

            if(getIntent().getStringExtra("type").equals("history")) {
                voucherRequired = com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherRequired();
            } else {
                voucherRequired = com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherRequired();
            }
            // Only title, user detail and link are checked; otherDetail may be empty even when
            // visible, and whitespace counts as filled.
            if(String.valueOf(userDetail.getText()).isEmpty() || String.valueOf(offerLink.getText()).isEmpty()
            || String.valueOf(offerTitle.getText()).isEmpty()) {
                Toast.makeText(this, "Some information's missing", Toast.LENGTH_SHORT).show();
            } else {
                // Only the value "1" enforces a voucher; any other value submits with or without a
                // photo.
                if(voucherRequired.equals("1")) {
                    if(voucherPhotoBase64.isEmpty()) {
                        Toast.makeText(this, "Voucher is required", Toast.LENGTH_SHORT).show();
                    } else {
                        callSubmitApis();
                    }
                } else {
                    callSubmitApis();
                }
            }

        });
        voucherPhoto.setOnClickListener(view -> {
            showBothDialog();
        });
    }

    private void callSubmitApis() {
        // The loading dialog cannot be cancelled by the user. The request callbacks close it, or
        // the else branch below when no email is stored.
        loading.show();
        // An empty stored email skips the request; the else branch below only closes the dialog.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "home_list_request.php"
                    , response -> {
                Log.d("TAG", "callSubmitApis: " + response);
                // Only the exact body "OK" counts as success; a body such as "OK\n" takes the
                // failure branch and keeps the form open.
                if(response.equals("OK")){
                    Toast.makeText(this, "Request is under review", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("OK", "OK");
                    // RESULT_OK is what HomeListDetail checks for request code 111 before closing
                    // itself.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                }
                // Reached on both branches, so the dialog closes whether or not the screen
                // finishes.
                loading.dismiss();
            }, error -> {
                loading.dismiss();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("OfferTitle", String.valueOf(offerTitle.getText()));
                    params.put("UserDetail", String.valueOf(userDetail.getText()));
                    params.put("OfferLink", String.valueOf(offerLink.getText()));
                    params.put("OtherDetail", String.valueOf(otherDetail.getText()));
                    // Holds the Base64 JPEG text, or an empty string when no voucher was chosen.
                    params.put("VoucherSS", voucherPhotoBase64);

                    if(getIntent().getStringExtra("type").equals("history")) {
                        params.put("TaskID", com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getId());
                    } else {
                        params.put("TaskID", com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getId());
                    }
                    params.put("Email", email);
                    // The reason extra from the detail screen is passed through unchanged.
                    params.put("Reason", getIntent().getStringExtra("reason"));
                    return params;
                }
            };
            // An initial timeout of 0 ms is passed to the HTTP stack; the HttpURLConnection-based
            // stack that Volley.newRequestQueue uses treats zero as no timeout, so large uploads
            // are not cut short.
            request.setRetryPolicy(new DefaultRetryPolicy(0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            // No stored email means no request, so the dialog shown above is closed here without
            // any message.
            loading.dismiss();
        }
    }

    private void showBothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");

        String[] items;


        // With a single item, which can only be 0 when an item is tapped.
        items = new String[]{"Select Photo from Gallery"};


        builder.setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        choosePhotoFromGallary();
                    }
                }
        );

        builder.show();
    }

    public void choosePhotoFromGallary() {
        // ACTION_PICK on the external images collection lets the user choose one image and returns
        // its content URI.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns early, so any voucher already chosen is kept.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decodes the full-size image behind the returned content URI; a read failure
                    // leaves the previous voucher in place.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    // Each successful pick replaces the earlier voucher.
                    voucherPhotoBase64 = imageToString(bitmap);
                    // The check mark and border show that a voucher is attached.
                    doneSS.setVisibility(View.VISIBLE);
                    voucherPhoto.setBackgroundResource(R.drawable.button_border);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    String imageToString(Bitmap bitmap) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Always re-encodes as JPEG at quality 100, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        byte[] imageBytes = outputStream.toByteArray();

        // Base64.DEFAULT wraps the output with line breaks, so the posted string contains
        // newlines.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }
    void init() {
        offerTitle = findViewById(R.id.offerTitle);
        OtherDetailTitle = findViewById(R.id.OtherDetailTitle);
        userDetail = findViewById(R.id.userDetail);
        offerLink = findViewById(R.id.offerLink);
        otherDetail = findViewById(R.id.otherDetail);
        voucherTitle = findViewById(R.id.voucherTitle);
        voucherPhoto = findViewById(R.id.voucherPhoto);
        doneSS = findViewById(R.id.doneSS);
        submit = findViewById(R.id.submit);

        // The exact string "history" selects the history adapter's list, otherwise the HomeList
        // adapter's list, at index pos (default 0).
        if(getIntent().getStringExtra("type").equals("history")) {
            // "1" shows the other-detail label and field; any other value hides both.
            if(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getOtherDetailOnOff().equals("1")) {
                OtherDetailTitle.setVisibility(View.VISIBLE);
                otherDetail.setVisibility(View.VISIBLE);
            } else {
                OtherDetailTitle.setVisibility(View.GONE);
                otherDetail.setVisibility(View.GONE);
            }
            // Hints are set even when the field is hidden.
            otherDetail.setHint(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getOtherDetailHint());
            offerLink.setHint(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getSubmitLinkHint());

            // The voucher picker appears only for "1", and its label states whether it is
            // required; the submit check reads voucherRequired alone.
            if(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherOnOff().equals("1")) {
                voucherPhoto.setVisibility(View.VISIBLE);
                voucherTitle.setVisibility(View.VISIBLE);
                if(com.welrilin.minepapi.Adapters.HomeListHistory.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherRequired().equals("1")) {
                    voucherTitle.setText("Voucher Screenshot (REQUIRED)");
                } else {
                    voucherTitle.setText("Voucher Screenshot (OPTIONAL)");
                }
            } else {
                voucherPhoto.setVisibility(View.GONE);
                voucherTitle.setVisibility(View.GONE);
            }
        } else {
            if(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getOtherDetailOnOff().equals("1")) {
                OtherDetailTitle.setVisibility(View.VISIBLE);
                otherDetail.setVisibility(View.VISIBLE);
            } else {
                OtherDetailTitle.setVisibility(View.GONE);
                otherDetail.setVisibility(View.GONE);
            }
            otherDetail.setHint(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getOtherDetailHint());
            offerLink.setHint(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getSubmitLinkHint());

            if(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherOnOff().equals("1")) {
                voucherPhoto.setVisibility(View.VISIBLE);
                voucherTitle.setVisibility(View.VISIBLE);
                if(com.welrilin.minepapi.Adapters.HomeList.listHomeArrayList.get(getIntent().getIntExtra("pos",0)).getVoucherRequired().equals("1")) {
                    voucherTitle.setText("Voucher Screenshot (REQUIRED)");
                } else {
                    voucherTitle.setText("Voucher Screenshot (OPTIONAL)");
                }
            } else {
                voucherPhoto.setVisibility(View.GONE);
                voucherTitle.setVisibility(View.GONE);
            }
        }

        // Finishing here returns no result, so the detail screen stays open.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        swipeRefreshLayout = findViewById(R.id.swipe);
        // Swiping only stops the indicator; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        // Back presses cannot close the dialog either; only the submit callbacks or the
        // empty-email branch dismiss it.
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
    }
}
