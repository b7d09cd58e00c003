/*
 * Drives the home screen of a mining app: it binds the views, shows a blocking loading dialog, and
 * fills the screen from a chain of Volley POST requests where each callback starts the next. The
 * mining chain runs callMiningApis, then getDataApis, getServerTime, getMessageApis and callApis,
 * whose team list normally dismisses the dialog. The slider, home-list and news loaders run beside
 * that chain. While a session is active, a java.util.Timer ticks once per second and advances the
 * shared elapsed-seconds counter, the progress bars and a locally projected balance until the
 * session length from the server is passed, then it reloads. Tapping the start button posts a
 * start time, after which the reload also schedules a daily reminder alarm.
 */
package com.welrilin.minepapi.Fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.HomeListSetting;
import com.welrilin.minepapi.Accessors.Slider;
import com.welrilin.minepapi.Accessors.SliderSetting;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.HomeList;
import com.welrilin.minepapi.Adapters.AdmobNativeAdAdapter;
import com.welrilin.minepapi.Adapters.News;
import com.welrilin.minepapi.Adapters.SliderAdapterExample;
import com.welrilin.minepapi.Adapters.TeamHome;
import com.welrilin.minepapi.AdsManager.ApplovinInterstitialMax;
import com.welrilin.minepapi.Broadcast.AlarmReceiver;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the request callbacks share. Volley's default queue delivers
 * responses on the main thread, so those callbacks touch views directly; the countdown's TimerTask
 * runs on the Timer's own thread and hops back with runOnUiThread for most of its work.
 */
public class Dashboard extends Fragment {


    ImageView close;
    AppCompatButton contactUs;
    ProgressBar progressBar, progressBarGlow;
    TextView currentMining, marqueText;
    TextView timer;
    LinearLayout teamHome, moreTeam;
    /**
     * Gate for pull-to-refresh: while it is false, a refresh gesture reloads nothing.
     * startServices clears it when a start is sent, and getDataApis, getServerTime and the start
     * error path set it back to true.
     */
    private boolean noSwipe = true;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Blocking dialog shown in init and again for each extra news page. It cannot be cancelled, so
     * it stays up until a callback dismisses it, mainly setToAdapter at the end of the mining
     * chain or one of the error paths.
     */
    Dialog loading;
    NestedScrollView scrollView;

    LottieAnimationView animation_sleep, animation_connected, dot_animation;
    Context context;
    TextView balance, totalPeople;

    TeamHome teamAdapter;
    private RecyclerView recyclerView, recyclerViewNews;
    /**
     * Balance shown on screen. getDataApis sets it from the server's Token value, and each
     * countdown tick then raises it locally; this class never sends it back to the server.
     */
    double myBalance;

    /**
     * Banner items whose status is "1"; each slider response clears and refills the list, and a
     * new SliderAdapterExample is built over it.
     */
    ArrayList<Slider> sliderArrayList = new ArrayList<>();
    LinearLayout messageView;
    FrameLayout startMining;
    /**
     * The three team lists are parallel: index i of each holds the ReferralCode, IsMining and
     * ProfilePicture of the same member, because callApis clears all three together and appends to
     * them in one loop.
     */
    ArrayList<String> usernameArrayList = new ArrayList<>();
    ArrayList<String> statusArrayList = new ArrayList<>();
    ArrayList<String> profileArrayList = new ArrayList<>();

    /**
     * News items with status "1". callNewsApis replaces the contents and getMoreFromServer appends
     * further pages; the News adapter is built over this list.
     */
    ArrayList<com.welrilin.minepapi.Accessors.News> newsArrayList = new ArrayList<>();

    ImageView homeList;

    /**
     * Static, so every Dashboard instance shares it. onCreateView resets it to false, so the next
     * onResume counts as an app open rather than a return.
     */
    public static boolean firstTime = false;
    private AlarmManager alarmManager;
    private MaterialTimePicker timePicker;
    /**
     * Paging window for news: from is the offset sent as From and moves forward by 5 per extra
     * page, while to stays at 5 and is sent as To with every page request.
     */
    int to, from;
    News news;
    AdmobNativeAdAdapter admobNativeAdAdapter;
    /**
     * Static flag read in onResume. While it is true, each resume may show an interstitial; when
     * it is false, one resume is skipped and the flag is set back to true.
     */
    public static boolean resumeStop = true;
    private MaxRecyclerAdapter adAdapter;


    public Dashboard() {
        // Required empty public constructor
    }

    View rootView;
    /**
     * True from the moment a start is tapped or a running session is loaded. It becomes false when
     * getDataApis finds no session, when the countdown passes the session length, or when the
     * start request fails; the start button sends a new start only while it is false.
     */
    boolean isRunning = false;
    boolean canRun = true;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so refreshes and a rebuilt view reuse the same
        // queue; every loader in this class posts to it, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(requireContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Reset so that the first onResume after this view is built is treated as an app open and
        // checks the AppOpen ad flag.
        firstTime = false;
        // Kept in a field because later callbacks, such as getServerTime and getMessageApis, look
        // up views from it after onCreateView has returned.
        rootView = view;
        // init must run first: it assigns context, the view fields and the loading dialog, and
        // every loader below reads them.
        init(view);
        // Starts the mining chain. The slider, list and news loaders below are queued right after
        // it and do not wait for one another.
        callMiningApis();
        getSliderSettings(rootView);
        getListSettings(rootView);
        callNewsApis(rootView);
        navigationView();
        blurView(view);
        createNotificationChannel();

        return view;
    }


    /**
     * Registers a high-importance notification channel on Android 8.0 and later, where
     * notifications need a channel; on older versions it does nothing. Creating a channel that
     * already exists only updates its name and description, so calling this each time the view is
     * built keeps a single channel.
     */
    private void createNotificationChannel() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "Papi Network";
            String description = "Notification for reminder";
            String CHANNEL_ID = "minepapi";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Loads banner items and shows them with the timing values that getSliderSettings passes in.
     * Nothing is sent when no email is stored. The list is cleared before parsing, so a refresh
     * replaces the banners instead of appending. If a JSON error occurs after some items were
     * added, those items stay in the list, but slideBanner is not called, so the previous adapter
     * stays attached.
     */
    private void getSliderApis(View view, String sliderTime, String sliderAutoPlay) {

        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "slider.php",
                    response -> {

                        final Gson gson = new Gson();


                        try {
                            sliderArrayList.clear();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                Slider slider = gson.fromJson(jsonObject.toString(), Slider.class);
                                // Only status "1" items are kept; for example, a response of three
                                // items with statuses 1, 0 and 1 gives a slider with two items.
                                if (slider.getStatus().equals("1"))
                                {Log.d("callApis:", slider.getTitle());
                                    sliderArrayList.add(slider);}
                            }
                            slideBanner(view, sliderTime, sliderAutoPlay);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }, error -> {

            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Configures the slider view under the given root and attaches a fresh adapter over
     * sliderArrayList. sliderTime is parsed as whole seconds between slides, so a non-numeric
     * value throws NumberFormatException here. A sliderAutoPlay of "1" starts cycling, and any
     * other value turns auto-cycling off.
     */
    private void slideBanner(View view, String sliderTime, String sliderAutoPlay) {

        SliderView sliderView;

        sliderView = view.findViewById(R.id.imageSlider);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Back-and-forth cycling reverses direction at each end instead of jumping from the last
        // item back to the first.
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(Integer.parseInt(sliderTime));
        sliderView.setIndicatorVisibility(true);
        if (sliderAutoPlay.equals("1")) {
            sliderView.startAutoCycle();
        } else {
            sliderView.setAutoCycle(false);
        }
        final SliderAdapterExample adapter = new SliderAdapterExample(view.getContext(), sliderArrayList);
        sliderView.setSliderAdapter(adapter);


    }

    private void NotificationChannel() {
        //Notification Channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "PASTICCINO";
            String description = "PASTICCINO`S CHANNEL";
            NotificationChannel channel = new NotificationChannel("Notification", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * Blurs what lies behind the view with id blurview, at radius 15. setupWith takes the
     * activity's content root, so what gets blurred is whatever that root draws under the view.
     * The window background is drawn first on each blurred frame, which gives transparent areas an
     * opaque base. Clipping to the background outline makes the blur follow the shape of the
     * view's background.
     */
    private void blurView(View view) {
        float radius = 15f;

        View decorView = requireActivity().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // Optional:
        // Set drawable to draw in the beginning of each blurred frame.
        // Can be used in case your layout has a lot of transparent space and your content
        // gets a too low alpha value after blur is applied.
        Drawable windowBackground = decorView.getBackground();

        BlurView blurView = view.findViewById(R.id.blurview);
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);
        blurView.setupWith(rootView, new RenderScriptBlur(context))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius);

    }

    /**
     * Binds every view field and sets up the two lists, pull-to-refresh and the invite link. It
     * then shows the loading dialog and puts the mining button in its idle look. It also stores
     * the view's context in the context field, which later callbacks use for preferences, Glide
     * and system services.
     */
    private void init(View view) {
        context = view.getContext();

        balance = view.findViewById(R.id.myBalance);
        currentMining = view.findViewById(R.id.currentMining);
        totalPeople = view.findViewById(R.id.totalPeople);
        startMining = view.findViewById(R.id.startMining);
        animation_sleep = view.findViewById(R.id.sleeping);
        animation_connected = view.findViewById(R.id.connected);
        dot_animation = view.findViewById(R.id.dot_animation);
        progressBar = view.findViewById(R.id.progressBar);
        progressBarGlow = view.findViewById(R.id.progressBarGlow);
        marqueText = view.findViewById(R.id.marqueText);
        messageView = view.findViewById(R.id.messageView);
        moreTeam = view.findViewById(R.id.moreTeam);

        teamHome = view.findViewById(R.id.teamHome);


        homeList = view.findViewById(R.id.homeList);
        scrollView = view.findViewById(R.id.scrollView);

        recyclerView = view.findViewById(R.id.recyclerview);
        // Team members scroll sideways in this list; the news list below scrolls vertically inside
        // the page's NestedScrollView.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerViewNews = view.findViewById(R.id.recyclerviewNews);
        recyclerViewNews.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));

        timer = view.findViewById(R.id.timer);
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        // A refresh repeats the same four loaders as onCreateView. When noSwipe is false, which is
        // the case while a start is pending, the gesture reloads nothing.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (noSwipe) {
                callMiningApis();
                getSliderSettings(rootView);
                getListSettings(rootView);
                callNewsApis(rootView);


            }
        });

        LinearLayout invite = view.findViewById(R.id.invite);

        // Tapping invite hands over to FragmentController's earn screen; nothing is loaded here.
        invite.setOnClickListener(view1 -> {
            FragmentController.runEarnFragment();
        });
        // The dialog window is transparent and does not dim the screen. Because setCancelable is
        // false, neither back nor an outside tap can close it, so only code paths that call
        // dismiss end it.
        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
        // Initial idle look: the sleep animation is visible and the button is red. getDataApis
        // switches this once the user's mining state is known.
        animation_connected.setVisibility(View.GONE);
        dot_animation.setVisibility(View.GONE);
        animation_sleep.setVisibility(View.VISIBLE);
        startMining.setBackgroundResource(R.drawable.connected_red);
    }


    /**
     * Attaches a listener to the bottom navigation inside this layout; the listener only shows a
     * toast naming the tapped item. Returning false tells the view not to mark the item as
     * selected.
     */
    private void navigationView() {

        BottomNavigationView bottomNavigationView = rootView.findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.home) {
                Toast.makeText(getContext(), "home", Toast.LENGTH_SHORT).show();
            } else if (itemId == R.id.profile) {
                Toast.makeText(getContext(), "profile", Toast.LENGTH_SHORT).show();
            }


            return false;
        });

    }

    private void getUpdateApis() {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "update.php",
                response -> {

                    if (getActivity() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = new JSONObject(jsonArray.get(0) + "");

                            if (jsonObject.getString("Maintenance").equals("1")) {

                                final Dialog dialog = new Dialog(rootView.getContext(), R.style.Theme_AppCompat_Dialog_);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.update_dialog);
                                dialog.show();


                                View decorView = requireActivity().getWindow().getDecorView();
                                ViewGroup rootView = decorView.findViewById(android.R.id.content);
                                // Optional:
                                // Set drawable to draw in the beginning of each blurred frame.
                                // Can be used in case your layout has a lot of transparent space and your content
                                // gets a too low alpha value after blur is applied.
                                Drawable windowBackground = decorView.getBackground();

                                BlurView blurView = dialog.findViewById(R.id.blurViewUpdateDialog);
                                blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                blurView.setClipToOutline(true);
                                blurView.setupWith(rootView, new RenderScriptBlur(context))
                                        .setFrameClearDrawable(windowBackground)
                                        .setBlurRadius(15f);
                                TextView title = dialog.findViewById(R.id.title);
                                TextView message = dialog.findViewById(R.id.message);
                                title.setText("Under Maintenance");
                                message.setText(jsonObject.getString("MaintenanceMessage"));
                                TextView update = dialog.findViewById(R.id.yes);
                                TextView skip = dialog.findViewById(R.id.no);
                                update.setText("OKAY");
                                update.setOnClickListener(view -> FragmentController.exitApp());
                                skip.setVisibility(View.GONE);


                            } else {
                                if (!jsonObject.getString("AppVersion").equals("22.0")) {
                                    final Dialog dialog = new Dialog(rootView.getContext(), R.style.Theme_AppCompat_Dialog_);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.update_dialog);
                                    dialog.show();

                                    View decorView = requireActivity().getWindow().getDecorView();
                                    ViewGroup rootView = decorView.findViewById(android.R.id.content);
                                    // Optional:
                                    // Set drawable to draw in the beginning of each blurred frame.
                                    // Can be used in case your layout has a lot of transparent space and your content
                                    // gets a too low alpha value after blur is applied.
                                    Drawable windowBackground = decorView.getBackground();

                                    BlurView blurView = dialog.findViewById(R.id.blurViewUpdateDialog);
                                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                    blurView.setClipToOutline(true);
                                    blurView.setupWith(rootView, new RenderScriptBlur(context))
                                            .setFrameClearDrawable(windowBackground)
                                            .setBlurRadius(15f);
                                    TextView title = dialog.findViewById(R.id.title);
                                    TextView message = dialog.findViewById(R.id.message);
                                    title.setText("Update Available");
                                    message.setText(jsonObject.getString("UpdateMessage"));
                                    TextView update = dialog.findViewById(R.id.yes);
                                    TextView skip = dialog.findViewById(R.id.no);
                                    update.setOnClickListener(view -> {

                                        try {
                                            Uri uri = Uri.parse(jsonObject.getString("UpdateLink"));
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    });
                                    if (!jsonObject.getString("ForceUpdate").equals("1")) {
                                        skip.setVisibility(View.VISIBLE);
                                        skip.setOnClickListener(view -> dialog.dismiss());
                                    } else {
                                        skip.setVisibility(View.GONE);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    callApis(rootView);


                }, error -> {
        }) {

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        requestQueue.add(stringRequest);


    }

    /**
     * Entry point of the mining chain, used on load, on refresh, after a session ends and after a
     * start is accepted. It first stops any running countdown; while countdown is still null, the
     * resulting NullPointerException is caught as a RuntimeException. The user_mining.php response
     * body is ignored: a success only moves on to getDataApis, and a failure only stops the
     * refresh spinner. whoIsMiningApis is called right after, whether or not an email is stored.
     */
    private void callMiningApis() {
        try {
            countdown.cancel();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // An empty stored email means nothing from this chain is sent, so nothing in the chain
        // dismisses the loading dialog.
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "user_mining.php",
                    response -> getDataApis(), error -> {

                swipeRefreshLayout.setRefreshing(false);
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }

        whoIsMiningApis();
    }

    /**
     * Reads whether the banner slider should show and with what timing. Each setting with
     * SliderShow "1" calls getSliderApis with its SliderTime and SliderAutoplay values and shows
     * the banner card; any other value hides the card. When the array holds several settings, the
     * last one decides visibility, and each "1" entry starts its own slider request.
     */
    private void getSliderSettings(View view) {

        final CardView cvbanner = view.findViewById(R.id.cvbanner);
        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "slider_settings.php",
                    response -> {

                        Log.d("callApis:", response);
                        final Gson gson = new Gson();


                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                SliderSetting sliderSetting = gson.fromJson(jsonObject.toString(), SliderSetting.class);
                                if (sliderSetting.getSliderShow().equals("1")) {
                                    // Every caller passes rootView as view, so using the field
                                    // here refers to the same fragment root.
                                    getSliderApis(rootView, sliderSetting.getSliderTime(), sliderSetting.getSliderAutoplay());
                                    cvbanner.setVisibility(View.VISIBLE);
                                } else {
                                    cvbanner.setVisibility(View.GONE);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }, error -> {

            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Controls the home-list shortcut. With ListOnOff "1", it shows the container, loads the icon
     * from the setting with Glide, pulses it without end, and makes a tap open the HomeList
     * activity, first showing an interstitial when AdShow is "1". Any other value hides the
     * container. As with the slider settings, the last array element decides the final visibility
     * and click listener.
     */
    private void getListSettings(View view) {

        final LinearLayout blurview1 = view.findViewById(R.id.blurview1);
        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_list_setting.php",
                    response -> {

                        Log.d("callApis:", response);
                        final Gson gson = new Gson();


                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                HomeListSetting listSetting = gson.fromJson(jsonObject.toString(), HomeListSetting.class);
                                if (listSetting.getListOnOff().equals("1")) {
                                    blurview1.setVisibility(View.VISIBLE);
                                    Glide.with(context).load(listSetting.getIcon()).placeholder(R.drawable.bottom_gradient_radius).into(homeList);
                                    // Each pulse lasts 2000 ms and repeats indefinitely, so the
                                    // icon keeps pulsing for as long as the view exists.
                                    YoYo.with(Techniques.Pulse)
                                            .duration(2000)
                                            .repeat(Animation.INFINITE)
                                            .playOn(homeList);

                                    // The listener captures this listSetting, so the ad choice
                                    // follows the setting from the latest response; a later
                                    // response replaces the listener.
                                    homeList.setOnClickListener(view1 -> {
                                        if (listSetting.getAdShow().equals("1")) {
                                            FragmentController.showInterstitial();
                                        }
                                        Intent intent = new Intent(context, HomeList.class);
                                        context.startActivity(intent);

                                    });

                                } else {
                                    blurview1.setVisibility(View.GONE);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }, error -> {

            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Shows the server's response body unchanged in currentMining, with no parsing. An error
     * leaves the previous text in place, and nothing is sent when no email is stored.
     */
    private void whoIsMiningApis() {

        SharedPreferences pref = context.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "who_is_mining.php",
                    response -> {

                        Log.d("callApis:", response);
                        currentMining.setText(response);


                    }, error -> {

            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Elapsed seconds of the current session. getDataApis computes it from the server's start and
     * timer stamps, and each countdown tick raises it by one until it passes the session length.
     */
    int time;

    /**
     * Second step of the mining chain. It loads the user's balance, invite count and mining state
     * from get_user_token.php, sets the labels and button look, and calls getServerTime, asking
     * for the countdown only when IsMining is "1". An empty response only dismisses the loading
     * dialog. A JSON error dismisses the dialog, stops the spinner, resets the timer text and
     * stops the countdown.
     */
    private void getDataApis() {
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {


                        try {
                            if (!response.isEmpty()) {
                                final JSONArray jsonArray = new JSONArray(response);
                                final JSONObject jsonObject = new JSONObject(jsonArray.getString(0));
                                Log.d("getDataApis", jsonObject.getString("Token"));
                                Log.d("getDataApis", jsonObject.getString("TotalInvite"));


                                Log.d("getDataApis", jsonObject.getString("MiningTimer"));
                                Log.d("getDataApis", jsonObject.getString("StartTime"));
                                // Token is parsed into myBalance here. The idle branch also shows
                                // the raw string, while in the mining branch the shown balance
                                // waits for the first countdown tick.
                                myBalance = Double.parseDouble(jsonObject.getString("Token"));
                                int totalFriends = Integer.parseInt(jsonObject.getString("TotalInvite"));

                                // Counts above 99 are capped in the label: 150 shows "/99+" and 7
                                // shows "/7".
                                if (totalFriends > 99) {
                                    totalPeople.setText("/99+");
                                } else {
                                    totalPeople.setText("/" + totalFriends);
                                }


                                if (jsonObject.getString("IsMining").equals("1")) {

                                    String mt = jsonObject.getString("MiningTimer");
                                    // From each stamp, the last 11 characters are taken: the part
                                    // before the first "-" is read as a day number, and the last 8
                                    // characters as HH:MM:SS. Both stamps become seconds values;
                                    // for example, day 3 at 10:20:30 gives 3*86400 + 10*3600 +
                                    // 20*60 + 30 = 296430.
                                    String date1 = mt.substring(mt.length() - 11);
                                    String hour1 = mt.substring(mt.length() - 8);

                                    String st = jsonObject.getString("StartTime");

                                    String date2 = st.substring(st.length() - 11);
                                    String hour2 = st.substring(st.length() - 8);
                                    // time is the timer stamp in seconds minus the start stamp in
                                    // seconds, so it counts the seconds since the session started.
                                    time = Integer.parseInt(date1.split("-")[0]) * 86400 + Integer.parseInt(hour1.split(":")[0]) * 3600
                                            + Integer.parseInt(hour1.split(":")[1]) * 60 + Integer.parseInt(hour1.split(":")[2]);
                                    time -= Integer.parseInt(date2.split("-")[0]) * 86400 + Integer.parseInt(hour2.split(":")[0]) * 3600
                                            + Integer.parseInt(hour2.split(":")[1]) * 60 + Integer.parseInt(hour2.split(":")[2]);
                                    // Started in the month before: its days are counted in.
                                    if (time < 0) {
                                        // A negative difference means the day number wrapped into
                                        // a new month, so the day count of the month before the
                                        // current date is added in seconds. Example with a 30-day
                                        // previous month: a start of day 30 at 23:50:00 and a
                                        // timer of day 1 at 00:10:00 give 87000 - 2677800 =
                                        // -2590800, plus 2592000, which is 1200 seconds, or 20
                                        // minutes.
                                        Calendar startMonth = Calendar.getInstance();
                                        startMonth.add(Calendar.MONTH, -1);
                                        time += startMonth.getActualMaximum(Calendar.DAY_OF_MONTH) * 86400;
                                    }
                                    // Set before the server time arrives, so a tap on the start
                                    // button during this gap shows only the interstitial and sends
                                    // no second start.
                                    isRunning = true;

                                    // Passing true asks getServerTime to start the one-second
                                    // countdown once it knows the session length; until then, the
                                    // dot animation below serves as the waiting look.
                                    getServerTime(true);
                                    animation_connected.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.GONE);
                                    dot_animation.setVisibility(View.VISIBLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        progressBar.setProgress(0, true);
                                        progressBarGlow.setProgress(0, true);
                                    } else {
                                        progressBar.setProgress(0);
                                        progressBarGlow.setProgress(0);
                                    }
                                    // Re-allowed here because a start the server has just accepted
                                    // leaves noSwipe false from startServices.
                                    noSwipe = true;
                                    startMining.setBackgroundResource(R.drawable.connected_red);


                                } else {
                                    // Passing false refreshes only the rate label and the later
                                    // message and team steps; no countdown starts.
                                    getServerTime(false);
                                    balance.setText(jsonObject.getString("Token"));
                                    timer.setText("00:00");
                                    isRunning = false;
                                    animation_connected.setVisibility(View.GONE);
                                    dot_animation.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.VISIBLE);
                                    startMining.setBackgroundResource(R.drawable.connected_red);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        progressBar.setProgress(0, true);
                                        progressBarGlow.setProgress(0, true);
                                    } else {
                                        progressBar.setProgress(0);
                                        progressBarGlow.setProgress(0);
                                    }
                                    noSwipe = true;

                                }

                                // Reinstalls the start button listener and resets notAgain, so a
                                // new start can be sent after every reload.
                                onClick();


                            }

                            // Reached for both empty and parsed responses. setToAdapter may call
                            // dismiss again later, which does nothing to a dialog that is already
                            // hidden.
                            loading.dismiss();
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            timer.setText("00:00");
                            // countdown may still be null here, and the resulting
                            // NullPointerException is caught like any other RuntimeException.
                            try {
                                countdown.cancel();

                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }


                        }

                    }, error -> {
                loading.dismiss();

                swipeRefreshLayout.setRefreshing(false);
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);

        }
    }

    /**
     * Static, so the last token amount read from get_time.php is held on the class rather than on
     * the instance.
     */
    static double MiningToken;


    //Counter
    Timer countdown;
    int count = 0;
    boolean noInit = true;

    /**
     * One-shot request to schedule the reminder: a successful start in setTimerStartApis sets it,
     * and getServerTime clears it after registering the alarm.
     */
    boolean alarm = false;
    private Calendar calendar;
    private PendingIntent pendingIntent;

    /**
     * Third step of the chain. It reads the session length in seconds (Time) and the tokens earned
     * per session (Token), shows the earning rate, and schedules the reminder if a start was just
     * made. With startCountdown true, it also switches to the connected look and starts a
     * one-second Timer. A parsed or empty body moves on to getMessageApis. A JSON error or a
     * network failure ends the chain here after dismissing the dialog and the spinner.
     */
    void getServerTime(boolean startCountdown) {
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_time.php",
                    response -> {

                        try {
                            if (!response.isEmpty()) {
                                final JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = new JSONObject(jsonArray.getString(0));

                                double serverMaxTime = Double.parseDouble(jsonObject.getString("Time"));
                                double tk = Double.parseDouble(jsonObject.getString("Token"));
                                TextView serverValue = rootView.findViewById(R.id.serverValue);
                                MiningToken = Double.parseDouble(jsonObject.getString("Token"));
                                // The session length is split into units for the label, for
                                // example 86400 s gives 24 h 0 min 0 s, and 3725 s gives 1 h 2 min
                                // 5 s.
                                int hours = (int) (serverMaxTime / 3600);
                                int minutes = (int) ((serverMaxTime % 3600) / 60);
                                int seconds = (int) (serverMaxTime % 60);
                                int hour = 0,  min = 0, sec = 0;

                                if (alarm) {
                                    // The alarm time is now plus the session length. Calendar is
                                    // lenient by default, so overflowing fields roll over:
                                    // 22:30:00 plus 3 hours sets hour 25, which becomes 01:30:00
                                    // on the next day.
                                    calendar=Calendar.getInstance();

                                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                                    int m = calendar.get(Calendar.MINUTE);
                                    int s = calendar.get(Calendar.SECOND);
                                    h+=hours;
                                    m+=minutes;
                                    s+= seconds;
                                    calendar.set(Calendar.HOUR_OF_DAY, h);
                                    calendar.set(Calendar.MINUTE, m);
                                    calendar.set(Calendar.SECOND, s);
                                    calendar.set(Calendar.MILLISECOND, 0);
                                    hour=h;
                                    min=m;
                                    sec=s;
                                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                    Intent intent = new Intent(context, AlarmReceiver.class);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Request code 0 with the same intent returns the same
                                        // PendingIntent each time, so scheduling again replaces
                                        // the earlier repeating alarm rather than adding a second
                                        // one.
                                        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                                    } else {
                                        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                                    }

                                    Log.d("TAG", "ALARAMMTIME: " + calendar.getTimeInMillis() );
                                    // An inexact daily repeat starting at the computed time: the
                                    // system may shift delivery to batch alarms, and RTC_WAKEUP
                                    // wakes the device at that wall-clock time.
                                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                                    alarm=false;
                                }
                                Log.d("getServerTime", hour + " " + min + " " + sec + " ");

                                // The label uses the largest non-zero unit: 86400 s reads "/24
                                // hr", 1800 s reads "/30 min" and 45 s reads "/45 sec". When the
                                // unit is exactly 1, the number is dropped. If all three units are
                                // zero, the label keeps its old text.
                                if (hours != 0) {
                                    if (hours == 1) {
                                        serverValue.setText("+" + tk + " Papi/hr");
                                    } else {
                                        serverValue.setText("+" + tk + " Papi/" + hours + " hr");
                                    }


                                } else if (minutes != 0) {
                                    if (minutes == 1) {
                                        serverValue.setText("+" + tk + " Papi/min");
                                    } else {
                                        serverValue.setText("+" + tk + " Papi/" + minutes + " min");
                                    }

                                } else if (seconds != 0) {
                                    if (seconds == 1) {
                                        serverValue.setText("+" + tk + " Papi/sec");
                                    } else {
                                        serverValue.setText("+" + tk + " Papi/" + seconds + " sec");
                                    }
                                }
                                noSwipe = true;
                                swipeRefreshLayout.setRefreshing(false);
                                if (startCountdown) {
                                    animation_connected.setVisibility(View.VISIBLE);
                                    dot_animation.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.GONE);
                                    startMining.setBackgroundResource(R.drawable.connected_green);
                                    // A one-element array, so the timer's lambda can change it. It
                                    // marks the first tick, which credits everything earned since
                                    // the session started.
                                    final boolean[] firstTick = {true};


                                    // Any earlier timer is stopped first, so two timers never
                                    // advance time together after a reload.
                                    if (countdown != null) {
                                        try {
                                            countdown.cancel();
                                            countdown.purge();
                                            countdown = null;

                                        } catch (RuntimeException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The Timer runs its task on its own background thread, first
                                    // immediately and then every 1000 ms.
                                    countdown = new Timer();

                                    countdown.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            int elapsedHours = time / 3600;
                                            int elapsedMinutes = (time % 3600) / 60;
                                            int elapsedSeconds = time % 60;
                                            // The remaining seconds are formatted as MM:SS, or as
                                            // H:MM:SS once they reach an hour; for example, 86400
                                            // - 1200 = 85200 s shows as 23:40:00.
                                            String remainingTime = DateUtils.formatElapsedTime((long) (serverMaxTime - time));

                                            Log.d("remaining1", "run: " + remainingTime);

                                            // Progress is a whole percent of the session: 1200 of
                                            // 86400 s gives 1.38, which the cast turns into 1.
                                            double percentage = ((double) time / serverMaxTime) * 100;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                progressBar.setProgress((int) percentage, true);
                                                progressBarGlow.setProgress((int) percentage, true);
                                            } else {
                                                progressBar.setProgress((int) percentage);
                                                progressBarGlow.setProgress((int) percentage);


                                            }

                                            // getActivity returns null once the fragment is
                                            // detached. The main-thread step, including time++, is
                                            // then skipped, so time stops advancing.
                                            Activity activity = getActivity();
                                            if (activity != null) {
                                                activity.runOnUiThread(() -> {
                                                    timer.setText(remainingTime);
                                                    // Per-second earning rate: for 0.5 tokens over 86400
                                                    // s, each tick adds about 0.0000057870.
                                                    double tokenAdder = (tk / serverMaxTime);
                                                    // the first tick credits everything mined since the start
                                                    if (firstTick[0]) {
                                                        // With time at 1200, the first tick adds 1200 times
                                                        // the rate, bringing the shown balance up to what
                                                        // the elapsed part of the session has earned.
                                                        tokenAdder = tokenAdder * time;
                                                        firstTick[0] = false;
                                                    }


                                                    myBalance += tokenAdder;
                                                    String bal = String.valueOf(myBalance);

                                                    try {
                                                        // The balance string is cut to its first 8
                                                        // characters, so 12.3456789 shows as 12.34567;
                                                        // shorter strings throw and are shown whole.
                                                        balance.setText(bal.substring(0, 8));
                                                    } catch (StringIndexOutOfBoundsException ex) {
                                                        balance.setText(bal);
                                                    }
                                                    // time is written only on the main thread, after
                                                    // this tick's progress and remaining time were
                                                    // computed from the old value.
                                                    time++;


                                                    // Ends once time passes the session length: for
                                                    // 86400 s, the tick that raises time to 86401 stops
                                                    // it. Cancelling from inside the task lets the
                                                    // current run finish and schedules no more.
                                                    // callMiningApis then reloads the state from the
                                                    // server, and the idle look is restored.
                                                    if (time > serverMaxTime) {
                                                        countdown.cancel();

                                                        countdown.purge();
                                                        countdown = null;
                                                        callMiningApis();
                                                        isRunning = false;
                                                        animation_connected.setVisibility(View.GONE);
                                                        dot_animation.setVisibility(View.GONE);
                                                        animation_sleep.setVisibility(View.VISIBLE);

                                                        startMining.setBackgroundResource(R.drawable.connected_red);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                            progressBar.setProgress(0, true);
                                                            progressBarGlow.setProgress(0, true);
                                                        } else {
                                                            progressBar.setProgress(0);
                                                            progressBarGlow.setProgress(0);
                                                        }


                                                    }
                                                });
                                            }


                                        }
                                    }, 0, 1000);
                                }


                            }
                            // Reached for empty bodies too, so the message and team steps still
                            // run when get_time.php returns nothing.
                            getMessageApis();
                            noInit = false;
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);


                        }

                    }, error -> {
                loading.dismiss();

                swipeRefreshLayout.setRefreshing(false);
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);

        }
    }

    /**
     * Fourth step of the chain: loads the banner message with no parameters. Visible "1" shows the
     * scrolling text, and Clickable "1" also makes a tap open a dialog with the message's title
     * and text and a contact button; otherwise the strip ignores taps. Any other Visible value
     * hides the strip. callApis runs after any response, even one that fails to parse, but not
     * after a network error.
     */
    private void getMessageApis() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "message.php",
                response -> {

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = new JSONObject(jsonArray.get(0) + "");
                        if (jsonObject.getString("Visible").equals("1")) {
                            messageView.setVisibility(View.VISIBLE);
                            marqueText.setText(jsonObject.getString("Message"));
                            // A TextView marquee scrolls only while the view is selected, so it is
                            // selected here rather than waiting for focus.
                            marqueText.setSelected(true);
                            if (jsonObject.getString("Clickable").equals("1")) {
                                messageView.setEnabled(true);
                                messageView.setClickable(true);
                                messageView.setOnClickListener(view -> {

                                    // Unlike the loading dialog, this one closes on back or on an
                                    // outside tap; the close icon also dismisses it.
                                    final Dialog dialog = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    dialog.setContentView(R.layout.message_dialog);
                                    dialog.show();


                                    View decorView = requireActivity().getWindow().getDecorView();
                                    ViewGroup rootView = decorView.findViewById(android.R.id.content);
                                    // Optional:
                                    // Set drawable to draw in the beginning of each blurred frame.
                                    // Can be used in case your layout has a lot of transparent space and your content
                                    // gets a too low alpha value after blur is applied.
                                    Drawable windowBackground = decorView.getBackground();

                                    BlurView blurView = dialog.findViewById(R.id.blurviewDialog);
                                    blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                                    blurView.setClipToOutline(true);
                                    blurView.setupWith(rootView, new RenderScriptBlur(context))
                                            .setFrameClearDrawable(windowBackground)
                                            .setBlurRadius(15f);


                                    TextView desc = dialog.findViewById(R.id.message);
                                    TextView date = dialog.findViewById(R.id.title);
                                    contactUs = dialog.findViewById(R.id.contactUs);
                                    // Opens a chooser for a mailto intent with a fixed recipient
                                    // and subject; ACTION_SENDTO with mailto limits the choices to
                                    // email apps.
                                    contactUs.setOnClickListener(v -> {
                                        Intent Email = new Intent(Intent.ACTION_SENDTO);
                                        Email.setData(Uri.parse("mailto:"));
                                        Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                                        Email.putExtra(Intent.EXTRA_SUBJECT, "Notification");
                                        startActivity(Intent.createChooser(Email, "Email via..."));
                                    });
                                    close = dialog.findViewById(R.id.close);
                                    close.setOnClickListener(v -> dialog.dismiss());
                                    // jsonObject is the one captured when this listener was set,
                                    // so the dialog shows the message from that same response.
                                    try {


                                        desc.setText(jsonObject.getString("Message"));
                                        date.setText(jsonObject.getString("Title"));


                                    } catch (
                                            JSONException e) {
                                        e.printStackTrace();
                                    }


                                });
                            } else {
                                messageView.setEnabled(false);
                                messageView.setClickable(false);
                            }
                        } else {
                            messageView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callApis(rootView);


                }, error -> {
        }) {

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        requestQueue.add(stringRequest);


    }

    /**
     * Last step of the chain: requests the team with From 0 and To 10 and shows the members in the
     * horizontal list. A non-empty body refills the three parallel lists and rebuilds the adapter,
     * even if parsing stopped partway, in which case fewer members appear. An empty body only
     * hides the team card. A network error dismisses the dialog and the spinner.
     */
    private void callApis(View view) {

        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "my_team.php",
                    response -> {

                        if (!response.isEmpty()) {
                            try {
                                // All three lists are cleared together before parsing, so they
                                // stay index-aligned across refreshes.
                                statusArrayList.clear();
                                usernameArrayList.clear();
                                profileArrayList.clear();
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                    usernameArrayList.add(jsonObject.getString("ReferralCode"));
                                    statusArrayList.add(jsonObject.getString("IsMining"));
                                    profileArrayList.add(jsonObject.getString("ProfilePicture"));
                                    Log.d("callApis:", jsonObject.getString("ReferralCode"));
                                    Log.d("callApis:", jsonObject.getString("IsMining"));
                                    Log.d("callApis:", jsonObject.getString("ProfilePicture"));

                                }


                                // The "more" link opens FragmentController's team screen; it is
                                // set only after a non-empty response.
                                moreTeam.setOnClickListener(view1 -> FragmentController.runTeamFragment());


                                teamHome.setVisibility(View.VISIBLE);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Called after the catch as well, so a parse failure still ends the
                            // loading dialog and the spinner through setToAdapter.
                            setToAdapter(view);
                        } else {
                            teamHome.setVisibility(View.GONE);
                        }


                    }, error -> {
                loading.dismiss();

                swipeRefreshLayout.setRefreshing(false);
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(0));
                    params.put("To", String.valueOf(10));

                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Builds a new TeamHome adapter over the three lists each time, rather than notifying the old
     * one, then ends the loading dialog and the refresh spinner; this is the normal end of the
     * loading chain.
     */
    private void setToAdapter(View view) {


        teamAdapter = new TeamHome(usernameArrayList, statusArrayList, profileArrayList, view.getContext());
        recyclerView.setAdapter(teamAdapter);
        loading.dismiss();

        swipeRefreshLayout.setRefreshing(false);


    }

    /**
     * Loads the first news page with From 0 and To 5, resetting the paging offset so a refresh
     * starts over. Items whose status is not "1" are dropped, and the news section is hidden when
     * none remain or the body is empty. After a parse error, the loading dialog is dismissed and
     * setToNewsAdapter still runs with whatever was added before the error.
     */
    private void callNewsApis(View view) {
        from = 0;
        to = 5;
        final LinearLayout newsLayout = view.findViewById(R.id.news);

        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_news.php",
                    response -> {

                        Log.d("callApis:", response);
                        if (!response.isEmpty()) {

                            final Gson gson = new Gson();

                            try {
                                // Cleared first, so a refresh replaces the list rather than
                                // appending to it.
                                newsArrayList.clear();
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                    com.welrilin.minepapi.Accessors.News news = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.News.class);
                                    if (news.getStatus().equals("1")) {
                                        newsArrayList.add(news);
                                    }

                                }
                                if (newsArrayList.isEmpty()) {
                                    newsLayout.setVisibility(View.GONE);

                                } else {
                                    newsLayout.setVisibility(View.VISIBLE);

                                }


                            } catch (JSONException e) {
                                loading.dismiss();

                            }
                            setToNewsAdapter(view);


                        } else {
                            newsLayout.setVisibility(View.GONE);
                        }


                    }, error -> {


            }) {

                @Override
                protected Map<String, String> getParams() {


                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    // getParams runs when the request is sent, so it sends the from and to values
                    // held at that moment: 0 and 5, unless a page load has changed them in
                    // between.
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));

                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Creates the News adapter over newsArrayList and decides how to attach it. When AllAdsOff and
     * AllNativeOff are both "1", native ads are mixed in: AdmobNative "1" wraps the adapter in
     * AdmobNativeAdAdapter, and ApplovinNative "1" wraps it in a MaxRecyclerAdapter; if both are
     * "1", the latter is set last and stays. If either outer flag is not "1", the plain adapter is
     * used. It then registers the scroll listener that loads further pages.
     */
    private void setToNewsAdapter(View view) {

        news = new News(newsArrayList, view.getContext());

        if (FragmentController.ads.getAllAdsOff().equals("1")) {
            if (FragmentController.ads.getAllNativeOff().equals("1")) {
                if (FragmentController.ads.getAdmobNative().equals("1")) {
                    // NativeAdShowItem sets how many items apart the ads are placed and is parsed
                    // as an int, so a non-numeric value throws here.
                    admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(FragmentController.ads.getAdmobNativeID(), news, "medium")
                            .adItemIterval(Integer.parseInt(FragmentController.ads.getNativeAdShowItem())).build();
                    recyclerViewNews.setAdapter(admobNativeAdAdapter);
                }
                if (FragmentController.ads.getApplovinNative().equals("1")) {
                    // The ad SDK is initialised before the placer is built, through the helper
                    // from the app's ads package.
                    new ApplovinInterstitialMax(context).initializeSdk();


                    MaxAdPlacerSettings placerSettings = new MaxAdPlacerSettings(FragmentController.ads.getApplovinNativeID());

                    placerSettings.setRepeatingInterval(Integer.parseInt(FragmentController.ads.getNativeAdShowItem()));
                    adAdapter = new MaxRecyclerAdapter(placerSettings, news, getActivity());

                    adAdapter.setListener(new MaxAdPlacer.Listener() {
                        @Override
                        public void onAdLoaded(final int position) {

                        }

                        @Override
                        public void onAdRemoved(final int position) {

                        }

                        @Override
                        public void onAdClicked(final MaxAd ad) {

                        }

                        @Override
                        public void onAdRevenuePaid(final MaxAd ad) {

                        }
                    });
                    recyclerViewNews.setAdapter(adAdapter);
                    // loadAds starts fetching ads for the positions that the repeating interval
                    // defines.
                    adAdapter.loadAds();
                }
            } else {
                recyclerViewNews.setAdapter(news);
            }
        } else {
            recyclerViewNews.setAdapter(news);
        }

        // load the next page once the list is scrolled to the bottom
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // canScrollVertically(1) is false once the page is at its bottom. wait then blocks
            // further requests until the current page's callback sets it back, so one bottom reach
            // sends one request, even though the listener fires on every scroll change.
            if (!scrollView.canScrollVertically(1)) {
                if (wait) {
                    wait = false;
                    loading.show();
                    getMoreFromServer(view);
                }
            }
        });

    }

    /**
     * Paging lock: it is false while a news page request is in flight.
     */
    boolean wait = true;

    /**
     * Fetches the next news page. from moves forward by 5 before the request, so the first extra
     * page asks for From 5 and To 5. Accepted items are appended to newsArrayList and passed to
     * the existing News adapter, and then the attached adapter and any ad wrappers are told to
     * redraw. On a network error, from is moved back so the same page is requested next time.
     * Success, an empty body, a parse error and a network error all hide the loading dialog and
     * release wait.
     */
    private void getMoreFromServer(View view) {

        from += 5;

        SharedPreferences pref = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_news.php",
                    response -> {

                        Log.d("callApis:", response);
                        if (!response.isEmpty()) {

                            final Gson gson = new Gson();

                            try {

                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i) + "");
                                    com.welrilin.minepapi.Accessors.News news = gson.fromJson(jsonObject.toString(), com.welrilin.minepapi.Accessors.News.class);
                                    if (news.getStatus().equals("1")) {
                                        newsArrayList.add(news);
                                    }

                                }
                                // Inside the lambda, this still means the fragment, so this.news
                                // is the News adapter field and not the loop's local news item.
                                this.news.addNew(newsArrayList);
                                try {
                                    // getAdapter returns null if setToNewsAdapter attached
                                    // nothing; the NullPointerException is then caught and logged.
                                    recyclerViewNews.getAdapter().notifyDataSetChanged();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                                if (FragmentController.ads.getAllAdsOff().equals("1")) {
                                    if (FragmentController.ads.getAllNativeOff().equals("1")) {
                                        if (FragmentController.ads.getAdmobNative().equals("1")) {
                                            // The ad wrappers keep their own item positions, so
                                            // each one is notified as well.
                                            admobNativeAdAdapter.getWrappedAdapter().notifyDataSetChanged();
                                        }
                                        if (FragmentController.ads.getApplovinNative().equals("1")) {
                                            adAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }


                            } catch (JSONException e) {
                                loading.dismiss();
                                wait = true;


                            }


                        }
                        loading.dismiss();
                        wait = true;


                    }, error -> {

                // The page is asked for again at the next bottom reach.
                from -= 5;
                loading.dismiss();
                wait = true;

            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    // Read when the request is sent, so it carries the offset after the += 5
                    // above.
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));

                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Guards setTimerStartApis so that one start request is sent per reload: onClick sets it to
     * true, setTimerStartApis sets it to false, and the start error path sets it back to true.
     */
    boolean notAgain = true;

    /**
     * Installs the start button listener. Every tap shows an interstitial, and only taps made
     * while no session is running go on to start one.
     */
    private void onClick() {
        notAgain = true;

        startMining.setOnClickListener(view -> {
            FragmentController.showInterstitial();
            if (!isRunning) {
                getLiveAdsInfo();
            }
        });
    }

    /**
     * Shows the waiting look, with the dot animation and a red button, and hands over to
     * startServices.
     */
    private void getLiveAdsInfo() {


        animation_connected.setVisibility(View.GONE);
        animation_sleep.setVisibility(View.GONE);
        dot_animation.setVisibility(View.VISIBLE);
        startMining.setBackgroundResource(R.drawable.connected_red);

        startServices();

    }

    /**
     * Marks the session as running before the server answers, so further taps and refresh gestures
     * are ignored until a response or an error arrives. The request itself is sent only while
     * notAgain is true.
     */
    void startServices() {
        if (!isRunning) {
            isRunning = true;
            canRun = true;
            // Blocks pull-to-refresh while the start is pending; getDataApis, getServerTime or the
            // error path lifts the block again.
            noSwipe = false;
            if (notAgain) {
                setTimerStartApis();
            }
            animation_connected.setVisibility(View.GONE);
            animation_sleep.setVisibility(View.GONE);
            dot_animation.setVisibility(View.VISIBLE);
            startMining.setBackgroundResource(R.drawable.connected_red);
        }


    }

    /**
     * Tells the server to start a session now. On success, it sets the alarm flag so the next
     * getServerTime schedules the reminder, then reruns the whole mining chain, which finds
     * IsMining "1" and starts the countdown. Any running countdown is stopped first, and the
     * exception from a null countdown is caught.
     */
    private void setTimerStartApis() {
        notAgain = false;
        try {

            countdown.cancel();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        SharedPreferences pref = context.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = pref.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "set_start_time.php",
                    response -> {
                        // Must be set before callMiningApis, because the chain reaches
                        // getServerTime, which reads and clears it.
                        alarm = true;
                        callMiningApis();

                    }, error -> {
                Log.d("callApis:", "");
                // The start failed: the button is idle again and a tap or refresh can retry.
                isRunning = false;
                noSwipe = true;
                notAgain = true;
                dot_animation.setVisibility(View.GONE);
                animation_sleep.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };

            requestQueue.add(stringRequest);
        }
    }

    /**
     * Shows an interstitial on resume according to the ad settings. The first resume after the
     * view is built uses the AppOpen flag and sets firstTime; later resumes use the OnResume flag.
     * When resumeStop is false, no ad flag is checked this time, and the flag goes back to true. A
     * NullPointerException raised in this block is caught and logged.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (resumeStop) {

                if (firstTime) {
                    if (FragmentController.ads.getOnResume().equals("1")) {
                        FragmentController.showInterstitial();
                    }
                } else {
                    firstTime = true;
                    if (FragmentController.ads.getAppOpen().equals("1")) {
                        FragmentController.showInterstitial();
                    }
                }
            } else {
                resumeStop = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops the countdown so no ticks run after the fragment is gone, then stops the request
     * queue's dispatchers, so requests still waiting in the queue are no longer processed. When no
     * countdown was ever started, countdown is null and the NullPointerException is caught.
     */
    @Override
    public void onDestroy() {
        try {
            countdown.cancel();
            countdown.purge();
            countdown = null;

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        requestQueue.stop();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
