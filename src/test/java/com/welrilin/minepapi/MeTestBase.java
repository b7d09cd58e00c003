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
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Setting;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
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

    /** Taps the bottom "setting" tab and waits until the profile and its KYC label have loaded. */
    protected Setting me(FragmentController app) {
        click(app, R.id.setting);
        waitFor(() -> shownFragment(app) instanceof Setting && shownFragment(app).getView() != null
                && kycShown(shownFragment(app).getView()));
        return (Setting) shownFragment(app);
    }

    protected static boolean kycShown(View view) {
        return view.findViewById(R.id.kycMessage).getVisibility() == View.VISIBLE
                || view.findViewById(R.id.kycMessageRecjected).getVisibility() == View.VISIBLE;
    }

    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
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
