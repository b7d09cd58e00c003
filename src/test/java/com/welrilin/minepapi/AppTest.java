package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkDispatcher;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Utils.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Backend;

/** The app on Robolectric against the backend replacement, started in-process once per JVM. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        synchronized (Backend.class) {
            backend = (Backend) System.getProperties().get("minepapi.backend");
            if (backend == null) {
                backend = Backend.start(0);
                System.getProperties().put("minepapi.backend", backend);
                System.setProperty("minepapi.server", backend.url());
            }
        }
        Backend.clock = Clock.systemDefaultZone();
        backend.reset();
    }

    /** Stores the e-mail as Login does, so the app starts as that user. */
    protected void signedInAs(String email) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE)
                .edit().putString(Constant.EMAIL, email).commit();
    }

    /** Runs the main looper until the condition holds (Volley replies arrive on it), at most 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /**
     * Waits as waitFor does for an effect that comes a set time after a reply (a dialog, a screen that
     * closes), moving the main looper's clock on 100 ms each try: only where no other timer runs meanwhile.
     */
    protected void waitForDelayed(BooleanSupplier condition) {
        waitFor(() -> {
            later(100);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper for a while of real time, letting the pending replies arrive. */
    protected void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ------------------------------------------------------------------ the backend

    /** POSTs form fields (name, value pairs) to an endpoint as the app does and returns the reply body. */
    protected String post(String endpoint, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + endpoint + ".php").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON array an endpoint answers with. */
    protected JSONArray jsonRows(String endpoint, String... keyValues) {
        String reply = post(endpoint, keyValues);
        try {
            return new JSONArray(reply);
        } catch (JSONException e) {
            throw new AssertionError(endpoint + " answered " + reply, e);
        }
    }

    /** The first row of the JSON array an endpoint answers with. */
    protected JSONObject firstRow(String endpoint, String... keyValues) {
        JSONArray rows = jsonRows(endpoint, keyValues);
        if (rows.optJSONObject(0) == null) {
            throw new AssertionError(endpoint + " answered no row: " + rows);
        }
        return rows.optJSONObject(0);
    }

    /** The user's row as get_user_token.php gives it to the app. */
    protected JSONObject user(String email) {
        return firstRow("get_user_token", "Email", email);
    }

    /** One wallet of the user (Token: PAPI, VIPToken: USDT) as get_user_token.php gives it. */
    protected double balance(String email, String wallet) {
        return Double.parseDouble(user(email).optString(wallet));
    }

    /** What an admin would change in one of the backend's settings rows (update, ads, withdraw...). */
    protected void setting(String name, String key, String value) {
        synchronized (backend) {
            backend.setting(name).put(key, value);
        }
    }

    // ------------------------------------------------------------------ the screens

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app started as this user, past the splash, on the Dashboard with the bottom bar. */
    protected FragmentController openDashboard(String email) {
        signedInAs(email);
        FragmentController app = launch(FragmentController.class, null);
        waitFor(() -> shownFragment(app) instanceof Dashboard);
        later(1000);
        return app;
    }

    /** The next activity `from` started, checked to be of `type`. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    /** The fragment the signed-in app's container shows. */
    protected static Fragment shownFragment(FragmentController app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The latest app dialog (custom_dialog layout) must show this heading, and this message unless null. */
    protected static Dialog dialogShows(String heading, String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog showing", d.isShowing());
        assertEquals(heading, ((TextView) d.findViewById(R.id.heading)).getText().toString());
        if (content != null) {
            assertEquals(content, ((TextView) d.findViewById(R.id.content)).getText().toString());
        }
        return d;
    }

    /** Types into a field as a user can: only one that is shown and enabled. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) reachable(activity.findViewById(id))).setText(text);
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a view as a user can: only one that is shown and enabled. */
    protected static boolean tap(View v) {
        return reachable(v).performClick();
    }

    private static View reachable(View v) {
        assertTrue(v + " shown", v.isShown());
        assertTrue(v + " enabled", v.isEnabled());
        return v;
    }

    /** The error a text field shows, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence e = ((TextView) activity.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawable resource a view's background or image was made from. */
    protected static int drawableResource(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The drawable resource an image view was last given. */
    protected static int drawableResource(ImageView image) {
        return drawableResource(image.getDrawable());
    }

    /** A private field of an object that a screen holds (the app's or a library's), as it is now. */
    protected static Object field(Object owner, Class<?> declaring, String name) {
        try {
            Field f = declaring.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The request threads that Volley's queues run now (each queue starts its own until it is stopped). */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** The texts a user sees in a view tree. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
