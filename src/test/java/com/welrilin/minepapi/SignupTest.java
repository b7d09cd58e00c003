/*
 * Covers account creation and the invite-code step that follows it, driving the Signup and Inviter
 * screens and then reading the backend's tables to confirm what each screen sent. Each device
 * check depends on the Android ID written into secure settings before the form is sent. The stored
 * email in the app's preferences shows whether a sign-up finished: it is set only on success and
 * stays empty when the form is refused.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Inviter;
import com.welrilin.minepapi.Activities.Login;
import com.welrilin.minepapi.Activities.Signup;
import com.welrilin.minepapi.Utils.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J3 sign up with its checks, and J4 the invite code or its skip. */
public class SignupTest extends AppTest {

    @Test
    public void newAccountFromLoginSignsUpAndOpensInviter() throws Exception {
        // Set before the form is sent so the sign-up carries an Android ID that no account uses
        // yet.
        onDevice("device-nina");
        Login login = launch(Login.class, null);
        click(login, R.id.new_account);
        Signup signup = launch(Signup.class, started(login, Signup.class));
        fill(signup, "Nina Novak", "nina@example.com", "3001112233", "nina12345");
        click(signup, R.id.register);
        // The stored email changes only after the backend accepts the account, so this wait is
        // what shows the sign-up finished.
        waitFor(() -> storedEmail().equals("nina@example.com"));
        started(signup, Inviter.class);
        assertTrue(signup.isFinishing());
        // Logging in with the new credentials must succeed, which shows the account really exists
        // on the backend and was not only saved on the device.
        assertEquals("1", post("login", "Email", "nina@example.com", "Password", "nina12345"));
        // A fresh account starts with its invite step marked Pending; the Inviter tests below move
        // it to Done or Skipped.
        assertEquals("Pending", firstRow("verify_info", "Email", "nina@example.com").getString("InviteSetup"));
    }

    @Test
    public void signupRefusesMissingOrBadFieldsAndTakenEmailOrDevice() {
        onDevice("device-nina");
        Signup signup = launch(Signup.class, null);
        // With every field empty, all four errors are set in one pass instead of stopping at the
        // first one.
        click(signup, R.id.register);
        assertEquals("Name is empty", error(signup, R.id.name));
        assertEquals("Email is empty", error(signup, R.id.email));
        assertEquals("Phone is empty", error(signup, R.id.editPhoneTextView));
        assertEquals("Password is empty", error(signup, R.id.password));

        fill(signup, "Nina Novak", "nina@example", "3001112233", "nina12345");
        click(signup, R.id.register);
        assertEquals("Email is incorrect", error(signup, R.id.email));

        // The password here has seven characters, one short of the eight the message asks for.
        fill(signup, "Nina Novak", "nina@example.com", "3001112233", "nina123");
        click(signup, R.id.register);
        assertEquals("Password should be greater than 8 characters", error(signup, R.id.password));
        // Settling and then finding no toast shows that local validation stopped the request
        // before it reached the backend.
        settle();
        assertNull(toast());

        // Only the email differs from a valid form, and it already belongs to a seeded account, so
        // the backend refuses it.
        fill(signup, "Nina Novak", "alice@example.com", "3001112233", "nina12345");
        click(signup, R.id.register);
        waitFor(() -> "Email Already Exist".equals(toast()));

        // This ID is already tied to a seeded account, so a form that is otherwise valid is still
        // refused.
        onDevice("device-alice");
        fill(signup, "Nina Novak", "nina@example.com", "3001112233", "nina12345");
        click(signup, R.id.register);
        waitFor(() -> "This device is already registered with another account".equals(toast()));
        assertFalse(signup.isFinishing());
        // Both refused attempts leave the preferences untouched; an empty string is the default
        // storedEmail returns when nothing was saved.
        assertEquals("", storedEmail());
    }

    @Test
    public void inviteCodeLinksTheNewUserToTheInviter() throws Exception {
        signedInAs("erin@example.com");
        Inviter inviter = launch(Inviter.class, null);
        type(inviter, R.id.inviteCode, "A");
        // A one-character code keeps the complete button disabled, so the backend is never asked
        // about it.
        assertFalse(inviter.findViewById(R.id.complete).isEnabled());
        type(inviter, R.id.inviteCode, "NOBODY");
        click(inviter, R.id.complete);
        waitFor(() -> "Invalid code".equals(toast()));

        type(inviter, R.id.inviteCode, "ALICE");
        click(inviter, R.id.complete);
        waitFor(() -> inviter.isFinishing());
        started(inviter, FragmentController.class);
        // A valid code marks the step Done and pays both sides: 50 to the new user and 100 to the
        // inviter, whose seeded 1500 becomes 1600.
        assertEquals("Done", firstRow("verify_info", "Email", "erin@example.com").getString("InviteSetup"));
        assertEquals("50", user("erin@example.com").getString("Token"));
        JSONObject alice = user("alice@example.com");
        assertEquals("1600", alice.getString("Token"));
        assertEquals("4", alice.getString("TotalInvite"));
    }

    @Test
    public void skippingTheInviteCodeGoesOn() throws Exception {
        signedInAs("erin@example.com");
        Inviter inviter = launch(Inviter.class, null);
        click(inviter, R.id.skip);
        waitFor(() -> inviter.isFinishing());
        started(inviter, FragmentController.class);
        // Skipping still records an outcome, but no token is credited, so the balance stays at 0.
        assertEquals("Skipped", firstRow("verify_info", "Email", "erin@example.com").getString("InviteSetup"));
        assertEquals("0", user("erin@example.com").getString("Token"));
    }

    private static void onDevice(String androidId) {
        // Writes ANDROID_ID into Robolectric's secure settings, which is where the app reads the
        // device ID it sends with sign-up.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    private static void fill(Signup signup, String name, String email, String phone, String password) {
        // Overwrites all four fields every time, so each step of the refusal test starts from a
        // fully known form.
        type(signup, R.id.name, name);
        type(signup, R.id.email, email);
        type(signup, R.id.editPhoneTextView, phone);
        type(signup, R.id.password, password);
    }

    private static String storedEmail() {
        // Reads the same preference file and key the app writes on sign-in, falling back to an
        // empty string when no email is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE)
                .getString(Constant.EMAIL, "");
    }
}
