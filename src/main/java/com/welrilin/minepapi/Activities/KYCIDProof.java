/*
 * Collects identity-verification data: a face photo taken only with the camera, plus front and
 * back photos of a chosen document type, each stored as a Base64 JPEG string and posted with
 * profile fields taken from the launching intent. The field which records the slot the next image
 * fills (1 face, 2 front, 3 back). A tap on a slot sets it, and setImage or onActivityResult reads
 * it when the image arrives. Camera shots always go to the one private file behind imageUri, while
 * gallery picks come back through onActivityResult. Continue becomes enabled once all three
 * strings are non-null, and changing the document type clears the two side photos again. An "OK"
 * reply ends the activity with RESULT_OK.
 */
package com.welrilin.minepapi.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KYCIDProof extends AppCompatActivity {
    private RequestQueue requestQueue;
    FrameLayout takeFacePhoto, back;
    TextView takeFacePhotoEditText;
    ImageView facePhotoDone, backPhotoDone, frontPhotoDone;
    Button idCard, driverLicense, otherDocument, continuee;
    LinearLayout frontPhoto, backPhoto;
    Dialog loading;
    /**
     * Starts as "ID Card", so that type counts as selected before any tap and is sent as
     * DocumentType by default. Each type button stores its own text here.
     */
    String selectedDocumentName = "ID Card";
    /**
     * Content URI of the single camera file. It is created once in onCreate and passed to every
     * capture, so each new photo overwrites the last one on disk.
     */
    Uri imageUri;
    ActivityResultLauncher<Uri> takePictureLauncher;
    String FrontPhotoBase64, BackPhotoBase64, FacePhotoBase64;
    /**
     * GALLERY is the request code for the gallery pick, matched in onActivityResult.
     */
    private final  int GALLERY = 1, CAMERA = 2;
    /**
     * Target slot for the next image: 0 means none, 1 face, 2 front side, 3 back side. Click
     * handlers write it and the later result callbacks read it, so it must be set before the image
     * comes back.
     */
    int which = 0;
    /**
     * Written on the background thread in setImage and read inside the runnable posted to the UI
     * thread.
     */
    Bitmap thumbnail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_kycidproof);
        FrontPhotoBase64 = null;
        BackPhotoBase64 = null;
        FacePhotoBase64 = null;
        requestMultiplePermissions();
        // The URI must exist before any capture, because every launch passes this same value.
        imageUri = createUri();
        // Registered in onCreate because the Activity Result API requires launchers to be
        // registered before the activity is started.
        registerPictureLauncher();
        init();
        onClick();
    }

    private void onClick() {
        // The face slot offers only the camera. Setting which after opening the dialog is still in
        // time, because the dialog does not block and the user picks later.
        takeFacePhoto.setOnClickListener(v -> {
            showSingleDialog();
            which = 1;
        });

        takeFacePhotoEditText.setOnClickListener(v -> {
            showSingleDialog();
            which = 1;
        });


        idCard.setOnClickListener(v -> {
            idCard.setBackgroundResource(R.drawable.button_fill_border);
            driverLicense.setBackgroundResource(R.drawable.button_fill_border_unselected);
            otherDocument.setBackgroundResource(R.drawable.button_fill_border_unselected);
            // Switching to a different document type discards both side photos and their
            // checkmarks and disables continue, but the face photo is kept. Tapping the type that
            // is already selected changes nothing. The literal must equal the button's text, or
            // every tap counts as a switch.
            if(!selectedDocumentName.equals("ID Card")){
                FrontPhotoBase64 = null;
                BackPhotoBase64 = null;
                backPhotoDone.setVisibility(View.GONE);
                backPhoto.setBackgroundResource(R.drawable.button_border_unselected);
                frontPhotoDone.setVisibility(View.GONE);
                frontPhoto.setBackgroundResource(R.drawable.button_border_unselected);

                continuee.setEnabled(false);
            }
            selectedDocumentName = idCard.getText().toString();
        });

        driverLicense.setOnClickListener(v -> {
            idCard.setBackgroundResource(R.drawable.button_fill_border_unselected);
            driverLicense.setBackgroundResource(R.drawable.button_fill_border);
            otherDocument.setBackgroundResource(R.drawable.button_fill_border_unselected);
            if(!selectedDocumentName.equals("Driver's License")){
                FrontPhotoBase64 = null;
                BackPhotoBase64 = null;
                backPhotoDone.setVisibility(View.GONE);
                backPhoto.setBackgroundResource(R.drawable.button_border_unselected);
                frontPhotoDone.setVisibility(View.GONE);
                frontPhoto.setBackgroundResource(R.drawable.button_border_unselected);

                continuee.setEnabled(false);
            }
            selectedDocumentName = driverLicense.getText().toString();
        });

        otherDocument.setOnClickListener(v -> {
            idCard.setBackgroundResource(R.drawable.button_fill_border_unselected);
            driverLicense.setBackgroundResource(R.drawable.button_fill_border_unselected);
            otherDocument.setBackgroundResource(R.drawable.button_fill_border);
            if(!selectedDocumentName.equals("Other Document")){
                FrontPhotoBase64 = null;
                BackPhotoBase64 = null;
                backPhotoDone.setVisibility(View.GONE);
                backPhoto.setBackgroundResource(R.drawable.button_border_unselected);
                frontPhotoDone.setVisibility(View.GONE);
                frontPhoto.setBackgroundResource(R.drawable.button_border_unselected);
                continuee.setEnabled(false);
            }
            selectedDocumentName = otherDocument.getText().toString();
        });

        frontPhoto.setOnClickListener(v -> {
            which = 2;
            showBothDialog();
        });

        backPhoto.setOnClickListener(v -> {
            which = 3;
            showBothDialog();
        });

        continuee.setOnClickListener(v -> {
            // Sends only when all three images are present; callKycApis posts these strings as
            // parameters.
            if (FacePhotoBase64!=null&&FrontPhotoBase64!=null&&BackPhotoBase64!=null){
                callKycApis();
            }
        });

        back.setOnClickListener(v -> finish());
    }

    void init() {
        takeFacePhoto = findViewById(R.id.takeFacePhoto);
        facePhotoDone = findViewById(R.id.facePhotoDone);
        backPhotoDone = findViewById(R.id.backPhotoDone);
        frontPhotoDone = findViewById(R.id.frontPhotoDone);
        idCard = findViewById(R.id.idCard);
        otherDocument = findViewById(R.id.otherDocument);
        takeFacePhotoEditText = findViewById(R.id.takeFacePhotoEditText);
        continuee = findViewById(R.id.continuee);
        driverLicense = findViewById(R.id.driverLicense);
        frontPhoto = findViewById(R.id.frontPhoto);
        backPhoto = findViewById(R.id.backPhoto);
        back = findViewById(R.id.back);
        loading = new Dialog(this,R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
    }

    /**
     * Returns the string extra only for the five listed keys. Any other key, or an extra the
     * intent does not carry, yields null.
     */
    private String getIntentExtras(String what) {
        String value = null;
        if (what.equals("Name")) value = getIntent().getStringExtra("Name");
        if (what.equals("Email")) value = getIntent().getStringExtra("Email");
        if (what.equals("Phone")) value = getIntent().getStringExtra("Phone");
        if (what.equals("Gender")) value = getIntent().getStringExtra("Gender");
        if (what.equals("Address")) value = getIntent().getStringExtra("Address");

        return value;
    }

    private void showBothDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select Photo from Gallery",
                "Capture Photo from Camera"};
        pictureDialog.setItems(pictureDialogItems,
                (dialog, which) -> {
                    // Index 0 is the gallery and 1 the camera, matching the array order. This
                    // lambda parameter is the item index and hides the which field.
                    switch (which) {
                        case 0:
                            choosePhotoFromGallary();
                            break;
                        case 1:
                            takePhotoFromCamera();
                            break;
                    }
                });
        pictureDialog.show();
    }

    private void showSingleDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Capture Photo from Camera"};
        pictureDialog.setItems(pictureDialogItems,
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            takePhotoFromCamera();
                            break;
                    }
                });
        pictureDialog.show();
    }


    public void choosePhotoFromGallary() {
        // The picked image comes back through onActivityResult under the GALLERY request code.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        // Permissions are checked again on each capture, and the launch follows at once without
        // waiting for the user's answer.
        requestMultiplePermissions();
        takePictureLauncher.launch(imageUri);
    }

    private Uri createUri() {
        // Fixed file name in the app's private files directory. FileProvider.getUriForFile throws
        // IllegalArgumentException unless a provider with the authority packageName + ".provider"
        // covers this path.
        File imagePath    = new File(getApplicationContext().getFilesDir(), "camera_photo.jpg");
        return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imagePath);
    }

    private void registerPictureLauncher() {
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(),
                result -> {
                    // result is true only when the camera app saved a picture to imageUri. A
                    // cancelled capture leaves every slot unchanged.
                    try {

                        if (result){
                            setImage();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    void setImage(){
        loading.show();
        new Thread(() -> {
            // a potentially time consuming task

            try {
                // Decoding runs off the UI thread. Views and the Base64 strings are changed only
                // inside runOnUiThread.
                thumbnail = getBitmapFromUri(imageUri);

                runOnUiThread(() -> {

                    // A null thumbnail, or a which of 0, leaves every slot unchanged, but the
                    // loading dialog is still dismissed below.
                    if (thumbnail!=null) {
                        if (which == 1) {
                            FacePhotoBase64 = imageToString(thumbnail);
                            facePhotoDone.setVisibility(View.VISIBLE);
                        }

                        if(which == 2) {
                            FrontPhotoBase64 = imageToString(thumbnail);
                            frontPhotoDone.setVisibility(View.VISIBLE);
                            frontPhoto.setBackgroundResource(R.drawable.button_border);
                        }

                        if(which == 3 ){
                            BackPhotoBase64 = imageToString(thumbnail);
                            backPhotoDone.setVisibility(View.VISIBLE);
                            backPhoto.setBackgroundResource(R.drawable.button_border);
                        }

                    }

                    // Nothing in this path disables continue; only a document-type change does
                    // that.
                    if (FacePhotoBase64!=null&&FrontPhotoBase64!=null&&BackPhotoBase64!=null){
                        continuee.setEnabled(true);
                    }

                    loading.dismiss();
                });

            } catch (IOException e) {
                e.printStackTrace();
                // Dismissed on the UI thread so that a failed read does not leave the dialog,
                // which the user can't cancel, on screen.
                runOnUiThread(() -> loading.dismiss());
            }
        }).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns before the enable check. For any other result, the check at the
        // end still runs.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    // Gallery images fill only the front or back slot. A gallery pick is always
                    // preceded by setting which to 2 or 3, because the face dialog offers no
                    // gallery option.
                    if(which == 2) {
                        FrontPhotoBase64 = imageToString(bitmap);
                        frontPhotoDone.setVisibility(View.VISIBLE);
                        frontPhoto.setBackgroundResource(R.drawable.button_border);
                    }
                    if(which == 3 ){
                        BackPhotoBase64 = imageToString(bitmap);
                        backPhotoDone.setVisibility(View.VISIBLE);
                        backPhoto.setBackgroundResource(R.drawable.button_border);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (FacePhotoBase64!=null && FrontPhotoBase64!=null && BackPhotoBase64!=null){
            continuee.setEnabled(true);
        }
    }

    String imageToString(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 JPEG, then Base64.DEFAULT, which breaks the output into lines. This string
        // is what the server receives for each photo.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bt = bos.toByteArray();
        return Base64.encodeToString(bt, Base64.DEFAULT);
    }

    private Bitmap getBitmapFromUri(Uri uri) throws IOException {

        // A null descriptor makes the method return null, so setImage leaves the slot empty. An
        // open failure throws IOException, which setImage catches.
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");

        if (parcelFileDescriptor != null) {

            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

            // Closed right after decoding; the decoded bitmap does not depend on the descriptor.
            parcelFileDescriptor.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as lossless PNG and decodes it again, so the caller gets a fresh bitmap
            // with the same pixels.
            image.compress(Bitmap.CompressFormat.PNG,100, baos);
            byte[] byteArrayImage = baos.toByteArray();
            return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayImage));
        }
        else {
            return null;
        }

    }

    private void requestMultiplePermissions() {
        // Checked on the calling thread through onSameThread. A full grant needs no action, and
        // only a permanent denial of some permission is reported, with a toast.
        Dexter.withActivity(this)

                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {



                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(KYCIDProof.this, "Permission denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {

                        // Continues the system request without showing the user a rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    void callKycApis() {

        // The DialogX wait dialog covers the upload, and each callback shows a TipDialog with the
        // outcome.
        WaitDialog.show("Please Wait!");
        // Account email from preferences, sent as MyEmail next to the Email extra taken from the
        // intent.
        String email = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE).getString(Constant.EMAIL, "");


        StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "kyc_request.php", response -> {


            // This endpoint signals success with the exact body "OK".
            if (response.equals("OK")) {

                TipDialog.show("Success!", WaitDialog.TYPE.SUCCESS,1000);

                // All delays count from the response. The tip shows for 1000 ms, the result is set
                // and the activity finishes at 2500 ms, and the notification is posted at 3500 ms.
                // Its icon must be a drawable: a layout id made setImageResource throw.
                new Handler().postDelayed(() ->  PopNotification.show(R.drawable.ic_baseline_check_circle_24,"Congratulations, Your request is posted and under review")
                        .setAnimResId(R.anim.top_anim_in, R.anim.top_anim_out).autoDismiss(5000), 3500);
                new Handler().postDelayed(() -> {
                            // Gives the starting activity a RESULT_OK result carrying a "finish"
                            // extra.
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("finish","finish");
                            setResult(Activity.RESULT_OK,returnIntent);
                            finish();
                }, 2500);



            } else {



                loading.dismiss();

                // Shows the error tip for 500 ms, then a generic toast 1500 ms after the reply.
                TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);

                new Handler().postDelayed(() -> Toast.makeText(KYCIDProof.this, "Something went wrong", Toast.LENGTH_SHORT).show(), 1500);

            }

        }, error -> {

            loading.dismiss();
            TipDialog.show("Error!", WaitDialog.TYPE.ERROR,500);
        }) {

            @Nullable
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                // Profile fields come from the starting intent and are null when absent. Reason is
                // read from the lowercase key "reason".
                map.put("Name",getIntentExtras("Name"));
                map.put("Email",getIntentExtras("Email"));
                map.put("Phone",getIntentExtras("Phone"));
                map.put("Address",getIntentExtras("Address"));
                map.put("Gender",getIntentExtras("Gender"));
                map.put("FacePhoto",FacePhotoBase64);
                map.put("DocumentType",selectedDocumentName);
                map.put("FrontSide",FrontPhotoBase64);
                map.put("BackSide",BackPhotoBase64);
                map.put("MyEmail",email);
                map.put("Reason",getIntent().getStringExtra("reason"));

                return map;
            }
        };
        // An initial timeout of 0 ms is passed to the connection, where 0 means no timeout, so the
        // large Base64 body is not cut off by Volley's default timeout. The retry count and
        // backoff keep Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue created in onCreate so its dispatcher threads end with the activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
