/*
 * Backs the account screen: it shows a blocking loading dialog, then fetches the user's data
 * through a chain of POST requests keyed by the email saved in shared preferences. Each response
 * handler starts the next request in the chain: social links, then KYC availability, then profile,
 * then the user's own KYC status, and the last one dismisses the dialog. Picking a profile image
 * shrinks it, encodes it as Base64 and uploads it. Pull-to-refresh reruns the chain, and so does a
 * return from any screen started with request code 111. onResume decides when an interstitial ad
 * is shown.
 */
package com.welrilin.minepapi.Fragments;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.welrilin.minepapi.Activities.AboutUs;
import com.welrilin.minepapi.Activities.ChangeCode;
import com.welrilin.minepapi.Activities.DepositHistory;
import com.welrilin.minepapi.Activities.EditName;
import com.welrilin.minepapi.Activities.EditProfile;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.KYCPersonal;
import com.welrilin.minepapi.Adapters.SocialMedia;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound in init and then written by the Volley response handlers, which run on
 * the main thread. So init must run before any request is queued.
 */
public class Setting extends Fragment {
    /**
     * kycMessage is the label for the verified state. kycMessageRecjected is reused for the "Not
     * Verified", "Under Review" and "Rejected" states, with its text, colour and background
     * changed each time.
     */
    TextView username, eligible, fullName, kycMessage, kycMessageRecjected;
    CircleImageView profile_image;
    LinearLayout team, deposit, inviteCode, editFullName, invite, account, KYC, signout, about;
    ImageView copyImg, kyc_arrow;
    FrameLayout imageViewFrameLayout;
    RecyclerView recyclerView;
    /**
     * Parallel lists: index i of iconArrayList and index i of linkArrayList come from the same
     * server entry. Both lists are handed to the SocialMedia adapter.
     */
    ArrayList<String> iconArrayList = new ArrayList<>();
    ArrayList<String> linkArrayList = new ArrayList<>();
    SocialMedia socialMedia;
    View fragmentView;
    SwipeRefreshLayout swipeRefreshLayout;
    Dialog loading;
    /**
     * Static so that the static getThumbnail can reach a Context. It points to the view created
     * most recently by any instance.
     */
    static View staticView;
    /**
     * Set from the picker result. It is shown in profile_image right away, before the upload
     * finishes.
     */
    private Uri imageUri = null;
    /**
     * Target size in pixels for the longer side of a picked image; getThumbnail uses it to choose
     * a sample size.
     */
    private static final int THUMBNAIL_SIZE = 100;
    /**
     * Volley reads this field inside getParams, which runs when the request body is built rather
     * than when the request is queued.
     */
    private String imageBase64;
    //**********************************************************************************************
    //ADS OPTIONS VARIABLES
    public boolean firstTime = false;
    /**
     * One queue per fragment instance, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    public Setting() {// Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached, which is not the case once
        // onCreate is called.
        requestQueue = Volley.newRequestQueue(requireContext());
    }

    //********************************EVENT BASED FUNCTIONS********************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        //**********************************************************************************************
        //ADS OPTIONS VARIABLES
        firstTime = false;
        //**********************************************************************************************

        staticView = view;
        // fragmentView keeps the view so that onActivityResult, which gets no view argument, can
        // restart the request chain.
        fragmentView = view;
        // init comes first because it binds the widgets and shows the loading dialog that the
        // request handlers later use and dismiss. onClick comes last because its listeners use
        // widgets bound by init.
        init(view);
        callApis(view);
        onClick(view);

        return view;
    }

    /**
     * First link of the load chain. On success it fills the social icon lists, rebuilds the
     * adapter (which also stops the refresh spinner) and then calls getKycAPis. No request is sent
     * when no email is stored.
     */
    private void callApis(View view) {
        SharedPreferences sharedPreferences;
        sharedPreferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        final String myEmail = sharedPreferences.getString(Constant.EMAIL, "");
        if (!myEmail.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "social_list.php",
                    response -> {
                        Log.d("callApis:", response);
                        try {
                            // Clearing first stops a pull-to-refresh from appending a second copy
                            // of each entry.
                            iconArrayList.clear();
                            linkArrayList.clear();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned into a string and parsed again, so
                                // the element must serialize to a JSON object with string "Icon"
                                // and "Link" fields.
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                                iconArrayList.add(jsonObject.getString("Icon"));
                                linkArrayList.add(jsonObject.getString("Link"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setToAdapter(view);
                        getKycAPis(view);
                    },
                    error -> {
                        // This error path ends the chain here, so it has to dismiss the dialog and
                        // stop the spinner itself.
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> data = new HashMap<>();
                    data.put("Email", myEmail);
                    return data;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Second link of the chain. It reads the first object's "KycAllow" and passes the result on as
     * the kycAllow flag for callProfileApis and, through it, getMyKycAPis.
     */
    private void getKycAPis(View view) {
        SharedPreferences sharedPreferences;
        sharedPreferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        final String myEmail = sharedPreferences.getString(Constant.EMAIL, "");
        if (!myEmail.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_kyc_info.php",
                    response -> {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                            // "1" makes the KYC row open KYCPersonal with no "reason" extra.
                            // getMyKycAPis may later replace this listener or disable the row,
                            // depending on the user's status.
                            if (jsonObject.getString("KycAllow").equals("1")) {
                                KYC.setOnClickListener(v -> {
                                    startActivityForResult(new Intent(view.getContext(), KYCPersonal.class), 111);
                                });
                                callProfileApis(view, true);
                            } else {
                                callProfileApis(view, false);
                                KYC.setOnClickListener(v -> {
                                    Toast.makeText(view.getContext(), "KYC not available.", Toast.LENGTH_SHORT).show();
                                });
                            }
                        } catch (JSONException e) {
                            // A parse failure stops the chain here, so this path dismisses the
                            // loading dialog because no later step will.
                            e.printStackTrace();
                            loading.dismiss();
                        }
                    },
                    error -> {
                        loading.dismiss();
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> data = new HashMap<>();
                    data.put("Email", myEmail);
                    return data;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Last link of the chain: it shows the user's KYC state. A plain "NoSetup" response means no
     * submission exists. Anything else is parsed as a JSON array whose first object has "Status":
     * "1" verified, "0" under review, any other value rejected. The dialog is dismissed after
     * every response.
     */
    private void getMyKycAPis(View view, boolean kycAllow) {
        SharedPreferences sharedPreferences;
        sharedPreferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        final String myEmail = sharedPreferences.getString(Constant.EMAIL, "");
        if (!myEmail.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_my_kyc_info.php",
                    response -> {
                        // Checked before any JSON parsing, because "NoSetup" is not valid JSON and
                        // would only reach the catch block.
                        if (response.equals("NoSetup")) {
                            kycMessageRecjected.setText("Not Verified");
                            kycMessageRecjected.setTextColor(Color.parseColor("#D0FF1100"));
                            kycMessageRecjected.setBackgroundResource(R.drawable.status_red);
                            KYC.setEnabled(true);
                            kyc_arrow.setVisibility(View.VISIBLE);
                            kycMessage.setVisibility(View.GONE);
                            kycMessageRecjected.setVisibility(View.VISIBLE);
                            // The listener checks kycAllow only when clicked. Without KYC
                            // availability the row stays enabled but only shows a toast.
                            KYC.setOnClickListener(v -> {
                                if (kycAllow) {
                                    Intent intent = new Intent(view.getContext(), KYCPersonal.class);
                                    // "FT" marks a first submission, while the rejected branch
                                    // below sends "RT". KYCPersonal receives whichever value
                                    // applies.
                                    intent.putExtra("reason", "FT");
                                    startActivityForResult(intent, 111);
                                } else {
                                    Toast.makeText(view.getContext(), "KYC not available.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                                if (jsonObject.getString("Status").equals("1")) {
                                    // A disabled row ignores clicks, so no listener is needed for
                                    // the verified and under-review states.
                                    KYC.setEnabled(false);
                                    kycMessage.setVisibility(View.VISIBLE);
                                    kycMessageRecjected.setVisibility(View.GONE);
                                    kyc_arrow.setVisibility(View.GONE);
                                } else if (jsonObject.getString("Status").equals("0")) {
                                    kycMessageRecjected.setText("Under Review");
                                    KYC.setEnabled(false);
                                    kycMessageRecjected.setTextColor(Color.parseColor("#FF3F51B5"));
                                    kycMessageRecjected.setBackgroundResource(R.drawable.status_review);
                                    kyc_arrow.setVisibility(View.GONE);
                                    kycMessage.setVisibility(View.GONE);
                                    kycMessageRecjected.setVisibility(View.VISIBLE);
                                } else {
                                    kycMessageRecjected.setText("Rejected");
                                    kycMessageRecjected.setTextColor(Color.parseColor("#D0FF1100"));
                                    kycMessageRecjected.setBackgroundResource(R.drawable.status_red);
                                    KYC.setEnabled(true);
                                    kyc_arrow.setVisibility(View.VISIBLE);
                                    kycMessage.setVisibility(View.GONE);
                                    kycMessageRecjected.setVisibility(View.VISIBLE);
                                    // Same shape as the "NoSetup" listener; only the "reason"
                                    // extra differs.
                                    KYC.setOnClickListener(v -> {
                                        if (kycAllow) {
                                            Intent intent = new Intent(view.getContext(), KYCPersonal.class);
                                            intent.putExtra("reason", "RT");
                                            startActivityForResult(intent, 111);
                                        } else {
                                            Toast.makeText(view.getContext(), "KYC not available.", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after both branches and after a caught parse error. The dialog is
                        // therefore dismissed on every response, even when the KYC labels were
                        // left unchanged.
                        loading.dismiss();
                    },
                    error -> {
                        loading.dismiss();
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> data = new HashMap<>();
                    data.put("Email", myEmail);
                    return data;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Third link of the chain. It fills the name, referral code and picture, then calls
     * getMyKycAPis with the kycAllow flag it was given. It calls getMyKycAPis even when parsing
     * fails, so the dialog still gets dismissed.
     */
    private void callProfileApis(View view, boolean kycAllow) {
        SharedPreferences sharedPreferences;
        sharedPreferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        final String myEmail = sharedPreferences.getString(Constant.EMAIL, "");
        if (!myEmail.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                            Log.d("callApis:", jsonObject.getString("Name"));
                            Log.d("callApis:", jsonObject.getString("ReferralCode"));
                            Log.d("callApis:", jsonObject.getString("ProfilePicture"));
                            Log.d("callApis:", jsonObject.getString("Username"));

                            // The referral code, not the "Username" field, is shown as the handle.
                            // "Username" only acts as a flag further down.
                            username.setText("@" + jsonObject.getString("ReferralCode"));
                            fullName.setText(jsonObject.getString("Name"));
                            editFullName.setOnClickListener(v -> {
                                Intent intent = new Intent(view.getContext(), EditName.class);
                                view.getContext().startActivity(intent);
                            });
                            // "NoImage" leaves the current picture in place. Otherwise Glide loads
                            // the URL and shows empty_profile until it arrives.
                            if (!jsonObject.getString("ProfilePicture").equals("NoImage")) {
                                Glide.with(view.getContext()).load(jsonObject.getString("ProfilePicture"))
                                        .placeholder(R.drawable.empty_profile).into(profile_image);
                            }
                            // When "Username" is "1", the code is shown and tapping copies it. For
                            // example, the label "@AB12" is copied as "AB12", because every "@" is
                            // removed before the text goes to the clipboard.
                            if (jsonObject.getString("Username").equals("1")) {
                                inviteCode.setEnabled(true);
                                eligible.setText("@" + jsonObject.getString("ReferralCode"));
                                copyImg.setImageResource(R.drawable.ic_round_content_copy_24);
                                inviteCode.setOnClickListener(v -> {
                                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Referral Code", eligible.getText().toString().replace("@", ""));
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                                });
                            } else {
                                eligible.setText("");
                                inviteCode.setEnabled(true);
                                copyImg.setImageResource(R.drawable.ic_baseline_arrow_right);
                                inviteCode.setOnClickListener(v -> {
                                    startActivityForResult(new Intent(view.getContext(), ChangeCode.class), 111);
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getMyKycAPis(view, kycAllow);
                    },
                    error -> {
                        loading.dismiss();
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> data = new HashMap<>();
                    data.put("Email", myEmail);
                    return data;
                }
            };
            requestQueue.add(stringRequest);
        }
    }

    //***********************************GLOBAL FUNCTION***********************************
    private void init(View view) {
        //********GET IDS FROM XML*********
        username = view.findViewById(R.id.username);
        imageViewFrameLayout = view.findViewById(R.id.imageViewFrameLayout);
        profile_image = view.findViewById(R.id.profile_image);
        eligible = view.findViewById(R.id.eligible);
        team = view.findViewById(R.id.team);
        deposit = view.findViewById(R.id.deposit);

        // The dialog is created and shown before the first request is queued, so it covers the
        // whole first load. Without a cancel option it stays up until a handler dismisses it.
        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

        swipeRefreshLayout = view.findViewById(R.id.swipe);
        // A refresh reruns the whole chain without showing the loading dialog again. The dismiss
        // calls at the end of the chain have no effect on a dialog that is not showing.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callApis(view);
        });

        fullName = view.findViewById(R.id.fullName);
        editFullName = view.findViewById(R.id.editFullName);
        kycMessage = view.findViewById(R.id.kycMessage);
        kycMessageRecjected = view.findViewById(R.id.kycMessageRecjected);
        kyc_arrow = view.findViewById(R.id.kyc_arrow);

        copyImg = view.findViewById(R.id.copyImg);
        invite = view.findViewById(R.id.invite);
        inviteCode = view.findViewById(R.id.inviteCode);
        account = view.findViewById(R.id.account);
        KYC = view.findViewById(R.id.KYC);
        signout = view.findViewById(R.id.signout);
        about = view.findViewById(R.id.about);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the social icons appear left to right in server order.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(view.getContext(),
                        RecyclerView.HORIZONTAL, false)
        );
    }

    /**
     * A new adapter is built on every load rather than notifying the old one, so it always
     * reflects the freshly cleared and refilled lists.
     */
    private void setToAdapter(View view) {
        socialMedia = new SocialMedia(iconArrayList, linkArrayList, view.getContext());
        recyclerView.setAdapter(socialMedia);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onClick(View view) {
        invite.setOnClickListener(v -> FragmentController.runEarnFragment());
        imageViewFrameLayout.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        });

        about.setOnClickListener(v -> startActivity(new Intent(view.getContext(), AboutUs.class)));

        account.setOnClickListener(v -> startActivity(new Intent(view.getContext(), EditProfile.class)));

        signout.setOnClickListener(v -> {
            // The dialog uses the context stored on FragmentController rather than this fragment's
            // view context.
            Dialog dialog = new Dialog(FragmentController.context, R.style.Theme_AppCompat_Dialog_);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_dialog);
            ImageView dialogIcon = dialog.findViewById(R.id.icon);
            LinearLayout dialogHeader = dialog.findViewById(R.id.header);
            TextView dialogHeading = dialog.findViewById(R.id.heading);
            TextView dialogContent = dialog.findViewById(R.id.content);
            Button positiveButton = dialog.findViewById(R.id.positiveBtn);
            Button negativeButton = dialog.findViewById(R.id.negativeBtn);

            ViewCompat.setBackgroundTintList(positiveButton, ColorStateList.valueOf(Color.parseColor("#FF9800")));
            dialogHeader.setBackgroundColor(Color.parseColor("#FF9800"));
            dialogIcon.setImageResource(R.drawable.ic_baseline_exit_to_app_24);
            ImageViewCompat.setImageTintList(dialogIcon, ColorStateList.valueOf(ContextCompat.getColor(FragmentController.context, R.color.white)));
            negativeButton.setTextColor(Color.parseColor("#FF9800"));
            dialogHeading.setText("Sign out");
            dialogContent.setText("Are you sure you want to sign out?");
            positiveButton.setText("CONFIRM");
            negativeButton.setText("CANCEL");
            dialog.show();

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(view1 -> dialog.dismiss());

            // Confirming shows the loading dialog for a fixed 3000 ms on the main looper, then
            // dismisses it and calls FragmentController.logout.
            positiveButton.setOnClickListener(v1 -> {
                dialog.dismiss();
                loading.show();

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    loading.dismiss();
                    FragmentController.logout();
                }, 3000);
            });
        });

        team.setOnClickListener(v -> FragmentController.runTeamFragment());
        deposit.setOnClickListener(v -> startActivity(new Intent(view.getContext(), DepositHistory.class)));
    }

    //***********************************SERVER RELATED FUNCTION***********************************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: image picked for the profile picture
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                loading.show();
                // The picked image is previewed from its URI at once, while the stored picture
                // only changes after set_image.php receives it.
                imageUri = data.getData();
                profile_image.setImageURI(imageUri);
                // getThumbnail downsamples before compressing, so the upload is a fraction of the
                // original size. Any failure in decoding, compressing or encoding lands in the
                // catch block, which dismisses the dialog.
                Bitmap bitmap = getThumbnail(imageUri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 100 keeps the thumbnail's detail. The size saving comes from the
                // downsampling, not from compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks. The string is sent as is in
                // the "ProfilePicture" form field.
                imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                if (imageBase64 != null) {
                    uploadToDatabase();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loading.dismiss();
            }
        }
        // 111: back from a KYC or referral code screen, reload the data
        if (requestCode == 111) {
            // The spinner stays on until setToAdapter or the error handler in callApis turns it
            // off.
            swipeRefreshLayout.setRefreshing(true);
            callApis(fragmentView);
        }
    }

    /**
     * Reads the image twice. The first pass uses inJustDecodeBounds to get only the dimensions,
     * and the second decodes with a power-of-two sample size so that the longer side comes out
     * near THUMBNAIL_SIZE. Two streams are opened because the first is consumed by the bounds
     * pass.
     */
    public static Bitmap getThumbnail(Uri uri) throws FileNotFoundException, IOException {
        InputStream input = staticView.getContext().getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        // A dimension of -1 means the bounds pass could not decode the stream, and null is
        // returned.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
            return null;
        // Only the longer side matters. For a 300 by 450 image, originalSize is 450.
        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;
        // Both operands are ints, so the division truncates before it becomes a double. For
        // example, 450 / 100 gives 4, so ratio is 4.0. Images with their longer side at 100 or
        // less keep ratio 1.0.
        double ratio = (originalSize > THUMBNAIL_SIZE) ? (originalSize / THUMBNAIL_SIZE) : 1.0;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Continuing the example, sample size 4 makes the decoder read every fourth pixel, giving
        // about 75 by 112 pixels.
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = staticView.getContext().getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    /**
     * Rounds the ratio down to a power of two, because the decoder handles inSampleSize as a power
     * of two. For example, 6.0 floors to 6 and highestOneBit gives 4, while 1.0 gives 1. A ratio
     * below 1 would floor to 0, and that case falls back to 1.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0) return 1;
        else return k;
    }

    //****************************SERVER INTERACTION FUNCTIONS***************************************
    private void uploadToDatabase() {
        SharedPreferences sharedPreferences;
        // Uses staticView because this method has no view parameter. The preference file is the
        // one the load chain reads.
        sharedPreferences = staticView.getContext()
                .getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        final String myEmail = sharedPreferences.getString(Constant.EMAIL, "");
        if (!myEmail.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "set_image.php",
                    response -> {
                        loading.dismiss();
                    },
                    error -> {
                        loading.dismiss();
                        loading.dismiss();

                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> data = new HashMap<>();
                    data.put("Email", myEmail);
                    data.put("ProfilePicture", imageBase64);
                    return data;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    @Override
    public void onResume() {
        // Dashboard.resumeStop acts as a one-shot skip. While it is false, this resume only sets
        // it to true. While it is true, the first resume after a view is created only sets
        // firstTime. Later resumes show an interstitial when the ads config's getOnResume returns
        // "1".
        super.onResume();
        try {
            // A RuntimeException here is caught and logged, so problems with the ad objects do not
            // stop the resume.
            if (Dashboard.resumeStop) {
                if (firstTime) {
                    //**********************************************************************************************
                    //ADS OPTIONS FUNCTIONS
                    if (FragmentController.ads.getOnResume().equals("1")) {
                        FragmentController.showInterstitial();
                    }
                    //**********************************************************************************************
                } else {
                    firstTime = true;
                }
            } else {
                Dashboard.resumeStop = true;
            }
        } catch (RuntimeException r) {
            r.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue first halts its dispatchers before the fragment is torn down.
        // Requests still pending are not delivered.
        requestQueue.stop();
        super.onDestroy();
    }
}
