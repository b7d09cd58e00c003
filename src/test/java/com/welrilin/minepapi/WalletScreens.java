package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import server.Backend;

/** Helpers shared by the VIP and wallet job tests (J24-J36): the signed-in app, its dialogs, the backend. */
public abstract class WalletScreens extends AppTest {

    protected FragmentController home;

    /** DialogX keeps its activity and lifecycle hook in statics: point them at this test's application. */
    @Before
    public void freshDialogX() {
        BaseDialog.cleanContext();
        DialogX.init(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as this user and waits until the splash has handed over to the home tab. */
    protected FragmentController signIn(String email) {
        signedInAs(email);
        home = Robolectric.buildActivity(FragmentController.class).setup().get();
        waitFor(() -> shown() instanceof Dashboard);
        later(1500);
        return home;
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a bottom tab and waits until its screen is shown. */
    protected <F extends Fragment> F tab(int tab, Class<F> type) {
        home.findViewById(tab).performClick();
        waitFor(() -> type.isInstance(shown()) && shown().getView() != null);
        return type.cast(shown());
    }

    /** The screen that the last tap started, run as the framework would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    protected void resultTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        Intent request = child.getIntent();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), null);
    }

    /** The latest app dialog (custom_dialog layout) must show this heading and message. */
    protected Dialog dialogShows(String heading, String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog showing", d.isShowing());
        assertEquals(heading, ((TextView) d.findViewById(R.id.heading)).getText().toString());
        if (content != null) {
            assertEquals(content, ((TextView) d.findViewById(R.id.content)).getText().toString());
        }
        return d;
    }

    /** Waits for a reply's dialog with this heading (some come 1.5 s after the reply), then checks its message. */
    protected Dialog waitDialog(String heading, String content) {
        waitFor(() -> {
            later(100);
            Dialog d = ShadowDialog.getLatestDialog();
            TextView h = d == null ? null : d.findViewById(R.id.heading);
            return h != null && d.isShowing() && h.getText().toString().equals(heading);
        });
        return dialogShows(heading, content);
    }

    protected void tapDialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    /** Waits until the activity's window (where DialogX draws) shows this text. */
    protected void waitShown(Activity a, String text) {
        waitFor(() -> visibleTexts(a.getWindow().getDecorView()).contains(text));
    }

    protected void waitLoaded(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    protected static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    // ------------------------------------------------------------------ the backend

    /** A form POST to the backend, as the app sends them. */
    protected String post(String endpoint, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + endpoint + ".php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The user's row as get_user_token.php gives it. */
    protected JSONObject account(String email) throws Exception {
        return new JSONArray(post("get_user_token", "Email", email)).getJSONObject(0);
    }

    protected double balance(String email, String wallet) throws Exception {
        return Double.parseDouble(account(email).getString(wallet));
    }

    /** The newest row of a history endpoint (get_transactions, get_deposit_history...). */
    protected JSONObject newest(String endpoint, String email) throws Exception {
        return new JSONArray(post(endpoint, "Email", email, "From", "0", "To", "1")).getJSONObject(0);
    }

    protected int count(String endpoint, String email) throws Exception {
        return new JSONArray(post(endpoint, "Email", email)).length();
    }

    /** What an admin would change in the backend's settings (no endpoint writes them). */
    @SuppressWarnings("unchecked")
    protected void setting(String group, String key, String value) throws Exception {
        Field f = Backend.class.getDeclaredField("cfg");
        f.setAccessible(true);
        ((Map<String, Map<String, String>>) f.get(backend)).get(group).put(key, value);
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, String>> table(String name) throws Exception {
        Field f = Backend.class.getDeclaredField("tables");
        f.setAccessible(true);
        return ((Map<String, List<Map<String, String>>>) f.get(backend)).get(name);
    }
}
