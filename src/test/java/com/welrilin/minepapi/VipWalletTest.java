/*
 * Robolectric tests of alice's VIP (USDT) wallet tab and of the screens it opens: withdrawal,
 * withdrawal history and swap into PAPI. vipWallet signs in, opens the withdraw tab, then the VIP
 * wallet, and waits for the currency rows and the KYC state. openVipHistory first posts nine
 * withdrawals so that the history spans two pages. Several tests set backend.broken replies to
 * check that the wait dialogs and spinners close and that balances stay put. The worked numbers
 * follow the rates the screens show: 20 PAPI per USDT, and 278.5 PKR per USDT for the bank in row
 * 1.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.welrilin.minepapi.Activities.Swap;
import com.welrilin.minepapi.Activities.VIPWithdrawHistory;
import com.welrilin.minepapi.Activities.VIPWithdrawal;
import com.welrilin.minepapi.Fragments.VIPWallet;
import com.welrilin.minepapi.Fragments.WithdrawHome;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J33-J36: the VIP (USDT) wallet, withdrawing from it, its history and the swap into PAPI. */
public class VipWalletTest extends WalletScreens {

    private static final String ALICE = "alice@example.com";

    /**
     * The withdraw tab's balance must load before the VIP wallet tab is opened.
     */
    private void vipWallet() {
        signIn(ALICE);
        tab(R.id.withdraw, WithdrawHome.class);
        waitFor(() -> !text(home, R.id.myBalance).isEmpty());
        tab(R.id.vipWallet, VIPWallet.class);
        waitLoaded(home.findViewById(R.id.recyclerView));
        // The KYC gate settles to "NotAllow Verified" once its reply has arrived, and the tests
        // act only after that.
        waitFor(() -> kycGate().equals("NotAllow Verified"));
    }

    /** Opens Swap from the VIP wallet once its wait dialog has closed. */
    private Swap openSwap() {
        click(home, R.id.convert);
        Swap s = next(home, Swap.class);
        // Swap's wait dialog closes when its rate reply arrives; without a rate the swap stays
        // disabled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return s;
    }

    /** Opens the VIP withdrawal history, with nineVipWithdrawals' rows, once its first page is listed. */
    private VIPWithdrawHistory openVipHistory() {
        // The withdrawals are posted before sign-in so the history's first page is already full.
        nineVipWithdrawals();
        vipWallet();
        click(home, R.id.history);
        VIPWithdrawHistory h = next(home, VIPWithdrawHistory.class);
        waitLoaded(h.findViewById(R.id.recyclerView));
        return h;
    }

    @Test
    public void vipWalletShowsUsdtItsPapiValueAndCurrencies() {
        vipWallet();
        assertEquals("250", text(home, R.id.myBalance));
        // 250 USDT at 20 PAPI each gives 5000.0 PAPI.
        assertEquals("5000.0 PAPI", text(home, R.id.papi));
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("INR", rowText(rows, 2, R.id.accountHolderName));
        assertEquals("250.0 USDT", rowText(rows, 2, R.id.amount));
        // The INR row converts the whole balance: 250 × 83.2 = 20800.0.
        assertEquals("inr 20800.0", rowText(rows, 2, R.id.status));

        // hideBalance masks both values, and a second click restores them.
        click(home, R.id.hideBalance);
        assertEquals("*****", text(home, R.id.myBalance));
        assertEquals("***** ****", text(home, R.id.papi));
        click(home, R.id.hideBalance);
        assertEquals("250", text(home, R.id.myBalance));
        assertEquals("5000.0 PAPI", text(home, R.id.papi));
    }

    @Test
    public void vipWithdrawalInABanksCurrencyCreatesAPendingRequest() throws Exception {
        vipWallet();
        click(home, R.id.withdraw);
        VIPWithdrawal w = next(home, VIPWithdrawal.class);
        RecyclerView banks = w.findViewById(R.id.recyclerView);
        waitLoaded(banks);
        assertEquals("250 USDT", text(w, R.id.myBalance));
        // 300 is more than the 250 balance, which the click below reports.
        type(w, R.id.amount, "300");
        // Bank row 1 quotes PKR: 300 × 278.5 = 83550.0, with a 15.0 USDT minimum.
        tap(row(banks, 1).findViewById(R.id.item));
        assertEquals("Minimum 15.0 USDT allowed", text(w, R.id.min));
        assertEquals("83550.0 PKR", text(w, R.id.tokenPrize));
        click(w, R.id.withdraw);
        dialogShows("Insufficient Amount", "Given amount is greater than available balance in your wallet!");
        // 12 is below the 15.0 minimum.
        type(w, R.id.amount, "12");
        click(w, R.id.withdraw);
        dialogShows("Minimum Withdraw", "Minimum withdraw amount is 15.0 Allowed to perform this action.");
        // Max fills the whole balance: 250 × 278.5 = 69625.0.
        click(w, R.id.max);
        assertEquals("69625.0 PKR", text(w, R.id.tokenPrize));

        type(w, R.id.amount, "20");
        // 20 × 278.5 = 5570.0 PKR.
        assertEquals("5570.0 PKR", text(w, R.id.tokenPrize));
        type(w, R.id.accountHolderName, "Alice Miner");
        type(w, R.id.accountNumber, "03001234567");
        click(w, R.id.withdraw);
        // A notice must be accepted before the request is sent.
        dialogShows("Read Carefully",
                "VIP withdrawal requests are reviewed within 48 hours. The payout uses the rate shown on the screen.");
        tapDialogButton(R.id.positiveBtn);
        waitShown(w, "Success!");

        // The 20 USDT leaves the wallet at once: 250 - 20 = 230.
        assertEquals(230, balance(ALICE, "VIPToken"), 1e-9);
        JSONObject request = newest("get_vip_transactions", ALICE);
        // The request is stored as pending (WStatus "0"), with the converted text as Amount and
        // the USDT as EnteredAmount.
        assertEquals("0", request.getString("WStatus"));
        assertEquals("JazzCash", request.getString("BankName"));
        assertEquals("5570.0 PKR", request.getString("Amount"));
        assertEquals("20", request.getString("EnteredAmount"));
        later(2500);
        assertTrue(w.isFinishing());
        // The congratulation tip shows after the screen starts finishing, hence the extra wait.
        later(1000);
        waitShown(w, "Congratulations, Your withdraw request is created!");
    }

    @Test
    public void vipHistoryPagesThroughVipRowsAndOpensAReceipt() throws Exception {
        VIPWithdrawHistory h = openVipHistory();
        RecyclerView rows = h.findViewById(R.id.recyclerView);
        // The first page holds ten rows, newest first, so row 0 is one of the 10 USDT posts.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("10 USDT", rowText(rows, 0, R.id.amount));

        // Reaching the bottom loads the next page, which brings the total to 12.
        rows.smoothScrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        settle();
        // Rows 10 and 11 are the older rows, past the nine posted ones.
        assertEquals("UPI", rowText(rows, 10, R.id.bankName));
        assertEquals("Approved", rowText(rows, 11, R.id.status));

        // Tapping a row opens its receipt; the amount shows as "5570" and " PKR" in separate
        // views, alongside the account and the transaction reference.
        tap(row(rows, 11).findViewById(R.id.item));
        waitShown(h, "Paid");
        assertTrue(visibleTexts(h.getWindow().getDecorView()).containsAll(Arrays.asList(
                "JazzCash", "5570", " PKR", "03001234567", "V1P2A3B4C5D60", "Approved", "Paid")));
    }

    @Test
    public void swapTurnsUsdtIntoPapi() throws Exception {
        vipWallet();
        Swap s = openSwap();
        type(s, R.id.amount, "1000");
        // The preview uses the rate: 1000 × 20 = 20000.0 P, but 1000 exceeds the 250 balance.
        assertEquals("20000.0 P", text(s, R.id.papiAmount));
        click(s, R.id.swap);
        waitDialog("Insufficient Amount", "You don't have enough amount in your Wallet.");

        type(s, R.id.amount, "10");
        assertEquals("200.0 P", text(s, R.id.papiAmount));
        click(s, R.id.swap);
        waitShown(s, "Success!");
        // 250 - 10 = 240 USDT, and 1500 + 200 = 1700 P.
        assertEquals(240, balance(ALICE, "VIPToken"), 1e-9);
        assertEquals(1700, balance(ALICE, "Token"), 1e-9);
    }

    @Test
    public void vipWithdrawalFormOpensOnABankRefusesALonePointAndClosesItsWaitOnFailure() {
        vipWallet();
        click(home, R.id.withdraw);
        VIPWithdrawal w = next(home, VIPWithdrawal.class);
        RecyclerView banks = w.findViewById(R.id.recyclerView);
        waitLoaded(banks);
        tap(row(banks, 1).findViewById(R.id.item));
        type(w, R.id.accountHolderName, "Alice Miner");
        type(w, R.id.amount, ".");
        // A lone "." keeps the button disabled, and choosing the bank again does not enable it.
        assertFalse(w.findViewById(R.id.withdraw).isEnabled());
        tap(row(banks, 1).findViewById(R.id.item));
        assertFalse(w.findViewById(R.id.withdraw).isEnabled());
        type(w, R.id.amount, "20");
        // 20 × 278.5 = 5570.0; with a bank, a name and a number, the button enables.
        assertEquals("5570.0 PKR", text(w, R.id.tokenPrize));
        assertTrue(w.findViewById(R.id.withdraw).isEnabled());

        type(w, R.id.accountNumber, "03001234567");
        // A null reply and an "x" reply each pass the confirm dialog, then must close the wait
        // dialog.
        for (String reply : new String[] {null, "x"}) {
            backend.broken("vip_withdraw_amount", reply);
            click(w, R.id.withdraw);
            tapDialogButton(R.id.positiveBtn);
            waitForDelayed(() -> !visibleTexts(w.getWindow().getDecorView()).contains("Please Wait!"));
        }
        // Neither failed request took any USDT.
        assertEquals(250, balance(ALICE, "VIPToken"), 1e-9);
    }

    @Test
    public void vipHistoryRefreshAndNextPageRecoverFromFailedReplies() {
        VIPWithdrawHistory h = openVipHistory();
        RecyclerView rows = h.findViewById(R.id.recyclerView);

        // With the list failing, the refresh below must still stop its spinner.
        backend.broken("get_vip_transactions", null);
        SwipeRefreshLayout swipe = h.findViewById(R.id.swipe);
        // The spinner is set and the private listener called by reflection, because no touch
        // gesture runs here.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        rows.smoothScrollToPosition(9);
        // The next page also fails at the bottom, and its dialog must close.
        waitFor(() -> rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rows.canScrollVertically(1));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The backend answers again (same rows); scrolling back to the bottom loads the page that failed.
        backend.repair();
        // Scrolling back to the top and down again lets the list ask for the failed page a second
        // time.
        rows.scrollToPosition(0);
        settle();
        rows.smoothScrollToPosition(9);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    private void nineVipWithdrawals() {
        // Each post withdraws 10 USDT straight through the backend, so the wallet screen is not
        // used here.
        for (int i = 0; i < 9; i++) {
            post("vip_withdraw_amount", "Email", ALICE, "Amount", "10", "BankName", "Binance USDT",
                    "AccountHolderName", "Alice Miner", "AccountNumber", "TRC20-ALICE", "CurrencyAmount", "10 USDT");
        }
    }

    @Test
    public void swapWaitsForItsRateAndFailuresCloseTheWait() throws Exception {
        vipWallet();
        Swap s = openSwap();
        type(s, R.id.amount, ".");
        // A lone "." keeps swap disabled.
        assertFalse(s.findViewById(R.id.swap).isEnabled());
        type(s, R.id.amount, "10");
        // A null reply and an "x" reply must each show the error tip and close the wait dialog,
        // without taking USDT.
        for (String reply : new String[] {null, "x"}) {
            backend.broken("swap_amount", reply);
            click(s, R.id.swap);
            waitShown(s, "Error!");
            assertFalse(visibleTexts(s.getWindow().getDecorView()).contains("Please Wait!"));
            // The tip's own timer waits for its drawn mark, which nothing draws here.
            WaitDialog.dismiss();
            waitForDelayed(() -> !visibleTexts(s.getWindow().getDecorView()).contains("Error!"));
        }
        assertEquals(250, balance(ALICE, "VIPToken"), 1e-9);

        // With the rate reply failing, the preview stays "0" and swap stays disabled even for a
        // valid amount.
        backend.broken("get_vip_withdrawal_info", null);
        Swap noRate = openSwap();
        type(noRate, R.id.amount, "10");
        assertFalse(noRate.findViewById(R.id.swap).isEnabled());
        assertEquals("0", text(noRate, R.id.papiAmount));
    }
}
