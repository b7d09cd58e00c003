/*
 * Covers the daily bonus, the lucky wheel, the video zone with its ad-network and YouTube rewards,
 * and the invite screen, including the limits on each claim. Rewards are checked as changes to the
 * balances the backend holds: P in the Token field and USDT in the VIPToken field. Every claim
 * ends in the app's custom dialog, which collect confirms, followed by a toast. onWednesday fixes
 * the backend's day before it resets, so the daily bonus tests know which slot is today. Several
 * tests break single backend calls, or answer them with chosen text, to check error toasts and
 * that loading dialogs close.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welrilin.minepapi.Activities.Earning;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.LuckyWheel;
import com.welrilin.minepapi.Activities.TaskHome;
import com.welrilin.minepapi.Activities.VideoZone;
import com.welrilin.minepapi.Activities.WebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import server.Backend;

/** J20-J23: the daily bonus, the lucky wheel, the video zone and the invite screen, and their claim limits. */
public class TaskRewardsTest extends RewardJobs {

    /** The backend's day is a Wednesday (Wednesday's bonus is 10 P). */
    private void onWednesday() {
        // The backend reads its day from this static clock; the day is a Wednesday at 10:00 UTC.
        Backend.clock = Clock.fixed(Instant.parse("2026-12-16T10:00:00Z"), ZoneOffset.UTC);
        // The reset comes after the clock change, so whatever reset builds sees the fixed day.
        backend.reset();
    }

    private <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private double papi(String email) {
        return balance(email, "Token");
    }

    private double usdt(String email) {
        return balance(email, "VIPToken");
    }

    private static int drawable(Activity activity, int id) {
        // drawableResource reads which drawable a view shows, and the tests use it to tell lock,
        // open and claimed states apart.
        return drawableResource(activity.findViewById(id));
    }

    private VideoZone openVideoZone() {
        VideoZone zone = open(VideoZone.class);
        // The video list becomes visible only once its data has loaded.
        waitFor(() -> zone.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        return zone;
    }

    private View video(VideoZone zone, String title) {
        return row((ViewGroup) zone.findViewById(R.id.recyclerView), title);
    }

    @Test
    public void dailyBonusClaimsTodaysSlotAndTheOtherDaysStayLocked() {
        onWednesday();
        startApp("alice@example.com");
        TaskHome home = open(TaskHome.class);
        // Today's slot shows the outline lock, meaning it can be claimed, and every other day
        // shows the filled lock.
        waitFor(() -> drawable(home, R.id.WednesdayLock) == R.drawable.ic_outline_lock_24);
        for (int lock : new int[] {R.id.MondayLock, R.id.TuesdayLock, R.id.ThursdayLock, R.id.FridayLock,
                R.id.SaturdayLock, R.id.SundayLock}) {
            assertEquals(R.drawable.ic_baseline_lock_24, drawable(home, lock));
        }
        Dialog before = ShadowDialog.getLatestDialog();
        click(home, R.id.mondayLinear);
        // Tapping a locked day opens no dialog, so the latest dialog is still the one from before.
        assertSame(before, ShadowDialog.getLatestDialog());

        click(home, R.id.WednesdayLinear);
        collect("Congratulations !!");
        waitFor(() -> "Bonus Added".equals(toast()));
        // After the claim, today's slot turns into a check with an open box and can no longer be
        // tapped.
        waitFor(() -> drawable(home, R.id.WednesdayLock) == R.drawable.check);
        assertEquals(R.drawable.box_open, drawable(home, R.id.WednesdayIcon));
        assertFalse(home.findViewById(R.id.WednesdayLinear).isEnabled());
        // The seeded 1500 P plus Wednesday's 10 P makes 1510.
        assertEquals(1510, papi("alice@example.com"), 0.001);
    }

    @Test
    public void luckyWheelTurnsToAPrizeAndCreditsIt() {
        startApp("alice@example.com");
        LuckyWheel wheel = open(LuckyWheel.class);
        waitFor(() -> "Spin".equals(text(wheel, R.id.spin)));
        // The counter shows how many spins are left: four before spinning, three after.
        assertEquals("4", text(wheel, R.id.total));

        click(wheel, R.id.spin);
        // Five seconds of clock time let the wheel animation finish before the prize dialog is
        // checked.
        later(5000);
        collect("Congratulations !!");
        waitFor(() -> "Bonus Added".equals(toast()));
        waitFor(() -> "3".equals(text(wheel, R.id.total)));

        // One active prize of the wheel went to its wallet: 5, 10 or 20 P, or 0.1, 0.5 or 1 USDT.
        double papi = papi("alice@example.com") - 1500;
        // Rounding to thousandths removes floating-point noise; for example 250.1 − 250 gives
        // 0.09999999999999432, which rounds to 0.1.
        double usdt = Math.round((usdt("alice@example.com") - 250) * 1000) / 1000.0;
        // Exactly one wallet changes: either P is unchanged and USDT rose by 0.1, 0.5 or 1, or
        // USDT is unchanged and P rose by 5, 10 or 20.
        assertTrue(papi + " P, " + usdt + " USDT", papi == 0 ? List.of(0.1, 0.5, 1.0).contains(usdt)
                : usdt == 0 && List.of(5.0, 10.0, 20.0).contains(papi));
    }

    @Test
    public void rewardedVideosPlayThroughEachAdNetworkThenCredit() {
        startApp("alice@example.com");
        VideoZone zone = openVideoZone();
        // Each entry gives a title, the P it pays and the USDT it pays, with the ad network noted
        // beside it.
        String[][] videos = {
            {"Watch a sponsor video", "5", "0.01"}, // ADMOB
            {"Game trailer", "4", "0.01"}, // UNITY
            {"Partner story", "4", "0"}, // FACEBOOK
            {"App of the day", "3", "0.02"}, // APPLOVIN
        };
        for (String[] v : videos) {
            double papi = papi("alice@example.com");
            double usdt = usdt("alice@example.com");
            // Settling after the tap lets the rewarded ad finish before collect looks for the
            // reward dialog.
            tap(video(zone, v[0]));
            settle();
            collect("Congratulations !!");
            waitFor(() -> "Bonus Added".equals(toast()));
            assertEquals(v[0], papi + Double.parseDouble(v[1]), papi("alice@example.com"), 0.001);
            assertEquals(v[0], usdt + Double.parseDouble(v[2]), usdt("alice@example.com"), 0.001);
            // Clears the "Bonus Added" toast so the next video's wait cannot be met by this one.
            ShadowToast.reset();
        }
        // Each may be watched MaxLimit times a day: once, except the AdMob video (twice).
        waitFor(() -> !visibleTexts(zone.findViewById(R.id.recyclerView)).contains("App of the day"));
        List<String> left = visibleTexts(zone.findViewById(R.id.recyclerView));
        assertTrue(left.toString(), left.contains("Watch a sponsor video"));
        assertFalse(left.contains("Game trailer") || left.contains("Partner story"));
    }

    @Test
    public void rewardedVideosNeedAdsSwitchedOn() throws Exception {
        // With all ads off, the video rows still list, but tapping one must not reward anything.
        setting("ads", "AllAdsOff", "0");
        startApp("alice@example.com");
        VideoZone zone = openVideoZone();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(video(zone, "Game trailer"));
        settle();
        assertEquals("Reward video is currently not available", toast());
        // No reward dialog opened and the balance stayed at its seeded 1500.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(1500, papi("alice@example.com"), 0.001);
    }

    @Test
    public void youtubeVideoRewardsOnlyAfterItsTimeHasPlayed() throws Exception {
        startApp("alice@example.com");
        VideoZone zone = openVideoZone();
        tap(video(zone, "How PAPI mining works"));
        Intent watch = started(zone, WebviewActivity.class);
        WebviewActivity player = launch(WebviewActivity.class, watch);

        // The player: it reports ready, then its states, as the YouTube iframe would.
        List<String> loaded = new ArrayList<>();
        // A proxy player records the video IDs it is asked to load; it returns false for boolean
        // methods because null cannot be unboxed to a boolean, and null for the rest.
        YouTubePlayer youTube = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[] {YouTubePlayer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadVideo")) {
                        loaded.add((String) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Drives the activity's own listener directly, as the player would after a real page load.
        YouTubePlayerListener app = appListener(player.findViewById(R.id.youtube_player_view));
        app.onReady(youTube);
        app.onStateChange(youTube, PlayerConstants.PlayerState.PLAYING);
        assertEquals(List.of("M7lc1UVf-VE"), loaded);
        // The countdown starts at 20 seconds once playback begins.
        assertEquals("20", text(player, R.id.tvTimer));

        later(5000);
        app.onStateChange(youTube, PlayerConstants.PlayerState.PAUSED);
        later(60000);
        // Five seconds of play bring it to 15; the 60-second pause changes nothing, so the timer
        // counts only while the video plays.
        assertEquals("15", text(player, R.id.tvTimer));
        assertFalse(player.isFinishing());
        // Before the countdown ends, the activity stays open and has set no OK result.
        assertNotEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());

        app.onStateChange(youTube, PlayerConstants.PlayerState.PLAYING);
        later(15000);
        // 15 more seconds of play reach zero, and the timer then shows "Completed".
        assertEquals("Completed", text(player, R.id.tvTimer));
        player.onBackPressed();
        returnResult(player, zone, watch);
        collect("Congratulations !!");
        waitFor(() -> "Bonus Added".equals(toast()));
        // The OK result sent back to the zone leads to the reward dialog, which adds 8 P to the
        // seeded 1500.
        assertEquals(1508, papi("alice@example.com"), 0.001);
        waitFor(() -> !visibleTexts(zone.findViewById(R.id.recyclerView)).contains("How PAPI mining works"));
    }

    /** The app's own listener on the player view (the library keeps them on its web view player). */
    @SuppressWarnings("unchecked")
    private static YouTubePlayerListener appListener(YouTubePlayerView view) throws Exception {
        // Reaches through the library's private fields to its web view player, whose listener list
        // holds the activity's listener.
        Field legacy = YouTubePlayerView.class.getDeclaredField("legacyTubePlayerView");
        legacy.setAccessible(true);
        Object inner = legacy.get(view);
        // The getter has a Kotlin internal name, so it is looked up with its mangled suffix.
        Object web = inner.getClass().getMethod("getWebViewYouTubePlayer$core_release").invoke(inner);
        for (YouTubePlayerListener l : (Collection<YouTubePlayerListener>) web.getClass().getMethod("getListeners").invoke(web)) {
            // Inner and anonymous classes of WebviewActivity have names that start with its own,
            // which tells the app's listener apart from the library's.
            if (l.getClass().getName().startsWith(WebviewActivity.class.getName())) {
                return l;
            }
        }
        throw new AssertionError("WebviewActivity registered no player listener");
    }

    @Test
    public void claimsStopAtTheirLimits() {
        onWednesday();
        startApp("carol@example.com");

        // Daily bonus: claimed today, so today's slot is done and cannot be tapped.
        TaskHome home = open(TaskHome.class);
        waitFor(() -> drawable(home, R.id.WednesdayLock) == R.drawable.check);
        assertFalse(home.findViewById(R.id.WednesdayLinear).isEnabled());
        // The backend itself refuses a second claim for today.
        assertEquals("CLAIMED", post("claim_daily_bonus", "Email", "carol@example.com"));

        // Lucky wheel: all five spins used; the button tells when the next one unlocks.
        LuckyWheel wheel = open(LuckyWheel.class);
        waitFor(() -> text(wheel, R.id.spin).startsWith("Next spin"));
        JsonObject spins = JsonParser.parseString(post("get_myspin_info", "Email", "carol@example.com"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // The button shows when the next spin unlocks, matching EndAt in the backend's spin info.
        assertEquals("Next spin unlock at : " + spins.get("EndAt").getAsString(), text(wheel, R.id.spin));
        assertEquals("0", text(wheel, R.id.total));
        click(wheel, R.id.spin);
        // Tapping with no spins left only shows the limit toast.
        assertEquals("Limit exceed. Please try again later", toast());

        // Video zone: the AdMob video is used up today; a claim that another device already made is refused.
        VideoZone zone = openVideoZone();
        assertFalse(visibleTexts(zone.findViewById(R.id.recyclerView)).contains("Watch a sponsor video"));
        tap(video(zone, "Game trailer"));
        settle();
        // A direct claim for the same video lands first, so the claim the app sends after the ad
        // is refused.
        assertEquals("OK", post("video_zone_claim", "Email", "carol@example.com", "VideoID", "2"));
        collect("Congratulations !!");
        waitFor(() -> "This task has been limited today.".equals(toast()));
        // The refused claim leaves the balance at 44 P.
        assertEquals(44, papi("carol@example.com"), 0.001);
    }

    @Test
    public void inviteShowsMyCodeAndBonusesThenCopiesAndShares() {
        FragmentController app = startApp("alice@example.com");
        TaskHome home = open(TaskHome.class);
        click(home, R.id.invite);
        // The invite screen is started from the FragmentController, not from TaskHome, so the
        // intent is taken from the app activity.
        Earning invite = launch(Earning.class, started(app, Earning.class));
        // The bonus text fills in only after the backend replies, so its length shows that loading
        // has finished.
        waitFor(() -> text(invite, R.id.me).length() > 0);
        assertEquals("ALICE", text(invite, R.id.myCode));
        assertEquals("You will get 100P", text(invite, R.id.me));
        assertEquals("Your friend earn 50P", text(invite, R.id.friend));

        click(invite, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the code into the system clipboard as the first item of the primary clip.
        assertEquals("ALICE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toast());

        click(invite, R.id.share);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser whose wrapped ACTION_SEND intent carries the message with the code
        // and the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.contains("My Refer Code is *ALICE*"));
        assertTrue(message, message.contains("https://play.google.com/store/apps/details?id=com.welrilin.minepapi"));
    }

    @Test
    public void luckyWheelWithOneActivePrizeTurnsToIt() {
        startApp("alice@example.com");
        // Answers the spin call with a one-prize array built from the real first prize, so the
        // wheel must land on it; that prize pays 5 P, making 1505.
        backend.broken("spin", "[" + JsonParser.parseString(post("spin")).getAsJsonArray().get(0) + "]");
        LuckyWheel wheel = open(LuckyWheel.class);
        waitFor(() -> "Spin".equals(text(wheel, R.id.spin)));
        click(wheel, R.id.spin);
        later(5000);
        collect("Congratulations !!");
        waitFor(() -> "Bonus Added".equals(toast()));
        assertEquals(1505, papi("alice@example.com"), 0.001);
    }

    @Test
    public void luckyWheelWithoutItsSpinInfoStopsLoading() {
        startApp("alice@example.com");
        // Two bad replies are tried: an empty array and text that is not JSON; each must end with
        // the error toast and a closed dialog.
        for (String reply : new String[] {"[]", "x"}) {
            backend.broken("get_myspin_info", reply);
            ShadowToast.reset();
            open(LuckyWheel.class);
            waitFor(() -> "Something went wrong".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void inviteStopsLoadingWithoutAnEmailOrAReply() {
        startApp("alice@example.com");
        // An empty reply to the token call must still close the loading dialog.
        backend.broken("get_user_token", "");
        open(Earning.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // With no stored email, the screen must not leave its loading dialog open.
        signedInAs("");
        open(Earning.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoClaimThatFailsTellsTheUser() {
        startApp("alice@example.com");
        VideoZone zone = openVideoZone();
        // Breaking the claim after the list has loaded means the ad and the dialog still run, and
        // only the final claim fails.
        backend.broken("video_zone_claim", null);
        tap(video(zone, "Game trailer"));
        settle();
        collect("Congratulations !!");
        waitFor(() -> "Something went wrong".equals(toast()));
    }

    @Test
    public void videoZoneListsItsVideosWhenNoNativeAdProviderIsOn() {
        setting("ads", "AdmobNative", "0");
        setting("ads", "ApplovinNative", "0");
        startApp("alice@example.com");
        VideoZone zone = openVideoZone();
        // row throws when the title is missing, so finding the row is the whole check.
        video(zone, "Game trailer");
    }
}
