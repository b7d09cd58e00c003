package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrilin.minepapi.Activities.FragmentController;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.Backend;

/** Helpers shared by the task and reward job tests (J16-J23): app start, screens, dialogs, backend reads. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class RewardJobs extends AppTest {

    /** Starts the app as the user, as a signed-in user would, until the ad settings have arrived. */
    protected FragmentController startApp(String email) {
        signedInAs(email);
        FragmentController.ads = null;
        FragmentController app = Robolectric.buildActivity(FragmentController.class).setup().get();
        waitFor(() -> FragmentController.ads != null);
        settle();
        return app;
    }

    /** The activity that `from` started, checked to be of `type`. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Hands a finished child's result back to the parent that started it for a result. */
    protected void returnResult(Activity child, Activity parent, Intent startedIntent) {
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        shadowOf(parent).receiveResult(startedIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Lays the list out and returns the row showing the text. */
    protected View row(ViewGroup list, String text) {
        later(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + visibleTexts(list));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the positive button of the latest app dialog (custom_dialog), checking its heading. */
    protected void collect(String heading) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(heading, ((TextView) dialog.findViewById(R.id.heading)).getText().toString());
        dialog.findViewById(R.id.positiveBtn).performClick();
        settle();
    }

    /** The user as the backend holds it (get_user_token.php). */
    protected JsonObject user(String email) {
        return JsonParser.parseString(post("get_user_token", "Email", email)).getAsJsonArray().get(0).getAsJsonObject();
    }

    protected double papi(String email) {
        return user(email).get("Token").getAsDouble();
    }

    protected double usdt(String email) {
        return user(email).get("VIPToken").getAsDouble();
    }

    /** POSTs a form to the backend as the app does and returns the body. */
    protected String post(String endpoint, String... keyValues) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + endpoint + ".php").openConnection();
            c.setDoOutput(true);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A setting block of the backend (what an admin would change), e.g. "ads". */
    @SuppressWarnings("unchecked")
    protected Map<String, String> setting(String name) throws ReflectiveOperationException {
        Field cfg = Backend.class.getDeclaredField("cfg");
        cfg.setAccessible(true);
        return ((Map<String, Map<String, String>>) cfg.get(backend)).get(name);
    }
}
