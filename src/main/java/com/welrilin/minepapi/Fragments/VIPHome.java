/*
 * Shows the user's current VIP plan in a header card and lists the active VIP plans below it. init
 * binds the views and shows a blocking loading dialog, then callVipInfoApis posts the stored email
 * to get_vip_plan_info.php and fills the header from the reply, either with plan details or with
 * default Papi values. A successful reply chains into callVipApis, which fetches all plans from
 * get_vip_details.php, keeps those with status "1" in a static list and binds them through
 * setToAdapter. Pull-to-refresh and a result for request code 111 rerun the same chain. The
 * loading dialog and spinner close when the second request finishes or when either request fails.
 */
package com.welrilin.minepapi.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.welrilin.minepapi.Accessors.VIPInfo;
import com.welrilin.minepapi.Accessors.Vip;
import com.welrilin.minepapi.Adapters.VIP;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIPHome extends Fragment {

    ImageView icon;
    ConstraintLayout bg;


    /**
     * Header card text views, filled by callVipInfoApis from the plan reply or from defaults.
     */
    TextView currency,amount;

    TextView taskName;
    TextView taskName1;
    TextView taskAmount;
    TextView taskAmount1;
    TextView taskTimePeriod,planName;


    private RecyclerView recyclerView;

    VIP vipAdapter;
    /**
     * Root view kept from onCreateView so onActivityResult, which gets no view, can rerun the
     * load.
     */
    View v;
    Dialog loading;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives it;
     * callVipApis clears and refills it on each reply that parses.
     */
    public static ArrayList<Vip> vipArrayList = new ArrayList<>();

    /**
     * Holds the decoded plan-info reply for one load; it is cleared at the start of each success
     * callback.
     */
    ArrayList<VIPInfo> vipInfoArrayList =new ArrayList<>();

    VIPInfo vipInfo;
    Vip vip;
    /**
     * Set to the instance that last ran setToAdapter.
     */
    public static Fragment fragment;

    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One queue per fragment instance, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_v_i_p_home, container, false);
        v=view;
        init(view);
        callVipInfoApis(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code reloads, whatever resultCode is; the spinner is turned
        // on here because no swipe started it.
        if (requestCode == 111) {
            swipeRefreshLayout.setRefreshing(true);
            callVipInfoApis(v);
        }
    }

    private void callVipInfoApis(View view) {

        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest request = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP +"get_vip_plan_info.php",
                    response -> {
                        vipInfoArrayList.clear();
                        Gson gson = new Gson();
                        try {
                            JSONArray array = new JSONArray(response);
                            for(int a = 0; a < array.length(); a++){
                                JSONObject object = new JSONObject(String.valueOf(array.get(a)));
                                // Each array element is re-serialised and mapped by Gson onto
                                // VIPInfo, so elements 0 and 1 decode to the same class even
                                // though different fields are read from each.
                                vipInfo = gson.fromJson(object.toString(), VIPInfo.class);
                                vipInfoArrayList.add(vipInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("TAG", "callVipInfoApis: "+e.getMessage());
                        }

                       // Element 0 carries the IsVIP flag, and when it is "1" element 1 carries
                       // the plan details. A reply without both shows the default values.
                       if (vipInfoArrayList.size() > 1 && vipInfoArrayList.get(0).getIsVIP().equals("1")){
                           planName.setText(vipInfoArrayList.get(1).getPlanName());
                           currency.setText(vipInfoArrayList.get(1).getPlanCurrency());
                           amount.setText(vipInfoArrayList.get(1).getPlanPrize());
                           taskName.setText(vipInfoArrayList.get(1).getMiningDefaultDesc());
                           taskAmount.setText(vipInfoArrayList.get(1).getMiningPrizeDefault()+" Papi");
                           taskName1.setText(vipInfoArrayList.get(1).getMiningVIPDesc());
                           taskAmount1.setText(vipInfoArrayList.get(1).getMiningPrizeVIP()+" USDT");
                           taskTimePeriod.setText(vipInfoArrayList.get(1).getPlanTimePeriod());
                       }else {
                           planName.setText("Default");
                           currency.setText("PAPI");
                           // For example, a MiningToken of 5 shows amount "5" and task amount "5
                           // Papi", while the VIP task shows a fixed "0.0 USDT".
                           amount.setText(""+Dashboard.MiningToken);
                           taskName.setText("Earn");
                           taskAmount.setText(Dashboard.MiningToken+" Papi");
                           taskName1.setText("Earn");
                           taskAmount1.setText("0.0 USDT");
                           taskTimePeriod.setText("0");
                       }
                       // The header card is revealed only after its fields are set, and before the
                       // plan list request starts.
                       bg.setVisibility(View.VISIBLE);
                        // The list request is chained here, so it runs only after a successful
                        // info reply; an info error ends the load without fetching plans.
                        callVipApis(view);
                    },
                    error -> {loading.dismiss(); swipeRefreshLayout.setRefreshing(false);}
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    return params;
                }
            };
            requestQueue.add(request);
        }
    }



    private void callVipApis(View view) {

        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest request = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP +"get_vip_details.php",
                    response -> {
                        Gson gson = new Gson();
                        try {
                            // vipArrayList is cleared only after the body parses as an array, so a
                            // malformed reply leaves the previous plans in place.
                            JSONArray array = new JSONArray(response);

                            vipArrayList.clear();
                            for(int a = 0; a < array.length(); a++){
                                JSONObject object = new JSONObject(String.valueOf(array.get(a)));
                                vip = gson.fromJson(object.toString(), Vip.class);
                                // Only plans whose status string is "1" are kept; every other
                                // status is dropped.
                                if(vip.getStatus().equals("1")){
                                    vipArrayList.add(vip);
                                }
                            }

                            // setToAdapter runs only when at least one active plan remains.
                            if(!vipArrayList.isEmpty()) {
                                setToAdapter(view);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed and stopped after every success response, including one that
                        // failed to parse or had no active plans.
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    },
                    error -> {loading.dismiss(); swipeRefreshLayout.setRefreshing(false);}
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // No parameters are sent; the stored email here only decides whether the
                    // request is made.
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            requestQueue.add(request);
        }

    }

    private void init(View view) {
        icon=view.findViewById(R.id.icon);
        currency=view.findViewById(R.id.currency);
        amount=view.findViewById(R.id.amount);
        taskName=view.findViewById(R.id.taskName);
        taskName1=view.findViewById(R.id.taskName1);
        taskAmount=view.findViewById(R.id.taskAmount);
        taskAmount1=view.findViewById(R.id.taskAmount1);
        taskTimePeriod=view.findViewById(R.id.taskTimePeriod);
        bg=view.findViewById(R.id.bg);
        planName=view.findViewById(R.id.planName);


        recyclerView=view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        swipeRefreshLayout=view.findViewById(R.id.swipe);
        // Refresh restarts at the info request, so both the header and the list reload.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callVipInfoApis(view);
        });

        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown here and closed by callVipApis or by the error callback of either request.
        loading.show();
    }

    private void setToAdapter(View view) {
        // Assigned before the activity check, so it is set even when adapter binding is skipped.
        fragment=this;

        // getActivity is null once the fragment is detached, for example when the reply arrives
        // after leaving the screen; callVipApis dismisses the dialog and spinner right after this
        // returns, so they still close.
        if(getActivity() != null) {
            // The adapter gets the static list and the activity as its context.
            vipAdapter = new VIP(vipArrayList, getActivity());
            recyclerView.setAdapter(vipAdapter);
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
