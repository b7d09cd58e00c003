/*
 * Shows one news item from the shared News.newsArrayList, at the index passed as the "pos" intent
 * extra (0 if absent), and lets the user like it once. A like is applied to the list and the
 * screen at once and then posted to like_news.php; the error handler reverses it. Banner ads are
 * added in onCreate according to the flags held in FragmentController.ads, and each enabled
 * provider fills its own container, so several banners can show together.
 */
package com.welrilin.minepapi.Activities;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welrilin.minepapi.Adapters.News;
import com.welrilin.minepapi.AdsManager.AdmobBidding;
import com.welrilin.minepapi.AdsManager.ApplovinRewardMax;
import com.welrilin.minepapi.AdsManager.FacebookRewardAds;
import com.welrilin.minepapi.AdsManager.UnityInterstitialBidding;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class NewsDetail extends AppCompatActivity{
    TextView title, desc, likes, date;
    News news;
    ImageView img_heart, image_view;
    LinearLayout back, heart;
    /**
     * Volley queue used only for the like request; it is stopped in onDestroy.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        requestQueue = Volley.newRequestQueue(this);
        init();
        onClick();

        // inisializa ads
        bannerLoad();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }


    /**
     * Banners load only when both the global flag and the banner flag equal "1". Each of the four
     * provider checks is independent, and each one initializes its SDK, then builds and loads its
     * banner view and makes its container visible.
     */
    void bannerLoad(){

        if (FragmentController.ads.getAllAdsOff().equals("1") && FragmentController.ads.getAllBannerAdsOff().equals("1")){

            if (FragmentController.ads.getAdmobBanner().equals("1")){
                new AdmobBidding(this).initializeSDK();

                FrameLayout adContainer = findViewById(R.id.adView);
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(FragmentController.ads.getAdmobBannerID());
                AdRequest adRequest = new AdRequest.Builder().build();
                adContainer.addView(adView);
                adView.loadAd(adRequest);
                adContainer.setVisibility(View.VISIBLE);
            }

            if (FragmentController.ads.getApplovinBanner().equals("1")){
                new ApplovinRewardMax(this).initializeSdk();

                MaxAdView adView = new MaxAdView(FragmentController.ads.getApplovinBannerID(), this);
                adView.setListener(new MaxAdViewAdListener() {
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
                    public void onAdClicked(final MaxAd ad) {}

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
                });

                // The banner fills the width, takes its height from the banner_height dimension
                // and sits at the bottom.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

                adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx, Gravity.BOTTOM));
                adView.setBackgroundColor(Color.WHITE);

                LinearLayout adLayout = findViewById(R.id.adLayout);
                adLayout.addView(adView);
                adView.loadAd();
                adLayout.setVisibility(View.VISIBLE);
            }

            if (FragmentController.ads.getFacebookBanner().equals("1")){
                new FacebookRewardAds(this).initializeSDK();
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FragmentController.ads.getFacebookBannerID(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
                adContainer.setVisibility(View.VISIBLE);
            }

            if (FragmentController.ads.getUnityBanner().equals("1")){
                new UnityInterstitialBidding(this).initializeSDK(FragmentController.ads.getUnityGameID());
                UnityAds.initialize(this, FragmentController.ads.getUnityGameID(), false);

                // The listener is set before loadBanner so the loaded view can be attached.
                // Removing the view from banner_ad before adding it means a repeated callback
                // never adds a view that already has that parent, which addView rejects.
                UnityBanners.setBannerListener(new IUnityBannerListener() {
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

                UnityBanners.loadBanner(this, FragmentController.ads.getUnityBannerID());
            }

        }
    }

    private void onClick() {

        heart.setOnClickListener(v -> {
            // Disabling the button first stops a second tap from counting the like twice while the
            // request is in flight.
            heart.setEnabled(false);
            img_heart.setImageResource(R.drawable.heart_fill);
            img_heart.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            // The count is stored as a string in the list item, so it is parsed, raised by one and
            // written back; for example "999" becomes "1000" and shows as 1k.
            int like = Integer.parseInt(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getLikes());
            like++;
            News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).setLikes(String.valueOf(like));
            likes.setText(coolNumberFormat(Long.parseLong(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getLikes())));
            news = new News(News.newsArrayList, this);
            news.notifyDataSetChanged();
            // The request goes out only after the local update, so the screen never waits on the
            // network.
            giveLikeApis();
        });

        back.setOnClickListener(view -> finish());

    }

    /**
     * Posts the email and the item's id; without a saved email nothing is sent and the local like
     * stays.
     */
    private void giveLikeApis() {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "like_news.php",
                    response -> {
                        Log.d("callApis:", response);

                    }, error -> {
                // like_news.php did not record the like, so the count and the heart go back.
                com.welrilin.minepapi.Accessors.News item = News.newsArrayList.get(getIntent().getIntExtra("pos", 0));
                item.setLikes(String.valueOf(Long.parseLong(item.getLikes()) - 1));
                likes.setText(coolNumberFormat(Long.parseLong(item.getLikes())));
                img_heart.setImageResource(R.drawable.heart);
                img_heart.setImageTintList(null);
                heart.setEnabled(true);
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    // Volley builds the body later, and the item id is read from the list again at
                    // the same pos index.
                    params.put("NewsID", News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getId());
                    return params;
                }
            };
            requestQueue.add(stringRequest);

        }
    }


    /**
     * Fills the screen from the list item at pos. An item already liked ("1") gets the filled,
     * tinted heart with the button disabled, so it cannot be liked twice.
     */
    void init() {
        back = findViewById(R.id.back);
        image_view = findViewById(R.id.image_view);

        heart = findViewById(R.id.heart);
        img_heart = findViewById(R.id.img_heart);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        likes = findViewById(R.id.likes);
        date = findViewById(R.id.date);

        if (News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getIsliked().equals("1")) {
            img_heart.setImageResource(R.drawable.heart_fill);
            img_heart.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            heart.setEnabled(false);
        } else {
            img_heart.setImageResource(R.drawable.heart);
            heart.setEnabled(true);
        }

        // Glide shows image_load until the picture arrives.
        Glide.with(this).load(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getImage()).placeholder(R.drawable.image_load).into(image_view);
        title.setText(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getTitle());
        desc.setText(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getDescription());
        likes.setText(coolNumberFormat(Long.parseLong(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getLikes())));
        date.setText(News.newsArrayList.get(getIntent().getIntExtra("pos", 0)).getCreatedAt());
    }


    /**
     * Abbreviates counts of 1000 and above. c is the power of 1000 taken from the logarithm; the
     * value is divided by 1000^c, kept to at most one decimal, and given the letter at c - 1 in
     * kMBTPE. So 1500 gives c = 1 and 1.5k, and 2340000 gives c = 2 and 2.3M.
     */
    private String coolNumberFormat(long n) {
        if (n < 1000) return "" + n;
        double d = n;
        int c = (int) (Math.log(d) / Math.log(1000));
        return String.format("%s%c", new DecimalFormat("0.#").format(d / Math.pow(1000, c)), "kMBTPE".charAt(c - 1));
    }
}
