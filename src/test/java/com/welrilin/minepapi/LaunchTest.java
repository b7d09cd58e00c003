package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Login;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 and J2: the start-up check and the account gate. */
public class LaunchTest extends AppTest {

    @Test
    public void newInstallGoesFromSplashToLogin() {
        FragmentController activity = Robolectric.buildActivity(FragmentController.class).setup().get();
        settle();
        later(3000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }
}
