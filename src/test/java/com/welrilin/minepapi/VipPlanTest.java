/*
 * Robolectric tests of the VIP tab and of buying a plan from its detail screen. Each test signs
 * in, opens the earn tab and waits for the plan list. openPlan taps a row's upgrade button and
 * waits for the detail screen's first reply. The tests cover showing the plans, a purchase and a
 * second refused purchase, too little USDT, a missing balance and failed refreshes. pull stands in
 * for the refresh gesture.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrilin.minepapi.Activities.DepositeMoney;
import com.welrilin.minepapi.Activities.VIPDetail;
import com.welrilin.minepapi.Fragments.VIPHome;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;



/** J24 and J25: the VIP tab and buying a plan. */
public class VipPlanTest extends WalletScreens {

    private RecyclerView plans() {
        // The plans list lives in the fragment shown in home, so this lookup follows the current
        // tab.
        return home.findViewById(R.id.recyclerview);
    }

    private VIPDetail openPlan(int position) {
        tap(row(plans(), position).findViewById(R.id.upgrade));
        // The detail screen is launched from home, so next reads it from there.
        VIPDetail detail = next(home, VIPDetail.class);
        // Its wait dialog closes on the reply with the user's USDT, which Continue checks.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    @Test
    public void vipTabShowsMyPlanAndTheActivePlans() {
        signIn("bob@example.com");
        tab(R.id.earn, VIPHome.class);
        waitLoaded(plans());
        // Bob is on Silver, so the tab's header shows that plan's price, per-task rewards and
        // period.
        assertEquals("Silver", text(home, R.id.planName));
        assertEquals("USDT", text(home, R.id.currency));
        assertEquals("25", text(home, R.id.amount));
        assertEquals("15 Papi", text(home, R.id.taskAmount));
        assertEquals("0.05 USDT", text(home, R.id.taskAmount1));
        assertEquals("30", text(home, R.id.taskTimePeriod));
        // Two active plans are listed; row 1 is Gold, priced at 100.
        assertEquals(2, plans().getAdapter().getItemCount());
        assertEquals("Gold", rowText(plans(), 1, R.id.planName));
        assertEquals("100", rowText(plans(), 1, R.id.amount));
        assertEquals("0.25 USDT", rowText(plans(), 1, R.id.taskAmount1));
    }

    @Test
    public void buyingAPlanTakesItsPriceOnceAndTheTabShowsIt() throws Exception {
        signIn("alice@example.com");
        tab(R.id.earn, VIPHome.class);
        waitLoaded(plans());
        // Alice starts on no plan, shown as Default.
        assertEquals("Default", text(home, R.id.planName));

        VIPDetail gold = openPlan(1);
        assertTrue(text(gold, R.id.detail).contains("Valid Period 60 Days"));
        click(gold, R.id.continu);
        dialogShows("Confirm", "Are you sure you want to buy this plan?");
        tapDialogButton(R.id.positiveBtn);
        waitShown(gold, "Success!");
        // Gold's price of 100 is taken once: 250 - 100 = 150 USDT.
        assertEquals(150, balance("alice@example.com", "VIPToken"), 1e-9);
        // The server's plan info now names Gold in the element at index 1.
        assertEquals("Gold", new JSONArray(post("get_vip_plan_info", "Email", "alice@example.com"))
                .getJSONObject(1).getString("PlanName"));

        // The wait lets the detail screen finish; its result is then handed to home, which reloads
        // the header.
        later(2500);
        resultTo(home, gold);
        waitFor(() -> text(home, R.id.planName).equals("Gold"));
        // The new period of 60 matches the 60 days shown on the Gold detail screen.
        assertEquals("60", text(home, R.id.taskTimePeriod));

        // A second plan on top of the first: ALREADY, nothing taken.
        waitLoaded(plans());
        VIPDetail silver = openPlan(0);
        click(silver, R.id.continu);
        tapDialogButton(R.id.positiveBtn);
        waitDialog("Whoops!", "You already subscriber of VIP Plan. Please contact customer support to change your Plan");
        // The refused second purchase left the balance at 150.
        assertEquals(150, balance("alice@example.com", "VIPToken"), 1e-9);
    }

    @Test
    public void tooLittleUsdtOffersADeposit() throws Exception {
        signIn("carol@example.com");
        tab(R.id.earn, VIPHome.class);
        waitLoaded(plans());
        VIPDetail silver = openPlan(0);
        click(silver, R.id.continu);
        // Carol's 5 USDT is below Silver's 25, so Continue offers a deposit instead of a purchase.
        dialogShows("Insufficient Amount",
                "You don't have enough amount to buy VIP Plan. Are you sure you want to deposit amount?");
        tapDialogButton(R.id.positiveBtn);
        // Accepting opens the deposit screen, and nothing is taken.
        next(silver, DepositeMoney.class);
        assertEquals(5, balance("carol@example.com", "VIPToken"), 1e-9);
    }

    @Test
    public void continueWithoutTheBalanceLetsTheServerDecide() {
        signIn("alice@example.com");
        tab(R.id.earn, VIPHome.class);
        waitLoaded(plans());
        // With the balance reply failing, the detail screen has no USDT to check, so Continue goes
        // straight to the confirm dialog.
        backend.broken("get_user_token", null);
        VIPDetail silver = openPlan(0);
        click(silver, R.id.continu);
        dialogShows("Confirm", "Are you sure you want to buy this plan?");
    }

    @Test
    public void vipTabStopsItsSpinnerOnFailedOrEmptyReplies() {
        signIn("bob@example.com");
        tab(R.id.earn, VIPHome.class);
        waitLoaded(plans());
        // An empty plan-info array must still stop the spinner, and the plan falls back to
        // Default.
        backend.broken("get_vip_plan_info", "[]");
        SwipeRefreshLayout swipe = pull();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Default", text(home, R.id.planName));

        // A null reply must stop the spinner too.
        backend.broken("get_vip_plan_info", null);
        pull();
        waitFor(() -> !swipe.isRefreshing());

        backend.repair();
        // With plan info answering again and only the plan details empty, the header still reads
        // Silver.
        backend.broken("get_vip_details", "[]");
        pull();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Silver", text(home, R.id.planName));
    }

    /** The pull-to-refresh gesture: the spinner shows and the layout calls its listener. */
    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout swipe = shownFragment(home).getView().findViewById(R.id.swipe);
        // The spinner is turned on by hand, as the real gesture does, so the later wait checks
        // that the code turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        return swipe;
    }
}
