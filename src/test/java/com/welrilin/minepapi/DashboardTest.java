/*
 * Drives the home tab of FragmentController on Robolectric against the in-process backend. It
 * checks what each user's rows put on screen and what taps, refreshes and time do to them. Tests
 * open the screen through inherited helpers and then run the main looper until replies arrive.
 * Where a result depends on time, they move either the static Backend.clock or the looper's clock.
 * Server-side effects are read back through get_user_token and similar endpoints, and settings are
 * changed through setting, backend.table or backend.broken before or between steps. One test
 * pauses ShadowChoreographer and unpauses it in its finally block, since the pause is static.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Activities.Earning;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.HomeList;
import com.welrilin.minepapi.Activities.LuckyWheel;
import com.welrilin.minepapi.Activities.NewsDetail;
import com.welrilin.minepapi.Activities.TaskHome;
import com.welrilin.minepapi.Activities.VideoZone;
import com.welrilin.minepapi.Fragments.Team;
import com.welrilin.minepapi.Fragments.VIPHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.util.Calendar;
import java.time.Duration;
import java.util.List;

import server.Backend;

/** The home tab, J8 to J15. */
public class DashboardTest extends HomeScreenTest {

    /**
     * Parses an "mm:ss" label into seconds: "59:58" gives 59*60+58 = 3598. A label without ':'
     * throws.
     */
    private static int seconds(String mmss) {
        String[] p = mmss.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** The seconds the user's session has run, as the server counts them. */
    private int mined(String email) {
        // Drops the first three characters and reads the rest as h:m:s, so a rest of "00:10:05"
        // gives 605 seconds.
        String[] t = user(email).optString("MiningTimer").substring(3).split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    private static void assertIdle(FragmentController a) {
        assertEquals("00:00", text(a, R.id.timer));
        // Compares the resource the background drawable was created from, not the drawable object
        // itself.
        assertEquals(R.drawable.connected_red, drawableResource(a.findViewById(R.id.startMining).getBackground()));
        assertTrue(shown(a, R.id.sleeping));
        assertFalse(shown(a, R.id.connected));
    }

    /**
     * The timer is not checked because a running countdown keeps changing. The dots must be gone,
     * unlike right after a tap.
     */
    private static void assertRunning(FragmentController a) {
        assertEquals(R.drawable.connected_green, drawableResource(a.findViewById(R.id.startMining).getBackground()));
        assertTrue(shown(a, R.id.connected));
        assertFalse(shown(a, R.id.sleeping));
        assertFalse(shown(a, R.id.dot_animation));
    }

    @Test
    public void dashboardShowsBalanceTeamRateAndIdleState() {
        FragmentController a = home("alice@example.com");
        assertEquals("1500", text(a, R.id.myBalance));
        // The two views are joined, currentMining then totalPeople, so this user's rows must give
        // "2" and "3".
        assertEquals("2/3", text(a, R.id.currentMining) + text(a, R.id.totalPeople));
        assertEquals("+10.0 Papi/hr", text(a, R.id.serverValue));
        assertIdle(a);
    }

    @Test
    public void dashboardShowsARunningSessionWithItsBalanceGrowing() {
        FragmentController a = home("bob@example.com");
        // Waits for both the running state and a balance, since the two need not show at the same
        // moment.
        waitFor(() -> shown(a, R.id.connected) && !text(a, R.id.myBalance).isEmpty());
        assertRunning(a);
        assertEquals("0/1", text(a, R.id.currentMining) + text(a, R.id.totalPeople));
        assertEquals("+15.0 Papi/hr", text(a, R.id.serverValue));
        // The countdown and the balance follow the time the server has counted since the start.
        int elapsed = mined("bob@example.com");
        int left = seconds(text(a, R.id.timer));
        // Must be within 3 s of the server's count: with 600 s elapsed, the label must read
        // between 2997 and 3003 seconds, around 50:00.
        assertEquals(3600 - elapsed, left, 3);
        // Integer percent of the hour, with 1 of slack: 1800 s elapsed gives 1800*100/3600 = 50.
        assertEquals(elapsed * 100 / 3600, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress(), 1);
        double before = Double.parseDouble(text(a, R.id.myBalance));
        // The balance grows at 15 per hour from 320.5, so at 1800 s it reads 320.5 + 15*1800/3600
        // = 328.0.
        assertEquals(320.5 + 15.0 * elapsed / 3600, before, 0.02);
        waitFor(() -> Double.parseDouble(text(a, R.id.myBalance)) > before);
        // By the time the balance has grown, the countdown has dropped below its first reading.
        assertTrue(seconds(text(a, R.id.timer)) < left);
    }

    @Test
    public void startMiningRunsASessionThatEndsInTheCreditedBalance() throws Exception {
        FragmentController a = home("alice@example.com");
        // Read before the tap, so the alarm that the start sets lands near this time plus one
        // hour.
        long tapped = System.currentTimeMillis();
        click(a, R.id.startMining);
        // The dots show at once on the tap, before any reply.
        assertTrue(shown(a, R.id.dot_animation));
        waitFor(() -> shown(a, R.id.connected));
        assertRunning(a);
        // The server now marks the session as running.
        assertEquals("1", user("alice@example.com").optString("IsMining"));

        // A tap while the session runs changes nothing (no dots, no new start).
        click(a, R.id.startMining);
        assertRunning(a);

        // The reminder is set for the session's end and posts on the "minepapi" channel.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // As doubles: a float holds today's time in milliseconds only to 131 s.
        assertEquals((double) tapped + 3600_000, (double) alarm.getTriggerAtMs(), 60_000);
        // After its first trigger the alarm repeats daily.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Delivers the alarm's broadcast, which AlarmReceiver handles; settle then lets it run.
        alarms.fireAlarm(alarm);
        settle();
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // This is the channel the receiver posts on, and it creates the channel there if missing.
        assertEquals("minepapi", posted.get(0).getChannelId());

        // Two seconds before the end: the countdown runs out and the server credits the session.
        Backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(3598 - mined("alice@example.com")));
        pullToRefresh(a);
        waitFor(() -> text(a, R.id.timer).equals("00:01"));
        assertRunning(a);
        // One session at 10 per hour credits 10, so 1500 becomes 1510, and the screen then returns
        // to idle.
        waitFor(() -> text(a, R.id.myBalance).equals("1510"));
        assertIdle(a);
        assertEquals("1510", user("alice@example.com").optString("Token"));
        assertEquals("0", user("alice@example.com").optString("IsMining"));
    }

    @Test
    public void rateLabelNamesTheSessionLengthInItsLargestUnit() throws Exception {
        FragmentController a = home("alice@example.com");
        // Each pair is the Time setting in seconds and its expected label. 7200/3600 = 2 gives "2
        // hr" and 300/60 = 5 gives "5 min", while exactly one of a unit drops the number ("min",
        // "sec"). The amount stays 10.0 for any length.
        String[][] cases = {{"7200", "+10.0 Papi/2 hr"}, {"60", "+10.0 Papi/min"}, {"300", "+10.0 Papi/5 min"},
            {"1", "+10.0 Papi/sec"}, {"45", "+10.0 Papi/45 sec"}};
        for (String[] c : cases) {
            setting("mining", "Time", c[0]);
            pullToRefresh(a);
            // Each case waits for its own label, so the label left by the previous case cannot
            // pass.
            waitFor(() -> text(a, R.id.serverValue).equals(c[1]));
        }
    }

    @Test
    public void announcementScrollsAndATapOpensItsMessage() {
        FragmentController a = home("alice@example.com");
        waitShown(a, R.id.messageView);
        TextView marquee = a.findViewById(R.id.marqueText);
        assertEquals("Welcome to PAPI mining! Invite your friends and mine together every day.", marquee.getText().toString());
        // A TextView scrolls as a marquee only while it is selected.
        assertTrue(marquee.isSelected());
        click(a, R.id.messageView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Announcement", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(marquee.getText().toString(), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.contactUs));
        // The contact button starts a chooser, and the mail intent travels in its EXTRA_INTENT.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mailto: has an empty address, and only the subject is set.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Notification", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sliderCyclesAndEachSlideOpensItsScreen() throws Exception {
        FragmentController a = home("alice@example.com");
        SliderView slider = a.findViewById(R.id.imageSlider);
        waitFor(() -> slider.getChildCount() > 0);
        assertTrue(shown(a, R.id.cvbanner));
        // A refresh loads the slides again and starts them over from the first. From here on frames
        // are drawn only as the test moves the clock, one frame at a time, so the cycle can be timed.
        ShadowChoreographer.setPaused(true);
        try {
            // Each load of the slides hands the slider a new adapter.
            Object before = field(slider, SliderView.class, "adapter");
            pullToRefresh(a);
            // Frames, and the replies queued behind a pending one, run only as the clock moves. The wait
            // ends on the refreshed slides (an old cycle may turn pages meanwhile), 16 ms at most after them.
            waitFor(() -> {
                later(16);
                return field(slider, SliderView.class, "adapter") != before;
            });
            // The slide on screen is child 0; here the first slide opens the Earning activity.
            tap(slider.getChildAt(0));
            assertEquals(Earning.class.getName(), nextStarted(a));
            // slider_time is 5 s.
            later(4900);
            // At 4.9 s the first slide is still on screen.
            tap(slider.getChildAt(0));
            assertEquals(Earning.class.getName(), nextStarted(a));
            later(100);
            // 100 ms more reaches 5 s and the second slide, which opens LuckyWheel.
            tap(slider.getChildAt(0));
            assertEquals(LuckyWheel.class.getName(), nextStarted(a));
            later(5000); // VIP, tapped last (it leaves the home tab)
            // Slides four to eight in order: VideoZone, TaskHome, DepositeMoney, a view of the
            // backend's blog page, and a slide that starts nothing (null).
            String[] next = {VideoZone.class.getName(), TaskHome.class.getName(), DepositeMoney.class.getName(),
                Intent.ACTION_VIEW + " " + backend.url() + "page/blog", null};
            for (String screen : next) {
                later(5000);
                tap(slider.getChildAt(0));
                assertEquals(screen, nextStarted(a));
            }
            // After the eighth slide, index 7, the cycle turns back, so these five steps pass
            // indices 6, 5, 4 and 3 and end on 2, the VIP slide.
            for (int back = 6; back >= 2; back--) { // and back to the VIP slide
                later(5000);
            }
            tap(slider.getChildAt(0));
            later(100);
        } finally {
            // The pause is static, so it is undone even when an assertion fails; otherwise later
            // tests would draw no frames.
            ShadowChoreographer.setPaused(false);
            later(100); // the frame that ends the traversal the paused frames left pending
        }
        assertTrue(shownFragment(a) instanceof VIPHome);
        // The bottom bar's earnText label must be marked as well.
        assertTrue(marked(a, R.id.earnText));
    }

    @Test
    public void newsPagesInByFiveAndARowOpensItsDetail() {
        FragmentController a = home("alice@example.com");
        RecyclerView list = a.findViewById(R.id.recyclerviewNews);
        waitFor(() -> visibleTexts(list).contains("Lucky wheel update"));
        // The first page holds five rows, so the sixth item is not loaded yet.
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(visibleTexts(list).contains("VIP plans arrive"));
        NestedScrollView scroll = a.findViewById(R.id.scrollView);
        // Scrolls to the bottom of the content so that the list asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        scrolled(scroll);
        waitFor(() -> visibleTexts(list).contains("PAPI mining is live"));
        // The second page adds the three remaining items: 5 + 3 = 8.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).contains("1.5k"));

        // The second row is "Video zone rewards" with 3 likes, as NewsDetail then shows.
        tap(list.getChildAt(1));
        Intent open = shadowOf(a).getNextStartedActivity();
        NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, open).setup().get();
        assertEquals("Video zone rewards", text(detail, R.id.title));
        assertEquals("3", text(detail, R.id.likes));
        assertTrue(text(detail, R.id.desc).length() > 0);
    }

    /** What the next frame does after a scroll: ViewRootImpl.draw tells the tree's scroll listeners. */
    private static void scrolled(View view) {
        try {
            // dispatchOnScrollChanged is not public API, so it is reached by reflection.
            java.lang.reflect.Method m = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            m.setAccessible(true);
            m.invoke(view.getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void heartLikesANewsItemOnce() {
        FragmentController a = home("alice@example.com");
        RecyclerView list = a.findViewById(R.id.recyclerviewNews);
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // In these rows the first item is item 9, with no likes yet.
        assertEquals("Maintenance finished", text(detail, R.id.title));
        assertEquals("0", text(detail, R.id.likes));
        click(detail, R.id.heart);
        // The count rises on screen at once, before the server answers, and the heart is disabled
        // so it cannot be tapped again.
        assertEquals("1", text(detail, R.id.likes));
        assertFalse(detail.findViewById(R.id.heart).isEnabled());
        assertEquals(R.drawable.heart_fill, drawableResource(((ImageView) detail.findViewById(R.id.img_heart)).getDrawable()));
        waitFor(() -> news("alice@example.com", "9", "IsLiked").equals("1"));
        // Lets any further request arrive, so the next check would catch a second like.
        settle();
        assertEquals("1", news("alice@example.com", "9", "Likes"));
        // The like is stored per user, and another user's row for the same item is left untouched.
        assertEquals("0", news("bob@example.com", "9", "IsLiked"));
    }

    @Test
    public void teamStripShowsMembersWithTheirMiningDotAndOpensTheTeamTab() {
        FragmentController a = home("alice@example.com");
        waitShown(a, R.id.teamHome);
        RecyclerView strip = a.findViewById(R.id.recyclerview);
        waitFor(() -> strip.getChildCount() == 3);
        // The expected order, name and mining dot of each member of this user's team.
        String[][] members = {{"BOBB1002", "green"}, {"CAROL", "red"}, {"FRANK", "green"}};
        for (int i = 0; i < 3; i++) {
            View row = strip.getChildAt(i);
            assertEquals(members[i][0], ((TextView) row.findViewById(R.id.username)).getText().toString());
            assertEquals(members[i][1].equals("green") ? R.drawable.connected_green : R.drawable.connected_red,
                    drawableResource(row.findViewById(R.id.status)));
        }
        click(a, R.id.moreTeam);
        settle();
        assertTrue(shownFragment(a) instanceof Team);
        assertTrue(marked(a, R.id.teamText));
        // After the switch only the team label is marked.
        assertFalse(marked(a, R.id.homeText));
    }

    @Test
    public void offerIconOpensTheTaskList() {
        FragmentController a = home("alice@example.com");
        waitShown(a, R.id.blurview1);
        click(a, R.id.homeList);
        assertEquals(HomeList.class.getName(), nextStarted(a));
    }

    @Test
    public void homeHidesTheBlocksTheServerSwitchesOffAndAnEmptyTeam() throws Exception {
        // The message, the slider and the offer list are switched off before the screen opens, so
        // the first load already hides them.
        setting("message", "Visible", "0");
        backend.table("sliderSettings").get(0).put("slider_show", "0");
        backend.table("listSetting").get(0).put("ListOnOff", "0");
        FragmentController a = home("carol@example.com");
        // Absence cannot be waited for, so the looper runs for a fixed while before the checks.
        settle();
        // The balance from this user's row shows that the screen has loaded.
        assertEquals("40", text(a, R.id.myBalance));
        assertFalse(shown(a, R.id.messageView));
        assertFalse(shown(a, R.id.cvbanner));
        assertFalse(shown(a, R.id.blurview1));
        assertFalse(shown(a, R.id.teamHome));
    }

    @Test
    public void aStartThatFailsLeavesTheButtonIdleForTheNextTap() {
        FragmentController a = home("alice@example.com");
        // The start request is made to fail, and the tap must end back in the idle state.
        backend.broken("set_start_time", null);
        click(a, R.id.startMining);
        waitFor(() -> shown(a, R.id.sleeping));
        assertIdle(a);
        backend.repair();
        // With the endpoint repaired, the same button starts a session.
        click(a, R.id.startMining);
        waitFor(() -> shown(a, R.id.connected));
        assertRunning(a);
    }

    @Test
    public void aSessionStartedLastMonthCountsDownFromItsRealElapsedTime() {
        FragmentController a = home("alice@example.com");
        Calendar lastDay = Calendar.getInstance();
        // Day 1 of this month minus one day is the last day of last month: on 15 March it is the
        // last day of February.
        lastDay.set(Calendar.DAY_OF_MONTH, 1);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        // The first %t formats lastDay and each %< reuses it, while the next %tY takes the second
        // Calendar. So StartTime is 23:50:00 on last month's last day and MiningTimer is 00:10:00
        // on this month's 1st.
        backend.broken("get_user_token", String.format("[{\"Token\":\"1500\",\"TotalInvite\":\"3\",\"IsMining\":\"1\","
                + "\"StartTime\":\"%tY-%<tm-%<td-23:50:00\",\"MiningTimer\":\"%tY-%<tm-01-00:10:00\"}]", lastDay, Calendar.getInstance()));
        pullToRefresh(a);
        // 20 minutes of the hour's session have run.
        waitFor(() -> text(a, R.id.timer).matches("40:00|39:5\\d"));
    }

    @Test
    public void refreshesReuseTheHomeTabsRequestQueue() {
        FragmentController a = home("alice@example.com");
        long before = volleyThreads();
        for (int i = 0; i < 3; i++) {
            pullToRefresh(a);
            settle();
        }
        // Three refreshes must start no new Volley dispatcher threads; a refresh that built a new
        // queue would raise this count.
        assertTrue(volleyThreads() <= before);
    }
}
