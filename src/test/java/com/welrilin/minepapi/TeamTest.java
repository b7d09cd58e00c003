package com.welrilin.minepapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        for (int i = 1; i <= 9; i++) {
            String email = "member" + i + "@example.com";
            assertEquals("1", post("signup", "Name", "Member " + i, "Email", email, "Password", "member12345",
                    "Phone", "+1-55500" + i, "Country", "US", "deviceID", "device-member" + i));
            assertEquals("100", post("setup_invite", "Email", email, "InviteCode", "ALICE"));
        }
        FragmentController app = openDashboard("alice@example.com");
        click(app, R.id.team);
        RecyclerView list = teamList(app);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        later(100);
        View bob = list.getChildAt(0);
        assertEquals("Bob Builder", text(bob, R.id.name));
        assertEquals("@BOBB1002", text(bob, R.id.username));
        assertEquals(R.drawable.connected_green, drawableResource(bob.findViewById(R.id.status)));
        waitFor(() -> photoIs(bob.findViewById(R.id.profile_image), 0x3C78DC));
        View carol = list.getChildAt(1);
        assertEquals("@CAROL", text(carol, R.id.username));
        assertEquals(R.drawable.connected_red, drawableResource(carol.findViewById(R.id.status)));

        // The scroll runs as the clock moves; where it stops, at the bottom, the list asks for the next ten.
        list.smoothScrollToPosition(9);
        for (int i = 0; i < 50 && (list.canScrollVertically(1) || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); i++) {
            later(100);
        }
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        later(100);
        assertTrue(visibleTexts(list).contains("Member 9"));

        click(app, R.id.home);
        waitFor(() -> app.findViewById(R.id.moreTeam) != null && app.findViewById(R.id.moreTeam).hasOnClickListeners());
        click(app, R.id.moreTeam);
        later(100);
        assertTrue(shownFragment(app) instanceof Team);
    }

    @Test
    public void emptyTeamShowsNoTeamWithAnInviteButton() {
        FragmentController app = openDashboard("carol@example.com");
        tap(me(app).getView().findViewById(R.id.team));
        teamList(app);
        View team = shownFragment(app).getView();
        waitFor(() -> team.findViewById(R.id.noTeam).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, team.findViewById(R.id.recyclerView).getVisibility());
        tap(team.findViewById(R.id.invite));
        assertEquals(Earning.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    private RecyclerView teamList(FragmentController app) {
        waitFor(() -> shownFragment(app) instanceof Team && shownFragment(app).getView() != null);
        return shownFragment(app).getView().findViewById(R.id.recyclerView);
    }
}
