/*
 * Tests of the older entry path. MainPage routes to Login or Signup, or goes straight to
 * MainActivity for a signed-in account. MainActivity shows balance, rate, timer and the sleeping
 * or connected views, and a tap starts a mining session. One test fixes the backend's clock so
 * that session times do not depend on machine speed. Another feeds a canned token reply whose
 * times fall on either side of midnight, then makes user_mining fail to check that the loading
 * dialog still closes.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welrilin.minepapi.Activities.Login;
import com.welrilin.minepapi.Activities.MainActivity;
import com.welrilin.minepapi.Activities.MainPage;
import com.welrilin.minepapi.Activities.Signup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The older entry: MainPage and its single-screen mining view MainActivity. */
public class MainPageTest extends AppTest {

    @Test
    public void mainPageOpensLoginOrSignupAndASignedInUserGoesToMining() {
        // With no account signed in, each button starts its screen.
        MainPage page = launch(MainPage.class, null);
        click(page, R.id.signin);
        started(page, Login.class);
        click(page, R.id.signup);
        started(page, Signup.class);

        signedInAs("grace@example.com");
        MainPage returning = launch(MainPage.class, null);
        // With an account, launching MainPage starts MainActivity at once and finishes itself.
        started(returning, MainActivity.class);
        assertTrue(returning.isFinishing());
    }

    @Test
    public void miningViewShowsIdleStateAndATapStartsASessionThatGrows() throws Exception {
        signedInAs("grace@example.com");
        // The backend's clock stands still, so the session starts at 0 s whatever the machine's speed.
        server.Backend.clock = java.time.Clock.fixed(java.time.Instant.now(), java.time.ZoneId.systemDefault());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The wait ends once the rate text has arrived, which marks the user's data as loaded.
        waitFor(() -> text(main, R.id.serverValue).length() > 0);
        assertEquals("60", text(main, R.id.myBalance));
        // Before a session starts, the timer reads "00:00" and the sleeping view is shown.
        assertEquals("00:00", text(main, R.id.timer));
        assertEquals("+10.0 Papi/hr", text(main, R.id.serverValue));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sleeping).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.connected).getVisibility());

        click(main, R.id.startMining);
        waitFor(() -> main.findViewById(R.id.connected).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.sleeping).getVisibility());
        // The start is recorded on the backend as IsMining "1".
        assertEquals("1", user("grace@example.com").getString("IsMining"));
        waitFor(() -> Double.parseDouble(text(main, R.id.myBalance)) > 60);
        // The timer counts down from an hour, so only 59:50 to 59:59 is accepted, that is, within
        // ten seconds of the start under the fixed clock.
        assertTrue(text(main, R.id.timer), text(main, R.id.timer).matches("59:5\\d"));
        controller.pause();
    }

    @Test
    public void miningViewCountsASessionFromBeforeMidnightAndAFailedStartLeavesNoDialog() {
        signedInAs("frank@example.com");
        // The canned reply marks mining as on, with StartTime ten seconds before midnight and
        // MiningTimer ten seconds after it; the wait passes only once the timer reads in the 59
        // minute range.
        backend.broken("get_user_token", "[{\"Token\":\"5\",\"IsMining\":\"1\","
                + "\"StartTime\":\"2026-01-01 23:59:50\",\"MiningTimer\":\"2026-01-02 00:00:10\"}]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.timer).startsWith("59:"));
        controller.pause();

        backend.broken("user_mining", null);
        MainActivity failed = launch(MainActivity.class, null);
        // loading is a private Dialog field read by reflection; after the failed start it must no
        // longer be showing.
        waitFor(() -> !((android.app.Dialog) field(failed, MainActivity.class, "loading")).isShowing());
    }
}
