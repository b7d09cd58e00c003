/*
 * Covers the offer tasks: the task list with the user's status on each row, the detail screen and
 * its link, the proof form with its voucher screenshot, and the request history. openTaskList
 * starts the app, goes through TaskHome's reward button and waits until the list's rows are
 * visible. Each child screen is launched from the intent its parent started, and results go back
 * up the stack, form then detail then list, through returnResult. request reads what the backend
 * stored for a task, so the tests can check what a submission sent. Failure cases break single
 * backend calls and check that the loading dialog or spinner is closed.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrilin.minepapi.Activities.HomeList;
import com.welrilin.minepapi.Activities.HomeListDetail;
import com.welrilin.minepapi.Activities.HomeListHistory;
import com.welrilin.minepapi.Activities.HomeListSubmitDetail;
import com.welrilin.minepapi.Activities.TaskHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** J16-J19: the offer tasks, their links, proof submissions and the request history. */
public class TaskListTest extends RewardJobs {

    private HomeList openTaskList(String email) {
        // Starting the full app first means the ad settings and the signed-in user exist before
        // any task screen opens.
        startApp(email);
        TaskHome taskHome = launch(TaskHome.class, new Intent(RuntimeEnvironment.getApplication(), TaskHome.class));
        click(taskHome, R.id.reward);
        // HomeList is launched from the intent TaskHome actually started, so any extras it passed
        // are kept.
        HomeList list = launch(HomeList.class, started(taskHome, HomeList.class));
        // The list is hidden until its data arrives, so its visibility shows that loading has
        // finished.
        waitFor(() -> list.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        return list;
    }

    private ViewGroup rows(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    /** The user's requests as the backend holds them, by task ID. */
    private JsonObject request(String email, String taskId) {
        // Asks the backend directly for every request the user has sent and returns the first one
        // whose TaskID matches, or null when none does.
        JsonArray all = JsonParser.parseString(post("get_home_list_request", "Email", email)).getAsJsonArray();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("TaskID").getAsString().equals(taskId)) {
                return all.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void taskListShowsEachTaskWithMyStatusAndOpensDetailAndHistory() {
        HomeList list = openTaskList("alice@example.com");

        View review = row(rows(list), "Write a review");
        assertTrue(visibleTexts(review).containsAll(Arrays.asList(
                "Write an honest review of the app and share the link.", "+25", "+0", "Not complete")));
        assertEquals("Approved", status(row(rows(list), "Join our Telegram")));
        // The seed holds more tasks than this, and one of them is not listed.
        assertEquals(4, rows(list).getChildCount());
        assertFalse(visibleTexts(rows(list)).contains("Old campaign"));

        // Tapping a row that is still to do opens the detail screen with a first-time "Submit
        // Detail" button.
        tap(review);
        HomeListDetail detail = launch(HomeListDetail.class, started(list, HomeListDetail.class));
        assertEquals("Write a review", text(detail, R.id.title));
        assertEquals("Write an honest review of the app and share the link.", text(detail, R.id.desc));
        assertEquals("2024-05-04 10:00:00", text(detail, R.id.date));
        assertEquals("Submit Detail", text(detail, R.id.submit));

        click(list, R.id.history);
        started(list, HomeListHistory.class);
    }

    @Test
    public void statusLabelsFollowMyRequestsAndOnlyOpenTasksStillToDo() {
        HomeList list = openTaskList("alice@example.com");
        View approved = row(rows(list), "Join our Telegram");
        View rejected = row(rows(list), "Follow us on Twitter");
        View review = row(rows(list), "Install the partner app");
        View todo = row(rows(list), "Write a review");
        assertEquals("Approved", status(approved));
        assertEquals("Rejected", status(rejected));
        assertEquals("Under review", status(review));
        assertEquals("Not complete", status(todo));
        // Approved and under-review rows are disabled, while rows still to do and rejected rows
        // can still be tapped.
        assertFalse(approved.isEnabled());
        assertFalse(review.isEnabled());
        assertTrue(todo.isEnabled());

        tap(rejected);
        HomeListDetail detail = launch(HomeListDetail.class, started(list, HomeListDetail.class));
        assertEquals("Follow us on Twitter", text(detail, R.id.title));
        // A rejected task opens the same detail screen, but its button reads "Re-submit".
        assertEquals("Re-submit", text(detail, R.id.submit));

        // A user who has sent no request yet sees every task as still to do.
        list = openTaskList("grace@example.com");
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            assertEquals("Not complete", status(rows(list).getChildAt(i)));
        }
    }

    @Test
    public void offerLinkOpensInTheBrowserAfterConfirming() {
        HomeList list = openTaskList("alice@example.com");
        tap(row(rows(list), "Write a review"));
        HomeListDetail detail = launch(HomeListDetail.class, started(list, HomeListDetail.class));

        click(detail, R.id.offer);
        // Tapping the offer asks for confirmation in an AlertDialog before leaving the app.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to open the link?", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        settle();
        // Cancelling starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(detail, R.id.offer);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Confirming opens the task's link with ACTION_VIEW; the link is a page served by the
        // backend replacement.
        assertEquals(backend.url() + "page/review", browser.getData().toString());
    }

    @Test
    public void proofWithVoucherPutsTheTaskUnderReview() throws Exception {
        HomeList list = openTaskList("grace@example.com");
        tap(row(rows(list), "Join our Telegram"));
        Intent detailIntent = started(list, HomeListDetail.class);
        HomeListDetail detail = launch(HomeListDetail.class, detailIntent);
        click(detail, R.id.submit);
        Intent submitIntent = started(detail, HomeListSubmitDetail.class);
        HomeListSubmitDetail form = launch(HomeListSubmitDetail.class, submitIntent);
        // This task requires a voucher and also shows the extra details field.
        assertEquals("Voucher Screenshot (REQUIRED)", text(form, R.id.voucherTitle));
        assertEquals(View.VISIBLE, form.findViewById(R.id.otherDetail).getVisibility());

        ((EditText) form.findViewById(R.id.offerTitle)).setText("Joined Telegram");
        click(form, R.id.submit);
        // With only the title filled, the form stops on missing text fields before it checks the
        // voucher.
        assertEquals("Some information's missing", toast());

        ((EditText) form.findViewById(R.id.userDetail)).setText("@grace");
        ((EditText) form.findViewById(R.id.offerLink)).setText("https://t.me/grace");
        ((EditText) form.findViewById(R.id.otherDetail)).setText("grace_tg");
        click(form, R.id.submit);
        // All the text is filled but no screenshot is picked yet, so the form refuses, and no
        // request reaches the backend.
        assertEquals("Voucher is required", toast());
        assertNull(request("grace@example.com", "1"));

        // The gallery answers with a screenshot.
        click(form, R.id.voucherPhoto);
        // Picks the dialog's first entry, which leads to an ACTION_PICK intent for the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri shot = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2×2 PNG is registered under the content URI so the form can read real image bytes when
        // it decodes the picked result.
        Bitmap.createBitmap(new int[] {Color.RED, Color.RED, Color.BLUE, Color.BLUE}, 2, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(form.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        // doneSS becomes visible once the picked image has been taken in.
        assertEquals(View.VISIBLE, form.findViewById(R.id.doneSS).getVisibility());

        click(form, R.id.submit);
        waitFor(form::isFinishing);
        assertEquals("Request is under review", toast());
        // Results are passed back in stack order, form to detail and then detail to list, so the
        // list reloads and shows the new status.
        returnResult(form, detail, submitIntent);
        returnResult(detail, list, detailIntent);
        waitFor(() -> "Under review".equals(status(row(rows(list), "Join our Telegram"))));

        JsonObject sent = request("grace@example.com", "1");
        // A new request is stored with Status "0", the status the list labels "Under review".
        assertEquals("0", sent.get("Status").getAsString());
        assertEquals("Joined Telegram", sent.get("OfferTitle").getAsString());
        assertEquals("@grace", sent.get("UserDetail").getAsString());
        assertEquals("grace_tg", sent.get("OtherDetail").getAsString());
        // The screenshot is uploaded, and the request keeps a URL on the backend rather than a
        // local URI.
        assertTrue(sent.get("VoucherSS").getAsString().startsWith(backend.url()));
    }

    @Test
    public void historyListsMyRequestsAndARejectedOneResubmits() {
        HomeList list = openTaskList("alice@example.com");
        click(list, R.id.history);
        HomeListHistory history = launch(HomeListHistory.class, started(list, HomeListHistory.class));
        waitFor(() -> rows(history).getVisibility() == View.VISIBLE);
        assertEquals("Approved", status(row(rows(history), "Joined Telegram")));
        // The history lists the three requests this user has sent, one per task they tried.
        assertEquals(3, rows(history).getChildCount());
        assertEquals("Under review", status(row(rows(history), "Installed the partner app")));
        View rejected = row(rows(history), "Followed on Twitter");
        assertEquals("Rejected", status(rejected));
        // A history row shows what the user entered and the rewards of its task.
        assertTrue(visibleTexts(rejected).containsAll(Arrays.asList("@aliceminer", "+15", "+0.05")));

        tap(rejected);
        Intent detailIntent = started(history, HomeListDetail.class);
        HomeListDetail detail = launch(HomeListDetail.class, detailIntent);
        assertEquals("Follow us on Twitter", text(detail, R.id.title));
        assertEquals("Re-submit", text(detail, R.id.submit));
        click(detail, R.id.submit);
        Intent submitIntent = started(detail, HomeListSubmitDetail.class);
        HomeListSubmitDetail form = launch(HomeListSubmitDetail.class, submitIntent);
        // On a resubmission the voucher becomes optional, so the form is sent with no screenshot.
        assertEquals("Voucher Screenshot (OPTIONAL)", text(form, R.id.voucherTitle));
        ((EditText) form.findViewById(R.id.offerTitle)).setText("Followed again");
        ((EditText) form.findViewById(R.id.userDetail)).setText("@aliceminer");
        ((EditText) form.findViewById(R.id.offerLink)).setText("https://twitter.com/aliceminer/status/1");
        click(form, R.id.submit);
        waitFor(form::isFinishing);
        assertEquals("Request is under review", toast());
        returnResult(form, detail, submitIntent);
        returnResult(detail, history, detailIntent);
        waitFor(() -> "Under review".equals(status(row(rows(history), "Followed again"))));

        // The resubmission updates request 2 in place, puts its status back to "0" and clears the
        // rejection reason.
        JsonObject again = request("alice@example.com", "2");
        assertEquals("0", again.get("Status").getAsString());
        assertEquals("2", again.get("ID").getAsString());
        assertEquals("", again.get("Reason").getAsString());
    }

    @Test
    public void taskListStopsLoadingWithoutAnEmailOrAReply() {
        // Launched before startApp in this test, the list has no user to load for; the only check
        // is that its loading dialog does not stay open.
        launch(HomeList.class, new Intent(RuntimeEnvironment.getApplication(), HomeList.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        startApp("alice@example.com");
        // Breaks the task list call so HomeList's first load fails.
        backend.broken("list_home", null);
        HomeList failed = launch(HomeList.class, new Intent(RuntimeEnvironment.getApplication(), HomeList.class));
        waitFor(() -> "Something went wrong".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A pull-to-refresh whose first request fails stops its spinner and says so.
        backend.broken("get_home_list_request", null);
        // Clears earlier toasts so the next check only sees the refresh failure.
        ShadowToast.reset();
        SwipeRefreshLayout swipe = failed.findViewById(R.id.swipe);
        // setRefreshing does not call the listener, so the spinner is turned on by hand and the
        // private listener is run directly to act as a pull.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Something went wrong", toast());
    }

    @Test
    public void taskListShowsItsTasksWhenNoNativeAdProviderIsOn() {
        // With both native ad providers off, the list must still show its rows.
        setting("ads", "AdmobNative", "0");
        setting("ads", "ApplovinNative", "0");
        HomeList list = openTaskList("alice@example.com");
        assertEquals("Approved", status(row(rows(list), "Join our Telegram")));
    }

    @Test
    public void proofWithoutAStoredEmailClosesTheLoadingDialog() {
        HomeList list = openTaskList("grace@example.com");
        tap(row(rows(list), "Follow us on Twitter"));
        HomeListDetail detail = launch(HomeListDetail.class, started(list, HomeListDetail.class));
        click(detail, R.id.submit);
        HomeListSubmitDetail form = launch(HomeListSubmitDetail.class, started(detail, HomeListSubmitDetail.class));
        // Clears the stored email after the form is open, so the submit runs with no user to send
        // for.
        signedInAs("");
        type(form, R.id.offerTitle, "Followed");
        type(form, R.id.userDetail, "@grace");
        type(form, R.id.offerLink, "https://twitter.com/grace");
        click(form, R.id.submit);
        // The loading dialog shown for the submit must close again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
