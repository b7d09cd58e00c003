/*
 * Shows the signed-in user's team as a paged list fetched from the server, with a placeholder and
 * invite button when the team is empty. onCreateView resets firstTime, then init binds the views
 * and shows a blocking loading dialog, and callApis posts the stored email with a From/To window
 * to my_team.php. A non-empty reply fills four parallel string lists, and setToAdapter builds the
 * adapter and a scroll listener. Reaching the bottom calls getMoreFromServer, which shifts from by
 * 10 and appends the next reply to the same lists. Pull-to-refresh reruns callApis, and the
 * loading dialog is closed when each request finishes.
 */
package com.welrilin.minepapi.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team extends Fragment {


    /**
     * Button inside the empty-team placeholder; its click handler is set only when the server
     * returns an empty reply.
     */
    LinearLayout invite;

    RecyclerView recyclerView;

    /**
     * Four parallel columns for the team members: name, referral code, mining flag and profile
     * picture value, filled in the same order from each JSON entry and handed together to the
     * adapter.
     */
    ArrayList<String> nameArrayList = new ArrayList<>();
    ArrayList<String> usernameArrayList = new ArrayList<>();
    ArrayList<String> statusArrayList = new ArrayList<>();
    ArrayList<String> profileArrayList = new ArrayList<>();

    /**
     * Paging window sent as From and To. callApis resets it to 0 and 10; getMoreFromServer moves
     * from up by 10 per page while to is sent unchanged, so the second page posts From=10, To=10.
     */
    int from,to;
    /**
     * Stays false while a next-page request is in flight. Both callbacks of getMoreFromServer set
     * it back to true.
     */
    boolean wait = true;

    /**
     * Blocking spinner dialog shown by init and again before each next-page request.
     */
    Dialog loading;

    com.welrilin.minepapi.Adapters.Team teamAdapter;
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout noTeam;

    /**
     * Drives the interstitial logic in onResume; it is reset in onCreateView, so the first counted
     * resume after a new view only sets it and later ones may show an ad.
     */
    public boolean firstTime = false;

    /**
     * Created in onCreate, used by both request methods and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team, container, false);

        firstTime = false;
        init(view);
        callApis(view);

        return view;
    }

    private void callApis(View view) {
        // Restarts paging from the first page, both for the first load and for pull-to-refresh.
        from = 0;
        to = 10;

        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        // No request is made when no email is stored; the loading dialog is closed then.
        if (!email.equals("")) {

            StringRequest request = new StringRequest(
                Request.Method.POST,
                Constant.SERVER_IP +"my_team.php",
                response -> {
                    // An empty body is treated as no team and shows the placeholder instead of the
                    // list.
                    if(!response.isEmpty()) {
                        try {
                            // Cleared here, inside the success path, so a refresh replaces the
                            // shown team instead of appending to it, and a failed request keeps
                            // the old list.
                            statusArrayList.clear();
                            usernameArrayList.clear();
                            nameArrayList.clear();
                            profileArrayList.clear();

                            JSONArray array = new JSONArray(response);
                            for(int a = 0; a < array.length(); a++) {
                                JSONObject object = new JSONObject(String.valueOf(array.get(a)));
                                nameArrayList.add(object.getString("Name"));
                                usernameArrayList.add(object.getString("ReferralCode"));
                                statusArrayList.add(object.getString("IsMining"));
                                profileArrayList.add(object.getString("ProfilePicture"));

                                Log.d("callApis:", object.getString("Name"));
                                Log.d("callApis:", object.getString("ReferralCode"));
                                Log.d("callApis:", object.getString("IsMining"));
                                Log.d("callApis:", object.getString("ProfilePicture"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; entries read before it stay in the
                            // lists and the list is still shown with them.
                            e.printStackTrace();
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        noTeam.setVisibility(View.GONE);
                        // setToAdapter also dismisses the loading dialog and stops the refresh
                        // spinner for this path.
                        setToAdapter(view);
                    } else {

                        recyclerView.setVisibility(View.GONE);
                        noTeam.setVisibility(View.VISIBLE);

                        invite.setOnClickListener(v -> {
                            FragmentController.runEarnFragment();
                        });

                        swipeRefreshLayout.setRefreshing(false);
                        loading.dismiss();
                    }
                },
                error -> {
                    loading.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Volley reads these when it builds the request body, so From and To are taken
                    // from the fields at that point.
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }
            };

            requestQueue.add(request);
        } else {
            loading.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void init(View view) {
        noTeam = view.findViewById(R.id.noTeam);

        invite = view.findViewById(R.id.invite);

        // The dialog has a transparent window with no dim and can't be closed by touch or back, so
        // only the dismiss calls in the callbacks remove it.
        loading = new Dialog(view.getContext(), R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown before callApis runs, so it covers the first load until a response or error
        // arrives.
        loading.show();

        swipeRefreshLayout = view.findViewById(R.id.swipe);
        // Refresh reuses the same view and goes through callApis, which resets paging to the first
        // page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callApis(view);
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    private void setToAdapter(View view) {
        // Builds a new adapter over the same list objects each time the first page loads;
        // getMoreFromServer later pushes further rows into this instance.
        teamAdapter = new com.welrilin.minepapi.Adapters.Team(nameArrayList, usernameArrayList, statusArrayList, profileArrayList, view.getContext());
        recyclerView.setAdapter(teamAdapter);
        // callApis sets from to 0 before sending, so the list opens at the top.
        recyclerView.getLayoutManager().scrollToPosition(from);

        // Load the next page once the list can't scroll further down
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the last row is fully in view, or when the
                // rows don't fill the list, so a scroll that ends there asks for the next page.
                if (!recyclerView.canScrollVertically(1)) {
                    // Gates the call so that a second bottom reach while a page is loading sends
                    // no duplicate request.
                    if(wait) {
                        wait = false;
                        loading.show();
                        getMoreFromServer(view);
                    }
                }
            }

        });

        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void getMoreFromServer(View view) {
        // Advanced before the request so getParams sends the new offset: after the first page,
        // from goes from 0 to 10 and the request posts From=10.
        from +=10;

        SharedPreferences preferences = view.getContext().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE);
        String email = preferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {

            StringRequest request = new StringRequest(
                    Request.Method.POST,
                    Constant.SERVER_IP +"my_team.php",
                    response -> {
                        // An empty reply adds nothing and leaves the list as it is, but paging is
                        // still reopened and the dialog closed below.
                        if(!response.isEmpty()) {
                            try {
                                JSONArray array = new JSONArray(response);
                                for(int a = 0; a < array.length(); a++) {
                                    JSONObject object = new JSONObject(String.valueOf(array.get(a)));
                                    nameArrayList.add(object.getString("Name"));
                                    usernameArrayList.add(object.getString("ReferralCode"));
                                    statusArrayList.add(object.getString("IsMining"));
                                    profileArrayList.add(object.getString("ProfilePicture"));

                                    Log.d("callApis:", object.getString("Name"));
                                    Log.d("callApis:", object.getString("ReferralCode"));
                                    Log.d("callApis:", object.getString("IsMining"));
                                    Log.d("callApis:", object.getString("ProfilePicture"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            recyclerView.setVisibility(View.VISIBLE);
                            noTeam.setVisibility(View.GONE);
                            // Hands the grown lists to the existing adapter before the change
                            // notice, so rows past the first page appear below the earlier ones.
                            teamAdapter.newData(nameArrayList, usernameArrayList, statusArrayList, profileArrayList);

                            recyclerView.getAdapter().notifyDataSetChanged();

                        }

                        wait = true;

                        loading.dismiss();
                    },
                    error -> {
                        // The page is asked for again at the next bottom reach.
                        from -= 10;
                        wait = true;
                        loading.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Email", email);
                    params.put("From", String.valueOf(from));
                    params.put("To", String.valueOf(to));
                    return params;
                }
            };

            requestQueue.add(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A false Dashboard.resumeStop is only flipped to true here, and nothing else happens on
        // that resume.
        if(Dashboard.resumeStop) {
            // With resumeStop set, the first resume after onCreateView only sets firstTime; each
            // later one shows the interstitial when the ad settings' onResume value is "1".
            if(firstTime) {
                if(FragmentController.ads.getOnResume().equals("1")){
                    FragmentController.showInterstitial();
                }
            } else {
                firstTime = true;
            }
        } else {
            Dashboard.resumeStop = true;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue created in onCreate along with the fragment.
        requestQueue.stop();
        super.onDestroy();
    }
}
