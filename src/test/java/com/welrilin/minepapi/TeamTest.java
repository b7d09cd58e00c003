/*
 * Robolectric tests of the team list, run against the scripted backend and the helpers of
 * MeTestBase. The first test grows alice's team with nine invited sign-ups and reads the first
 * page of ten rows. It then makes the next page fail and checks that the list retries at the
 * bottom and grows to twelve. Last, it checks the Dashboard's member strip and its link back to
 * Team. The second test opens an empty team from the Me screen and follows its invite button.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilin.minepapi.Activities.Earning;
import com.welrilin.minepapi.Activities.FragmentController;
import com.welrilin.minepapi.Fragments.Team;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;




/** J37: the team list, from the Team tab, the Dashboard's "moreTeam" and Setting's "team". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest extends MeTestBase {

    @Test
    public void teamShowsMembersAndLoadsTheNextTenAtTheBottom() {
        // Each sign-up gets its own email, phone and device, then is tied to the invite code
        // ALICE; the checks below expect ten rows on the first page and twelve once the next page
        // arrives.
        for (int i = 1; i <= 9; i++) {
            String email = "member" + i + "@example.com";
            // "1" is the signup reply and "100" the setup_invite reply that the test takes as
            // success; any other reply fails the test before the team screen opens.
            assertEquals("1", post("signup", "Name", "Member " + i, "Email", email, "Password", "member12345",
                    "Phone", "+1-55500" + i, "Country", "US", "deviceID", "device-member" + i));
            assertEquals("100", post("setup_invite", "Email", email, "InviteCode", "ALICE"));
        }
        FragmentController app = openDashboard("alice@example.com");
        click(app, R.id.team);
        RecyclerView list = teamList(app);
        // The adapter is set only once the first reply is parsed, so the null check guards the
        // count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Moving the clock lets the rows lay out, so getChildAt returns bound rows.
        later(100);
        View bob = list.getChildAt(0);
        assertEquals("Bob Builder", text(bob, R.id.name));
        assertEquals("@BOBB1002", text(bob, R.id.username));
        assertEquals(R.drawable.connected_green, drawableResource(bob.findViewById(R.id.status)));
        // The picture loads asynchronously, so the test waits for its pixels instead of asserting
        // at once.
        waitFor(() -> photoIs(bob.findViewById(R.id.profile_image), 0x3C78DC));
        View carol = list.getChildAt(1);
        assertEquals("@CAROL", text(carol, R.id.username));
        assertEquals(R.drawable.connected_red, drawableResource(carol.findViewById(R.id.status)));

        // A next page that fails closes the loading dialog; the list asks again at the bottom the next time.
        Dialog loading = (Dialog) field(shownFragment(app), Team.class, "loading");
        // From here my_team answers with a null reply, so the next-page request fails.
        backend.broken("my_team", null);
        toBottom(list);
        waitFor(() -> !loading.isShowing());
        backend.repair();
        // Scrolling away and back is what lets the list ask again; the 1000 ms let the smooth
        // scroll finish before the second trip down.
        list.smoothScrollToPosition(0);
        later(1000);
        toBottom(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Rows 10 and 11 come only from the second page, so finding "Member 9" there shows the
        // retry loaded it.
        list.scrollToPosition(11);
        later(100);
        assertTrue(visibleTexts(list).contains("Member 9"));
        // A row recycled from a member with a picture must not keep that picture.
        noBorrowedPhotos(list);

        click(app, R.id.home);
        // The Dashboard's moreTeam link is ready only when it has a click listener, so the test
        // waits for the listener, not just the view.
        waitFor(() -> app.findViewById(R.id.moreTeam) != null && app.findViewById(R.id.moreTeam).hasOnClickListeners());
        RecyclerView strip = app.findViewById(R.id.recyclerview);
        // The Dashboard strip also shows ten members, the same count as the first page of the
        // list.
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 10);
        noBorrowedPhotos(strip);
        click(app, R.id.moreTeam);
        later(100);
        assertTrue(shownFragment(app) instanceof Team);
    }

    @Test
    public void emptyTeamShowsNoTeamWithAnInviteButton() {
        FragmentController app = openDashboard("carol@example.com");
        // Here Team opens from the Me screen's entry instead of the bottom tab.
        tap(me(app).getView().findViewById(R.id.team));
        // Used only to wait until Team is shown with its view; the list itself goes unused.
        teamList(app);
        View team = shownFragment(app).getView();
        waitFor(() -> team.findViewById(R.id.noTeam).getVisibility() == View.VISIBLE);
        // With no members the list is hidden and the noTeam view takes its place.
        assertEquals(View.GONE, team.findViewById(R.id.recyclerView).getVisibility());
        tap(team.findViewById(R.id.invite));
        // The invite button starts the Earning activity.
        assertEquals(Earning.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    /** The scroll runs as the clock moves; where it stops, at the bottom, the list asks for the next ten. */
    private void toBottom(RecyclerView list) {
        // Position 9 is the last row of a first page, so the stop lands at the bottom.
        list.smoothScrollToPosition(9);
        // Capped at 50 steps of 100 ms; stops once the list can no longer scroll down and is idle.
        for (int i = 0; i < 50 && (list.canScrollVertically(1) || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            later(100);
        }
    }

    /** Scrolled a row at a time, each row of a member without a picture shows the empty profile, also a reused row. */
    private void noBorrowedPhotos(RecyclerView list) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to in turn so that every row is bound at least once,
            // recycled rows included.
            list.scrollToPosition(p);
            later(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                ImageView photo = row.findViewById(R.id.profile_image);
                // Rows for BOBB1002 and FRANK have pictures and are skipped; "@?" matches the name
                // with or without a leading @.
                if (!text(row, R.id.username).matches("@?(BOBB1002|FRANK)")) {
                    // A missing drawable counts as 0 and fails, and the username is the failure
                    // message.
                    assertEquals(text(row, R.id.username), R.drawable.empty_profile,
                            photo.getDrawable() == null ? 0 : drawableResource(photo));
                }
            }
        }
    }

    private RecyclerView teamList(FragmentController app) {
        // findViewById needs the Team fragment shown and its view created, so the test waits for
        // both.
        waitFor(() -> shownFragment(app) instanceof Team && shownFragment(app).getView() != null);
        return shownFragment(app).getView().findViewById(R.id.recyclerView);
    }
}
