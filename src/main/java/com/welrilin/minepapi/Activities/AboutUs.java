/*
 * Shows a blocking loading dialog, then posts the saved email to about.php. It reads the first
 * object of the returned JSON array and attaches click handlers to five rows from its "About",
 * "ContactUs", "WhitePaper", "FAQ" and "Rules" values. Four rows open their value as a URL in a
 * Custom Tab, and the contact row opens an email chooser addressed to its value. Until the reply
 * arrives the rows have no handlers, so tapping them does nothing. The Volley queue is created in
 * onCreate and stopped in onDestroy.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends AppCompatActivity {
    /**
     * One request queue per screen, created in onCreate and stopped in onDestroy, so a request
     * does not outlive the activity's queue.
     */
    private RequestQueue requestQueue;

    LinearLayout about, contactUs, whitePaper, faq, rules;
    FrameLayout back;
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_about_us);
        about = findViewById(R.id.about);
        contactUs = findViewById(R.id.contactUs);
        whitePaper = findViewById(R.id.whitePaper);
        faq = findViewById(R.id.faq);
        rules = findViewById(R.id.rules);
        back = findViewById(R.id.back);

        back.setOnClickListener(view -> {
            finish();
        });

        // The dialog cannot be cancelled by the back key or by an outside tap, so the screen stays
        // covered until code dismisses it on success, on a parse failure or on a network error.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown before the request starts; every branch of getAboutInfiAPis, including the branch
        // with no stored email, ends with a dismiss call.
        loading.show();

        getAboutInfiAPis();

    }

    /**
     * Posts one form field, Email, and, when the reply parses, binds each row to a value taken
     * from the first object of the response array.
     */
    private void getAboutInfiAPis() {
        SharedPreferences sp = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        final String email = sp.getString(Constant.EMAIL, "");

        // The stored email defaults to "", so the request is sent only when an email has been
        // saved; otherwise the dialog is closed at once.
        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "about.php",
                    response -> {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the first element of the returned array is read. An empty array
                            // or non-JSON reply throws JSONException, which is caught below, leaves
                            // the rows without listeners and tells the user.
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));

                            // The handlers capture jsonObject, and each key is read only at tap
                            // time, so a missing key throws at the tap, is printed, and leaves
                            // that row doing nothing.
                            about.setOnClickListener(view -> {
                                try {
                                    openChromeCustomTab(jsonObject.getString("About"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            contactUs.setOnClickListener(view -> {
                                try {
                                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                    // The type string is "plain/text" and the subject and body are
                                    // empty, so only the recipient is filled in from the server's
                                    // "ContactUs" value.
                                    emailIntent.setType("plain/text");
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{jsonObject.getString("ContactUs")});
                                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                    startActivity(Intent.createChooser(emailIntent, ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            whitePaper.setOnClickListener(view -> {
                                try {
                                    openChromeCustomTab(jsonObject.getString("WhitePaper"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            faq.setOnClickListener(view -> {
                                try {
                                    openChromeCustomTab(jsonObject.getString("FAQ"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                            rules.setOnClickListener(view -> {
                                try {
                                    openChromeCustomTab(jsonObject.getString("Rules"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AboutUs.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after both the success path and the caught parse failure, so the
                        // dialog closes in either case.
                        loading.dismiss();
                    }, error -> {
                // On a network error the dialog closes with no message, and the rows stay without
                // handlers.
                loading.dismiss();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("Email", email);

                    return map;
                }
            };
            requestQueue.add(stringRequest);

        } else {
            loading.dismiss();
        }

    }

    /**
     * Whatever string the server sent is passed to Uri.parse and opened in a Custom Tab with
     * default builder settings.
     */
    void openChromeCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(AboutUs.this, Uri.parse(url));
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down, so no further queued
        // requests are dispatched after the screen is closed.
        requestQueue.stop();
        super.onDestroy();
    }
}
