package com.welrilin.minepapi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;


import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home tab and the bottom bar: the signed-in start, the backend's view, the ads' record. */
public abstract class HomeScreenTest extends AppTest {

    /** The interstitial counters are static: they outlive one activity, and so one test. */
    @Before
    public void noAdsShownYet() {
        FragmentController.admobIntClick = 0;
        FragmentController.applovinIntClick = 0;
        FragmentController.facebookIntClick = 0;
        FragmentController.unityIntClick = 0;
        Dashboard.resumeStop = true;
        ShadowLog.clear();
    }

    private ActivityController<FragmentController> started;

    /** Ends the activity, and with it the Dashboard's once-a-second countdown thread. */
    @After
    public void finishActivity() {
        if (started != null) {
            started.pause().stop().destroy();
        }
    }

    /** Starts the app as this user and waits until the Dashboard has its figures and the bottom bar. */
    protected FragmentController home(String email) {
        signedInAs(email);
        started = Robolectric.buildActivity(FragmentController.class).setup();
        FragmentController a = started.get();
        waitFor(() -> a.findViewById(R.id.serverValue) != null && !text(a, R.id.serverValue).isEmpty()
                && !text(a, R.id.currentMining).isEmpty() && a.findViewById(R.id.news).isShown());
        later(1000);
        return a;
    }

    protected void waitShown(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean marked(Activity a, int textId) {
        return ((android.widget.TextView) a.findViewById(textId)).getCurrentTextColor()
                == ContextCompat.getColor(a, R.color.purple);
    }

    /** The screen the activity started last: its class, or its action and data. */
    protected static String nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    /** The pull-to-refresh gesture's end: the layout calls its listener. */
    protected static void pullToRefresh(Activity a) {
        ((SwipeRefreshLayout.OnRefreshListener) field(a.findViewById(R.id.swipe), SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /** One field of the news row with this ID as get_news.php gives it to this user. */
    protected String news(String email, String id, String key) {
        try {
            JSONArray all = jsonRows("get_news", "Email", email, "From", "0", "To", "50");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("ID").equals(id)) {
                    return all.getJSONObject(i).getString(key);
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no news " + id);
    }

    /** How many ads the AdsManager class behind this log tag reported shown. */
    protected static int shownAds(String tag, String shownMessage) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.startsWith(shownMessage) ? 1 : 0;
        }
        return n;
    }
}
