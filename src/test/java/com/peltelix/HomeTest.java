/*
 * Exercises the home screen end to end against the test API server. Covered are the member's
 * profile in the drawer header, the market list with each row's status and countdown, and the
 * admin texts with their dial and chat actions. Pull-to-refresh, the pending-member variant, and
 * navigation through drawer, bottom bar and back button are tested as well. openHome is the shared
 * entry point: it signs in through preferences, starts HomePageActivity and waits until the header
 * name and all four seeded markets are bound, since both arrive asynchronously. Some checks read
 * private framework fields by reflection, to count a LiveData's observers or fire a refresh
 * without a gesture.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelix.Activity.ChartActivity;
import com.peltelix.Activity.GameCategoriesActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.StarLineMarketActivity;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.NavigationPackage.AddFundsFragment;
import com.peltelix.NavigationPackage.BidHistoryFragment;
import com.peltelix.NavigationPackage.HomeFragment;
import com.peltelix.NavigationPackage.TransectionHistory;
import com.peltelix.NavigationPackage.WithdrawPointsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** A tall screen, so the market list below the home screen's tiles has room for its rows. */
@Config(qualifiers = "h1000dp")
public class HomeTest extends AppTestBase {

    /**
     * Waits first for the header name, which comes from the profile request, then for exactly four
     * markets, the seeded count; returning earlier would hand callers views that are not yet
     * bound.
     */
    static HomePageActivity openHome(String memberId, String status, String name) {
        signedInAs(memberId, status);
        HomePageActivity home = start(HomePageActivity.class);
        waitFor(() -> HomePageActivity.userNameHeader != null && name.contentEquals(HomePageActivity.userNameHeader.getText()));
        waitFor(() -> HomeFragment.adapter != null && HomeFragment.adapter.getItemCount() == 4);
        return home;
    }

    /**
     * Reads the list through HomeFragment's static view; row scrolls the position into view and
     * waits until it is laid out.
     */
    static View marketRow(HomePageActivity home, int position) {
        return row(HomeFragment.view.findViewById(R.id.marketListRecycler), position);
    }

    /**
     * The fragment the activity's fragment manager holds in the nav_host_fragment container, used
     * to tell which screen is current.
     */
    static Fragment shownFragment(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The shown screen lies on top in the container and hides what lies beneath it. */
    static void coversBeneath(HomePageActivity home, Fragment shown) {
        // The container's last child is drawn on top, and an opaque colour background with alpha
        // 255 keeps earlier screens still in the container from showing through.
        ViewGroup container = home.findViewById(R.id.nav_host_fragment);
        assertSame(shown.getView(), container.getChildAt(container.getChildCount() - 1));
        assertTrue(shown.getView().getBackground() instanceof ColorDrawable);
        assertEquals(255, shown.getView().getBackground().getAlpha());
    }

    /**
     * Reads LiveData's private observer map by reflection, so the count includes every registered
     * observer, active or not.
     */
    static int observers(LiveData<?> data) throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        return ((SafeIterableMap<?, ?>) observers.get(data)).size();
    }

    /**
     * Calls the listener SwipeRefreshLayout stored, doing what a pull would do without simulating
     * touch events.
     */
    static void swipe(HomePageActivity home) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(HomeFragment.view.findViewById(R.id.homePageSwipe))).onRefresh();
    }

    @Test
    public void activeMemberSeesProfileMarketsAndAdminTexts() throws Exception {
        HomePageActivity home = openHome("M101", "Active", "Ravi Kumar");
        // The mobile number and wallet in the header come from the member's seed record; the
        // wallet text carries the rupee sign.
        assertEquals("Mobile: 9876543210", HomePageActivity.headerMemberMobileNumber.getText().toString());
        assertEquals("\u20b9 1000", HomePageActivity.walletAmountHeader.getText().toString());
        // Visible, not GONE: a closed drawer is only INVISIBLE.
        assertTrue(HomePageActivity.navigationView.getVisibility() != View.GONE);
        // Active members get the full drawer menu, bank management included.
        assertNotNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_manageBank));

        TextView status = marketRow(home, 0).findViewById(R.id.market_betting_status_title);
        // Each row's status text follows its market's seeded state: the first takes bets, the
        // second only until close time.
        assertEquals("BETTING ON", status.getText().toString());
        assertEquals("BETTING RUNNING ONLY CLOSE TIME", ((TextView) marketRow(home, 1).findViewById(R.id.market_betting_status_title)).getText().toString());

        waitFor(() -> "Welcome to Peltelix".contentEquals(HomeFragment.txt_hometitle1.getText()));
        assertEquals("Results every hour", HomeFragment.txt_hometitle2.getText().toString());
        // The push token can't be had here: the task fails and nothing is sent.
        assertFalse(member("M101").has("token"));

        // Without waiting, a request still in flight could answer with the old admin record after
        // the change below.
        settle();
        server.state().getAsJsonObject("admin").addProperty("home_title_message1", "New results at noon");
        // Refreshing fetches the admin details again, so the changed title shows without
        // restarting the screen.
        swipe(home);
        waitFor(() -> "New results at noon".contentEquals(HomeFragment.txt_hometitle1.getText()));
        waitFor(() -> "9999900000".contentEquals(HomeFragment.dailNumber.getText()));
        HomeFragment.dailPhoneNumberLinearLayout.performClick();
        Intent dial = nextStarted(home);
        // Tapping the phone layout starts a dial intent for the admin number, which only opens the
        // dialer.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9999900000", dial.getDataString());
        HomeFragment.linear_layoutWhatsapp.performClick();
        // The chat link is built from the admin record's chat number, with the prefix shown.
        assertEquals("http://api.whatsapp.com/send?phone=+919999911111", nextStarted(home).getDataString());

        // A number that comes later is shown and dialled.
        settle();
        server.state().getAsJsonObject("admin").addProperty("mobile", "9999922222");
        // Fetching straight from the repository, not from the screen, must still update the shown
        // number through the observed LiveData, and the dial action must use the new value.
        FetchDataRepository.getAdminDetailsall();
        waitFor(() -> "9999922222".contentEquals(HomeFragment.dailNumber.getText()));
        HomeFragment.dailPhoneNumberLinearLayout.performClick();
        assertEquals("tel:9999922222", nextStarted(home).getDataString());
    }

    @Test
    public void memberWithoutStatusStillGetsHome() {
        // Only the server record loses its status; the preferences still say Active, and home must
        // still load fully.
        member("M101").remove("status");
        openHome("M101", "Active", "Ravi Kumar");
        assertEquals("\u20b9 1000", HomePageActivity.walletAmountHeader.getText().toString());
    }

    @Test
    public void recycledMarketRowsCountDownTheirOwnMarket() {
        openHome("M101", "Active", "Ravi Kumar");
        settle();
        // Appends twenty copies of the first market with Duration 10 to 29 minutes, for 24 rows in
        // all.
        JsonArray markets = server.state().getAsJsonArray("markets");
        for (int minutes = 10; minutes < 30; minutes++) {
            JsonObject market = markets.get(0).getAsJsonObject().deepCopy();
            market.addProperty("Duration", minutes);
            markets.add(market);
        }
        FetchDataRepository.getDelhiMarket();
        waitFor(() -> HomeFragment.adapter.getItemCount() == 24);
        RecyclerView list = HomeFragment.view.findViewById(R.id.marketListRecycler);
        // Row by row, so rows that scroll away are bound again to later markets.
        for (int position = 4; position < 24; position++) {
            // "00 : mm : ss", a few seconds short of the market's own minutes at most.
            String[] shown = ((TextView) row(list, position).findViewById(R.id.timer)).getText().toString().split(" : ");
            // Position p holds the market whose Duration is p + 6 minutes, position 4 being the
            // first copy at 10. For example, at position 10 the duration is 960 seconds and the
            // timer must read from 931 to 960.
            int seconds = Integer.parseInt(shown[1]) * 60 + Integer.parseInt(shown[2]), duration = (position + 6) * 60;
            assertTrue(position + ": " + seconds + " of " + duration, seconds <= duration && seconds > duration - 30);
        }
    }

    @Test
    public void pendingTapBeforeAdminDetailsDoesNothing() {
        signedInAs("M103", "pending");
        // Every request now gets an error, so neither the profile nor the admin details ever
        // arrive.
        serverAnswersErrors();
        HomePageActivity home = start(HomePageActivity.class);
        waitFor(() -> shownFragment(home) instanceof HomeFragment);
        // The profile has said "pending"; the admin details with the message have not come.
        HomePageActivity.member_status = "pending";
        HomeFragment.galideshwar.performClick();
        // With no admin message yet, the tap must start nothing.
        assertNull(nextStarted(home));
    }

    @Test
    public void pendingMemberGetsPendingMenuAndHiddenDrawer() {
        openHome("M103", "pending", "Amit Verma");
        // Pending members see neither the drawer nor the wallet header.
        assertEquals(View.GONE, HomePageActivity.navigationView.getVisibility());
        assertEquals(View.GONE, HomePageActivity.walletAmountHeader.getVisibility());
        // Their menu lacks bank management but has how-to-play.
        assertNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_manageBank));
        assertNotNull(HomePageActivity.navigationView.getMenu().findItem(R.id.nav_howToPlay));
        // The second home title becomes the approval-waiting message for pending members.
        waitFor(() -> "Your account is waiting for approval".contentEquals(HomeFragment.txt_hometitle2.getText()));
    }

    @Test
    public void marketTapsOpenGamesChartAndStarLine() {
        HomePageActivity home = openHome("M101", "Active", "Ravi Kumar");
        // Row 1 is open only for close, so its intent carries status Close along with the market's
        // id, name and max bet.
        marketRow(home, 1).performClick();
        Intent games = nextStarted(home);
        assertEquals(GameCategoriesActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("2", games.getStringExtra("marketId"));
        assertEquals("Close", games.getStringExtra("marketStatus"));
        assertEquals("Milan Day", games.getStringExtra("marketName"));
        assertEquals("500", games.getStringExtra("maxBet"));
        // A tap on row 3 must start nothing.
        marketRow(home, 3).performClick();
        assertNull(nextStarted(home));

        // The chart icon inside a row has its own click handler and opens ChartActivity for that
        // row's market id.
        marketRow(home, 0).findViewById(R.id.img_graph).performClick();
        Intent chart = nextStarted(home);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("1", chart.getStringExtra("MarketId"));

        HomeFragment.startLineLayout.performClick();
        assertEquals(StarLineMarketActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirFragmentsThroughTheGraph() {
        HomePageActivity home = openHome("M101", "Active", "Ravi Kumar");
        // Each drawer item's id is also a destination id in the nav graph, so the loop compares
        // the current destination with the item id.
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        Fragment host = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NavHostFragment).findFirst().get();
        for (int i = 0; i < HomePageActivity.navigationView.getMenu().size(); i++) {
            MenuItem item = HomePageActivity.navigationView.getMenu().getItem(i);
            // performIdentifierAction runs the drawer's selection handling just as a tap on that
            // item would.
            HomePageActivity.navigationView.getMenu().performIdentifierAction(item.getItemId(), 0);
            waitFor(() -> nav.getCurrentDestination().getId() == item.getItemId());
            // The NavHostFragment's primary navigation fragment is the destination just shown, and
            // it must cover the screens beneath it.
            coversBeneath(home, host.getChildFragmentManager().getPrimaryNavigationFragment());
        }
    }

    @Test
    public void bottomItemsShowTheirFragmentsAndBackReturnsHome() throws Exception {
        HomePageActivity home = openHome("M101", "Active", "Ravi Kumar");
        // Each bottom item paired with the fragment class it must show, ending on home.
        Object[][] items = {{R.id.nav_wallet, TransectionHistory.class}, {R.id.nav_walletadd, AddFundsFragment.class},
                {R.id.nav_winning, WithdrawPointsFragment.class}, {R.id.nav_bids, BidHistoryFragment.class}, {R.id.nav_home, HomeFragment.class}};
        for (Object[] item : items) {
            home.bottomNavigationView.setSelectedItemId((int) item[0]);
            waitFor(() -> ((Class<?>) item[1]).isInstance(shownFragment(home)));
            coversBeneath(home, shownFragment(home));
        }
        // Home screens that are gone stop observing: coming back home adds no observers.
        int observers = observers(FetchDataRepository.marketList);
        for (int id : new int[]{R.id.nav_wallet, R.id.nav_home, R.id.nav_bids, R.id.nav_home}) {
            home.bottomNavigationView.setSelectedItemId(id);
            // Home must be shown exactly when the home item is selected, and another screen
            // otherwise.
            waitFor(() -> (id == R.id.nav_home) == shownFragment(home) instanceof HomeFragment);
        }
        assertEquals(observers, observers(FetchDataRepository.marketList));
        home.bottomNavigationView.setSelectedItemId(R.id.nav_bids);
        waitFor(() -> shownFragment(home) instanceof BidHistoryFragment);
        // Back from another tab returns to home and sets isHomeFragment.
        home.onBackPressed();
        waitFor(() -> shownFragment(home) instanceof HomeFragment);
        assertTrue(HomePageActivity.isHomeFragment);
        // A second back on home asks for confirmation in a dialog instead of closing the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want exist in App", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
    }
}
