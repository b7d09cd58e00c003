/*
 * Tests the main screen's bottom bar. It checks which fragment each tab shows and that only the
 * tapped tab's label is marked, and that some accounts see a task tab in place of the team tab,
 * which opens an activity instead. It also checks when tapping a tab makes the ad networks show an
 * interstitial. Tabs are looked up only inside the activity's own bar, and every tap is followed
 * by a settle so fragment changes and ad callbacks finish before the checks run.
 * shownInterstitials sums the log lines for each network into one string that is compared in a
 * fixed order.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Activities.TaskHome;
import com.welrilin.minepapi.Fragments.Dashboard;
import com.welrilin.minepapi.Fragments.Setting;
import com.welrilin.minepapi.Fragments.Team;
import com.welrilin.minepapi.Fragments.VIPHome;
import com.welrilin.minepapi.Fragments.WithdrawHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The bottom bar and the interstitials its tabs show. */
public class TabsTest extends HomeScreenTest {

    /**
     * The five tab labels, in bar order; each test checks all of them at once.
     */
    private static final int[] TAB_TEXTS = {R.id.homeText, R.id.earnText, R.id.withdrawText, R.id.teamText, R.id.settingText};

    private static void assertMarkedAlone(FragmentController a, int textId) {
        // Exactly one label may be marked: the one passed in must be marked and every other one
        // must not.
        for (int id : TAB_TEXTS) {
            assertEquals(id == textId, marked(a, id));
        }
    }

    /** A tab of the activity's own bar (the Dashboard's layout holds an unused bar with a "home" item too). */
    private static View tab(FragmentController a, int tabId) {
        ViewGroup main = a.findViewById(R.id.main);
        // Searches only the direct children of main, so the bar nested inside the Dashboard's
        // layout is never matched.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getId() == R.id.bottom_navigation) {
                return main.getChildAt(i).findViewById(tabId);
            }
        }
        throw new AssertionError("no bottom bar");
    }

    private void tap(FragmentController a, int tabId) {
        tap(tab(a, tabId));
        settle();
    }

    /** Ads shown so far, per network: AppLovin, Facebook, Unity, AdMob. */
    private static String shownInterstitials() {
        // The order is AppLovin, Facebook, Unity, AdMob, so "0 0 0 1" means that only AdMob has
        // shown an interstitial.
        return shownAds("ApplovinInterstitialMax", "Interstitial ad displayed") + " "
                + shownAds("FacebookInterstitialAds", "Interstitial ad displayed") + " "
                + shownAds("UnityInterstitialBidding", "Interstitial ad started") + " "
                + shownAds("AdmobBidding", "Ad showed fullscreen content");
    }

    @Test
    public void eachTabShowsItsFragmentAndMarksItselfAndBackReturnsHome() {
        FragmentController a = home("alice@example.com");
        assertTrue(shownFragment(a) instanceof Dashboard);
        assertMarkedAlone(a, R.id.homeText);
        // For this account the team tab shows and the task tab is hidden.
        assertTrue(tab(a, R.id.team).isShown());
        assertFalse(tab(a, R.id.task).isShown());
        Object[][] tabs = {{R.id.earn, VIPHome.class, R.id.earnText}, {R.id.withdraw, WithdrawHome.class, R.id.withdrawText},
            {R.id.team, Team.class, R.id.teamText}, {R.id.setting, Setting.class, R.id.settingText}};
        for (Object[] tab : tabs) {
            tap(a, (int) tab[0]);
            assertEquals(tab[1], shownFragment(a).getClass());
            assertMarkedAlone(a, (int) tab[2]);
        }
        // Back from the last tab returns to the Dashboard, not to the tab before it, and the home
        // label is marked again.
        a.onBackPressed();
        settle();
        assertTrue(shownFragment(a) instanceof Dashboard);
        assertMarkedAlone(a, R.id.homeText);
        // Tapping home while already home keeps the Dashboard.
        tap(a, R.id.home);
        assertTrue(shownFragment(a) instanceof Dashboard);
    }

    @Test
    public void taskTabTakesTheTeamTabsPlaceAndOpensTheTaskCentre() {
        FragmentController a = home("carol@example.com");
        assertTrue(tab(a, R.id.task).isShown());
        // The team tab is INVISIBLE rather than GONE, so it keeps its place in the bar while the
        // task tab shows.
        assertEquals(View.INVISIBLE, tab(a, R.id.team).getVisibility());
        tap(tab(a, R.id.task));
        // The task tab starts the TaskHome activity instead of swapping fragments.
        assertEquals(TaskHome.class.getName(), nextStarted(a));
    }

    @Test
    public void aTabShowsAnInterstitialOnlyWhenItsSwitchIsOn() throws Exception {
        // Turns off the team tab's interstitial switch before the app loads its ad settings.
        setting("ads", "Team", "0");
        FragmentController a = home("alice@example.com");
        noAdsShownYet();
        tap(a, R.id.team);
        // With its switch off, the team tab shows no ad on any network.
        assertEquals("0 0 0 0", shownInterstitials());
        tap(a, R.id.withdraw);
        // The withdraw tab's switch is on, and AdMob skips no calls, so AdMob shows an ad on the
        // very first tap.
        assertEquals("0 0 0 1", shownInterstitials());
    }

    @Test
    public void eachNetworkShowsItsInterstitialAfterItsClickShowCountOfSkippedCalls() {
        // The seed: AppLovin and Facebook skip 2 calls, Unity 1, AdMob none. The home tab's taps call it.
        FragmentController a = home("alice@example.com");
        noAdsShownYet();
        // Tap by tap, AdMob shows every time (1 to 6), Unity skips one call and then shows (taps
        // 2, 4 and 6), and AppLovin and Facebook skip two and then show (taps 3 and 6).
        String[] after = {"0 0 0 1", "0 0 1 2", "1 1 1 3", "1 1 2 4", "1 1 2 5", "2 2 3 6"};
        for (String shown : after) {
            tap(a, R.id.home);
            assertEquals(shown, shownInterstitials());
        }
    }
}
