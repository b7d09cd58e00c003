package com.welrilin.minepapi;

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

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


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
        home = openDashboard(email);
        later(500);
        return home;
    }

    /** Taps a bottom tab and waits until its screen is shown. */
    protected <F extends Fragment> F tab(int tab, Class<F> type) {
        tap(home.findViewById(tab));
        waitFor(() -> type.isInstance(shownFragment(home)) && shownFragment(home).getView() != null);
        return type.cast(shownFragment(home));
    }

    /**
     * The KYC state that the shown wallet tab's Withdraw goes by ("NotAllow Verified"...): two replies of
     * its own set it, apart from those that fill the tab, and a tab shown again keeps the last one's.
     */
    protected String kycGate() {
        Fragment wallet = shownFragment(home);
        return field(wallet, wallet.getClass(), "KycWithdrawAllow") + " "
                + field(wallet, wallet.getClass(), "getKycPersonalInfo");
    }

    /** The screen that the last tap started, run as the framework would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    protected void resultTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        Intent request = child.getIntent();
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), null);
    }

    /** Waits for a reply's dialog with this heading (some come 1.5 s after the reply), then checks its message. */
    protected Dialog waitDialog(String heading, String content) {
        waitForDelayed(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView h = d == null ? null : d.findViewById(R.id.heading);
            return h != null && d.isShowing() && h.getText().toString().equals(heading);
        });
        return dialogShows(heading, content);
    }

    protected void tapDialogButton(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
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
        return text(row(list, position), id);
    }

    // ------------------------------------------------------------------ the backend

    /** The newest row of a history endpoint (get_transactions, get_deposit_history...). */
    protected JSONObject newest(String endpoint, String email) {
        return firstRow(endpoint, "Email", email, "From", "0", "To", "1");
    }

    protected int count(String endpoint, String email) {
        return jsonRows(endpoint, "Email", email).length();
    }
}
