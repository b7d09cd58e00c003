/*
 * Tests of the Me tab (Setting) and the screens it opens: the profile with its copy action, the
 * picture upload, EditName and ChangeCode with their length rules, the password change from
 * EditProfile, the AboutUs and social links, sign-out and behaviour on failed replies. Native
 * graphics mode gives bitmaps real pixels, so photoIs can compare colours. Each test opens the
 * dashboard as a fixture account, reaches Setting through me(), launches each started screen from
 * its intent and checks the stored result with user() or post().
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.welrilin.minepapi.Activities.AboutUs;
import com.welrilin.minepapi.Activities.ChangeCode;
import com.welrilin.minepapi.Activities.ConfirmOTP;
import com.welrilin.minepapi.Activities.EditName;
import com.welrilin.minepapi.Activities.EditProfile;
import com.welrilin.minepapi.Activities.FinalPassword;
import com.welrilin.minepapi.Activities.ForgetPasswordEmail;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Login;
import com.welrilin.minepapi.Fragments.Setting;
import com.welrilin.minepapi.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;




/** J38-J41 and J43-J46: the Me tab (Setting) and the screens it opens, against the backend. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest extends MeTestBase {

    @Test
    public void profileShowsCodeNamePhotoVerifiedKycAndCopiesTheCode() {
        View me = me(openDashboard("alice@example.com")).getView();
        assertEquals("@ALICE", text(me, R.id.username));
        assertEquals("Alice Miner", text(me, R.id.fullName));
        assertEquals("@ALICE", text(me, R.id.eligible));
        // An account with a referral code shows the copy icon; the KYC button is disabled because
        // the account is verified.
        assertEquals(R.drawable.ic_round_content_copy_24, drawableResource(me.findViewById(R.id.copyImg)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.kycMessage).getVisibility());
        assertFalse(me.findViewById(R.id.KYC).isEnabled());
        // The profile picture loads asynchronously, so its colour is polled rather than asserted
        // once.
        waitFor(() -> photoIs(me.findViewById(R.id.profile_image), 0xDC3C3C));
        // The social list holds three entries.
        assertEquals(3, ((RecyclerView) me.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tap(me.findViewById(R.id.inviteCode));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare code, without the "@" that the label shows.
        assertEquals("ALICE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toast());
    }

    @Test
    public void pickedPictureIsShownSentAndShownAgainAfterAReload() throws Exception {
        FragmentController app = openDashboard("bob@example.com");
        View me = me(app).getView();
        tap(me.findViewById(R.id.imageViewFrameLayout));
        // The picker is started for a result, and receiveResult below delivers the chosen image
        // back to the dashboard.
        Intent picker = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        String before = user("bob@example.com").optString("ProfilePicture");

        // picture() writes a 200 by 200 solid PNG and returns its FileProvider address, which
        // stands in for the picked content.
        shadowOf(app).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture("green.png", 0xFF20C040)));
        // The new picture is shown at once, before the upload has changed the stored value.
        assertTrue(photoIs(me.findViewById(R.id.profile_image), 0x20C040));
        waitFor(() -> !user("bob@example.com").optString("ProfilePicture").equals(before));

        // A new dashboard loads the picture from the backend, which shows that the upload was
        // kept.
        View again = me(openDashboard("bob@example.com")).getView();
        waitFor(() -> photoIs(again.findViewById(R.id.profile_image), 0x20C040));
    }

    @Test
    public void editedNameIsCleanedSentAndTheScreenCloses() {
        FragmentController app = openDashboard("alice@example.com");
        tap(me(app).getView().findViewById(R.id.editFullName));
        EditName screen = launch(EditName.class, nextStarted(app));
        type(screen, R.id.name, "Alice_Cooper");
        click(screen, R.id.complete);
        waitFor(screen::isFinishing);
        // The underscore typed in the name is stored as a space.
        assertEquals("Alice Cooper", user("alice@example.com").optString("Name"));
    }

    @Test
    public void nameButtonIsEnabledFromFourCharactersAndTheFieldStopsAtThirty() {
        signedInAs("alice@example.com");
        lengthRule(Robolectric.buildActivity(EditName.class).setup().get(), R.id.name, 30);
    }

    @Test
    public void usernameTakenIsRefusedThenSetAndSettingShowsItWithCopy() {
        FragmentController app = openDashboard("bob@example.com");
        View me = me(app).getView();
        // Without a referral code, the label is empty, an arrow icon replaces copy, and a tap
        // opens ChangeCode for a result.
        assertEquals("", text(me, R.id.eligible));
        assertEquals(R.drawable.ic_baseline_arrow_right, drawableResource(me.findViewById(R.id.copyImg)));
        tap(me.findViewById(R.id.inviteCode));
        Intent opened = shadowOf(app).getNextStartedActivityForResult().intent;
        ChangeCode screen = launch(ChangeCode.class, opened);

        type(screen, R.id.inviteCode, "ALICE");
        click(screen, R.id.complete);
        waitFor(() -> "Username already in use".equals(toast()));
        assertFalse(screen.isFinishing());

        // The hyphen and space are dropped, so "bob-the 1" is stored as ReferralCode "bobthe1",
        // while Username is stored as "1".
        type(screen, R.id.inviteCode, "bob-the 1");
        click(screen, R.id.complete);
        waitFor(screen::isFinishing);
        assertEquals("bobthe1", user("bob@example.com").optString("ReferralCode"));
        assertEquals("1", user("bob@example.com").optString("Username"));

        // Even a cancelled result from ChangeCode makes Setting reload and show the new code with
        // the copy icon.
        shadowOf(app).receiveResult(opened, Activity.RESULT_CANCELED, null);
        waitFor(() -> text(me, R.id.eligible).equals("@bobthe1"));
        assertEquals("@bobthe1", text(me, R.id.username));
        assertEquals(R.drawable.ic_round_content_copy_24, drawableResource(me.findViewById(R.id.copyImg)));
    }

    @Test
    public void usernameButtonIsEnabledFromFourCharactersAndTheFieldStopsAtTwenty() {
        signedInAs("bob@example.com");
        lengthRule(Robolectric.buildActivity(ChangeCode.class).setup().get(), R.id.inviteCode, 20);
    }

    /** The button is off up to 3 characters and on from 4; the field takes no more than max. */
    private static void lengthRule(Activity screen, int field, int max) {
        View button = screen.findViewById(R.id.complete);
        // One character over the limit, taken from a 36-character string, which covers any max up
        // to 35; for max 30 that is 31 characters.
        String longer = "abcdefghijklmnopqrstuvwxyz0123456789".substring(0, max + 1);
        assertFalse(button.isEnabled());
        type(screen, field, "abc");
        assertFalse(button.isEnabled());
        type(screen, field, "abcd");
        assertTrue(button.isEnabled());
        type(screen, field, longer);
        // The field cuts the input to max characters, and the button stays on.
        assertEquals(longer.substring(0, max), text(screen, field));
        assertTrue(button.isEnabled());
    }

    @Test
    public void accountShowsDetailsAndChangesThePasswordWithTheEmailFilledIn() {
        FragmentController app = openDashboard("alice@example.com");
        tap(me(app).getView().findViewById(R.id.account));
        EditProfile account = launch(EditProfile.class, nextStarted(app));
        waitFor(() -> text(account, R.id.name).equals("Alice Miner"));
        assertEquals("alice@example.com", text(account, R.id.email));
        assertEquals("3001234567", text(account, R.id.editPhoneTextView));
        assertEquals("PK +92", text(account, R.id.ccp));
        // The stored password does not appear in plain text on the account screen.
        assertFalse(text(account, R.id.password).contains("alice12345"));

        click(account, R.id.changePassword);
        ForgetPasswordEmail reset = launch(ForgetPasswordEmail.class, nextStarted(account));
        assertEquals("alice@example.com", text(reset, R.id.email));
        // Opened from the account screen, the reset form fills in the email and locks it.
        assertFalse(reset.findViewById(R.id.email).isEnabled());
        click(reset, R.id.continu);
        waitFor(reset::isFinishing);
        ConfirmOTP otp = launch(ConfirmOTP.class, nextStarted(reset));
        String code = backend.otp("alice@example.com");
        int[] boxes = {R.id.edit_verify_otp1, R.id.edit_verify_otp2, R.id.edit_verify_otp3,
            R.id.edit_verify_otp4, R.id.edit_verify_otp5, R.id.edit_verify_otp6};
        for (int i = 0; i < 6; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
        click(otp, R.id.continu);
        waitFor(otp::isFinishing);
        FinalPassword last = launch(FinalPassword.class, nextStarted(otp));
        type(last, R.id.password, "newsecret1");
        click(last, R.id.setPassword);
        waitFor(last::isFinishing);
        // From this path, FinalPassword finishes without starting Login, unlike the
        // forgotten-password path.
        assertNull(nextStarted(last));
        // The login endpoint answers "1" for the new password.
        assertEquals("1", post("login", "Email", "alice@example.com", "Password", "newsecret1"));
    }

    @Test
    public void aboutOpensItsLinksAndContactUsTheMailChooser() {
        AboutUs signedOut = launch(AboutUs.class, null);
        // Opened without an account, AboutUs leaves its loading dialog closed.
        assertFalse(((Dialog) field(signedOut, AboutUs.class, "loading")).isShowing());
        FragmentController app = openDashboard("alice@example.com");
        tap(me(app).getView().findViewById(R.id.about));
        AboutUs about = launch(AboutUs.class, nextStarted(app));
        // The rows get their click listeners only after the page links have loaded, so the wait is
        // on the last row.
        waitFor(() -> about.findViewById(R.id.rules).hasOnClickListeners());
        int[] rows = {R.id.about, R.id.whitePaper, R.id.faq, R.id.rules};
        String[] pages = {"about", "whitepaper", "faq", "rules"};
        for (int i = 0; i < rows.length; i++) {
            tap(about.findViewById(rows[i]));
            Intent link = nextStarted(about);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Each row opens the backend's base URL followed by "page/" and that row's name.
            assertEquals(Uri.parse(backend.url() + "page/" + pages[i]), link.getData());
        }
        click(about, R.id.contactUs);
        Intent chooser = nextStarted(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // This screen sends ACTION_SEND, whereas Login's contact icon uses ACTION_SENDTO.
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void socialIconOpensItsLink() {
        FragmentController app = openDashboard("alice@example.com");
        RecyclerView icons = me(app).getView().findViewById(R.id.recyclerView);
        // The 100 ms let the RecyclerView lay out its children, so getChildAt(1), the second icon,
        // exists.
        later(100);
        tap(icons.getChildAt(1).findViewById(R.id.icon));
        Intent link = nextStarted(app);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(backend.url() + "page/twitter"), link.getData());
    }

    @Test
    public void signOutAsksThenClearsTheEmailAndOpensLogin() {
        FragmentController app = openDashboard("alice@example.com");
        tap(me(app).getView().findViewById(R.id.signout));
        // The confirm dialog is shown at the moment of the tap, so no wait is needed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Sign out", ((android.widget.TextView) confirm.findViewById(R.id.heading)).getText().toString());
        assertEquals("Are you sure you want to sign out?", ((android.widget.TextView) confirm.findViewById(R.id.content)).getText().toString());
        tap(confirm.findViewById(R.id.positiveBtn));
        // After 3000 ms the email is cleared, Login is started and the dashboard is finishing.
        later(3000);
        assertEquals("", app.getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, ""));
        assertEquals(Login.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(app.isFinishing());
    }

    @Test
    public void failedOrEmptyRepliesCloseTheLoadingDialogAndRefreshesReuseOneQueue() {
        // A failed social list reply must still close the loading dialog and leave the swipe
        // indicator off.
        backend.broken("social_list", null);
        FragmentController app = openDashboard("alice@example.com");
        Setting me = meLoaded(app);
        assertFalse(((SwipeRefreshLayout) me.getView().findViewById(R.id.swipe)).isRefreshing());

        backend.repair();
        // An empty KYC array is the second failure case; leaving the tab and coming back makes
        // Setting load again.
        backend.broken("get_kyc_info", "[]");
        click(app, R.id.home);
        waitFor(() -> !(shownFragment(app) instanceof Setting));
        meLoaded(app);

        backend.repair();
        // The thread count taken here must not grow over three refreshes, which holds when each
        // refresh reuses one request queue rather than making a new one.
        long before = volleyThreads();
        for (int i = 0; i < 3; i++) {
            ((SwipeRefreshLayout.OnRefreshListener) field(me.getView().findViewById(R.id.swipe), SwipeRefreshLayout.class, "mListener")).onRefresh();
            settle();
        }
        assertTrue(volleyThreads() <= before);
    }

    /** Taps the Me tab and waits until its loading dialog has closed. */
    private Setting meLoaded(FragmentController app) {
        click(app, R.id.setting);
        // The Setting view must exist before its private loading dialog can be read.
        waitFor(() -> shownFragment(app) instanceof Setting && shownFragment(app).getView() != null);
        Setting me = (Setting) shownFragment(app);
        waitFor(() -> !((Dialog) field(me, Setting.class, "loading")).isShowing());
        return me;
    }
}
