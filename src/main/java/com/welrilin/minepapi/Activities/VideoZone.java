/*
 * Shows a list of video tasks fetched from the server, plays a rewarded ad for the task the user
 * picks, and then lets the user claim that task's bonus. onCreate builds the views and a blocking
 * loading dialog, then getVideozoneApis posts the stored email, filters and sorts the returned
 * tasks, and setToAdapter shows them, optionally wrapped with native ads. A tapped task reaches
 * videoCallBack, which stores its fields in shared instance fields; checkAdsInfo then picks AdMob,
 * Unity Ads, Audience Network or AppLovin MAX from the task type. Each network's finish callback
 * opens claim_dialog, which posts those same stored fields through claim and reloads the list.
 * Load or show failures open error_dialog, whose retry reruns checkAdsInfo with the stored fields.
 */
package com.welrilin.minepapi.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.welrilin.minepapi.Adapters.AdmobNativeAdAdapter;
import com.welrilin.minepapi.Adapters.Videozone;
import com.welrilin.minepapi.AdsManager.AdmobBidding;
import com.welrilin.minepapi.AdsManager.ApplovinInterstitialMax;
import com.welrilin.minepapi.AdsManager.ApplovinRewardMax;
import com.welrilin.minepapi.AdsManager.FacebookRewardAds;
import com.welrilin.minepapi.AdsManager.UnityRewardBidding;
import com.welrilin.minepapi.Interfaces.CallBackVideoZone;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoZone extends AppCompatActivity implements CallBackVideoZone, MaxRewardedAdListener {

    /**
     * Pull-to-refresh reruns getVideozoneApis; the spinner is stopped by setToAdapter or by the
     * fetch's own response and no-email paths.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Full-screen loading overlay created and shown in init; only code dismisses it, once the
     * first fetch answers or is skipped.
     */
    Dialog loading;
    private RecyclerView recyclerView;
    Videozone videozone;
    TextView noRecord;
    /**
     * Holds only the tasks that pass the filter in getVideozoneApis, so pos indexes this filtered
     * list, not the raw server array.
     */
    ArrayList<com.welrilin.minepapi.Accessors.Videozone> videozoneArrayList = new ArrayList<>();
    /**
     * Fields of the currently selected task, written by videoCallBack or onActivityResult, read
     * later by claim's getParams and by the retry in error_dialog; type selects the ad network.
     */
    String videoID, maxLimit, token, viptoken, type;
    /**
     * Index of the selected task in videozoneArrayList; claim_dialog reads that item's showAd
     * flag.
     */
    int pos;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_zone);
        // The queue must exist before init and getVideozoneApis, because the first fetch is added
        // to it immediately.
        requestQueue = Volley.newRequestQueue(this);
        init();
        getVideozoneApis();
    }

    /**
     * Set only when the AppLovin native branch of setToAdapter runs, which is why onDestroy checks
     * it for null.
     */
    private MaxRecyclerAdapter adAdapter;
    /**
     * AppLovin MAX rewarded instance; this activity is its listener, so its events arrive in the
     * MaxRewardedAdListener methods at the end.
     */
    private MaxRewardedAd rewardedAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result path for request code 111: the returned extras replace the stored task fields and
        // open the claim prompt directly, with no ad shown here.
        if(requestCode == 111) {
            if(resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    videoID = data.getStringExtra("VideoID");
                    maxLimit = data.getStringExtra("MaxLimit");
                    token = data.getStringExtra("Token");
                    viptoken = data.getStringExtra("VIPToken");
                    // The position arrives as a string extra; a missing or non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    pos = Integer.parseInt(data.getStringExtra("pos"));

                    claim_dialog();
                }

            }
        }
    }
    /**
     * Builds the success prompt from custom_dialog; pressing Collect Bonus dismisses it, shows an
     * interstitial first when the selected task's showAd is "1", then always calls claim.
     */
    public void claim_dialog() {
        final Dialog dialog = new Dialog(VideoZone.this, R.style.Theme_AppCompat_Dialog_);
        // Both transparent backgrounds are set so only the custom layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        ImageView icon = dialog.findViewById(R.id.icon);
        LinearLayout header = dialog.findViewById(R.id.header);
        TextView heading = dialog.findViewById(R.id.heading);
        TextView content = dialog.findViewById(R.id.content);
        Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        setRippleDrawable(positiveBtn, R.color.purple, Color.parseColor("#78ffffff"));
        Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
        header.setBackgroundColor(Color.parseColor("#7F4788"));
        icon.setImageResource(R.drawable.check);
        heading.setText("Congratulations !!");
        content.setText("Tasks Completed click on collect bonus to receive your bonus!!");
        positiveBtn.setText("Collect Bonus");
        negativeBtn.setText("CANCEL");

        dialog.show();

        // The cancel button is hidden after show, but the dialog stays cancelable by back press or
        // an outside touch, which skips claim entirely.
        negativeBtn.setVisibility(View.GONE);
        negativeBtn.setOnClickListener(v -> dialog.dismiss());
        positiveBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // pos must still point at the same task; the list is rebuilt on each fetch, so a
            // refresh between selection and this click can change which item is read.
            if(videozoneArrayList.get(pos).getShowAd().equals("1")){
                FragmentController.showInterstitial();
            }
            claim();

        });
    }
    /**
     * Failure prompt in the same layout; TRY AGAIN reruns checkAdsInfo, which reuses the type and
     * IDs stored by the last selection.
     */
    public void error_dialog() {
        final Dialog dialog = new Dialog(VideoZone.this, R.style.Theme_AppCompat_Dialog_);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        ImageView icon = dialog.findViewById(R.id.icon);
        LinearLayout header = dialog.findViewById(R.id.header);
        TextView heading = dialog.findViewById(R.id.heading);
        TextView content = dialog.findViewById(R.id.content);
        Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        setRippleDrawable(positiveBtn, R.color.purple, Color.parseColor("#78ffffff"));
        Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
        header.setBackgroundColor(Color.parseColor("#7F4788"));
        icon.setImageResource(R.drawable.error_icon);
        heading.setText("Whoops !!");
        content.setText("Failed to load video. Please try again!!");
        positiveBtn.setText("TRY AGAIN");
        negativeBtn.setText("CANCEL");

        dialog.show();

        negativeBtn.setVisibility(View.VISIBLE);
        negativeBtn.setOnClickListener(v -> dialog.dismiss());
        positiveBtn.setOnClickListener(v -> {
            dialog.dismiss();
            checkAdsInfo();
        });
    }
    /**
     * Posts the email and the stored task fields to video_zone_claim.php; does nothing when no
     * email is saved. The reply "OK" means added, "LIMIT" means today's limit is hit, and any
     * other text is treated as an error.
     */
    public void claim() {
        SharedPreferences myPrefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = myPrefs.getString(Constant.EMAIL, "");
        if (!email.equals("")) {

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "video_zone_claim.php", response -> {
                Log.d("callApis:", response);

                if (response.equals("OK")) {
                    Toast.makeText(VideoZone.this, "Bonus Added", Toast.LENGTH_SHORT).show();
                } else if (response.equals("LIMIT")) {
                    Toast.makeText(VideoZone.this, "This task has been limited today.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoZone.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Reloads the list after every reply so it matches the server's state, showing the
                // spinner while the new fetch runs.
                swipeRefreshLayout.setRefreshing(true);
                getVideozoneApis();

            }, error -> {
                // A network error only shows a toast; the list is not reloaded.
                Toast.makeText(VideoZone.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    // String.valueOf on a null field yields the text "null", so an unset field is
                    // sent as that word, not omitted.
                    params.put("VideoID", String.valueOf(videoID));
                    params.put("MaxLimit", String.valueOf(maxLimit));
                    params.put("Token", String.valueOf(token));
                    params.put("VIPToken", String.valueOf(viptoken));
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }
    /**
     * Gives a view pressed feedback. On Lollipop and later, the current background is wrapped in a
     * RippleDrawable tinted with pressedColor. Earlier versions use a StateListDrawable in which
     * pressed and focused use pressedColor; the empty state set is added last because the first
     * matching state wins. Any exception is logged, and the background is left as it was if
     * setBackground was not reached.
     */
    public void setRippleDrawable(View view, int normalColor, int pressedColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setBackground(new RippleDrawable(ColorStateList.valueOf(pressedColor), view.getBackground(), null));
            } else {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(pressedColor));
                stateListDrawable.addState(new int[]{}, new ColorDrawable(normalColor));
                view.setBackground(stateListDrawable);
            }
        } catch (Exception e) {
            Log.e("LOG_TAG", "" + e);
        }
    }

    /**
     * Wires the list, refresh, empty-state text and back button, and shows the loading overlay
     * before the first fetch starts.
     */
    void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this::getVideozoneApis);

        noRecord = findViewById(R.id.noRecord);

        loading = new Dialog(VideoZone.this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clears the dim flag so the screen behind the overlay stays undimmed.
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Posts the saved email to video_zone.php and expects a JSON array of tasks. It filters and
     * orders the tasks, then hands them to setToAdapter. Without a saved email, no request is made
     * and both loading indicators are cleared.
     */
    private void getVideozoneApis() {

        SharedPreferences myPrefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = myPrefs.getString(Constant.EMAIL, "");
        if (!email.equals("")) {

            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "video_zone.php", response -> {
                Log.d("callApis:", response);
                Gson gson = new Gson();
                try {

                    // The list is cleared only once a reply arrives, so the old items stay on
                    // screen while the request runs.
                    videozoneArrayList.clear();

                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into JSON text and mapped by Gson onto
                        // the Videozone accessor.
                        com.welrilin.minepapi.Accessors.Videozone videozone = gson.fromJson(new JSONObject(String.valueOf(jsonArray.get(i))).toString(), com.welrilin.minepapi.Accessors.Videozone.class);
                        // A task is kept only if status is "1", completed is "0" and maxViews is
                        // at least totalViews; for example, maxViews "10" with totalViews "10" is
                        // kept, and totalViews "11" is dropped.
                        if((videozone.getStatus()).equals("1") && (videozone.getCompleted()).equals("0") && Integer.parseInt(videozone.getMaxViews())>=Integer.parseInt(videozone.getTotalViews())) {
                            videozoneArrayList.add(videozone);
                        }
                    }

                    if (videozoneArrayList.isEmpty()) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Orders by the completed string; because the filter keeps only completed "0",
                    // all keys are equal, and Collections.sort is stable, so the server's order is
                    // kept.
                    Collections.sort(videozoneArrayList, new Comparator<com.welrilin.minepapi.Accessors.Videozone>() {
                        @Override
                        public int compare(com.welrilin.minepapi.Accessors.Videozone o1,
                                           com.welrilin.minepapi.Accessors.Videozone o2) {
                            return(o1.getCompleted()).compareTo(o2.getCompleted());
                        }
                    });

                    setToAdapter();
                } catch (JSONException e) {
                    loading.dismiss();
                }

                // Reached after success or a JSON parse error; a network error only dismisses the
                // overlay and leaves any refresh spinner running.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> loading.dismiss()) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };
            requestQueue.add(request);
        } else {
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy()
    {
        if ( adAdapter != null )
        {
            adAdapter.destroy();
        }
        // Stops the queue's dispatchers so no further requests are processed for this screen.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Wraps a new Videozone adapter over the shared list. Native ads are considered only when both
     * getAllAdsOff and getAllNativeOff are "1"; otherwise the plain adapter is used. The AdMob and
     * AppLovin flags are checked separately, so if both are "1" the AppLovin adapter, set last,
     * replaces the AdMob one.
     */
    private void setToAdapter() {
        videozone = new Videozone(videozoneArrayList, VideoZone.this, this);
        if(FragmentController.ads.getAllAdsOff().equals("1")){
            if(FragmentController.ads.getAllNativeOff().equals("1")){
                // The plain list, unless a native ad provider below wraps it.
                recyclerView.setAdapter(videozone);
                if(FragmentController.ads.getAdmobNative().equals("1")){
                    // Inserts a medium AdMob native ad every N list items, where N is
                    // getNativeAdShowItem parsed as an int, for example "5" gives an ad after
                    // every five tasks.
                    AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(FragmentController.ads.getAdmobNativeID(), videozone, "medium")
                            .adItemIterval(Integer.parseInt(FragmentController.ads.getNativeAdShowItem()))
                            .build();
                    recyclerView.setAdapter(admobNativeAdAdapter);
                }
                if(FragmentController.ads.getApplovinNative().equals("1")){

                    // The AppLovin SDK is initialised before its ad placer is built.
                    new ApplovinInterstitialMax(VideoZone.this).initializeSdk();

                    final MaxAdPlacerSettings adPlacerSettings = new MaxAdPlacerSettings( FragmentController.ads.getApplovinNativeID() );

                    adPlacerSettings.setRepeatingInterval(Integer.parseInt(FragmentController.ads.getNativeAdShowItem()));

                    // Maps the views in native_custom_ad_view onto the MAX native ad fields.
                    final MaxNativeAdViewBinder nativeAdView = new MaxNativeAdViewBinder.Builder( R.layout.native_custom_ad_view )
                            .setTitleTextViewId( R.id.title_text_view )
                            .setBodyTextViewId( R.id.body_text_view )
                            .setIconImageViewId( R.id.icon_image_view )
                            .setMediaContentViewGroupId( R.id.media_view_container )
                            .setOptionsContentViewGroupId( R.id.options_view )
                            .setCallToActionButtonId( R.id.cta_button )
                            .build();

                    adAdapter = new MaxRecyclerAdapter(adPlacerSettings, videozone, this);
                    adAdapter.getAdPlacer().setNativeAdViewBinder( nativeAdView );
                    // All placer events are ignored; ads are placed without any extra handling
                    // here.
                    adAdapter.setListener( new MaxAdPlacer.Listener()
                    {

                        @Override
                        public void onAdLoaded(int position)
                        {

                        }

                        @Override
                        public void onAdRemoved(int position)
                        {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdRevenuePaid(MaxAd ad) {

                        }
                    } );

                    recyclerView.setAdapter(adAdapter);
                    // Ads are requested only after the wrapping adapter is attached to the list.
                    adAdapter.loadAds();
                }
            } else {
                recyclerView.setAdapter(videozone);
            }
        } else {
            recyclerView.setAdapter(videozone);
        }

        // Clears both loading indicators whichever adapter was chosen.
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Callback handed to the list adapter in setToAdapter; it stores the chosen task's fields for
     * the later claim, then starts the ad flow.
     */
    @Override
    public void videoCallBack(String videoId, String maxLimit, String token, String vipToken, String type, int pos) {

        videoID = videoId;
        this.maxLimit = maxLimit;
        this.token = token;
        viptoken = vipToken;
        this.pos = pos;
        this.type = type;

        checkAdsInfo();

    }

    ProgressDialog loadingP;
    /**
     * Shows a new non-cancellable progress dialog, then starts the rewarded ad for the stored
     * type. Each network's load or show callback is what dismisses loadingP, so the dialog stays
     * until one of them fires. Types other than the four cases start no ad.
     */
    private void checkAdsInfo(){
        loadingP = new ProgressDialog(VideoZone.this);
        loadingP.setMessage("Video loading");
        loadingP.setCancelable(false);
        loadingP.setCanceledOnTouchOutside(false);
        loadingP.show();

        switch (type) {
            case "ADMOB":
                //admob
                new AdmobBidding(this).initializeSDK();
                showRewardAd(FragmentController.ads.getAdmobRewardID());
                Log.d(TAG, "videoCallBack: ");
                break;
            case "UNITY":
                new UnityRewardBidding(this).initializeSDK(FragmentController.ads.getUnityGameID());
                showReward(FragmentController.ads.getUnityRewardID());
                break;
            case "FACEBOOK":
                new FacebookRewardAds(this).initializeSDK();
                showFBReward(FragmentController.ads.getFacebookRewardID());
                break;
            case "APPLOVIN":
                //for applovin max
                new ApplovinRewardMax(VideoZone.this).initializeSdk();
                showMaxRewardAd(FragmentController.ads.getApplovinRewardID());
                break;
        }
    }

    /**
     * The loaded AdMob rewarded ad; it is set to null when a load fails, which makes show() fall
     * back to the error prompt.
     */
    public RewardedAd mRewardedAd;
    /**
     * Log tag shared by the AdMob, Audience Network and error log lines.
     */
    public final String TAG = "GOOGLE_ADS";

    /**
     * Loads an AdMob rewarded ad for the given unit ID. On load, it stores the ad, shows it,
     * dismisses the progress dialog and attaches the full-screen callback. On failure, it clears
     * the stored ad and opens the error prompt.
     */
    public void showRewardAd(String rewardID) {

        RewardedAd.load(this, rewardID,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.toString());
                        mRewardedAd = null;
                        loadingP.dismiss();
                        error_dialog();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                        show();
                        loadingP.dismiss();
                        callBackReward();
                    }
                });
    }
    void show(){
        if (mRewardedAd != null) {
            // The reward lambda only logs; the claim prompt comes from
            // onAdDismissedFullScreenContent in callBackReward.
            mRewardedAd.show(this, rewardItem -> {
                Log.d(TAG, "The rewarded ad was shown.");
            });
        } else {
            error_dialog();
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }
    /**
     * Needs mRewardedAd to be non-null; it is called only from onAdLoaded, right after that field
     * is set.
     */
    private void callBackReward() {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.");

                // Closing the ad is what moves the user on to the claim prompt.
                claim_dialog();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(TAG, "Ad failed to show fullscreen content.");
                error_dialog();
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Once loaded, it shows the unit stored in adUnitId, not the placementId argument, with
     * showListener; a load failure opens the error prompt.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(VideoZone.this, adUnitId, new UnityAdsShowOptions(), showListener);
            loadingP.dismiss();
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            loadingP.dismiss();
            error_dialog();
        }
    };
    /**
     * Every show event dismisses the progress dialog; only the COMPLETED state leads to the claim
     * prompt, and any other end state opens the error prompt.
     */
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            loadingP.dismiss();
            error_dialog();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
            loadingP.dismiss();
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
            loadingP.dismiss();
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                claim_dialog();
            } else {
                error_dialog();
            }
            loadingP.dismiss();
        }
    };
    /**
     * Set by showReward before loading, so loadListener shows the same unit it loaded.
     */
    String adUnitId;
    public void showReward(String rewardID){
        adUnitId = rewardID;

        // Only starts the load; loadListener shows the ad when it is ready.
        UnityAds.load(adUnitId, loadListener);
    }

    /**
     * Kept as a field so the listener's onAdLoaded can call show on the same instance.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Creates a new Audience Network rewarded ad for each call and loads it with the listener
     * below. A load error opens the error prompt, and a loaded ad is shown at once. Closing the ad
     * opens the claim prompt, while onRewardedVideoCompleted only logs.
     */
    public void showFBReward( String rewardID){

        rewardedVideoAd = new RewardedVideoAd( this, rewardID );
        RewardedVideoAdListener listener = new RewardedVideoAdListener()
        {
            @Override
            public void onError(final Ad ad, final com.facebook.ads.AdError error)
            {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage() );
                loadingP.dismiss();
                error_dialog();
            }

            @Override
            public void onAdLoaded(final Ad ad)
            {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d( TAG, "Rewarded video ad is loaded and ready to be displayed!" );
                loadingP.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(final Ad ad)
            {
                // Rewarded video ad clicked
                Log.d( TAG, "Rewarded video ad clicked!" );
            }

            @Override
            public void onLoggingImpression(final Ad ad)
            {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
                Log.d( TAG, "Rewarded video ad impression logged!" );
            }

            @Override
            public void onRewardedVideoCompleted()
            {
                // Rewarded Video View Complete - the video has been played to the end.
                Log.d( TAG, "Rewarded video completed!" );
            }

            @Override
            public void onRewardedVideoClosed()
            {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d( TAG, "Rewarded video ad closed!" );

                claim_dialog();
            }
        };

        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener( listener )
                .build() );
    }

    /**
     * Reset to zero whenever a MAX rewarded ad loads.
     */
    private int retryAttempt;
    public void showMaxRewardAd( String rewardID){

        // Gets the MAX rewarded instance for this unit ID and routes its events to this activity's
        // listener methods.
        rewardedAd = MaxRewardedAd.getInstance( rewardID, this );
        rewardedAd.setListener( this );

        // Load the first rewarded ad
        rewardedAd.loadAd();
    }
    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        // Rewarded ad is ready to be shown.
        loadingP.dismiss();
        retryAttempt = 0;
        // Shows the ad as soon as it has loaded, after hiding the progress dialog.
        rewardedAd.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Rewarded ad failed to load
        loadingP.dismiss();
        // A failed load closes the progress dialog and offers a retry through error_dialog.
        error_dialog();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        loadingP.dismiss();
        // A failed show is handled the same way as a failed load.
        error_dialog();
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) { }

    @Override
    public void onAdClicked(final MaxAd maxAd) { }
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Hiding the MAX ad opens the claim prompt; onUserRewarded below does nothing, so the
        // claim follows the close event only.
        claim_dialog();
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) { }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) { }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) { }
}
