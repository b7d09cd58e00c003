package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ProgressBar;

import com.welrilin.minepapi.Activities.FragmentController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Clock;
import java.time.Duration;
import java.util.List;

import server.Backend;

/** The home tab, J8 to J15. */
public class DashboardTest extends HomeScreenTest {

    private static int seconds(String mmss) {
        String[] p = mmss.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static void assertIdle(FragmentController a) {
        assertEquals("00:00", text(a, R.id.timer));
        assertEquals(R.drawable.connected_red, drawn(a.findViewById(R.id.startMining).getBackground()));
        assertTrue(shown(a, R.id.sleeping));
        assertFalse(shown(a, R.id.connected));
    }

    private static void assertRunning(FragmentController a) {
        assertEquals(R.drawable.connected_green, drawn(a.findViewById(R.id.startMining).getBackground()));
        assertTrue(shown(a, R.id.connected));
        assertFalse(shown(a, R.id.sleeping));
        assertFalse(shown(a, R.id.dot_animation));
    }

    @Test
    public void dashboardShowsBalanceTeamRateAndIdleState() {
        FragmentController a = home("alice@example.com");
        assertEquals("1500", text(a, R.id.myBalance));
        assertEquals("2/3", text(a, R.id.currentMining) + text(a, R.id.totalPeople));
        assertEquals("+10.0 Papi/hr", text(a, R.id.serverValue));
        assertIdle(a);
    }

    @Test
    public void dashboardShowsARunningSessionWithItsBalanceGrowing() throws Exception {
        FragmentController a = home("bob@example.com");
        waitFor(() -> shown(a, R.id.connected) && !text(a, R.id.myBalance).isEmpty());
        assertRunning(a);
        assertEquals("0/1", text(a, R.id.currentMining) + text(a, R.id.totalPeople));
        assertEquals("+15.0 Papi/hr", text(a, R.id.serverValue));
        // The countdown and the balance follow the time the server has counted since the start.
        String[] mined = user("bob@example.com", "MiningTimer").substring(3).split(":");
        int elapsed = Integer.parseInt(mined[0]) * 3600 + Integer.parseInt(mined[1]) * 60 + Integer.parseInt(mined[2]);
        int left = seconds(text(a, R.id.timer));
        assertEquals(3600 - elapsed, left, 3);
        assertEquals(elapsed * 100 / 3600, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress(), 1);
        double before = Double.parseDouble(text(a, R.id.myBalance));
        assertEquals(320.5 + 15.0 * elapsed / 3600, before, 0.02);
        waitFor(() -> Double.parseDouble(text(a, R.id.myBalance)) > before);
        assertTrue(seconds(text(a, R.id.timer)) < left);
    }

    @Test
    public void startMiningRunsASessionThatEndsInTheCreditedBalance() throws Exception {
        FragmentController a = home("alice@example.com");
        long tapped = System.currentTimeMillis();
        a.findViewById(R.id.startMining).performClick();
        assertTrue(shown(a, R.id.dot_animation));
        waitFor(() -> shown(a, R.id.connected));
        assertRunning(a);
        assertEquals("1", user("alice@example.com", "IsMining"));
        String startedAt = user("alice@example.com", "StartedAt");

        // A tap while the session runs changes nothing.
        a.findViewById(R.id.startMining).performClick();
        settle();
        assertRunning(a);
        assertEquals(startedAt, user("alice@example.com", "StartedAt"));

        // The reminder is set for the session's end and posts on the "minepapi" channel.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(tapped + 3600_000, alarm.getTriggerAtMs(), 60_000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        settle();
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("minepapi", posted.get(0).getChannelId());

        // One second before the end: the countdown runs out and the server credits the session.
        Backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(3599));
        pullToRefresh(a);
        waitFor(() -> text(a, R.id.myBalance).equals("1510"));
        assertIdle(a);
        assertEquals("1510", user("alice@example.com", "Token"));
        assertEquals("0", user("alice@example.com", "IsMining"));
    }
}
