package com.welrilin.minepapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Fragments.Setting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Shared steps of the team and Me tab tests: the app started as a user, its tabs, the backend. */
abstract class MeTestBase extends AppTest {

    /** FileProvider keeps its roots in a static cache, while each test has a new data directory. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Sets an admin setting of the backend (a row of seed.json outside the tables). */
    @SuppressWarnings("unchecked")
    protected void setting(String row, String key, String value) throws ReflectiveOperationException {
        Field cfg = backend.getClass().getDeclaredField("cfg");
        cfg.setAccessible(true);
        ((Map<String, Map<String, String>>) cfg.get(backend)).get(row).put(key, value);
    }

    /** The app started as this user, past the splash, on the Dashboard with the bottom bar. */
    protected FragmentController open(String email) {
        signedInAs(email);
        FragmentController app = Robolectric.buildActivity(FragmentController.class).setup().get();
        waitFor(() -> shown(app) instanceof Dashboard);
        later(1000);
        return app;
    }

    protected static Fragment shown(FragmentController app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the bottom "setting" tab and waits until the profile and its KYC label have loaded. */
    protected Setting me(FragmentController app) {
        app.findViewById(R.id.setting).performClick();
        waitFor(() -> shown(app) instanceof Setting && shown(app).getView() != null && kycShown(shown(app).getView()));
        return (Setting) shown(app);
    }

    protected static boolean kycShown(View view) {
        return view.findViewById(R.id.kycMessage).getVisibility() == View.VISIBLE
                || view.findViewById(R.id.kycMessageRecjected).getVisibility() == View.VISIBLE;
    }

    /** The activity that was just started, created from its intent and brought up. */
    protected static <T extends Activity> T launched(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** A POST to the backend, as the app sends it. */
    protected String post(String api, Map<String, String> form) {
        try {
            return send(api, form);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String send(String api, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + api + ".php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's row as the backend gives it to the app. */
    protected JSONObject user(String email) {
        try {
            return new JSONArray(post("get_user_token", Map.of("Email", email))).getJSONObject(0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The drawable resource an image view was last given. */
    protected static int resource(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Whether the image view shows a picture of this colour (give or take JPEG's rounding). */
    protected static boolean photoIs(ImageView image, int rgb) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(rgb)) < 12 && Math.abs(Color.green(p) - Color.green(rgb)) < 12
                && Math.abs(Color.blue(p) - Color.blue(rgb)) < 12;
    }

    /** A solid-colour PNG in the app's files, as a content:// address of the app's FileProvider. */
    protected static Uri picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.welrilin.minepapi.provider", file);
    }
}
