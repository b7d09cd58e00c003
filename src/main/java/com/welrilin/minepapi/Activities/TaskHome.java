/*
 * Shows a seven-slot weekly bonus strip and lets the user claim the current day's bonus through
 * three POST endpoints under Constant.SERVER_IP. onCreate finds the views, wires the listeners and
 * shows a loading dialog that the user cannot cancel. It then sends a status fetch and a reset
 * request on one Volley queue, which onDestroy stops. The status reply is a JSON object with Day
 * and Status strings, and setDailyBonusValues turns it into one highlighted slot with a tap that
 * opens claim_dialog. Confirming that dialog posts a claim, and an "OK" reply triggers a new
 * status fetch so the strip redraws. The status fetch clears the loading dialog and the spinner
 * whether it succeeds, fails to parse or hits a network error.
 */
package com.welrilin.minepapi.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.StateSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilin.minepapi.R;
import com.welrilin.minepapi.Utils.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds seven parallel sets of views, one per weekday slot: a container, an icon and a lock image.
 * setDailyBonusValues reaches each of them by field name, not by index, so adding or renaming a
 * slot means editing every day branch.
 */
public class TaskHome extends AppCompatActivity {
    /**
     * Icon views switch between the gift, open-box and purple-tinted looks. Lock views switch
     * between the filled lock, the outlined lock and the check that marks a claimed current day.
     */
    ImageView back,MondayIcon,TuesdayIcon,WednesdayIcon,ThursdayIcon,FridayIcon,SaturdayIcon,SundayIcon
            ,MondayLock,TuesdayLock,WednesdayLock,ThursdayLock,FridayLock,SaturdayLock,SundayLock;
    /**
     * Slot containers carry the highlight background and, for the current day only, the click
     * listener that opens claim_dialog.
     */
    LinearLayout mondayLinear,TuesdayLinear,WednesdayLinear,ThursdayLinear,FridayLinear,SaturdayLinear,SundayLinear;
    /**
     * One loading dialog, shown once in init. The status callbacks, the claim error path and
     * setDailyBonusValues dismiss it. Nothing here shows it again, so later refreshes show only
     * the swipe spinner.
     */
    Dialog loading;
    /**
     * Navigation tiles. invite gets its listener inside init, the other three in onClick.
     */
    LinearLayout videozone,spin,reward,invite;
    /**
     * A pull gesture only re-runs the status fetch. Whichever status callback finishes turns the
     * spinner off.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One queue per activity instance. It is created in onCreate before any request is added and
     * stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_home);
        // The queue must exist before the two request methods below run, because each adds its
        // request to it straight away.
        requestQueue = Volley.newRequestQueue(this);
        // init must run before onClick, since onClick sets listeners on the fields init looks up.
        // In the other order those fields would still be null and the first setOnClickListener
        // would throw.
        init();
        onClick();
        // The status fetch and the reset request are sent side by side, so neither waits for the
        // other and their responses may arrive in any order.
        callDailyBonusApis();
        callDailyBonusResetApis();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity is torn down. Requests still in
        // the queue are not cancelled one by one here.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Posts to daily_bonus_reset.php. Both callbacks are empty, so the reply has no effect on the
     * screen, and the loading dialog and spinner depend only on the status fetch.
     */
    private void callDailyBonusResetApis() {
        SharedPreferences prefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = prefs.getString(Constant.EMAIL,"");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "daily_bonus_reset.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Each tile starts another activity on top of this one, so returning from it lands back here.
     * The back arrow finishes this screen instead.
     */
    private void onClick() {
        back.setOnClickListener(view->finish());
        videozone.setOnClickListener(view->{
            startActivity(new Intent(TaskHome.this,VideoZone.class));
        });
        spin.setOnClickListener(view->{
            startActivity(new Intent(TaskHome.this,LuckyWheel.class));
        });
        reward.setOnClickListener(view->{
            startActivity(new Intent(TaskHome.this,HomeList.class));
        });
    }

    /**
     * Looks up every view in activity_task_home, builds and shows the loading dialog, and hooks up
     * swipe refresh and the invite tile. Each findViewById assumes its id exists in the layout. A
     * missing id leaves the field null, and the first use of it throws.
     */
    void init() {
        back = findViewById(R.id.back);
        MondayIcon = findViewById(R.id.MondayIcon);
        MondayLock = findViewById(R.id.MondayLock);
        TuesdayLock = findViewById(R.id.TuesdayLock);
        TuesdayIcon = findViewById(R.id.TuesdayIcon);
        WednesdayLock = findViewById(R.id.WednesdayLock);
        WednesdayIcon = findViewById(R.id.WednesdayIcon);
        ThursdayLock = findViewById(R.id.ThursdayLock);
        ThursdayIcon = findViewById(R.id.ThursdayIcon);
        FridayLock = findViewById(R.id.FridayLock);
        FridayIcon = findViewById(R.id.FridayIcon);
        SaturdayLock = findViewById(R.id.SaturdayLock);
        SaturdayIcon = findViewById(R.id.SaturdayIcon);
        SundayIcon = findViewById(R.id.SundayIcon);
        SundayLock = findViewById(R.id.SundayLock);
        mondayLinear = findViewById(R.id.mondayLinear);
        TuesdayLinear = findViewById(R.id.TuesdayLinear);
        WednesdayLinear = findViewById(R.id.WednesdayLinear);
        ThursdayLinear = findViewById(R.id.ThursdayLinear);
        FridayLinear = findViewById(R.id.FridayLinear);
        SaturdayLinear = findViewById(R.id.SaturdayLinear);
        SundayLinear = findViewById(R.id.SundayLinear);
        // The dialog is transparent and does not dim the screen. Back presses and outside taps
        // cannot dismiss it, so only the code paths that call dismiss close it.
        loading = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the spinner at full brightness while
        // loading.
        loading.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loading.setCanceledOnTouchOutside(false);
        loading.setCancelable(false);
        loading.setContentView(R.layout.loading_animation_dialog);
        // Shown before the status request is queued, because onCreate calls callDailyBonusApis
        // only after init returns.
        loading.show();
        swipeRefreshLayout = findViewById(R.id.swipe);
        // A pull re-runs only the status fetch, not the reset request. The loading dialog is not
        // shown again, so the pull spinner is the only progress cue.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callDailyBonusApis();
        });
        videozone = findViewById(R.id.videozone);
        spin = findViewById(R.id.spinner);
        reward = findViewById(R.id.reward);
        invite = findViewById(R.id.invite);
        // Unlike the other tiles, invite hands off to FragmentController instead of starting an
        // activity.
        invite.setOnClickListener(view->{
            FragmentController.runEarnFragment();
        });

    }

    /**
     * Posts the stored email to daily_bonus.php and expects a JSON object with Day and Status. On
     * success both values go to setDailyBonusValues, which clears the dialog and spinner itself.
     * On a parse error or a network error the callbacks here clear them instead. If no email
     * preference is stored, an empty string is sent.
     */
    private void callDailyBonusApis() {
        SharedPreferences prefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        // The email is read from preferences on every call, so a changed value is picked up on the
        // next refresh.
        String email = prefs.getString(Constant.EMAIL,"");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "daily_bonus.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON object, or that lacks Day or Status,
                            // throws JSONException and goes to the catch. For example,
                            // {"Day":"Monday"} fails on the Status lookup. Android's getString
                            // converts non-string values to text, so a boolean true under Status
                            // arrives as "true".
                            JSONObject jsonObject = new JSONObject(response);
                            setDailyBonusValues(jsonObject.getString("Day"),jsonObject.getString("Status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only this failure path has to stop the spinner here. The success
                            // path relies on setDailyBonusValues to do it.
                            swipeRefreshLayout.setRefreshing(false);
                            loading.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error ends the spinner and loading state with no message, and
                // the slots keep whatever they last showed.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The form field is named "Email", with that capitalisation, and the claim request
                // below sends the same key.
                params.put("Email",email);

                return params;
            }
        };
        // Volley delivers both callbacks on the main thread by default, which is why they can
        // change views directly.
        requestQueue.add(stringRequest);
    }
    /**
     * Builds a new dialog on every call, with one visible Collect Bonus button. Confirming runs
     * FragmentController.showInterstitial, closes the dialog and then posts the claim.
     */
    void claim_dialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The views below are looked up after setContentView, because the dialog's findViewById
        // finds nothing before its content is set.
        dialog.setContentView(R.layout.custom_dialog);

        ImageView icon = dialog.findViewById(R.id.icon);
        LinearLayout header = dialog.findViewById(R.id.header);
        TextView heading = dialog.findViewById(R.id.heading);
        TextView content = dialog.findViewById(R.id.content);
        Button positiveButton = dialog.findViewById(R.id.positiveBtn);
        // On API 21 and later this wraps the button's existing background in a ripple, so its
        // shape stays and the ripple color only shows on touch.
        setRippleDrawable(positiveButton, R.color.purple, Color.parseColor("#78ffffff"));

        Button negativeButton = dialog.findViewById(R.id.negativeBtn);
        header.setBackgroundColor(Color.parseColor("#7F4788"));
        icon.setImageResource(R.drawable.check);

        heading.setText("Congratulations !!");
        content.setText("Tasks Completed click on collect bonus to receive your bonus!!");
        positiveButton.setText("Collect Bonus");
        negativeButton.setText("CANCEL");
        // The cancel button is hidden right after show. Because the dialog is cancelable, a back
        // press or an outside tap is the only way to close it without claiming.
        dialog.show();
        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(v -> dialog.dismiss());
        // The interstitial call runs first, then the dialog closes, and only then is the claim
        // posted. The dialog is therefore gone before any reply arrives.
        positiveButton.setOnClickListener(v -> {
            FragmentController.showInterstitial();
            dialog.dismiss();
            callDailyBonusClaimApis();
        });
    }
    /**
     * On API 21 and later, the view's current background becomes the ripple's content and
     * rippleColor is drawn on touch, so normalColor is not used. On older versions a
     * StateListDrawable shows rippleColor while pressed or focused and normalColor otherwise. An
     * exception is logged, and if it is thrown before setBackground the view keeps its old
     * background.
     */
    void setRippleDrawable(View view, int normalColor, int rippleColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), view.getBackground(), null));
            } else {
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rippleColor));
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(rippleColor));
                // WILD_CARD matches every state, so it must be added last. StateListDrawable uses
                // the first matching entry, and putting it first would hide the pressed and
                // focused colors.
                stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(normalColor));
                view.setBackground(stateListDrawable);
            }
        } catch (Exception e) {
            Log.e("LOG_TAG", "" + e);
        }
    }
    /**
     * Posts the email to claim_daily_bonus.php. Only the exact reply "OK" counts as success: it
     * shows a toast, turns the spinner on and fetches status again. Any other body, such as "OK"
     * followed by a newline or an error text, is silently ignored and leaves the spinner and slots
     * unchanged.
     */
    private void callDailyBonusClaimApis() {
        SharedPreferences prefs = getSharedPreferences(Constant.MY_DATA_PREFERENCE, MODE_PRIVATE);
        String email = prefs.getString(Constant.EMAIL,"");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SERVER_IP + "claim_daily_bonus.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("OK"))
                        {
                            Toast.makeText(TaskHome.this, "Bonus Added", Toast.LENGTH_SHORT).show();
                            // The spinner is switched on by hand because this refresh was not
                            // started by a pull. The status handler turns it off again.
                            swipeRefreshLayout.setRefreshing(true);
                            // The new fetch redraws the strip. For example, once the server
                            // reports Status "true" for the current day, that slot shows the open
                            // box and the check.
                            callDailyBonusApis();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // By now the earlier status fetch has already dismissed the loading dialog, and
                // dismissing a dialog that is not showing does nothing.
                swipeRefreshLayout.setRefreshing(false);
                loading.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Email",email);

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Redraws all seven slots from the server's day name and claim flag. Every branch resets all
     * seven backgrounds, locks and icons, so the previous day's highlight never carries over. Day
     * names must match exactly, for example "Monday" in this capitalisation. Any other value,
     * including null, leaves every slot's look unchanged with no slot to tap, but the dialog and
     * spinner are still cleared at the end.
     */
    private void setDailyBonusValues(String day, String status) {
        // A refresh may bring another day, so the earlier day's tap and purple tint go first.
        for (LinearLayout slot : new LinearLayout[]{mondayLinear, TuesdayLinear, WednesdayLinear, ThursdayLinear, FridayLinear, SaturdayLinear, SundayLinear}) {
            slot.setOnClickListener(null);
        }
        for (ImageView icon : new ImageView[]{MondayIcon, TuesdayIcon, WednesdayIcon, ThursdayIcon, FridayIcon, SaturdayIcon, SundayIcon}) {
            // The SRC_IN tint would otherwise stay on the icon of a day that was current earlier.
            // Clearing all seven leaves the branch below as the only place that tints.
            icon.clearColorFilter();
        }
        // Each branch runs the same steps for its own day: highlight border, outlined lock, icon
        // chosen by status, plain gift icons for the other six, purple tint, and the claim tap.
        // The branches differ only in which slot plays the current day.
        if (Objects.equals(day, "Monday")) {
            // video_zone_border marks the current day and button_border_unselected marks each of
            // the other six.
            mondayLinear.setBackgroundResource(R.drawable.video_zone_border);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);

            // The current day gets the outlined lock and the others the filled lock. A claimed
            // current day swaps its outline for a check just below.
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            // Only the exact text "true" counts as claimed, so "True", "1" or "false" take the
            // else path. A claimed slot is disabled. It still receives the claim listener further
            // down, but a disabled view does not respond to taps, so the dialog does not open.
            if (status.equals("true")) {
                // box_open is set when the day is claimed, and open_box in the else path when it
                // is not.
                MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                MondayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                mondayLinear.setEnabled(false);
            } else {
                MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            // All non-current days show the untinted gift icon. Only today's icon is tinted purple
            // below.
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            // This tint applies in both cases. A claimed icon is tinted twice with the same color,
            // and an unclaimed open_box is tinted only here.
            MondayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            // Today's slot is the only one given a listener, because the loop above removed the
            // others.
            mondayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        } else if (Objects.equals(day, "Tuesday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.video_zone_border);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            if (status.equals("true")) {
                TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                TuesdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                TuesdayLinear.setEnabled(false);
            } else {
                TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            TuesdayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        } else if (Objects.equals(day, "Wednesday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.video_zone_border);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            if (status.equals("true")) {
                WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                WednesdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                WednesdayLinear.setEnabled(false);
            } else {
                WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            WednesdayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        }else if (Objects.equals(day, "Thursday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.video_zone_border);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            if (status.equals("true")) {
                ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                ThursdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                ThursdayLinear.setEnabled(false);
            } else {
                ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            ThursdayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        }else if (Objects.equals(day, "Friday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.video_zone_border);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            if (status.equals("true")) {
                FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                FridayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                FridayLinear.setEnabled(false);
            } else {
                FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            FridayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        }else if (Objects.equals(day, "Saturday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.video_zone_border);
            SundayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));

            if (status.equals("true")) {
                SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                SaturdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                SaturdayLinear.setEnabled(false);
            } else {
                SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            SaturdayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        }else if (Objects.equals(day, "Sunday")) {
            mondayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            TuesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            WednesdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            ThursdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            FridayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SaturdayLinear.setBackgroundResource(R.drawable.button_border_unselected);
            SundayLinear.setBackgroundResource(R.drawable.video_zone_border);
            MondayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            TuesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            WednesdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            ThursdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            FridayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SaturdayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_lock_24));
            SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_outline_lock_24));

            if (status.equals("true")) {
                SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.box_open));
                SundayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
                SundayLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check));
                SundayLinear.setEnabled(false);
            } else {
                SundayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.open_box));
            }
            MondayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            TuesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            WednesdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            ThursdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            FridayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SaturdayIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_card_giftcard_24));
            SundayIcon.setColorFilter(ContextCompat.getColor(FragmentController.context, R.color.purple), PorterDuff.Mode.SRC_IN);
            SundayLinear.setOnClickListener(v -> {
                claim_dialog();
            });
        }
        // On refreshes after the first, the loading dialog is no longer showing, so this dismiss
        // has no effect and only the spinner change matters.
        loading.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }
}
