/*
 * Lists the user's tasks together with the requests already sent for them, loaded by two chained
 * POST requests keyed by the stored email. callSubmitApis fills arrayList with requests and only
 * then calls getHomeListApis. getHomeListApis fills listHomeArrayList with tasks, sorts them, and
 * hands both lists to a freshly built adapter. The loading dialog shown in init and the swipe
 * indicator are cleared at whichever point the chain ends. A swipe, or any result for request code
 * 111, restarts the chain. The Volley queue lives from onCreate until onDestroy stops it.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.ListHome;
import com.welrilin.minepapi.Accessors.ListHomeReq;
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

public class HomeListHistory extends AppCompatActivity {
    com.welrilin.minepapi.Adapters.HomeListHistory homeList;
    /**
     * Tasks from list_home.php, cleared and refilled on each successful response.
     */
    ArrayList<ListHome> listHomeArrayList = new ArrayList<>();
    /**
     * Requests from get_home_list_request.php, refilled before the task list is fetched so the
     * adapter gets both.
     */
    public ArrayList<ListHomeReq> arrayList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    Dialog loading;
    TextView noRecord;
    private MaxRecyclerAdapter adAdapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list_history);
        // The queue must exist before init and callSubmitApis, since both the swipe listener and
        // the first load enqueue on it.
        requestQueue = Volley.newRequestQueue(this);
        init();
        callSubmitApis();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so nothing further is sent once the screen is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout = findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this::callSubmitApis);
        noRecord = findViewById(R.id.noRecord);
        // The loading dialog gets a transparent window without background dimming, so only the
        // loading_animation_dialog content shows over the list.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        // The user cannot dismiss the loading dialog. It closes only through the dismiss calls in
        // the request callbacks, or at once when no email is stored.
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown at once because onCreate starts the first load right after init.
        loading.show();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 111, whatever its result code, reloads both lists with the swipe
        // indicator shown.
        if(requestCode == 111) {
            swipeRefreshLayout.setRefreshing(true);
            callSubmitApis();
        }
    }

    private void getHomeListApis() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        // With an empty email this method does nothing; its only caller has already checked the
        // email and cleared the indicators in that case.
        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "list_home.php"
                    , response -> {
                Gson gson = new Gson();
                try {
                    // Cleared before parsing so a refresh replaces the list rather than appending
                    // duplicates.
                    listHomeArrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into JSON text and mapped onto
                        // ListHome by Gson field names.
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        ListHome listHome = gson.fromJson(jsonObject.toString(), ListHome.class);
                        listHomeArrayList.add(listHome);

                    }

                    // Visibility is chosen from the parsed count; an empty JSON array shows the
                    // noRecord text instead of the list.
                    if(listHomeArrayList.isEmpty()) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Sorts ascending by comparing the createdAt strings character by character,
                    // so "10" sorts before "9".
                    Collections.sort(listHomeArrayList, new Comparator<ListHome>() {
                        @Override
                        public int compare(ListHome listHome, ListHome t1) {
                            return listHome.getCreatedAt().compareTo(t1.getCreatedAt());
                        }
                    });

                    // Builds a new adapter on every load, so a refresh replaces the previous one.
                    setToAdapter();
                } catch (JSONException e) {
                    loading.dismiss();
                }

                // Runs after both success and a parse failure, so the swipe indicator always stops
                // once a response arrives.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }, error -> {
                loading.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The stored email goes out as the form field "Email"; the request chain
                    // relies on it to select this user's data.
                    params.put("Email", email);
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }
    private void setToAdapter() {
        // The adapter receives the task list and the request list built by the two calls.
        homeList = new com.welrilin.minepapi.Adapters.HomeListHistory(listHomeArrayList, arrayList, this);
        recyclerView.setAdapter(homeList);

        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void callSubmitApis() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");
        if (!email.equals("")) {
            StringRequest request = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_home_list_request.php"
                    , response -> {
                Log.d("TAG", "callSubmitApis: " + response);
                Gson gson = new Gson();
                try {
                    arrayList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));
                        ListHomeReq listHomeReq = gson.fromJson(jsonObject.toString(), ListHomeReq.class);
                        arrayList.add(listHomeReq);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The task request starts only after the request list response, so arrayList is
                // complete when setToAdapter runs.
                getHomeListApis();
            }, error -> {
                // A network error ends the chain here; the task list is not fetched and the old
                // adapter stays.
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
            requestQueue.add(request);
        } else {
            // No stored email means no request will clear the dialog or indicator, so they are
            // cleared here.
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
