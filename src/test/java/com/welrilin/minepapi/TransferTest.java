/*
 * Robolectric tests of the Transfer screen, opened from the withdraw tab through the WalletScreens
 * helpers. openTransfer signs in only when no home screen is open yet; later calls pass null and
 * reuse the open withdraw tab. fill picks the source and target wallets, then types the amount and
 * receiver. send clicks, waits for the success tip and checks that the screen closes. Each test
 * then reads the stored balances to check exactly what moved, or that nothing did.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Activities.Transfer;
import com.welrilin.minepapi.Fragments.WithdrawHome;

import org.junit.Test;

/** J31: transfers between users, from the default (PAPI) and the VIP (USDT) wallet. */
public class TransferTest extends WalletScreens {

    /**
     * A null email is valid only after an earlier call in the same test has signed in, because
     * home is set by then.
     */
    private Transfer openTransfer(String email) {
        if (home == null) {
            signIn(email);
            tab(R.id.withdraw, WithdrawHome.class);
            waitFor(() -> !text(home, R.id.myBalance).isEmpty());
        }
        click(home, R.id.transfer);
        Transfer t = next(home, Transfer.class);
        // The balance ends in " P" only after the default wallet's reply has arrived.
        waitFor(() -> text(t, R.id.myBalance).endsWith(" P"));
        settle();
        return t;
    }

    private void fill(Transfer t, int from, int to, String amount, String user) {
        ((Spinner) t.findViewById(R.id.from)).setSelection(from);
        ((Spinner) t.findViewById(R.id.to)).setSelection(to);
        // Settling after both selections lets the wallet's limits apply before the amount is
        // typed, since the button's state depends on the chosen wallet.
        settle();
        type(t, R.id.amount, amount);
        type(t, R.id.userAccount, user);
    }

    /** Sends and waits for the reply's success tip, then lets the screen close. */
    private void send(Transfer t) {
        click(t, R.id.transfer);
        waitShown(t, "Success!");
        // 2500 ms cover the tip and the delayed close that the next line checks.
        later(2500);
        assertTrue(t.isFinishing());
    }

    @Test
    public void transfersMoveTheAmountBetweenTheTwoUsers() throws Exception {
        Transfer t = openTransfer("alice@example.com");
        assertEquals("1500 P", text(t, R.id.myBalance));
        assertEquals("Minimum Transfer : 10", text(t, R.id.min));
        assertEquals("Maximum Transfer : 1000", text(t, R.id.max));
        // 2000 is above the 1000 maximum, so the button stays disabled until 100 is typed.
        fill(t, 0, 0, "2000", "BOBB1002");
        assertFalse(t.findViewById(R.id.transfer).isEnabled());
        type(t, R.id.amount, "100");
        assertTrue(t.findViewById(R.id.transfer).isEnabled());
        send(t);
        // Alice loses exactly the 100 sent: 1500 - 100 = 1400.
        assertEquals(1400, balance("alice@example.com", "Token"), 1e-9);
        assertEquals(420.5, balance("bob@example.com", "Token"), 1e-9);

        // From the VIP wallet into the receiver's VIP wallet, then into his default wallet.
        t = openTransfer(null);
        ((Spinner) t.findViewById(R.id.from)).setSelection(1);
        settle();
        assertEquals("250 USDT", text(t, R.id.myBalance));
        assertEquals("Maximum Transfer : 500", text(t, R.id.max));
        fill(t, 1, 1, "20", "BOBB1002");
        send(t);
        // 250 - 20 = 230 on alice's VIP wallet, and the amount lands in bob's VIP wallet.
        assertEquals(230, balance("alice@example.com", "VIPToken"), 1e-9);
        assertEquals(60, balance("bob@example.com", "VIPToken"), 1e-9);

        t = openTransfer(null);
        // The receiver is given by email here, and the target is his default wallet.
        fill(t, 1, 0, "5", "bob@example.com");
        send(t);
        assertEquals(225, balance("alice@example.com", "VIPToken"), 1e-9);
        // 5 USDT became 100 P in bob's default wallet (420.5 → 520.5), that is 20 P per USDT,
        // while alice's VIP wallet drops 230 → 225.
        assertEquals(520.5, balance("bob@example.com", "Token"), 1e-9);
    }

    @Test
    public void transferRepliesAndSwitchedOffWalletShowTheirDialogs() throws Exception {
        // The VIPStatus setting is switched off before the screen opens, so VIP transfers are
        // paused.
        setting("transfer", "VIPStatus", "0");
        Transfer t = openTransfer("carol@example.com");
        fill(t, 0, 0, "50", "");
        // With both fields empty, one click flags both errors together.
        type(t, R.id.amount, "");
        click(t, R.id.transfer);
        assertEquals("Amount is empty", error(t, R.id.amount));
        assertEquals("User ID is empty", error(t, R.id.userAccount));

        // Choosing the paused VIP wallet shows a local dialog.
        fill(t, 1, 1, "2", "ALICE");
        click(t, R.id.transfer);
        dialogShows("Not Available", "Transfers from the VIP wallet are paused.");

        // CAROL is the sender's own account, so the reply is refused.
        fill(t, 0, 0, "20", "CAROL");
        click(t, R.id.transfer);
        waitDialog("Whoops!", "You cannot transfer amount to self account.");

        // An unknown receiver gets the Not Found reply.
        type(t, R.id.userAccount, "NOBODY");
        click(t, R.id.transfer);
        waitDialog("Not Found!", "Given account did not found. Please try again!");

        // 50 is more than carol's 40, so the reply reports too little balance.
        type(t, R.id.amount, "50");
        type(t, R.id.userAccount, "ALICE");
        click(t, R.id.transfer);
        waitDialog("Insufficient Amount", "You don't have enough amount in your Wallet.");

        // None of the refused attempts moved any balance.
        assertEquals(40, balance("carol@example.com", "Token"), 1e-9);
        assertEquals(1500, balance("alice@example.com", "Token"), 1e-9);
    }

    @Test
    public void transferAmountFollowsTheWalletAndFailuresCloseTheWait() throws Exception {
        Transfer t = openTransfer("alice@example.com");
        // A lone "." is not a number, so the button stays disabled.
        fill(t, 0, 0, ".", "BOBB1002");
        assertFalse(t.findViewById(R.id.transfer).isEnabled());
        // 700 fits the default wallet's 1000 maximum but not the VIP wallet's, so switching to the
        // VIP wallet disables the button again.
        type(t, R.id.amount, "700");
        assertTrue(t.findViewById(R.id.transfer).isEnabled());
        ((Spinner) t.findViewById(R.id.from)).setSelection(1);
        settle();
        assertFalse(t.findViewById(R.id.transfer).isEnabled());
        ((Spinner) t.findViewById(R.id.from)).setSelection(0);
        settle();

        // A null reply and an unparseable "x" reply must each show the error tip and close the
        // wait dialog.
        for (String reply : new String[] {null, "x"}) {
            backend.broken("transfer_amount", reply);
            click(t, R.id.transfer);
            waitShown(t, "Error!");
            assertFalse(visibleTexts(t.getWindow().getDecorView()).contains("Please Wait!"));
            // The tip's own timer waits for its drawn mark, which nothing draws here.
            WaitDialog.dismiss();
            // The tip must be gone before the next round or its text would satisfy the next wait.
            waitForDelayed(() -> !visibleTexts(t.getWindow().getDecorView()).contains("Error!"));
        }
        // Neither failed transfer moved alice's balance.
        assertEquals(1500, balance("alice@example.com", "Token"), 1e-9);
    }
}
