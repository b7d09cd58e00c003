/*
 * Drives the signed-in app through the PAPI wallet tab, the withdrawal form, the withdrawal
 * history and the converter, then checks both the screens and the backend's rows. Each test signs
 * Alice in, opens the wallet tab through walletTab, and starts the next screen from a tap with
 * next, so that screen runs as the framework would. The backend's tables and settings are edited
 * between steps, and the wallet tab is left and shown again so it fetches them anew. broken and
 * repair make one endpoint fail and then restore it, so failure paths are tested next to the
 * normal ones.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.Activities.Convert;
import com.welrilin.minepapi.Activities.WithdrawHistory;
import com.welrilin.minepapi.Activities.Withdrawal;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Fragments.WithdrawHome;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** J26-J28 and J32: the default (PAPI) wallet, withdrawing from it, its history and the converter. */
public class WalletTest extends WalletScreens {

    private static final String ALICE = "alice@example.com";

    /**
     * Uses the KYC state that Alice's seeded data gives: withdrawing not allowed unverified, and
     * her KYC verified.
     */
    private void walletTab() {
        walletTab("NotAllow Verified");
    }

    /** Shows the wallet tab once it is filled and Withdraw goes by this KYC state. */
    private void walletTab(String gate) {
        tab(R.id.withdraw, WithdrawHome.class);
        waitLoaded(home.findViewById(R.id.recyclerView));
        // The KYC replies come apart from the ones that fill the list, so a filled list alone does
        // not mean Withdraw already goes by the new gate.
        waitFor(() -> kycGate().equals(gate));
    }

    private Withdrawal openWithdrawal() {
        click(home, R.id.withdraw);
        // Withdrawal must be started by the Withdraw tap just made, or next has no started intent
        // to launch.
        Withdrawal w = next(home, Withdrawal.class);
        waitLoaded(w.findViewById(R.id.recyclerView));
        return w;
    }

    /** Opens Alice's withdrawal history, with nineRequests' rows, once its first page is listed. */
    private WithdrawHistory openHistory() {
        nineRequests();
        signIn(ALICE);
        walletTab();
        click(home, R.id.history);
        WithdrawHistory h = next(home, WithdrawHistory.class);
        waitLoaded(h.findViewById(R.id.recyclerView));
        return h;
    }

    /**
     * Positions count from 0, so position 1 is the second bank row, the one whose record reads
     * Easypaisa.
     */
    private static void pickBank(Withdrawal w, int position) {
        tap(row(w.findViewById(R.id.recyclerView), position).findViewById(R.id.item));
    }

    private void submit(Withdrawal w, String amount, String holder, String number) {
        type(w, R.id.amount, amount);
        type(w, R.id.accountHolderName, holder);
        type(w, R.id.accountNumber, number);
        click(w, R.id.withdraw);
    }

    private void agree() {
        // The confirm dialog shows before any request is sent, so every submit that passes the
        // form's own checks must go through agree.
        dialogShows("Read Carefully", "Withdrawal requests are reviewed within 72 hours. Make sure the account details "
                + "are correct; wrong details cannot be refunded.");
        tapDialogButton(R.id.positiveBtn);
    }

    @Test
    public void walletShowsBalanceCurrenciesAndHidesThem() throws Exception {
        // Switches off the currency at index 3, so the list must leave it out and show 3 rows.
        backend.table("currencies").get(3).put("Status", "0");
        signIn(ALICE);
        walletTab();
        assertEquals("1500", text(home, R.id.myBalance));
        // The figures give a rate of 20 P per USDT (1500 / 20 = 75) and 13.925 PKR per P (1500 ×
        // 13.925 = 20887.5).
        assertEquals("75.0 USDT", text(home, R.id.usdt));
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("PKR", rowText(rows, 1, R.id.accountHolderName));
        assertEquals("1500.0 P", rowText(rows, 1, R.id.amount));
        assertEquals("pkr 20887.5", rowText(rows, 1, R.id.status));

        // The same button hides and shows again, so two taps must bring back the exact texts.
        click(home, R.id.hideBalance);
        assertEquals("*****", text(home, R.id.myBalance));
        assertEquals("***** ****", text(home, R.id.usdt));
        click(home, R.id.hideBalance);
        assertEquals("1500", text(home, R.id.myBalance));
        assertEquals("75.0 USDT", text(home, R.id.usdt));
    }

    @Test
    public void withdrawingAllCreatesAPendingRequestAndTheWalletReloads() throws Exception {
        signIn(ALICE);
        walletTab();
        Withdrawal w = openWithdrawal();
        assertEquals("1500 P", text(w, R.id.myBalance));
        pickBank(w, 1);
        assertEquals("Minimum : 200.0 P allowed", text(w, R.id.min));
        click(w, R.id.max);
        assertEquals("1500", text(w, R.id.amount));
        submit(w, "1500", "Alice Miner", "03001112233");
        agree();
        waitShown(w, "Success!");

        assertEquals(0, balance(ALICE, "Token"), 1e-9);
        JSONObject request = newest("get_transactions", ALICE);
        assertEquals("0", request.getString("WStatus"));
        assertEquals("Easypaisa", request.getString("BankName"));
        // The request stores the amount in USDT, so withdrawing all 1500 P is stored as 75.
        assertEquals("75", request.getString("Amount"));
        assertEquals("03001112233", request.getString("AccountNumber"));

        // Waits past the delay after which the success dialog closes the screen, because resultTo
        // requires the child to be finishing.
        later(2500);
        resultTo(home, w);
        waitFor(() -> text(home, R.id.myBalance).equals("0"));
        later(1000);
        // The congratulation message is checked only after the wallet reloads, that is, after the
        // result has reached home.
        waitShown(w, "Congratulations, Your withdraw request is created!");
    }

    @Test
    public void withdrawGateStopsWhoMayNotWithdraw() throws Exception {
        // Each gate in turn is made the only failing one, in the order Withdraw checks them:
        // paused, then eligibility, then KYC.
        setting("withdraw", "WithdrawAllow", "0");
        signIn(ALICE);
        walletTab();
        click(home, R.id.withdraw);
        dialogShows("Not Available", "Withdrawals are paused for maintenance. Please try again later.");

        setting("withdraw", "WithdrawAllow", "1");
        setting("withdraw", "TotalInvite", "4");
        // Leaving for the home tab and coming back makes the wallet tab fetch the changed settings
        // again.
        tab(R.id.home, Dashboard.class);
        walletTab();
        click(home, R.id.withdraw);
        dialogShows("Not Eligible", "You need at least 100 P and 2 invited friends to withdraw.");

        // With the invite rule met again, only the rejected KYC request can stop Alice.
        setting("withdraw", "TotalInvite", "2");
        Map<String, String> kyc = backend.table("kycRequests").get(0);
        kyc.put("Status", "0");
        tab(R.id.home, Dashboard.class);
        walletTab("NotAllow Rejected");
        click(home, R.id.withdraw);
        dialogShows("KYC not Verified", "Your account is not verfied. Please verify your KYC to continue withdraw.");

        // An admin may let unverified users withdraw.
        setting("kyc", "KycWithdrawAllow", "1");
        tab(R.id.home, Dashboard.class);
        walletTab("Allow Rejected");
        click(home, R.id.withdraw);
        // With every gate passed, Withdraw starts the form and shows no dialog.
        assertEquals(Withdrawal.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalChecksTheAmountFieldsAndServerReplies() throws Exception {
        signIn(ALICE);
        walletTab();
        Withdrawal w = openWithdrawal();
        pickBank(w, 1);
        // The amount is checked against the 1500 P balance and the 200 P minimum before the
        // empty-field checks, so each case isolates one rule.
        submit(w, "2000", "Alice Miner", "03001112233");
        dialogShows("Insufficient Amount", "Given amount is greater than available balance in your wallet!");
        submit(w, "150", "Alice Miner", "03001112233");
        dialogShows("Minimum Withdraw", "Minimum withdraw amount is 200.0 Allowed to perform this action.");
        submit(w, "300", "", "");
        assertEquals("This field is empty", error(w, R.id.accountHolderName));
        submit(w, "300", "Alice Miner", "");
        assertEquals("This field is empty", error(w, R.id.accountNumber));
        submit(w, "", "Alice Miner", "03001112233");
        assertEquals("This field is empty", error(w, R.id.amount));
        submit(w, ".", "Alice Miner", "03001112233");
        assertEquals("Invalid amount", error(w, R.id.amount));

        // With withdraw_amount failing, the screen must toast the status 500 and close its Please
        // Wait! dialog. repair comes before the next case so the failure does not leak into it.
        backend.broken("withdraw_amount", null);
        submit(w, "300", "Alice Miner", "03001112233");
        agree();
        waitFor(() -> "500".equals(toast()));
        waitForDelayed(() -> !visibleTexts(w.getWindow().getDecorView()).contains("Please Wait!"));
        backend.repair();

        setting("withdraw", "WithdrawAllow", "0");
        submit(w, "300", "Alice Miner", "03001112233");
        agree();
        waitDialog("Not Available", "Withdrawals are paused for maintenance. Please try again later.");
        tapDialogButton(R.id.positiveBtn);

        setting("withdraw", "WithdrawAllow", "1");
        // Switches off the bank that was picked, so the server refuses the request though the form
        // is valid.
        backend.table("withdrawBanks").get(1).put("Status", "0");
        submit(w, "300", "Alice Miner", "03001112233");
        agree();
        waitDialog("Seomthing went wrong",
                "Something went wrong while processing this transatioin. Please try again later!");

        // After every refusal the balance stays at 1500 and Alice keeps her 3 seeded history rows.
        assertEquals(1500, balance(ALICE, "Token"), 1e-9);
        assertEquals(3, count("get_transactions", ALICE));
    }

    @Test
    public void historyPagesByTenAndOpensAReceipt() throws Exception {
        WithdrawHistory h = openHistory();
        RecyclerView rows = h.findViewById(R.id.recyclerView);
        // The history holds 12 rows (the nine posted plus 3 seeded) and loads 10 per page. Each
        // posted 100 P shows as 5 USDT.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Under review", rowText(rows, 0, R.id.status));
        assertEquals("5 USDT", rowText(rows, 0, R.id.amount));

        rows.smoothScrollToPosition(9);
        // Reaching the end of the first page loads the second, bringing the count from 10 to 12.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        settle();
        assertEquals("Rejected", rowText(rows, 10, R.id.status));
        assertEquals("Approved", rowText(rows, 11, R.id.status));

        // Row 10 is a seeded, rejected request, and its receipt shows the reason and the details
        // it was made with.
        tap(row(rows, 10).findViewById(R.id.item));
        waitShown(h, "The account holder name does not match the account.");
        assertTrue(visibleTexts(h.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Easypaisa", "Alice M", "03009998877", "Q9W8E7R6T5Y40", "Rejected", "Please pay fast")));
    }

    @Test
    public void convertGivesTheRateAndTheAmountInACurrency() {
        signIn(ALICE);
        walletTab();
        click(home, R.id.convert);
        Convert c = next(home, Convert.class);
        waitFor(() -> ((Spinner) c.findViewById(R.id.currency)).getAdapter() != null);
        ((Spinner) c.findViewById(R.id.currency)).setSelection(1);
        settle();
        // The pattern allows more digits after 13.92, so a printed 13.925 passes whether or not it
        // is rounded.
        assertTrue(text(c, R.id.exRate).matches("Exchange Rate : 1 Papi = 13\\.92\\d* PKR"));
        type(c, R.id.papiAmount, "100");
        click(c, R.id.convert);
        // 100 P at 13.925 PKR per P gives 1392.5.
        assertEquals(1392.5, Double.parseDouble(text(c, R.id.otherAmount)), 1e-6);
    }

    @Test
    public void convertSkipsAnAmountOrCurrencyItCannotUse() {
        // Started with no intent and no stored email, the converter must not leave its loading
        // dialog showing.
        launch(Convert.class, null);
        assertFalse("loading without a stored email", ShadowDialog.getLatestDialog().isShowing());

        signIn(ALICE);
        walletTab();
        click(home, R.id.convert);
        Convert c = next(home, Convert.class);
        waitFor(() -> ((Spinner) c.findViewById(R.id.currency)).getAdapter() != null);
        // A lone dot is not a number, so Convert must be disabled.
        type(c, R.id.papiAmount, ".");
        assertFalse(c.findViewById(R.id.convert).isEnabled());

        // An empty currency list means nothing can be picked, so converting must leave the shown
        // amount as it was.
        backend.broken("get_currency_info", "[]");
        click(home, R.id.convert);
        Convert none = next(home, Convert.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String shown = text(none, R.id.otherAmount);
        type(none, R.id.papiAmount, "100");
        click(none, R.id.convert);
        assertEquals(shown, text(none, R.id.otherAmount));
    }

    private void nineRequests() {
        // Each post goes through the real endpoint, so the nine rows are the newest in the
        // history, above the seeded ones.
        for (int i = 0; i < 9; i++) {
            post("withdraw_amount", "Email", ALICE, "Amount", "100", "BankName", "Binance Pay",
                    "AccountHolderName", "Alice Miner", "AccountNumber", "BPAY-100200");
        }
    }

    @Test
    public void historyLoadsTheNextPageAgainAfterAFailedOne() {
        WithdrawHistory h = openHistory();
        RecyclerView rows = h.findViewById(R.id.recyclerView);
        backend.broken("get_transactions", null);
        // The screen's loading dialog is private and is read by reflection so the test can wait
        // until the failed page has ended.
        Dialog loading = (Dialog) field(h, WithdrawHistory.class, "loading");
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Waits until scrolling stops at the end with the failed second page done, before the
        // backend is repaired.
        waitFor(() -> rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rows.canScrollVertically(1)
                && !loading.isShowing());

        backend.repair();
        // Scrolling back to the top and down again reaches the end anew, which must load the
        // second page after the failure.
        rows.scrollToPosition(0);
        settle();
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }
}
