/*
 * Lists home entries together with request entries. It refreshes on start, on pull-to-refresh and
 * when an activity returns with request code 111. Each refresh is two chained POSTs keyed by the
 * saved email. The reply from get_home_list_request.php fills arrayList with ListHomeReq items,
 * and its handler then calls list_home.php. That second reply fills listHomeArrayList with entries
 * whose status is "1", sorted by creation value. setToAdapter then builds the list adapter from
 * both lists and, depending on flags in FragmentController.ads, may wrap it in an AdMob or
 * AppLovin native ad adapter.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.ListHome;
import com.welrilin.minepapi.Accessors.ListHomeReq;
import com.welrilin.minepapi.Adapters.AdmobNativeAdAdapter;
import com.welrilin.minepapi.AdsManager.ApplovinInterstitialMax;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeList extends AppCompatActivity {


    ImageView history;
    TextView noRecord;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt from each list_home.php reply; only entries with status "1" are kept, in sorted
     * order.
     */
    ArrayList<ListHome> listHomeArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Refilled in place by each get_home_list_request.php reply; the same list instance is passed
     * to every new list adapter.
     */
    public ArrayList<ListHomeReq> arrayList = new ArrayList<>();
    com.welrilin.minepapi.Adapters.HomeList homeList;

    /**
     * Assigned only on the AppLovin native path and null otherwise, hence the null check in
     * onDestroy.
     */
    private MaxRecyclerAdapter adAdapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        requestQueue = Volley.newRequestQueue(this);

        init();

        callSubmitApis();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; the result code and data are ignored, so any return to
        // 111 reloads both lists.
        if (requestCode == 111) {
            // The refresh did not come from a swipe gesture, so the spinner is turned on by hand.
            swipeRefreshLayout.setRefreshing(true);
            callSubmitApis();
        }
    }

    void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull reruns the whole two-request chain, starting from callSubmitApis.
        swipeRefreshLayout.setOnRefreshListener(this::callSubmitApis);

        noRecord = findViewById(R.id.noRecord);
        history = findViewById(R.id.history);
        history.setOnClickListener(view -> {
            Intent intent = new Intent(this, HomeListHistory.class);
            startActivity(intent);
        });

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown during init and closed by the request callbacks or by setToAdapter.
        loading.show();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void getHomeListApis() {
        SharedPreferences myprefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String emailPreferences = myprefs.getString(Constant.EMAIL, "");

        // callSubmitApis has already checked the same preference, so this branch matters only if
        // the value changed between the two requests.
        if (!emailPreferences.equals("")) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "list_home.php",
                    response -> {
                        Gson gson = new Gson();
                        try {
                            // Cleared before parsing so a refresh replaces the entries; a parse
                            // error part-way leaves only the entries read so far.
                            listHomeArrayList.clear();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                                ListHome listHome = gson.fromJson(jsonObject.toString(), ListHome.class);
                                // For example, three entries with statuses "1", "0" and "1" leave
                                // two in the list.
                                if (listHome.getStatus().equals("1")) {
                                    listHomeArrayList.add(listHome);
                                }
                            }

                            // Visibility is chosen before sorting, which does not change the
                            // count.
                            if (listHomeArrayList.isEmpty()) {
                                noRecord.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noRecord.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            // Ascending by the natural order of getCreatedAt's values; the adapter
                            // receives the list in this order.
                            Collections.sort(listHomeArrayList, new Comparator<ListHome>() {
                                @Override
                                public int compare(ListHome lhs, ListHome rhs) {
                                    return lhs.getCreatedAt().compareTo(rhs.getCreatedAt());

                                }
                            });

                            setToAdapter();
                        } catch (JSONException e) {
                            // On a parse error, setToAdapter is skipped, so the list keeps its
                            // previous adapter.
                            loading.dismiss();
                        }
                        // Runs after both success and parse failure, ending the spinner and dialog
                        // for this refresh.
                        swipeRefreshLayout.setRefreshing(false);
                        loading.dismiss();
                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", emailPreferences);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }

    }

    /**
     * Builds a fresh list adapter from both lists and picks what the RecyclerView shows, using the
     * ad flags from FragmentController.ads.
     */
    private void setToAdapter() {
        try {
            // A new adapter on every refresh; it receives both the filtered homes and the request
            // list.
            homeList = new com.welrilin.minepapi.Adapters.HomeList(listHomeArrayList, arrayList, this);
            // Native ad wrappers are considered only when both getAllAdsOff and getAllNativeOff
            // return "1"; every other combination shows the plain list.
            if (FragmentController.ads.getAllAdsOff().equals("1")) {
                if (FragmentController.ads.getAllNativeOff().equals("1")) {
                    // The plain list, unless a native ad provider below wraps it.
                    recyclerView.setAdapter(homeList);
                    // Replaces the plain adapter; the item interval is parsed from
                    // getNativeAdShowItem.
                    if (FragmentController.ads.getAdmobNative().equals("1")) {
                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(FragmentController.ads.getAdmobNativeID(), homeList, "medium").adItemIterval(Integer.parseInt(FragmentController.ads.getNativeAdShowItem())).build();
                        recyclerView.setAdapter(admobNativeAdAdapter);
                    }
                    // Checked after AdMob, so when both flags are "1" the AppLovin adapter is set
                    // last and is the one shown.
                    if (FragmentController.ads.getApplovinNative().equals("1")) {
                        ApplovinInterstitialMax applovinMaxNativeAdClass = new ApplovinInterstitialMax(this);
                        // The SDK is initialised through the app's wrapper before the ad placer is
                        // built.
                        applovinMaxNativeAdClass.initializeSdk();
                        // Dynamically create the ad placer settings
                        MaxAdPlacerSettings settings = new MaxAdPlacerSettings( FragmentController.ads.getApplovinNativeID() );
                        // A setting of "5" gives a repeating interval of 5. A non-numeric value
                        // throws NumberFormatException, a subclass of IllegalArgumentException,
                        // which the catch below handles.
                        settings.setRepeatingInterval( Integer.parseInt(FragmentController.ads.getNativeAdShowItem()) );
                        // Native ad view binder for the custom layout (built but not passed to the adapter)
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.native_custom_ad_view )
                                .setTitleTextViewId( R.id.title_text_view )
                                .setBodyTextViewId( R.id.body_text_view )
                                .setIconImageViewId( R.id.icon_image_view )
                                .setMediaContentViewGroupId( R.id.media_view_container )
                                .setOptionsContentViewGroupId(R.id.options_view)
                                .setCallToActionButtonId( R.id.cta_button )
                                .build();

                        // Create the ad adapter
                        adAdapter = new MaxRecyclerAdapter( settings, homeList, this );
                        // Every callback is empty; the listener only satisfies the interface.
                        adAdapter.setListener( new MaxAdPlacer.Listener()
                        {

                            @Override
                            public void onAdLoaded(final int position) { }

                            @Override
                            public void onAdRemoved(final int position) { }

                            @Override
                            public void onAdClicked(final MaxAd ad) {

                            }

                            @Override
                            public void onAdRevenuePaid(final MaxAd ad)
                            {

                            }
                        } );

                        // Set up the RecyclerView
                        recyclerView.setAdapter( adAdapter );

                        // Important: call loadAds() on the adapter to start loading ads in the RecyclerView
                        adAdapter.loadAds();
                    }
                } else {
                    recyclerView.setAdapter(homeList);
                }
            } else {
                recyclerView.setAdapter(homeList);
            }

            // getHomeListApis dismisses the dialog and stops the spinner again after this returns,
            // so both also end when this block throws.
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        } catch (NullPointerException | java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad adapter is released only if the AppLovin path created it.
        if (adAdapter != null) {
            adAdapter.destroy();
        }
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * First request of each refresh: it loads the request entries, then hands off to
     * getHomeListApis.
     */
    private void callSubmitApis() {
        SharedPreferences myprefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String emailPreferences = myprefs.getString(Constant.EMAIL, "");

        if (!emailPreferences.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_home_list_request.php",
                    response -> {
                        Log.d("TAG", "callSubmitApis: " + response);
                        Gson gson = new Gson();
                        try {
                            // Cleared before parsing, so each refresh replaces the request
                            // entries.
                            arrayList.clear();

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                                ListHomeReq listHomeReq = gson.fromJson(jsonObject.toString(), ListHomeReq.class);
                                arrayList.add(listHomeReq);

                            }
                        } catch (JSONException e) {
                            // A parse error is only logged; the chain continues with whatever
                            // arrayList now holds.
                            e.printStackTrace();
                        }
                        // Called only from this response, so arrayList is filled before the second
                        // reply builds the adapter. A network error here stops the chain.
                        getHomeListApis();
                    }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", emailPreferences);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        } else {
            // With no saved email, no request is sent; the dialog and spinner are cleared straight
            // away.
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
