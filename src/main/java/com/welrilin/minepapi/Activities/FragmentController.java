/*
 * Runs the app's main screen. It shows a pulsing splash, asks a server for maintenance and version
 * state, checks the stored account and loads ad settings, and only then reveals a bottom bar that
 * swaps fragments in one container. Each step is a Volley POST whose callback starts the next:
 * getUpdateApis, autoLogin, callApis, callAdsApis, runFragment; most failures send the screen to
 * the no-connection fragment through RunConnection. Most state is static (the activity, its views,
 * the fragments, the ad settings and the click counters), so the public static helpers can be
 * called without an instance. They work only after onCreate has stored activityy and context and
 * init has bound the views.
 */
package com.welrilin.minepapi.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.welrilin.minepapi.Accessors.Ad;
import com.welrilin.minepapi.AdsManager.AdmobBidding;
import com.welrilin.minepapi.AdsManager.ApplovinInterstitialMax;
import com.welrilin.minepapi.AdsManager.ApplovinRewardMax;
import com.welrilin.minepapi.AdsManager.FacebookInterstitialAds;
import com.welrilin.minepapi.AdsManager.FacebookRewardAds;
import com.welrilin.minepapi.AdsManager.UnityInterstitialBidding;
import com.welrilin.minepapi.AdsManager.UnityRewardBidding;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Fragments.NoConnection;
import com.welrilin.minepapi.Fragments.Setting;
import com.welrilin.minepapi.Fragments.Team;
import com.welrilin.minepapi.Fragments.VIPHome;
import com.welrilin.minepapi.Fragments.WithdrawHome;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every tab fragment is placed into the single R.id.container with replace, so only one is
 * attached at a time; the isVisible checks below rely on that.
 */
public class FragmentController extends AppCompatActivity {
    /**
     * Shared by every request in this class and created in onCreate, so no static request method
     * may run before an instance exists.
     */
    private static RequestQueue requestQueue;
    Setting fragmentSetting;
    private static NoConnection fragmentNoConnection;
    ImageView splash;
    /**
     * Ad settings parsed from the last element of the ad-settings response, and null until
     * callAdsApis succeeds. The bottom bar stays hidden until runFragment, which runs only after
     * this is set, so tab clicks always see a value.
     */
    public static Ad ads;
    @SuppressLint("StaticFieldLeak")
    public static Activity activityy;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * Fragments are static so the static helpers (runFragment, runTeamFragment, runVIPFragment,
     * RunConnection) can put them back into the container.
     */
    static Dashboard fragmentDashboard;
    static com.welrilin.minepapi.Fragments.Earning fragmentEarning;
    static Team fragmentTeam;
    /**
     * Per-network interstitial counters for showInterstitial; each starts at 0 and grows by one
     * per call until it equals that network's configured click count.
     */
    public static int admobIntClick;
    public static int applovinIntClick;
    public static int facebookIntClick;
    public static int unityIntClick;
    /**
     * Bottom bar holding the tabs: hidden by getUpdateApis, autoLogin and RunConnection, and made
     * visible only by runFragment.
     */
    static FrameLayout bottomNavigationView;
    static ImageView withdrawImage;
    static ImageView teamImage;
    static ImageView homeImage;
    static ImageView settingImage;
    static ImageView earnImage;
    static TextView withdrawText;
    static TextView homeText;
    static TextView teamText;
    static TextView settingText;
    static TextView earnText;
    static ConstraintLayout main;
    LinearLayout earn;
    LinearLayout home;
    LinearLayout withdraw;
    WithdrawHome fragmentWithdrawHome;
    LinearLayout setting;
    static LinearLayout team;
    /**
     * Tab that opens TaskHome. When showTask is true, team is made INVISIBLE (keeping its space)
     * rather than GONE.
     */
    static LinearLayout task;
    /**
     * Account email that autoLogin reads from SharedPreferences and that is sent as the only field
     * of the verify_info request.
     */
    static String email;
    /**
     * Whether the task tab is shown. callAdsApis sets it from the account's TaskOnOff or, when
     * that is not "1", from the ad settings' TaskOnOff.
     */
    static boolean showTask;
    static VIPHome fragmentVIP;
    private boolean noSwipe = true;
    private static String InterstitialID;
    private static MaxInterstitialAd maxInterstitialAd;
    private static int retryAttempt;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Order matters here. The queue must exist before any request and the content view before
     * init's findViewById calls. activityy and context must be set before the static chain starts,
     * and init must run before navigationView and getUpdateApis because both use the views it
     * binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the static queue with one owned by this instance.
        requestQueue = Volley.newRequestQueue(this);
        AudienceNetworkAds.initialize(this);
        // Sets the mediation provider before initializeSdk. The init callback is empty, so nothing
        // in this class waits for AppLovin to finish starting.
        AppLovinSdk.getInstance( this ).setMediationProvider("max");
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        setContentView(R.layout.activity_fragment_controller);
        // Forces light mode process-wide, regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Must be set before init and getUpdateApis, since the static methods reach the activity
        // only through these two fields.
        activityy = this;
        context = this;
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.promptForPushNotifications();
        splash = findViewById(R.id.splash);
        // Pulses the splash image in 2000 ms cycles, repeating indefinitely.
        YoYo.with(Techniques.Pulse)
                .duration(2000)
                .repeat(Animation.INFINITE)
                .playOn(splash);
        // init binds views and builds fragments, navigationView attaches the tab listeners to
        // them, and getUpdateApis starts the server chain that ends in runFragment.
        init();
        navigationView();
        getUpdateApis();
    }

    /**
     * First step of the start-up chain. It asks update.php for an array whose first object carries
     * the Maintenance, AppVersion, ForceUpdate and message fields, then either blocks the app with
     * a dialog or moves on to autoLogin.
     */
    private void getUpdateApis() {
        // Hides the bar and paints the splash background before the request, so only the splash
        // shows while waiting.
        FragmentController.bottomNavigationView.setVisibility(View.GONE);
        FragmentController.main.setBackgroundColor(Color.parseColor("#7F4788"));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "update.php", response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Only element 0 is read. An empty array or a missing field throws JSONException,
                // which lands in the catch below and shows the no-connection screen.
                JSONObject object = new JSONObject(String.valueOf(jsonArray.get(0)));
                // Maintenance "1" takes priority over the version check. The dialog then offers
                // only OKAY, which finishes every activity of the task through exitApp.
                if (object.getString("Maintenance").equals("1")) {
                     // The dialog can't be cancelled by back or an outside touch, so its buttons
                     // are the only way out.
                     Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                    // A transparent window background and no dimming let the BlurView in the
                    // layout blur the activity content still drawn behind the dialog.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.update_dialog);
                    dialog.show();
                    View decorView = getWindow().getDecorView();
                    //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
                    ViewGroup rootView = decorView.findViewById(android.R.id.content);
                    //Set drawable to draw in the beginning of each blurred frame (Optional).
                    //Can be used in case your layout has a lot of transparent space and your content
                    //gets a too low alpha value after blur is applied.
                    Drawable windowBackground = decorView.getBackground();
                    // Blurs rootView (the activity's content view) with radius 15. Clipping to the
                    // background outline keeps the blur inside the dialog's shape.
                    BlurView blurView = dialog.findViewById(R.id.blurViewUpdateDialog);
                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    blurView.setClipToOutline(true);
                    // RenderScriptBlur is built from the static context, which is this activity.
                    blurView.setupWith(rootView, new RenderScriptBlur(context)) // or RenderEffectBlur
                            .setFrameClearDrawable(windowBackground) // Optional
                            .setBlurRadius(15f);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView message = dialog.findViewById(R.id.message);
                    title.setText("Under Maintenance");
                    message.setText(object.getString("MaintenanceMessage"));
                    TextView yes = dialog.findViewById(R.id.yes);
                    TextView no = dialog.findViewById(R.id.no);
                    yes.setText("OKAY");
                    yes.setOnClickListener(v -> {
                        exitApp();
                    });
                    // Hiding the second button leaves OKAY as the single action.
                    no.setVisibility(View.GONE);
                } else {
                    // Compares AppVersion with the literal "22.0" as text. Any other string, even
                    // a numerically equal "22", opens the update dialog instead of logging in.
                    if (object.getString("AppVersion").equals("22.0")) {
                        autoLogin();
                    } else {
                        // Same non-cancellable, blurred update_dialog as the maintenance case,
                        // with update texts.
                        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.update_dialog);
                        dialog.show();
                        View decorView = getWindow().getDecorView();
                        //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
                        ViewGroup rootView = decorView.findViewById(android.R.id.content);
                        //Set drawable to draw in the beginning of each blurred frame (Optional).
                        //Can be used in case your layout has a lot of transparent space and your content
                        //gets a too low alpha value after blur is applied.
                        Drawable windowBackground = decorView.getBackground();
                        BlurView blurView = dialog.findViewById(R.id.blurViewUpdateDialog);
                        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                        blurView.setClipToOutline(true);
                        blurView.setupWith(rootView, new RenderScriptBlur(context)) // or RenderEffectBlur
                                .setFrameClearDrawable(windowBackground) // Optional
                                .setBlurRadius(15f);
                        TextView title = dialog.findViewById(R.id.title);
                        TextView message = dialog.findViewById(R.id.message);
                        title.setText("Update Available");
                        message.setText(object.getString("UpdateMessage"));
                        TextView yes = dialog.findViewById(R.id.yes);
                        TextView no = dialog.findViewById(R.id.no);
                        // Opens UpdateLink with ACTION_VIEW. The dialog is not dismissed, so
                        // returning to the app still shows it.
                        yes.setOnClickListener(v -> {
                            try {
                                Uri uri = Uri.parse(object.getString("UpdateLink"));
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        // ForceUpdate "1" removes the skip button and leaves the user on the
                        // dialog. Any other value lets them skip, which continues with autoLogin
                        // and closes the dialog.
                        if (object.getString("ForceUpdate").equals("1")) {
                            no.setVisibility(View.GONE);
                        } else {
                            no.setVisibility(View.VISIBLE);
                            no.setOnClickListener(v -> {
                                autoLogin();
                                dialog.dismiss();
                            });
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is handled like a network failure.
                RunConnection();
            }
        }, error -> {
            // Any Volley error, such as a timeout or a non-2xx status, also shows the
            // no-connection screen.
            RunConnection();
        }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        // Only queued here. Volley delivers the response later on the main thread, after onCreate
        // has returned.
        requestQueue.add(stringRequest);
    }

    /**
     * Retry path out of the no-connection screen. It removes that fragment, restarts the chain at
     * autoLogin rather than getUpdateApis, and in parallel pings to recheck connectivity.
     */
    public static void restartActivity() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // With the no-connection fragment removed, the container stays empty until the
            // restarted chain fills it or leaves the activity.
            fragmentManager.beginTransaction().remove(fragmentNoConnection).commit();
        }
        if (activityy != null) {
            autoLogin();
            // isConnected blocks on a child process, so it runs on a new thread. A failed ping
            // brings back the no-connection screen even while autoLogin's requests may still be
            // pending.
            new Thread(() -> {
                try {
                    if (!isConnected()) {
                        RunConnection();
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private static void RunConnection() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            try {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, fragmentNoConnection).commit();
                fragmentActivity.runOnUiThread(() -> {
                    // Both branches leave task GONE; showTask only decides whether team keeps its
                    // space, and the whole bar is hidden right after.
                    if (showTask) {
                        team.setVisibility(View.INVISIBLE);
                        task.setVisibility(View.GONE);
                    } else {
                        team.setVisibility(View.GONE);
                        task.setVisibility(View.GONE);
                    }
                    bottomNavigationView.setVisibility(View.GONE);
                    FragmentController.main.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs one ping to google.com as a child process and reports success when its exit code is 0.
     * waitFor blocks the calling thread for the whole ping, and IOException is thrown if the
     * process can't be started.
     */
    public static boolean isConnected() throws InterruptedException, IOException {
        String command = "ping -c 1 google.com";
        return Runtime.getRuntime().exec(command).waitFor() == 0;
    }

    /**
     * Both master flags must be "1" before any network is considered. Every network whose reward
     * flag is "1" then gets a new helper that is initialized and asked to show, with no choice
     * between them, so two enabled flags mean two ad requests in one call.
     */
    public static void showRewardAd() {
        if (ads.getAllAdsOff().equals("1")) {
            if (ads.getAllRewardOff().equals("1")) {
                            if (ads.getAdmobReward().equals("1")) {
                                AdmobBidding admobBidding = new AdmobBidding(context);
                                admobBidding.initializeSDK();
                                admobBidding.showRewardAd(ads.getAdmobRewardID());
                            }
                            if (ads.getApplovinReward().equals("1")) {
                                ApplovinRewardMax applovinBidding = new ApplovinRewardMax(context);
                                applovinBidding.initializeSdk();
                                applovinBidding.showRewardAd(ads.getApplovinRewardID());
                            }
                            if (ads.getFacebookReward().equals("1")) {
                                FacebookRewardAds facebookBidding = new FacebookRewardAds(context);
                                facebookBidding.initializeSDK();
                                facebookBidding.showReward(ads.getFacebookRewardID());
                            }
                            if (ads.getUnityReward().equals("1")) {
                                UnityRewardBidding unityBidding = new UnityRewardBidding(context);
                                unityBidding.initializeSDK(ads.getUnityGameID());
                                unityBidding.showReward(ads.getUnityRewardID());
                            }
            }
        }
    }
 static boolean isUnityAdReady ;

    /**
     * Shows interstitials behind a per-network click threshold. For each enabled network, the
     * counter is compared with its ClickShow value: when they differ the counter grows by one, and
     * when they match an ad is shown and the counter is left unchanged. With ClickShow "2", the
     * first call moves 0 to 1, the second 1 to 2, and the third and every later call shows an ad.
     */
    public static void showInterstitial() {
        if (ads.getAllAdsOff().equals("1")) {
            if (ads.getAllInterstitialOff().equals("1")) {
                            if (ads.getApplovinInterstitial().equals("1")) {
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // ClickShow; it isn't caught here, so it reaches the calling click
                                // listener.
                                if (Integer.parseInt(ads.getApplovinInterstitialClickShow()) == applovinIntClick) {
                                    ApplovinInterstitialMax applovinBidding = new ApplovinInterstitialMax(context);
                                    applovinBidding.initializeSdk();
                                    applovinBidding.showInterstitialAd(ads.getApplovinInterstitialID());

                                } else {
                                    applovinIntClick++;
                                }
                            }
                            if (ads.getFacebookInterstitial().equals("1")) {
                                if (Integer.parseInt(ads.getFacebookInterstitialClickShow()) == facebookIntClick) {
                                    FacebookInterstitialAds facebookBidding = new FacebookInterstitialAds(context);
                                    facebookBidding.initializeSDK();
                                    facebookBidding.showInterstitialAd(ads.getFacebookInterstitialID());

                                } else {
                                    facebookIntClick++;
                                }
                            }
                            // Networks are checked independently in this order (AppLovin,
                            // Facebook, Unity, AdMob), so several can show on the same call.
                            if (ads.getUnityInInterstitial().equals("1")) {
                                if (Integer.parseInt(ads.getUnityInterstitialClickShow()) == unityIntClick) {
                                    UnityInterstitialBidding unityBidding = new UnityInterstitialBidding(context);
                                    unityBidding.initializeSDK(ads.getUnityGameID());

                                    unityBidding.showInterstitial(ads.getUnityInInterstitialID());

                                } else {
                                    unityIntClick++;
                                }
                            }

                            if (ads.getAdmobInterstitial().equals("1")) {
                                if (Integer.parseInt(ads.getAdmobInterstitialClickShow()) == admobIntClick) {
                                    AdmobBidding admobBidding = new AdmobBidding(context);
                                    admobBidding.initializeSDK();
                                    admobBidding.showInterstitial(ads.getAdmobInterstitialID());

                                } else {
                                    admobIntClick++;
                                }
                            }

            }
        }
    }

    /**
     * Sets up the activity's own BlurView (R.id.blurview) over the content view, using the same
     * outline clipping and radius 15 as the dialogs.
     */
    private void blur() {
        View decorView = getWindow().getDecorView();
        //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        //Set drawable to draw in the beginning of each blurred frame (Optional).
        //Can be used in case your layout has a lot of transparent space and your content
        //gets a too low alpha value after blur is applied.
        Drawable windowBackground = decorView.getBackground();
        BlurView blurView = findViewById(R.id.blurview);
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);
        blurView.setupWith(rootView, new RenderScriptBlur(this)) // or RenderEffectBlur
                .setFrameClearDrawable(windowBackground) // Optional
                .setBlurRadius(15f);
    }

    /**
     * Creates one instance of each fragment and binds every view the static helpers use. Because
     * the fields are static, a newer activity instance replaces the fragments and views an older
     * one stored.
     */
    void init() {
        fragmentDashboard = new Dashboard();
        fragmentTeam = new Team();
        fragmentSetting = new Setting();
        fragmentEarning = new com.welrilin.minepapi.Fragments.Earning();
        fragmentNoConnection = new NoConnection();
        fragmentWithdrawHome = new WithdrawHome();

        fragmentVIP = new VIPHome();

        main = findViewById(R.id.main);
        earn = findViewById(R.id.earn);
        home = findViewById(R.id.home);
        team = findViewById(R.id.team);
        setting = findViewById(R.id.setting);
        withdraw = findViewById(R.id.withdraw);
        task = findViewById(R.id.task);
        earnImage = findViewById(R.id.earnImage);
        homeImage = findViewById(R.id.homeImage);
        teamImage = findViewById(R.id.teamImage);
        settingImage = findViewById(R.id.settingImage);
        withdrawImage = findViewById(R.id.withdrawImage);
        earnText = findViewById(R.id.earnText);
        homeText = findViewById(R.id.homeText);
        teamText = findViewById(R.id.teamText);
        settingText = findViewById(R.id.settingText);
        withdrawText = findViewById(R.id.withdrawText);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
    }


    /**
     * Each tab listener first shows an interstitial when that tab's ad flag is "1". Then, only if
     * its fragment is not already visible, it replaces the container and recolors the tabs so the
     * chosen one is purple and the rest purple_unselected. Re-tapping the current tab still counts
     * toward the interstitial thresholds.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    private void navigationView() {
        home.setOnClickListener(v -> {
            if (ads.getHome().equals("1")) {
                showInterstitial();
            }
            // isVisible is false for a fragment not in the container, so this skips only a re-tap
            // of the tab already on screen.
            if (!fragmentDashboard.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentDashboard).commit();
                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));
            }
        });


        earn.setOnClickListener(v -> {
            if (ads.getEarning().equals("1")) {
                showInterstitial();
            }
            // The earn tab shows the VIP fragment, not the Earning fragment created in init.
            if (!fragmentVIP.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentVIP).commit();

                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));
            }
        });

        setting.setOnClickListener(v -> {
            if (ads.getMe().equals("1")) {
                showInterstitial();
            }
            if (!fragmentSetting.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentSetting).commit();
                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));
            }
        });

        team.setOnClickListener(v -> {
            if (ads.getTeam().equals("1")) {
                showInterstitial();
            }
            if (!fragmentTeam.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentTeam).commit();
                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple));
            }
        });
        withdraw.setOnClickListener(v -> {
            if (ads.getWallet().equals("1")) {
                showInterstitial();
            }
            if (!fragmentWithdrawHome.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentWithdrawHome).commit();
                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));
            }
        });

        // Task opens a separate activity instead of a fragment, so the tab colors stay as they
        // were.
        task.setOnClickListener(v -> {
            if (ads.getTask().equals("1")) {
                showInterstitial();
            }
            startActivity(new Intent(context, TaskHome.class));
        });
    }

    /**
     * Second step of the chain. With a saved email it goes straight to callApis. With none (the ""
     * default when the key is absent), it waits 3000 ms on the splash, then opens Login and
     * finishes this activity.
     */
    private static void autoLogin() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            // Restores the splash look, which matters when called from restartActivity after the
            // no-connection screen.
            FragmentController.bottomNavigationView.setVisibility(View.GONE);
            FragmentController.main.setBackgroundColor(Color.parseColor("#7F4788"));
            SharedPreferences preferences = fragmentActivity.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
            email = preferences.getString(Constant.EMAIL, "");
            if (!email.equals("")) {
                callApis();
            } else {
                int SPLASH_TIME_OUT = 3000;
                // The Handler posts to the looper of the calling thread, which is the main thread
                // when reached from a Volley callback.
                new Handler().postDelayed(() -> {
                    fragmentActivity.startActivity(new Intent(fragmentActivity, Login.class));
                    fragmentActivity.finish();
                }, SPLASH_TIME_OUT);
            }
        }
    }

    /**
     * Third step: sends the saved email to verify_info.php and branches on the first object of the
     * returned array. If InviteSetup is neither "Skipped" nor "Done", the user goes to Inviter.
     * AccountStatus "1" shows a blocking account dialog, and any other status passes TaskOnOff to
     * callAdsApis.
     */
    public static void callApis() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "verify_info.php", response -> {
            try {
                // An empty body ends the chain here, leaving the splash on screen and the bar
                // hidden.
                if (!response.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject object = new JSONObject(jsonArray.getString(0));
                    Log.d("getDataApis", jsonArray.getString(0));
                    if (object.getString("InviteSetup").equals("Skipped") || object.getString("InviteSetup").equals("Done")) {
                        if (object.getString("AccountStatus").equals("1")) {
                            // Built on the static context, so the dialog belongs to whichever
                            // instance last ran onCreate.
                            Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog_);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.account_status_dialog);
                            dialog.show();
                            // The blur is optional: without an activity the dialog still shows,
                            // just unblurred.
                            if (activityy != null) {
                                View decorView = activityy.getWindow().getDecorView();
                                //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
                                ViewGroup rootView = decorView.findViewById(android.R.id.content);
                                //Set drawable to draw in the beginning of each blurred frame (Optional).
                                //Can be used in case your layout has a lot of transparent space and your content
                                //gets a too low alpha value after blur is applied.
                                Drawable windowBackground = decorView.getBackground();
                                BlurView blurView = dialog.findViewById(R.id.blurviewDialog);
                                blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                blurView.setClipToOutline(true);
                                blurView.setupWith(rootView, new RenderScriptBlur(context)) // or RenderEffectBlur
                                        .setFrameClearDrawable(windowBackground) // Optional
                                        .setBlurRadius(15f);
                            }
                            TextView message = dialog.findViewById(R.id.message);
                            TextView title = dialog.findViewById(R.id.title);
                            AppCompatButton contactUs = dialog.findViewById(R.id.contactUs);
                            // Opens a chooser of mail apps prefilled with a fixed recipient and
                            // subject.
                            contactUs.setOnClickListener(view -> {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:"));
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Account Ban");
                                context.startActivity(Intent.createChooser(emailIntent, "Email via..."));
                            });
                            ImageView imageView = dialog.findViewById(R.id.close);
                            // The close icon finishes this activity; the dialog can't be dismissed
                            // any other way.
                            imageView.setOnClickListener(v -> activityy.finish());
                            try {
                                // Shows Reason followed by BanDate on a new line. A missing field
                                // only leaves the message unset and keeps the dialog up.
                                message.setText(object.getString("Reason") + "" + "\nSuspend Date: " + object.getString("BanDate"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // getString throws if TaskOnOff is absent, which routes to the catch
                            // and the no-connection screen.
                            callAdsApis(object.getString("TaskOnOff"));
                        }
                    } else {
                        // Invite setup is not finished: go to Inviter and finish this activity so
                        // back does not return here.
                        activityy.startActivity(new Intent(context, Inviter.class));
                        activityy.finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("getDataApis", e.getMessage());
                RunConnection();
            }
        }, error -> {
            // Network errors end on the no-connection screen, from which restartActivity can start
            // the chain again.
            RunConnection();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Reads the static email when Volley builds the body, so autoLogin must have set
                // it before this request is sent.
                params.put("Email", email);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fourth step: fetches all ad settings and keeps one element as ads. It copies the AdMob app
     * id and AppLovin key into the application's metadata bundle, decides showTask and calls
     * runFragment. The task argument is the account's TaskOnOff from callApis.
     */
    private static void callAdsApis(String task) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_all_ad_settings.php", response -> {
            Gson gson = new Gson();
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Each element overwrites ads, so with several elements the last one wins. An
                // empty array leaves ads as it was; on a first run that is null, so runFragment is
                // never reached.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = new JSONObject(String.valueOf(jsonArray.get(j)));
                    ads = gson.fromJson(object.toString(), Ad.class);
                }
                if (ads != null) {
                    try {
                        ApplicationInfo applicationInfo = context.getPackageManager()
                                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        Bundle bundle = applicationInfo.metaData;
                        // Writes into the metaData bundle returned by getApplicationInfo, then
                        // logs the AdMob id read back from the same bundle.
                        applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", ads.getAdmobAppID());
                        applicationInfo.metaData.putString("applovin.sdk.key", ads.getApplovinISDK());
                        Log.d("APP_ID_", bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The account flag "1" forces the task tab on; otherwise the ad-settings flag
                    // decides. For example, account "0" with settings "1" still shows it.
                    if (task.equals("1")) {
                        showTask = true;
                    } else {
                        showTask = ads.getTaskOnOff().equals("1");
                    }
                    runFragment();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RunConnection();
            }
        }, error -> {
            // A failed ad-settings request restarts at callApis, which asks verify_info again and,
            // on success, calls this method, so each failure repeats both requests.
            callApis();
        }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        requestQueue.add(stringRequest);
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    public static void runFragment() {
        try {
            FragmentActivity fragmentActivity = (FragmentActivity) activityy;
            if (fragmentActivity != null) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.container, fragmentDashboard).commit();
                // The view changes happen 1000 ms after the commit, not with it.
                new Handler().postDelayed(() -> {
                    if (showTask) {
                        team.setVisibility(View.INVISIBLE);
                        task.setVisibility(View.VISIBLE);
                    } else {
                        team.setVisibility(View.VISIBLE);
                        task.setVisibility(View.GONE);
                    }
                    bottomNavigationView.setVisibility(View.VISIBLE);
                    FragmentController.main.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }, 1000);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from committing after state save is logged, and the bar
            // then stays hidden.
            e.printStackTrace();
        }
    }

    /**
     * Clears every saved preference, including the email autoLogin reads, opens Login and finishes
     * all activities of the task so back can't return to signed-in screens.
     */
    public static void logout() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            fragmentActivity.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).edit().clear().apply();
            fragmentActivity.startActivity(new Intent(fragmentActivity, Login.class));
            fragmentActivity.finishAffinity();
        }
    }

    /**
     * Opens the Earning activity from the Activities package, which is separate from the Earning
     * fragment. The static context is an Activity, so no new-task flag is needed.
     */
    public static void runEarnFragment() {
        Intent intent = new Intent(context, com.welrilin.minepapi.Activities.Earning.class);
        context.startActivity(intent);
    }

    /**
     * Finishes this activity and all below it in the task; the maintenance dialog's OKAY uses it.
     */
    public static void exitApp() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            fragmentActivity.finishAffinity();
        }
    }

    /**
     * Switches to the team fragment from outside the tab bar and recolors the home, earn, setting
     * and team tabs; the withdraw tab's colors are not touched here.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public static void runTeamFragment() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, fragmentTeam).commit();

            homeImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            homeText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            earnImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            earnText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            settingImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            settingText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            teamImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
            teamText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple));
        }
    }

    /**
     * Does what the earn tab's listener does, without its interstitial or visibility check: puts
     * the VIP fragment in the container and highlights earn.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public static void runVIPFragment() {
        FragmentActivity fragmentActivity = (FragmentActivity) activityy;
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, fragmentVIP).commit();

            homeImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            homeText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            earnImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
            earnText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple));

            withdrawImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            withdrawText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            settingImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            settingText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));

            teamImage.setColorFilter(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
            teamText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.purple_unselected));
        }
    }

    /**
     * Back closes the activity only from the dashboard or the no-connection screen; from any other
     * tab it returns to the dashboard and highlights home. Fragments are replaced without
     * addToBackStack, so there is no fragment history to pop.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void onBackPressed() {
        try {
            if (fragmentDashboard.isVisible() || fragmentNoConnection.isVisible()) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentDashboard).commit();
                homeImage.setColorFilter(ContextCompat.getColor(this, R.color.purple), android.graphics.PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.purple));

                earnImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                earnText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                withdrawImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                withdrawText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                settingImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                settingText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

                teamImage.setColorFilter(ContextCompat.getColor(this, R.color.purple_unselected), android.graphics.PorterDuff.Mode.SRC_IN);
                teamText.setTextColor(ContextCompat.getColor(this, R.color.purple_unselected));

            }
        } catch (IllegalStateException e) {
            // Same state-loss case as in RunConnection; the press is logged and otherwise ignored.
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The queue is shared through a static field: a newer instance has replaced it with its own.
        if (context == this) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
