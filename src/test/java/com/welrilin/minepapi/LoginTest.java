/*
 * Tests of Login, of the forgotten-password chain ForgetPasswordEmail, ConfirmOTP, FinalPassword
 * and back to Login, and of the support mail chooser. Each screen is launched from the intent the
 * previous screen started, so the chain follows the app's own navigation. Checks read toasts, the
 * email saved in preferences and the backend's OTP and password state, and waitFor polls where a
 * network reply comes first. BOXES lists the six one-digit OTP fields that enterCode fills.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.welrilin.minepapi.Activities.ConfirmOTP;
import com.welrilin.minepapi.Activities.FinalPassword;
import com.welrilin.minepapi.Activities.ForgetPasswordEmail;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.Login;
import com.welrilin.minepapi.Utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J5 log in, J6 reset a forgotten password, J7 contact support from Login. */
public class LoginTest extends AppTest {

    /**
     * Order matters: enterCode types digit i of the code into BOXES[i].
     */
    private static final int[] BOXES = {R.id.edit_verify_otp1, R.id.edit_verify_otp2, R.id.edit_verify_otp3,
        R.id.edit_verify_otp4, R.id.edit_verify_otp5, R.id.edit_verify_otp6};

    @Test
    public void loginChecksFieldsAndPasswordThenOpensTheApp() {
        Login login = launch(Login.class, null);
        // Submitting empty fields flags both fields at once, before any request is made.
        click(login, R.id.signin);
        assertEquals("This Field is empty", error(login, R.id.email));
        assertEquals("This Field is empty", error(login, R.id.password));

        logIn(login, "alice@example.com", "wrong12345");
        waitFor(() -> "Incorrect Email or Password".equals(toast()));
        // A wrong password leaves the user on Login.
        assertFalse(login.isFinishing());

        logIn(login, "alice@example.com", "alice12345");
        waitFor(login::isFinishing);
        started(login, FragmentController.class);
        // A successful login stores the email under Constant.EMAIL in the app's MY_DATA_PREFERENCE
        // file.
        assertEquals("alice@example.com", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constant.MY_DATA_PREFERENCE, Context.MODE_PRIVATE).getString(Constant.EMAIL, ""));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheMailedCode() throws Exception {
        Login login = launch(Login.class, null);
        click(login, R.id.forgetPassword);
        // started checks the class of the intent Login started and hands that intent to launch, so
        // the next screen gets the extras Login set.
        ForgetPasswordEmail forget = launch(ForgetPasswordEmail.class, started(login, ForgetPasswordEmail.class));
        click(forget, R.id.continu);
        // The empty-email check is local, so the toast is already there without a wait.
        assertEquals("Email is required", toast());
        type(forget, R.id.email, "nobody@example.com");
        click(forget, R.id.continu);
        waitFor(() -> "Email not found".equals(toast()));
        type(forget, R.id.email, "alice@example.com");
        click(forget, R.id.continu);
        waitFor(forget::isFinishing);

        ConfirmOTP confirm = launch(ConfirmOTP.class, started(forget, ConfirmOTP.class));
        assertTrue(text(confirm, R.id.phoneTextView).endsWith(" alice@example.com"));
        click(confirm, R.id.continu);
        assertEquals("OTP is not valid", toast());
        String first = backend.otp("alice@example.com");
        // A code that is always wrong but still six digits: the real code plus one, wrapped modulo
        // 1000000 and zero-padded, so "999999" becomes 1000000 % 1000000 = 0, shown as "000000".
        enterCode(confirm, String.format("%06d", (Integer.parseInt(first) + 1) % 1000000));
        waitFor(() -> "Wrong OTP".equals(toast()));

        // The resend label turns into "Send again" only after a countdown, which 50000 ms of
        // delayed work is enough to finish.
        assertFalse(text(confirm, R.id.resend).equals("Send again"));
        later(50000);
        assertEquals("Send again", text(confirm, R.id.resend));
        click(confirm, R.id.resend);
        waitFor(() -> "Please check your mail".equals(toast()));
        // The resend gives the backend a new code, so it is read again rather than reusing the
        // first one.
        enterCode(confirm, backend.otp("alice@example.com"));
        waitFor(confirm::isFinishing);

        FinalPassword last = launch(FinalPassword.class, started(confirm, FinalPassword.class));
        type(last, R.id.password, "new1234");
        // Seven characters keep the button off and eight turn it on.
        assertFalse(last.findViewById(R.id.setPassword).isEnabled());
        type(last, R.id.password, "new12345");
        assertTrue(last.findViewById(R.id.setPassword).isEnabled());
        click(last, R.id.setPassword);
        waitFor(() -> "Please login with new password".equals(toast()));

        Login again = launch(Login.class, started(last, Login.class));
        logIn(again, "alice@example.com", "new12345");
        waitFor(again::isFinishing);
        started(again, FragmentController.class);
        // The old password is now refused, and the login endpoint answers "0".
        assertEquals("0", post("login", "Email", "alice@example.com", "Password", "alice12345"));
    }

    @Test
    public void contactIconOpensTheMailChooserForSupport() {
        Login login = launch(Login.class, null);
        click(login, R.id.contactUs);
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a bare mailto: data limits the chooser to mail apps.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Issue from login", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static void logIn(Login login, String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        click(login, R.id.signin);
    }

    private static void enterCode(ConfirmOTP confirm, String code) {
        // The code must have at least six characters, or substring throws.
        for (int i = 0; i < 6; i++) {
            type(confirm, BOXES[i], code.substring(i, i + 1));
        }
        click(confirm, R.id.continu);
    }
}
