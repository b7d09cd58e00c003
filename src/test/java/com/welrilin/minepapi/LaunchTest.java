/*
 * Robolectric tests of the start-up path through FragmentController. They cover a fresh install
 * moving on to Login, the update and maintenance dialogs driven by the backend's "update" setting,
 * and the per-account gate that sends a user to Inviter, blocks a suspended account or picks the
 * task or team tab. They also cover the NoConnection fragment and its retry. Each test changes
 * backend settings or the signed-in account before it launches, then polls until the asynchronous
 * replies land, and uses later to let delayed navigation run.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Inviter;
import com.welrilin.minepapi.Activities.Login;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Fragments.NoConnection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

/** J1 and J2: the start-up check and the account gate; the SDK start-up and the no-connection retry. */
public class LaunchTest extends AppTest {

    @Test
    public void newInstallGoesFromSplashToLogin() {
        // setup() takes the activity through create, start and resume; with no account signed in,
        // the start-up check ends by starting Login.
        FragmentController activity = Robolectric.buildActivity(FragmentController.class).setup().get();
        // peek leaves the queued intent in place, so getNextStartedActivity on the next line can
        // still take it.
        waitForDelayed(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherVersionOffersTheUpdateAndLaterGoesOnUnlessForced() throws Exception {
        Map<String, String> update = backend.setting("update");
        // Any AppVersion other than the app's own makes the start-up check offer an update; this
        // value only has to differ.
        update.put("AppVersion", "23.0");
        FragmentController activity = launch(FragmentController.class, null);
        Dialog dialog = waitForDialog(null);
        assertEquals("Update Available", text(dialog, R.id.title));
        assertEquals(update.get("UpdateMessage"), text(dialog, R.id.message));
        // Yes starts an ACTION_VIEW intent whose data is the setting's UpdateLink.
        tap(dialog.findViewById(R.id.yes));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(update.get("UpdateLink"), store.getDataString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no).getVisibility());
        // No is visible only while ForceUpdate is unset; tapping it dismisses the dialog and lets
        // the delayed move to Login go ahead.
        tap(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
        later(3000);
        started(activity, Login.class);

        // The same backend map is changed in place, so the next launch reads the forced flag.
        update.put("ForceUpdate", "1");
        FragmentController forced = launch(FragmentController.class, null);
        // getLatestDialog still returns the first dialog until a new one shows, so passing it here
        // stops the wait from ending on the old dialog.
        Dialog blocking = waitForDialog(dialog);
        assertEquals(View.GONE, blocking.findViewById(R.id.no).getVisibility());
        later(3000);
        // With the update forced, nothing has started even after the same 3000 ms wait, so the
        // user stays on the dialog.
        assertNull(shadowOf(forced).getNextStartedActivity());
    }

    @Test
    public void maintenanceDialogsOkayLeavesTheApp() throws Exception {
        Map<String, String> update = backend.setting("update");
        update.put("Maintenance", "1");
        // An account is signed in, so the test shows that maintenance stops a returning user too,
        // offering only OKAY.
        signedInAs("alice@example.com");
        FragmentController activity = launch(FragmentController.class, null);
        Dialog dialog = waitForDialog(null);
        assertEquals("Under Maintenance", text(dialog, R.id.title));
        assertEquals(update.get("MaintenanceMessage"), text(dialog, R.id.message));
        assertEquals("OKAY", text(dialog, R.id.yes));
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        tap(dialog.findViewById(R.id.yes));
        // OKAY finishes the activity instead of navigating anywhere.
        assertTrue(activity.isFinishing());
        settle();
        // After settle, no fragment has been attached to the finishing controller.
        assertNull(shownFragment(activity));
    }

    @Test
    public void returningUserSeesTheDashboardWithTheBottomBar() {
        FragmentController activity = openDashboard("alice@example.com");
        assertEquals(View.VISIBLE, bottomBar(activity).getVisibility());
        // For this account the team tab is visible and the task tab is GONE; the carol account
        // below gets the opposite, with team INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.team).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.task).getVisibility());
    }

    @Test
    public void accountGateSendsPendingInvitesToInviterStopsSuspendedAndShowsTaskTab() throws Exception {
        signedInAs("erin@example.com");
        // According to the test name, this account has pending invites, so the gate starts Inviter
        // and finishes the controller.
        FragmentController pending = launch(FragmentController.class, null);
        waitFor(() -> shadowOf(pending).peekNextStartedActivity() != null);
        started(pending, Inviter.class);
        assertTrue(pending.isFinishing());

        signedInAs("dave@example.com");
        FragmentController suspended = launch(FragmentController.class, null);
        Dialog ban = waitForDialog(null);
        // The ban message is built from the account's verify_info row as Reason, a newline,
        // "Suspend Date: " and BanDate.
        org.json.JSONObject row = firstRow("verify_info", "Email", "dave@example.com");
        assertEquals(row.getString("Reason") + "\nSuspend Date: " + row.getString("BanDate"), text(ban, R.id.message));
        // Contact us starts a chooser that wraps a mail intent with the subject "Account Ban".
        tap(ban.findViewById(R.id.contactUs));
        Intent chooser = shadowOf(suspended).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Account Ban", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // While the ban dialog is up, the dashboard never appears, even after a further second.
        later(1000);
        assertFalse(shownFragment(suspended) instanceof Dashboard);
        tap(ban.findViewById(R.id.close));
        assertTrue(suspended.isFinishing());

        FragmentController tasks = openDashboard("carol@example.com");
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.task).getVisibility());
        assertEquals(View.INVISIBLE, tasks.findViewById(R.id.team).getVisibility());
    }

    @Test
    public void sdkStartUpRunsAndNoConnectionRetryStartsAgain() throws Exception {
        FragmentController activity = openDashboard("alice@example.com");
        // What FragmentController shows when its connection check fails.
        Method offline = FragmentController.class.getDeclaredMethod("RunConnection");
        // The method is private, so reflection needs access turned on; invoke(null) works only
        // because RunConnection is static.
        offline.setAccessible(true);
        offline.invoke(null);
        // settle lets the fragment transaction commit before the shown fragment is read.
        settle();
        Fragment noConnection = shownFragment(activity);
        assertTrue(noConnection instanceof NoConnection);
        // The controller's own bottom bar is hidden while NoConnection is shown.
        assertEquals(View.GONE, bottomBar(activity).getVisibility());
        // Retry runs the start-up sequence again; the bar comes back only after the Dashboard is
        // shown and a further 1000 ms have passed.
        tap(noConnection.getView().findViewById(R.id.retry));
        waitFor(() -> shownFragment(activity) instanceof Dashboard);
        later(1000);
        assertEquals(View.VISIBLE, bottomBar(activity).getVisibility());
    }

    @Test
    public void failedStartUpChecksOfferTheNoConnectionRetry() {
        signedInAs("alice@example.com");
        // A failing account check and then an update check that answers with the text "x" each end
        // on NoConnection instead of the dashboard.
        backend.broken("verify_info", null);
        FragmentController unverified = launch(FragmentController.class, null);
        waitFor(() -> shownFragment(unverified) instanceof NoConnection);

        backend.broken("update", "x");
        FragmentController unchecked = launch(FragmentController.class, null);
        waitFor(() -> shownFragment(unchecked) instanceof NoConnection);
    }

    /** The controller's own bar (the Dashboard holds a view of the same id that findViewById meets first). */
    private static View bottomBar(FragmentController activity) {
        // Only the direct children of R.id.main are scanned, which skips the Dashboard's nested
        // bar that has the same id.
        android.view.ViewGroup main = activity.findViewById(R.id.main);
        for (int i = 0; ; i++) {
            if (main.getChildAt(i).getId() == R.id.bottom_navigation) {
                return main.getChildAt(i);
            }
        }
    }

    private Dialog waitForDialog(Dialog previous) {
        // The wait needs a dialog that is not the previous one and that already has an
        // R.id.message view, so a dialog without one, such as a loading dialog, is passed over.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView in the dialog, or the cast throws.
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
