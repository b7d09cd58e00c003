package com.welrilin.minepapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welrilin.minepapi.Activities.FragmentController;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Helpers shared by the task and reward job tests (J16-J23): app start, screens, dialogs. */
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

    /** Launched, then let the replies it asked for arrive. */
    @Override
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = super.launch(type, intent);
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

    /** Taps the positive button of the latest app dialog (custom_dialog), checking its heading. */
    protected void collect(String heading) {
        tap(dialogShows(heading, null).findViewById(R.id.positiveBtn));
        settle();
    }
}
