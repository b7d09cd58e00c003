/*
 * Tests the KYC flow, starting at the Me screen's KYC row and going through KYCPersonal and
 * KYCIDProof to the posted request and the label shown afterwards. Robolectric only records
 * started activities, so the tests launch each recorded intent themselves. They also answer the
 * permission, camera and gallery requests by hand, then pass each result back up the chain with
 * receiveResult. Native graphics mode lets the camera helper draw and encode a real JPEG, and
 * freshDialogX runs before each test so DialogX's statics point at the current application.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import com.karumi.dexter.DexterActivity;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.KYCIDProof;
import com.welrilin.minepapi.Activities.KYCPersonal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.util.Arrays;

/** J42: KYC from Setting's KYC row through KYCPersonal and KYCIDProof, and the KYC label. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KycTest extends MeTestBase {

    /** DialogX keeps its activity and lifecycle hook in statics: point them at this test's application. */
    @Before
    public void freshDialogX() {
        // The old context is cleared before init so DialogX does not keep using an activity left
        // over from an earlier test.
        BaseDialog.cleanContext();
        DialogX.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void kycRequestIsPostedAndSettingShowsUnderReview() throws Exception {
        FragmentController app = openDashboard("grace@example.com");
        View me = me(app).getView();
        tap(me.findViewById(R.id.KYC));
        // The intent is kept so the personal screen's result can later be delivered to the
        // dashboard as the answer to that exact request.
        Intent toPersonal = shadowOf(app).getNextStartedActivityForResult().intent;
        KYCPersonal personal = launch(KYCPersonal.class, toPersonal);
        type(personal, R.id.name, "Grace Park");
        type(personal, R.id.email, "grace@example.com");
        click(personal, R.id.ccp);
        // The country picker is an alert dialog; choosing "(+44)" is why the stored phone reads
        // "+44-7700900999".
        pick(ShadowAlertDialog.getLatestAlertDialog(), "(+44)");
        type(personal, R.id.editPhoneTextView, "7700900999");
        ((Spinner) personal.findViewById(R.id.gender)).setSelection(1);
        type(personal, R.id.address, "5 Park Lane, London");
        click(personal, R.id.continuee);
        Intent toProof = shadowOf(personal).getNextStartedActivityForResult().intent;
        KYCIDProof proof = launch(KYCIDProof.class, toProof);

        // Dexter's screen asks for the camera and storage; the user allows them.
        DexterActivity dexter = launch(DexterActivity.class, nextStarted(proof));
        // The test grants the permissions Dexter asked for and calls its result handler itself,
        // after which Dexter's screen finishes.
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(dexter.isFinishing());

        // A capture whose file cannot be opened leaves the screen usable.
        click(proof, R.id.takeFacePhoto);
        pick(ShadowAlertDialog.getLatestAlertDialog(), "Camera");
        // Returning OK without writing the output file must still close the loading dialog, which
        // the next wait checks.
        shadowOf(proof).receiveResult(shadowOf(proof).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> !((Dialog) field(proof, KYCIDProof.class, "loading")).isShowing());
        click(proof, R.id.takeFacePhoto);
        pick(ShadowAlertDialog.getLatestAlertDialog(), "Camera");
        camera(proof, 0xFFE0B080);
        waitFor(() -> proof.findViewById(R.id.facePhotoDone).getVisibility() == View.VISIBLE);
        // Choosing the driver's license needs both a front and a back photo, so continue stays
        // disabled after the front alone.
        click(proof, R.id.driverLicense);
        click(proof, R.id.frontPhoto);
        pick(ShadowAlertDialog.getLatestAlertDialog(), "Gallery");
        Intent gallery = shadowOf(proof).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(proof).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture("front.png", 0xFF3050A0)));
        assertEquals(View.VISIBLE, proof.findViewById(R.id.frontPhotoDone).getVisibility());
        assertFalse(proof.findViewById(R.id.continuee).isEnabled());
        click(proof, R.id.backPhoto);
        pick(ShadowAlertDialog.getLatestAlertDialog(), "Camera");
        camera(proof, 0xFF808080);
        // Continue becomes enabled only once the back photo is also done.
        waitFor(() -> proof.findViewById(R.id.continuee).isEnabled());

        // With no reply to the KYC request, an Error! dialog appears on DialogX's top activity;
        // after repair the second tap posts the request.
        backend.broken("kyc_request", null);
        click(proof, R.id.continuee);
        waitFor(() -> visibleTexts(BaseDialog.getTopActivity().getWindow().getDecorView()).contains("Error!"));
        backend.repair();
        click(proof, R.id.continuee);
        // The backend answers "NoSetup" until a KYC row exists for this email, so the wait ends
        // when the request is stored.
        waitFor(() -> !post("get_my_kyc_info", "Email", "grace@example.com").equals("NoSetup"));
        JSONObject held = firstRow("get_my_kyc_info", "Email", "grace@example.com");
        assertEquals("0", held.getString("Status"));
        assertEquals("Driver's License", held.getString("DocumentType"));
        assertEquals("+44-7700900999", held.getString("Phone"));
        assertEquals("Female", held.getString("Gender"));
        waitForDelayed(proof::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(proof).getResultCode());
        // Each screen's result intent is handed to its caller in turn: proof to personal, which
        // finishes, then personal to the dashboard.
        shadowOf(personal).receiveResult(toProof, Activity.RESULT_OK, shadowOf(proof).getResultIntent());
        assertTrue(personal.isFinishing());
        shadowOf(app).receiveResult(toPersonal, Activity.RESULT_OK, shadowOf(personal).getResultIntent());
        // After the chain completes, the Me screen shows Under Review and disables the KYC row.
        waitFor(() -> text(me, R.id.kycMessageRecjected).equals("Under Review"));
        assertFalse(me.findViewById(R.id.KYC).isEnabled());
    }

    @Test
    public void kycLabelFollowsTheRequestStateAndOnlyOpenRowsLeadToKyc() {
        // Each fixture user stands for one KYC state: pending, rejected and never submitted.
        String[][] cases = {{"bob@example.com", "Under Review"}, {"carol@example.com", "Rejected"},
            {"grace@example.com", "Not Verified"}};
        for (String[] c : cases) {
            FragmentController app = openDashboard(c[0]);
            View me = me(app).getView();
            // Only the Under Review state closes the row and hides its arrow.
            boolean open = !c[1].equals("Under Review");
            assertEquals(c[0], c[1], text(me, R.id.kycMessageRecjected));
            assertEquals(View.GONE, me.findViewById(R.id.kycMessage).getVisibility());
            assertEquals(open, me.findViewById(R.id.KYC).isEnabled());
            assertEquals(open ? View.VISIBLE : View.GONE, me.findViewById(R.id.kyc_arrow).getVisibility());
            if (c[1].equals("Rejected")) {
                tap(me.findViewById(R.id.KYC));
                Intent again = shadowOf(app).getNextStartedActivityForResult().intent;
                assertEquals(KYCPersonal.class.getName(), again.getComponent().getClassName());
                // A rejected request reopens KYCPersonal with the fixture's rejection reason
                // passed as an extra.
                assertEquals("RT", again.getStringExtra("reason"));
            }
        }
    }

    @Test
    public void kycSwitchedOffSaysNotAvailable() throws Exception {
        // With KycAllow set to 0, tapping the row shows a toast and starts no activity.
        setting("kyc", "KycAllow", "0");
        FragmentController app = openDashboard("grace@example.com");
        tap(me(app).getView().findViewById(R.id.KYC));
        assertEquals("KYC not available.", toast());
        assertNull(shadowOf(app).getNextStartedActivityForResult());
    }

    /** Taps the dialog's item whose label contains this text. */
    private static void pick(AlertDialog dialog, String label) {
        CharSequence[] items = shadowOf(dialog).getItems();
        // The label is matched by containment, so "(+44)" finds a longer country entry; the first
        // match is clicked, and if none matches an error is thrown.
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().contains(label)) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Answers the camera request as the camera app does: the photo goes to EXTRA_OUTPUT, then OK. */
    private void camera(Activity screen, int color) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen supplies the URI the camera should write to, and the photo is read back from
        // there.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(color);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            // A 120 by 160 bitmap filled with one colour is written as a quality-90 JPEG, so each
            // capture gives a real image that the screen can decode.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null because, as with the camera app, the photo is delivered through
        // the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
