/*
 * Runs the app the way a launcher would and captures the screen the user ends up on, for someone
 * to look at rather than to check. It resolves the manifest's launcher activity through the
 * package manager and opens it. Over twenty rounds it lets pending work and half a second of clock
 * time pass, and follows any activity the current screen starts. It then draws the final window
 * into a PNG and prints the screen's class and visible texts. Backend logging is turned on only
 * while the app is running.
 */
package com.welrilin.minepapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import server.Backend;

/**
 * The start command (README, "Start"), not a test: opens the app as a user would, from the manifest's
 * launcher entry, against the backend replacement; follows the activities it starts; saves the screen
 * to target/start/screen.png and prints its visible texts. Asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + backend.url());
        Backend.verbose = true;
        // Limiting the query to the app's own package means the only launcher entries found come
        // from its manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher match and throws if the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = open(launch);
        // Twenty rounds of 500 ms give the startup chain up to ten seconds of clock time to move
        // through splash, login or home screens.
        for (int step = 0; step < 20; step++) {
            settle();
            later(500);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as an implicit browser or share intent, cannot be
            // built as an activity here, so the current screen stays.
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            }
        }
        Backend.verbose = false;
        View screen = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size, which the configured 360×640 dp screen
        // at xhdpi sets.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", saved to " + png.getAbsolutePath());
        System.out.println("Visible texts: " + visibleTexts(screen));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the target class by name and narrows it to Activity; a component that is not an
        // activity fails here with a ClassCastException.
        System.out.println("Opening " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
