/*
 * Shows a prize wheel whose segments and spin allowance come from the server, lets the user spin
 * it while spins remain, and claims the landed prize. On start, init shows a blocking loading
 * dialog and callMyInfoApis fetches the user's spin info. That reply chains into callSpinApis,
 * which loads the active segments and calls luckyWheel to build the wheel and the spin button. A
 * spin picks a random segment index; when the wheel stops, claim_dialog offers to collect,
 * optionally showing an ad, then callClaimApis posts the claim and reruns the info-then-segments
 * chain. spinInfo and spinArrayList are shared by these steps, and the index passed along is a
 * position in spinArrayList.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.Spin;
import com.welrilin.minepapi.Accessors.SpinInfo;
import com.welrilin.minepapi.AdsManager.AdmobBidding;
import com.welrilin.minepapi.AdsManager.ApplovinRewardMax;
import com.welrilin.minepapi.AdsManager.FacebookRewardAds;
import com.welrilin.minepapi.AdsManager.UnityInterstitialBidding;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheel extends AppCompatActivity {

    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    Button spinBtn;

    /**
     * Holds only the segments whose status is "1", in server order. Its positions are both the
     * wheel's segment indices and the claim's lookup index, so it is rebuilt whole on each segment
     * fetch.
     */
    ArrayList<Spin> spinArrayList = new ArrayList<>();
    /**
     * Holds the most recently parsed segment; the wheel is built from spinArrayList, not from
     * this.
     */
    Spin spin ;
    /**
     * The last spin info received. It is null until the first successful info reply, and
     * luckyWheel and the claim dialog read it for the limit, unlock time and ad settings.
     */
    SpinInfo spinInfo;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);
        requestQueue = Volley.newRequestQueue(this);

        init();
        // Starts the info-then-segments chain, which ends by dismissing the loading dialog shown
        // in init.
        callMyInfoApis();
        bannerLoad();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }


    /**
     * A network's banner loads only when getAllAdsOff, getAllBannerAdsOff and that network's own
     * flag all return "1". The four network checks are independent, so several banners can load
     * together, each into its own container, which is then made visible. Each branch first
     * initialises its network's SDK through the app's helper class.
     */
    void bannerLoad() {

        if (FragmentController.ads.getAllAdsOff().equals("1")) {
            if (FragmentController.ads.getAllBannerAdsOff().equals("1")) {

                if (FragmentController.ads.getAdmobBanner().equals("1")) {
                    new AdmobBidding(LuckyWheel.this).initializeSDK();

                    // The AdMob banner is built in code with the fixed BANNER size and the
                    // configured unit ID, and is attached to the container before loading.
                    FrameLayout adContainerView = findViewById(R.id.adView);
                    AdView mAdView;
                    // Instantiate a AdView object.
                    mAdView = new AdView(this);

                    // Set an AdSize for the AdView.
                    mAdView.setAdSize(AdSize.BANNER);

                    // Set the ad unit ID for the AdView.
                    mAdView.setAdUnitId(FragmentController.ads.getAdmobBannerID());

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adContainerView.addView(mAdView);
                    // Begin loading your ad into the AdView.
                    mAdView.loadAd(adRequest);

                    adContainerView.setVisibility(View.VISIBLE);

                }

                if (FragmentController.ads.getApplovinBanner().equals("1")) {
                    ApplovinRewardMax applovinRewardMax = new ApplovinRewardMax(LuckyWheel.this);
                    applovinRewardMax.initializeSdk();

                    MaxAdView adView = new MaxAdView(FragmentController.ads.getApplovinBannerID(), this);

                    // All callbacks are empty, so the banner's loading and display are not
                    // tracked.
                    MaxAdViewAdListener listener = new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {
                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {
                        }

                        @Override
                        public void onAdLoaded(final MaxAd ad) {
                        }

                        @Override
                        public void onAdDisplayed(final MaxAd ad) {
                        }

                        @Override
                        public void onAdHidden(final MaxAd ad) {
                        }

                        @Override
                        public void onAdClicked(final MaxAd ad) {
                        }

                        @Override
                        public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                        }

                        @Override
                        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                        }
                    };
                    adView.setListener(listener);

                    // Stretch to the width of the screen for banners to be fully functional
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;

                    // Banner height from the dimension resource, already in pixels.
                    int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

                    // The banner is pinned to the bottom of its frame with a white background,
                    // then added to adLayout and loaded.
                    adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx, Gravity.BOTTOM));
                    adView.setBackgroundColor(Color.WHITE);

                    LinearLayout adLayout = findViewById(R.id.adLayout);
                    adLayout.addView(adView);

                    adView.loadAd();
                    adLayout.setVisibility(View.VISIBLE);

                }

                if (FragmentController.ads.getFacebookBanner().equals("1")) {
                    FacebookRewardAds facebookRewardAds = new FacebookRewardAds(LuckyWheel.this);
                    facebookRewardAds.initializeSDK();
                    // The Facebook banner uses the fixed 50-high size and the configured placement
                    // ID, and goes into banner_container.
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FragmentController.ads.getFacebookBannerID(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                    LinearLayout adContainer = findViewById(R.id.banner_container);
                    adContainer.addView(adView);

                    adView.loadAd();
                    adContainer.setVisibility(View.VISIBLE);

                }

                if (FragmentController.ads.getUnityBanner().equals("1")) {

                    UnityInterstitialBidding unityInterstitialBidding = new UnityInterstitialBidding(LuckyWheel.this);
                    unityInterstitialBidding.initializeSDK(FragmentController.ads.getUnityGameID());

                    // UnityAds is initialised here directly, with test mode off, as well as
                    // through the helper, before the banner listener is set and the banner
                    // requested.
                    UnityAds.initialize(LuckyWheel.this, FragmentController.ads.getUnityGameID(), false);
                    UnityBanners.setBannerListener(new IUnityBannerListener() {
                        // The view is removed from banner_ad before being added, so a view
                        // delivered again is not attached twice; addView rejects a view that
                        // already has a parent.
                        @Override
                        public void onUnityBannerLoaded(String s, View view) {
                            ((ViewGroup) findViewById(R.id.banner_ad)).removeView(view);
                            ((ViewGroup) findViewById(R.id.banner_ad)).addView(view);
                        }

                        @Override
                        public void onUnityBannerUnloaded(String s) {

                        }

                        @Override
                        public void onUnityBannerShow(String s) {

                        }

                        @Override
                        public void onUnityBannerClick(String s) {

                        }

                        @Override
                        public void onUnityBannerHide(String s) {

                        }

                        @Override
                        public void onUnityBannerError(String s) {

                        }
                    });
                    UnityBanners.loadBanner(LuckyWheel.this, FragmentController.ads.getUnityBannerID());

                }

            }
        }

    }

    /**
     * The loading dialog appears at once and stays until a fetch completes. Pull-to-refresh reruns
     * the whole info-then-segments chain.
     */
    void init() {

        loading = new Dialog(LuckyWheel.this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this::callMyInfoApis);

        spinBtn = findViewById(R.id.spin);

        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void callMyInfoApis() {

        SharedPreferences sp = this.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        // The email stored at sign-in identifies the user; if none is stored, an empty string is
        // sent.
        String email = sp.getString(Constant.EMAIL, "");

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_myspin_info.php",
                response -> {

                    Gson gson = new Gson();
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        // Each array element is parsed into spinInfo, so with several elements the
                        // last one wins, and the counter is rewritten for each element.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                            spinInfo = gson.fromJson(jsonObject.toString(), SpinInfo.class);

                            TextView total = findViewById(R.id.total);
                            // Spins left are maxLimit minus total, both numeric strings: maxLimit
                            // "5" and total "2" display 3.
                            total.setText("" + (Integer.parseInt(spinInfo.getMaxLimit()) - Integer.parseInt(spinInfo.getTotal())));

                        }

                    } catch (JSONException e) {
                        // A malformed reply is only logged; the null check below decides whether
                        // to go on.
                        e.printStackTrace();
                    }

                    // Without the user's spin info (a malformed or empty reply) the wheel cannot be set up.
                    if (spinInfo == null) {
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The segment fetch is chained here rather than started in onCreate, because
                    // luckyWheel reads spinInfo and needs it set.
                    callSpinApis();

                }, error -> {
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);
                return params;
            }
        };
        // Uses a zero initial timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    private void callSpinApis() {

        SharedPreferences sp = this.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sp.getString(Constant.EMAIL, "");

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "spin.php",
                response -> {

                    // Clearing first makes a refresh replace the segment list rather than append
                    // to it.
                    spinArrayList.clear();

                    Gson gson = new Gson();
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                            spin = gson.fromJson(jsonObject.toString(), Spin.class);

                            // Segments with any other status are dropped, which shifts every later
                            // segment's index down by one.
                            if (spin.getStatus().equals("1")) {
                                spinArrayList.add(spin);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The wheel is rebuilt even if parsing failed partway, using the segments
                    // added before the failure.
                    luckyWheel();

                    loading.dismiss();
                    swipeRefreshLayout.setRefreshing(false);

                }, error -> {
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This request sends no form fields, not even the email.
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Builds one wheel item per active segment in list order, so wheel index i is
     * spinArrayList.get(i). Each item shows the prize as its top text and uses one icon for type
     * "Default", another for any other type. Its fill comes from the segment's color string
     * through Color.parseColor, which throws on a string it cannot parse.
     */
    private void luckyWheel() {
        LuckyWheelView luckyWheel = findViewById(R.id.luckyWheel);


        List<LuckyItem> data = new ArrayList<>();

        for (int i = 0; i < spinArrayList.size(); i++) {

            LuckyItem luckyItem = new LuckyItem();
            luckyItem.topText = spinArrayList.get(i).getPrize() + "";

            if (spinArrayList.get(i).getType().equals("Default")) {
                luckyItem.icon = R.drawable.iconsmall;
            } else {
                luckyItem.icon = R.drawable.tether;
            }

            luckyItem.color = Color.parseColor(spinArrayList.get(i).getColor());
            data.add(luckyItem);

        }

        luckyWheel.setData(data);
        luckyWheel.setRound(spinArrayList.size());

        // Spins remain while total is below maxLimit; once total reaches it, the button shows when
        // the next spin unlocks.
        if (Integer.parseInt(spinInfo.getTotal()) < Integer.parseInt(spinInfo.getMaxLimit())) {
            spinBtn.setText("Spin");
        } else {
            spinBtn.setText("Next spin unlock at : " + spinInfo.getEndAt());
        }

        spinBtn.setOnClickListener(v -> {

            // The limit is checked again on click, because the button stays clickable while its
            // label shows the unlock time.
            if (Integer.parseInt(spinInfo.getTotal()) < Integer.parseInt(spinInfo.getMaxLimit())) {

                Random r = new Random();
                // topPoint + 1 is the segment count, so nextInt yields 0 through count minus 1.
                // With 6 segments, topPoint is 5 and the target is one of 0..5. The target is
                // chosen on the device, and the wheel animates to it.
                int topPoint = spinArrayList.size() - 1;
                int randomNumber = r.nextInt(topPoint + 1);

                luckyWheel.startLuckyWheelWithTargetIndex(randomNumber);
                // The stop listener is set again on each spin and opens the claim dialog with the
                // index the wheel reports.
                luckyWheel.setLuckyRoundItemSelectedListener(index -> claim_dialog(index));
            } else {
                Toast.makeText(this, "Limit exceed. Please try again later", Toast.LENGTH_SHORT).show();
            }


        });


    }

    /**
     * Builds a cancelable congratulations dialog for the landed segment. Only its collect button
     * is reachable, since the cancel button is hidden right after the dialog shows; an outside tap
     * or Back closes it without claiming.
     */
    void claim_dialog(int index) {

        ImageView icon;
        LinearLayout header;
        TextView heading, content;
        Button positiveBtn, negativeBtn;
        Dialog dialog;

        dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        // Transparent dialog background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        icon = dialog.findViewById(R.id.icon);
        header = dialog.findViewById(R.id.header);
        heading = dialog.findViewById(R.id.heading);
        content = dialog.findViewById(R.id.content);
        positiveBtn = dialog.findViewById(R.id.positiveBtn);
        // Wraps the collect button's current background in a translucent white ripple.
        setRippleDrawable(positiveBtn, R.color.purple, Color.parseColor("#78ffffff"));
        negativeBtn = dialog.findViewById(R.id.negativeBtn);

        header.setBackgroundColor(Color.parseColor("#7F4788"));

        icon.setImageResource(R.drawable.check);
        heading.setText("Congratulations !!");
        content.setText("Tasks Completed click on collect bonus to receive your bonus!!");
        positiveBtn.setText("Collect Bonus");
        negativeBtn.setText("CANCEL");

        dialog.show();
        negativeBtn.setVisibility(View.GONE);

        negativeBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        positiveBtn.setOnClickListener(view -> {

            // When spinInfo's showAd is "1", adType "INTERSTITIAL" picks the interstitial and any
            // other value the rewarded ad, both shown through FragmentController.
            if (spinInfo.getShowAd().equals("1")) {
                if (spinInfo.getAdType().equals("INTERSTITIAL")) {
                    FragmentController.showInterstitial();
                } else {
                    FragmentController.showRewardAd();
                }
            }

            dialog.dismiss();
            // This non-cancelable progress dialog covers the claim request; callClaimApis
            // dismisses it on both reply and error.
            ProgressDialog progressDialog = new ProgressDialog(LuckyWheel.this);
            progressDialog.setMessage("loading Ad");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            callClaimApis(index, progressDialog);
        });

    }

    /**
     * On Lollipop and later, the view's current background becomes the ripple's content, with
     * rippleColor as the ripple. On older versions, a state list shows rippleColor when pressed or
     * focused and backgroundColor otherwise. Any exception is only logged.
     */
    void setRippleDrawable(View view, int backgroundColor, int rippleColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), view.getBackground(), null));
            } else {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rippleColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(rippleColor));
                // The empty state set matches every state, so it is added last; otherwise it would
                // shadow the pressed and focused entries.
                stateListDrawable.addState(new int[]{}, new ColorDrawable(backgroundColor));
                view.setBackground(stateListDrawable);
            }
        } catch (Exception e) {
            Log.e("LOG_TAG", "" + e);

        }
    }

    /**
     * Posts the email and the landed segment's ID, looked up by its position in spinArrayList.
     */
    private void callClaimApis(int index, ProgressDialog loading) {

        SharedPreferences sp = this.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = sp.getString(Constant.EMAIL, "");

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "spin_claim.php",
                response -> {

                    // The reply is matched exactly: "LIMITED" and "OK" get their own messages, and
                    // anything else gets a generic error.
                    if (response.equals("LIMITED")) {
                        Toast.makeText(this, "Limit exceed. Please try again later", Toast.LENGTH_SHORT).show();
                    } else if (response.equals("OK")) {
                        Toast.makeText(this, "Bonus Added", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                    // Whatever the reply, the info-then-segments chain runs again, so the
                    // remaining count, wheel and button label reflect the claim.
                    callMyInfoApis();
                    loading.dismiss();

                }, error -> {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            loading.dismiss();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email", email);
                // getParams runs when Volley builds the request body, so the ID is read from
                // spinArrayList at send time.
                params.put("SpinID", spinArrayList.get(index).getId());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }
}
