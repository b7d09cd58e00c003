/*
 * Tests the VIP wallet deposit screen and the deposit history against the test backend, driving
 * the real activities under Robolectric. openDeposit signs in, opens the wallet tab, waits for the
 * balance, taps deposit and waits for the bank list; each deposit test starts from there. The
 * tests then fill the form through the UI and read the result back from the backend with newest
 * and count, so each check covers both the screen and the stored row.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.Activities.DepositHistory;
import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Fragments.Setting;
import com.welrilin.minepapi.Fragments.WithdrawHome;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** J29 and J30: depositing into the VIP wallet, and the deposit history. */
public class DepositTest extends WalletScreens {

    private static final String ALICE = "alice@example.com";

    /** Opens the deposit screen from Alice's wallet once its banks are listed. */
    private DepositeMoney openDeposit() {
        signIn(ALICE);
        tab(R.id.withdraw, WithdrawHome.class);
        // The balance text fills in once the wallet tab has finished its first load, so the
        // deposit button is only clicked after that point.
        waitFor(() -> !text(home, R.id.myBalance).isEmpty());
        click(home, R.id.deposit);
        DepositeMoney d = next(home, DepositeMoney.class);
        waitLoaded(d.findViewById(R.id.recyclerView));
        return d;
    }

    @Test
    public void depositWithVoucherCreatesAPendingRequest() throws Exception {
        DepositeMoney d = openDeposit();
        RecyclerView banks = d.findViewById(R.id.recyclerView);
        // The backend's fixture lists three deposit banks for this user.
        assertEquals(3, banks.getAdapter().getItemCount());

        // Row 1 is the second bank; the detail layout ly only becomes visible after a bank is
        // chosen, so the following checks wait for it.
        tap(row(banks, 1).findViewById(R.id.item));
        waitFor(() -> d.findViewById(R.id.ly).getVisibility() == View.VISIBLE);
        assertEquals("MinePapi Pakistan", text(d, R.id.accTitle));
        assertEquals("Easypaisa", ((TextView) d.findViewById(R.id.ly).findViewById(R.id.bankName)).getText().toString());
        assertEquals("Mobile account", text(d, R.id.otherDetail));
        // Continuing with every field blank sets an error on each of the three inputs, so
        // validation does not stop at the first empty field.
        click(d, R.id.continu);
        assertEquals("Amount is empty", error(d, R.id.userAmount));
        assertEquals("Transaction ID is empty", error(d, R.id.accountHolderTID));
        assertEquals("Account Holder Name is empty", error(d, R.id.userAccountName));
        click(d, R.id.copyAccNumber);
        assertEquals("Copied", toast());
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("03001112233", clip.getPrimaryClip().getItemAt(0).getText().toString());

        type(d, R.id.userAmount, "10");
        // Typing 10 gives 2785.0 PKR, which is a rate of 278.5 per unit; the same string is later
        // stored as AmountCurrency.
        assertEquals("2785.0 PKR", text(d, R.id.convertedAmount));
        type(d, R.id.accountHolderTID, "EP-777");
        type(d, R.id.userAccountName, "Alice Miner");

        // The voucher from the gallery, whose part the test plays.
        click(d, R.id.voucherPhoto);
        // Item 0 of the source dialog is the gallery, which the ACTION_PICK check on the started
        // intent confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The voucher bytes are fetched from the test backend and registered under the content
        // URI, so the screen's content resolver can read them as the picked image.
        try (InputStream in = new URL(backend.url() + "img/voucher.png").openStream()) {
            shadowOf(d.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(in.readAllBytes()));
        }
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(View.VISIBLE, d.findViewById(R.id.frontPhotoDone).getVisibility());

        click(d, R.id.continu);
        waitShown(d, "Success!");
        // Status "0" is the pending state, and DepositBankID "2" matches the second bank row that
        // was tapped.
        JSONObject deposit = newest("get_deposit_history", ALICE);
        assertEquals("0", deposit.getString("Status"));
        assertEquals("10", deposit.getString("AmountUSDT"));
        assertEquals("2785.0 PKR", deposit.getString("AmountCurrency"));
        assertEquals("EP-777", deposit.getString("TID"));
        assertEquals("2", deposit.getString("DepositBankID"));
        // A VoucherSS other than "empty" shows that the picked image was uploaded with the
        // request.
        assertNotEquals("empty", deposit.getString("VoucherSS"));
        assertEquals(250, balance(ALICE, "VIPToken"), 1e-9);
        // After 2500 ms of simulated time the screen finishes itself.
        later(2500);
        assertTrue(d.isFinishing());
    }

    @Test
    public void depositHistoryListsRowsAndOpensAReceiptWithTheBank() {
        signIn(ALICE);
        // The history screen opens from the Setting tab's deposit row, not from the wallet.
        tab(R.id.setting, Setting.class);
        click(home, R.id.deposit);
        DepositHistory h = next(home, DepositHistory.class);
        RecyclerView rows = h.findViewById(R.id.recyclerview);
        waitLoaded(rows);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 0 is the fixture's pending 50 USDT deposit, and the three rows cover each status
        // label.
        assertEquals("+50 USDT", rowText(rows, 0, R.id.amount));
        assertEquals("Under review", rowText(rows, 0, R.id.status));
        assertEquals("Rejected", rowText(rows, 1, R.id.status));
        assertEquals("Approved", rowText(rows, 2, R.id.status));

        // Tapping a row opens a receipt that fetches its bank; the bank name only appears once
        // that reply arrives.
        tap(row(rows, 1).findViewById(R.id.item));
        waitShown(h, "Easypaisa");
        assertTrue(visibleTexts(h.getWindow().getDecorView()).containsAll(Arrays.asList("EP998877", "Alice M",
                "2785", " PKR", "TXT100002", "Rejected", "Sent from my brother's account",
                "No payment arrived with this transaction ID.")));

        tap(h.getWindow().getDecorView().findViewById(R.id.close));
        waitForDelayed(() -> !visibleTexts(h.getWindow().getDecorView()).contains("Easypaisa"));

        // With an empty bank reply the receipt still opens and shows its transaction ID, but
        // depositBank stays null and no bank name is drawn.
        backend.broken("get_deposit_bank_info", "[]");
        tap(row(rows, 0).findViewById(R.id.item));
        waitShown(h, "TXT100003");
        waitFor(() -> field(h, DepositHistory.class, "depositBank") == null);
        assertFalse(visibleTexts(h.getWindow().getDecorView()).contains("Easypaisa"));
    }

    @Test
    public void depositTakesAPartialAmountAndFailedRepliesCloseTheWait() {
        DepositeMoney d = openDeposit();
        RecyclerView banks = d.findViewById(R.id.recyclerView);
        tap(row(banks, 1).findViewById(R.id.item));
        waitFor(() -> d.findViewById(R.id.ly).getVisibility() == View.VISIBLE);
        // A lone "." is a partial number that the amount watcher must tolerate before the real
        // amount is typed.
        type(d, R.id.userAmount, ".");
        type(d, R.id.userAmount, "10");
        type(d, R.id.accountHolderTID, "EP-777");
        type(d, R.id.userAccountName, "Alice Miner");

        // A missing reply (null) and a malformed one ("x") must each close the Please Wait dialog
        // instead of leaving it open.
        for (String reply : new String[] {null, "x"}) {
            backend.broken("deposit_money", reply);
            click(d, R.id.continu);
            waitShown(d, "Please Wait!");
            waitForDelayed(() -> !visibleTexts(d.getWindow().getDecorView()).contains("Please Wait!"));
        }
        assertEquals("Something Went wrong", toast());

        // When the currency lookup fails, choosing a bank closes the loading dialog and leaves
        // continue disabled.
        backend.broken("get_currency", "Error");
        tap(row(banks, 0).findViewById(R.id.item));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(d.findViewById(R.id.continu).isEnabled());
        // The count is still three, so neither failed submission added a deposit row.
        assertEquals(3, count("get_deposit_history", ALICE));
    }
}
