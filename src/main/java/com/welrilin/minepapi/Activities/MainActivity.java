/*
 * Drives the mining screen. It asks the server to refresh the user's mining session, reads back
 * the balance and the mining flag, and then either runs a one-second countdown that adds tokens to
 * the shown balance or waits for a tap to start a new session. The calls chain through Volley:
 * callMiningApis posts to user_mining.php, and on success getDataApis reads the user's state and
 * calls getServerTime, which fetches the session length and token rate and, when mining, starts
 * the Timer. A tap goes through startServices and setTimerStartApis back into callMiningApis, and
 * so does the end of a countdown. The fields time, myBalance, isRunning and t are shared between
 * these callbacks, and every request is keyed by the email saved in shared preferences.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * One Volley queue for the activity, created in onCreate before init runs and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Countdown timer. It is null until the first countdown starts, getServerTime replaces it each
     * time it starts one, and it is cancelled on refresh, pause and destroy.
     */
    Timer t;
    /**
     * Seconds elapsed in the current session. getDataApis sets it from the server's clock times,
     * and each tick raises it by one.
     */
    int time;
    /**
     * True while a session is running or a start has been requested; startServices checks it so
     * repeated taps send only one start request.
     */
    boolean isRunning = false;
    boolean canRun = true;
    LottieAnimationView dot_animation, animation_connected, animation_sleep;
    TextView balance;
    TextView timer;
    Dialog loading;
    FrameLayout startMining;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Held as a double so each tick can add a fraction of a token; it is reset from the Token
     * field on every getDataApis reply.
     */
    double myBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.activity_main);

        // init shows the loading dialog; the first data load comes from onResume, which runs after
        // onCreate.
        init();

        // Pull-to-refresh reruns the whole chain; the spinner is turned off in getServerTime or in
        // any error handler.
        swipeRefreshLayout.setOnRefreshListener(this::callMiningApis);

    }

    private void callMiningApis() {

        // The catch covers the case where no countdown has started yet and t is still null;
        // cancelling here stops an old timer from ticking while fresh state is fetched.
        try {
            t.cancel();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        // Without a saved email nothing is requested.
        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "user_mining.php",
                    response -> {
                        Log.d("callApis:", response);
                        // The reply body is only logged; any success moves on to reading the
                        // user's current balance and mining state.
                        getDataApis();

                    }, error -> {
                // On failure the chain stops here, so no balance or timer is shown until the next
                // refresh or resume.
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
     * Reads the balance and the mining flag from get_user_token.php. The reply is a JSON array
     * whose first element is parsed again as an object; the method then sets time and the screen
     * for either the mining state or the idle state.
     */
    private void getDataApis() {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_user_token.php",
                    response -> {
                        try {
                            if (!response.isEmpty()) {
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject data = new JSONObject(jsonArray.getString(0));
                                Log.d("getDataApis", jsonArray.getString(0));
                                myBalance = Double.parseDouble(data.getString("Token"));

                                if (data.getString("IsMining").equals("1")) {

                                    String miningTimer = data.getString("MiningTimer");
                                    // Keeps the last eight characters, the HH:MM:SS part that the
                                    // split below expects, so anything before the clock time is
                                    // ignored.
                                    String miningT = miningTimer.substring(miningTimer.length() - 8);

                                    String startTimer = data.getString("StartTime");
                                    String startT = startTimer.substring(startTimer.length() - 8);

                                    // Converts both clock strings to seconds since midnight and
                                    // subtracts them. For MiningTimer 14:05:30 and StartTime
                                    // 14:00:00 this gives 50730 - 50400 = 330.
                                    time = Integer.parseInt(miningT.split(":")[0]) * 60 * 60 + Integer.parseInt(miningT.split(":")[1]) * 60 + Integer.parseInt(miningT.split(":")[2]) - (Integer.parseInt(startT.split(":")[0]) * 60 * 60 + Integer.parseInt(startT.split(":")[1]) * 60 + Integer.parseInt(startT.split(":")[2]));
                                    // only the clock times are compared, so a session started before midnight is a day behind
                                    if (time < 0) {
                                        time += 24 * 60 * 60;
                                    }
                                    // The countdown starts only when get_time.php returns the
                                    // session length and rate. Until then the dot animation set
                                    // below stays visible, and that reply switches to the
                                    // connected animation.
                                    getServerTime(true);

                                    isRunning = true;
                                    animation_connected.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.GONE);
                                    dot_animation.setVisibility(View.VISIBLE);
                                    startMining.setBackgroundResource(R.drawable.connected_red);

                                } else {

                                    // Fetched even when idle so the rate label is filled in; false
                                    // means no countdown is started.
                                    getServerTime(false);
                                    balance.setText(data.getString("Token"));
                                    timer.setText("00:00");
                                    isRunning = false;
                                    animation_connected.setVisibility(View.GONE);
                                    dot_animation.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.VISIBLE);
                                    startMining.setBackgroundResource(R.drawable.connected_red);
                                    // Only the idle branch arms the start button; the listener
                                    // stays attached afterwards, and isRunning blocks a restart.
                                    onClick();
                                }

                            }

                            // The dialog is dismissed even when the reply body is empty.
                            loading.dismiss();
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            Log.d("getDataApis", e.getMessage());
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
     * Fetches the session length in seconds (Time) and the tokens earned over it (Token), then
     * writes the rate label. When starttimer is true it replaces any running countdown with a new
     * one-second Timer that reads and advances time and myBalance.
     */
    void getServerTime(boolean starttimer) {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "get_time.php",
                    response -> {
                        try {
                            if (!response.isEmpty()) {
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject data = new JSONObject(jsonArray.getString(0));
                                Log.d("getDataApis", jsonArray.getString(0));

                                double serverMaxTime = Double.parseDouble(data.getString("Time"));
                                double tokenPerTime = Double.parseDouble(data.getString("Token"));
                                TextView serverValue = findViewById(R.id.serverValue);

                                // Splits the session length into whole hours, minutes and seconds,
                                // and only the largest nonzero unit goes into the label. So 90
                                // seconds shows as Papi/min, 7200 shows as Papi/2 hr, and a length
                                // of 0 leaves the label unchanged.
                                int hours = (int) (serverMaxTime / 3600);
                                int min = (int) ((serverMaxTime % 3600) / 60);
                                int sec = (int) (serverMaxTime % 60);
                                Log.d("getServerTime", hours + " " + min + " " + sec + " ");

                                if (hours != 0){
                                    if (hours == 1){
                                        serverValue.setText("+" + tokenPerTime + " Papi/hr");
                                    }else {
                                        serverValue.setText("+" + tokenPerTime + " Papi/" + hours + " hr");
                                    }
                                }else if (min != 0){
                                    if (min == 1){
                                        serverValue.setText("+" + tokenPerTime + " Papi/min");
                                    }else {
                                        serverValue.setText("+" + tokenPerTime + " Papi/" + min + " min");
                                    }
                                }else if (sec != 0){
                                    if (sec == 1){
                                        serverValue.setText("+" + tokenPerTime + " Papi/sec");
                                    }else {
                                        serverValue.setText("+" + tokenPerTime + " Papi/" + sec + " sec");
                                    }
                                }

                                swipeRefreshLayout.setRefreshing(false);

                                if (starttimer) {

                                    animation_connected.setVisibility(View.VISIBLE);
                                    dot_animation.setVisibility(View.GONE);
                                    animation_sleep.setVisibility(View.GONE);
                                    startMining.setBackgroundResource(R.drawable.connected_green);

                                    // Held in a one-element array so the TimerTask lambda can
                                    // clear it; each new countdown gets its own flag, so the
                                    // catch-up credit is paid once per timer.
                                    final boolean[] oneTime = {true};

                                    // Cancelling the old timer first keeps two countdowns from
                                    // running at once and crediting the balance twice.
                                    if (t != null) {
                                        t.cancel();
                                    }
                                    t = new Timer();
                                    t.schedule(new TimerTask() {

                                        @Override
                                        public void run() {
                                            int hours = time / 3600;
                                            int minutes = (time % 3600) / 60;
                                            int seconds = time % 60;

                                            // Remaining seconds shown as MM:SS or H:MM:SS; for a
                                            // 3600 second session at time 330 this is 3270, shown
                                            // as 54:30.
                                            String remaining = DateUtils.formatElapsedTime((long) (serverMaxTime - time));

                                            Log.d("remaining1", "run: " + remaining);

                                            // The Timer runs on its own thread, so the view
                                            // updates and the shared counters are handled on the
                                            // UI thread.
                                            runOnUiThread(() -> {
                                                timer.setText(remaining);
                                                // Per-second rate: with Token 0.5 over Time 3600,
                                                // each tick adds about 0.000139.
                                                double totalToken = tokenPerTime / serverMaxTime;

                                                // the first tick credits everything earned since mining started
                                                if (oneTime[0]) {
                                                    // At time 330 the first tick adds 330 × 0.000139,
                                                    // about 0.0458; after that each tick adds one
                                                    // second's worth.
                                                    totalToken = totalToken * time;
                                                    oneTime[0] = false;
                                                }

                                                myBalance = myBalance + totalToken;

                                                double totalBalance = myBalance;
                                                try {
                                                    // Cuts the text to eight characters, so 12.345678901
                                                    // shows as 12.34567; shorter values such as 0.5
                                                    // throw here and are shown whole.
                                                    balance.setText(String.valueOf(totalBalance).substring(0, 8));
                                                } catch (StringIndexOutOfBoundsException e) {
                                                    balance.setText(String.valueOf(totalBalance));
                                                }

                                                // Raised after the display, so the first tick shows
                                                // the remaining time for the value read from the
                                                // server.
                                                time++;

                                                // The tick that shows 00:00 raises time past
                                                // serverMaxTime. The timer then stops,
                                                // callMiningApis reloads state from the server, and
                                                // the idle look is set in the meantime.
                                                if (time > serverMaxTime) {
                                                    t.cancel();
                                                    callMiningApis();
                                                    isRunning = false;
                                                    animation_connected.setVisibility(View.GONE);
                                                    dot_animation.setVisibility(View.GONE);
                                                    animation_sleep.setVisibility(View.VISIBLE);
                                                    startMining.setBackgroundResource(R.drawable.connected_red);
                                                }
                                            });
                                        }
                                    }, 0, 1000);
                                }
                            }
                            loading.dismiss();
                        } catch (JSONException e) {
                            loading.dismiss();
                            e.printStackTrace();
                            Log.d("getDataApis", e.getMessage());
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
     * Arms the start button; it is called from the idle branch of getDataApis.
     */
    private void onClick() {
        startMining.setOnClickListener(v -> {
            startServices();
        });

    }

    /**
     * Sends the start request only when nothing is running, and shows the dot animation until the
     * server round trip ends in a countdown.
     */
    void startServices() {
        if (!isRunning) {
            setTimerStartApis();
            isRunning = true;
            canRun = true;
            animation_connected.setVisibility(View.GONE);
            animation_sleep.setVisibility(View.GONE);
            dot_animation.setVisibility(View.VISIBLE);
            startMining.setBackgroundResource(R.drawable.connected_red);

        }
    }

    /**
     * Posts set_start_time.php to begin a session, then reloads state through callMiningApis; a
     * failure is only logged.
     */
    private void setTimerStartApis() {

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = sharedPreferences.getString(Constant.EMAIL, "");

        if (!email.equals("")) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "set_start_time.php",
                    response -> {
                        callMiningApis();
                    }, error -> {
                Log.d("callApis:", String.valueOf(error.getMessage()));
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
     * Binds the views and builds the loading dialog. The dialog is transparent, does not dim what
     * is behind it and cannot be cancelled, so it stays up until a reply or error handler
     * dismisses it.
     */
    void init() {
        balance = findViewById(R.id.myBalance);
        startMining = findViewById(R.id.startMining);
        animation_sleep = findViewById(R.id.sleeping);
        animation_connected = findViewById(R.id.connected);
        dot_animation = findViewById(R.id.dot_animation);
        timer = findViewById(R.id.timer);
        swipeRefreshLayout = findViewById(R.id.swipe);

        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        loading.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animation_connected.setVisibility(View.GONE);
        animation_sleep.setVisibility(View.GONE);
        dot_animation.setVisibility(View.VISIBLE);
        startMining.setBackgroundResource(R.drawable.connected_red);
        callMiningApis();
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        try {
            // As in callMiningApis, the catch covers a t that was never created.
            t.cancel();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // Stops the ticks while the activity is hidden; on resume the new timer's first tick
            // credits the whole elapsed time again, so the shown balance catches up.
            t.cancel();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

}
