/*
 * Drives the star line screens: the market list and its refresh, a Single Pana bet placed in star
 * line mode, and the rate, winning-history and chart lists. It also checks how these screens
 * handle HTTP errors and empty data. Each test signs a member in with signedInAs, adjusts
 * server.state() where needed, starts the screen and waits, through list or waitFor, for the
 * fetched rows.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.ReplaceActivity;
import com.peltelix.Activity.StarLineCategoryActivity;
import com.peltelix.Activity.StarLineChartActivity;
import com.peltelix.Activity.StarLineMarketActivity;
import com.peltelix.Activity.StarLineRateActivity;
import com.peltelix.Activity.StarLineTransectionHistoryAcitvity;
import com.peltelix.Activity.StarLineWinningHistoryActivity;
import com.peltelix.BettingFramgnet.SinglePanaFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class StarLineTest extends AppTestBase {

    @Test
    public void marketsListActiveRowOpensGamesAndCloseRowWaits() throws Exception {
        signedInAs("M101", "Active");
        StarLineMarketActivity markets = start(StarLineMarketActivity.class);
        // Three markets are listed. The active row at 11:00 AM opens the category screen with its
        // time as an extra, while the not-yet-open row 0 only shows a toast.
        RecyclerView rows = list(markets, R.id.starLineMarketRecyclerView, 3);
        assertEquals("11:00 AM", ((TextView) row(rows, 1).findViewById(R.id.starLineMarketTime)).getText().toString());
        waitFor(() -> "1000".contentEquals(StarLineMarketActivity.wallet_balanceToolbar.getText()));

        row(rows, 1).performClick();
        Intent games = nextStarted(markets);
        assertEquals(StarLineCategoryActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("11:00 AM", games.getStringExtra("bettingTimeStarLine"));
        row(rows, 0).performClick();
        assertEquals("Betting Open Coming Soon Please Wait", toast());
        assertNull(nextStarted(markets));

        // settle lets pending requests finish before the server state changes. A fourth market is
        // appended, and the refresh listener, read by reflection from SwipeRefreshLayout's private
        // mListener field, is called as a pull would call it, so the list must grow to four.
        settle();
        JsonObject later = new JsonObject();
        later.addProperty("market_time", "01:00 PM");
        later.addProperty("active_status", "Active");
        server.state().getAsJsonArray("starLineMarkets").add(later);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(markets.homePageSwipe)).onRefresh();
        list(markets, R.id.starLineMarketRecyclerView, 4);
    }

    @Test
    public void singlePanaStarLineBetIsRecordedAndListed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        signedInAs("M101", "Active");
        // Carries the same extras the market row sends: the betting time and the status.
        Intent intent = new Intent(context(), StarLineCategoryActivity.class);
        intent.putExtra("bettingTimeStarLine", "11:00 AM");
        intent.putExtra("statusStarLine", "Active");
        StarLineCategoryActivity category = start(StarLineCategoryActivity.class, intent);
        // Single Digit opens with typeId "3". Single Pana opens with status "starLineMarket".
        click(category, R.id.imgstarLineSingelDigite);
        assertEquals("3", nextStarted(category).getStringExtra("typeId"));
        click(category, R.id.imgstarLineSinglePana);
        Intent bet = nextStarted(category);
        assertEquals("starLineMarket", bet.getStringExtra("status"));

        ReplaceActivity replace = start(ReplaceActivity.class, bet);
        SinglePanaFragment pana = (SinglePanaFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceFrame);
        // In star line mode the open/close group is hidden, so submitting needs no bet type,
        // unlike market mode.
        assertEquals(View.GONE, pana.ralativeLayoutGroupViewSinglepana.getVisibility());
        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && pana.bettingstatus.equals("Active") && pana.gameNumberModels.size() == 20);
        pana.points.setText("10");
        pana.SinglePanaNumbertextView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView numbers = picker.findViewById(R.id.searchList);
        row(numbers, 0).performClick();
        row(numbers, 1).performClick();
        picker.findViewById(R.id.okSingleDigit).performClick();
        // The first submit meets an error and must only close the progress dialog. The retry
        // places two bets of 10, leaving 980.
        serverAnswersErrors();
        pana.submit.performClick();
        waitFor(() -> !pana.progressBar.dialog.isShowing());
        serverBack();
        pana.submit.performClick();
        waitFor(() -> pana.successSinglePanaBat.getVisibility() == View.VISIBLE);
        assertEquals(980, wallet("M101"));

        StarLineTransectionHistoryAcitvity history = start(StarLineTransectionHistoryAcitvity.class);
        // Both bids appear in the star line history, the first with number 123 and title Single
        // Pana.
        RecyclerView bids = list(history, R.id.starLineTransectionHistoryRecyclerView, 2);
        assertEquals("123", ((TextView) row(bids, 0).findViewById(R.id.star_history_bat_number)).getText().toString());
        assertEquals("Single Pana", ((TextView) row(bids, 0).findViewById(R.id.star_transection_title)).getText().toString());
    }

    @Test
    public void ratesWinningHistoryAndChartList() {
        signedInAs("M101", "Active");
        RecyclerView rates = list(start(StarLineRateActivity.class), R.id.starRateRecycler, 4);
        assertEquals("10 ka 1400", ((TextView) row(rates, 1).findViewById(R.id.gameRate)).getText().toString());
        // A row the server sends as null stays blank.
        server.state().getAsJsonArray("starLineMarkets").add(JsonNull.INSTANCE);
        // The winning history reads the starLineMarkets array, so the appended null becomes row 3,
        // with a blank number.
        RecyclerView winning = list(start(StarLineWinningHistoryActivity.class), R.id.starLineWinningRecycler, 4);
        assertEquals("128-1", ((TextView) row(winning, 0).findViewById(R.id.winningNumberStarLine)).getText().toString());
        assertEquals("", ((TextView) row(winning, 3).findViewById(R.id.winningNumberStarLine)).getText().toString());
        RecyclerView chart = list(start(StarLineChartActivity.class), R.id.listTimeCartStarLine, 2);
        assertEquals("2026-12-15", ((TextView) row(chart, 0).findViewById(R.id.starChartDate)).getText().toString());
        // A chart row joins its results with two spaces between them.
        assertEquals("1-128  5-140", ((TextView) row(chart, 0).findViewById(R.id.starChartResults)).getText().toString());
    }

    @Test
    public void httpErrorsCloseTheProgressDialog() {
        signedInAs("M101", "Active");
        // Errors are switched on before all three screens start, and each one must still hide its
        // progress dialog.
        serverAnswersErrors();
        StarLineChartActivity chart = start(StarLineChartActivity.class);
        StarLineTransectionHistoryAcitvity history = start(StarLineTransectionHistoryAcitvity.class);
        StarLineRateActivity rates = start(StarLineRateActivity.class);
        waitFor(() -> !chart.progressBar.dialog.isShowing() && !history.progressBar.dialog.isShowing() && !rates.progressBar.dialog.isShowing());
    }

    @Test
    public void emptyHistoriesShowTheirNoDataTexts() {
        // Member M102 with empty arrays makes each history screen show its no-data text instead of
        // a list.
        signedInAs("M102", "Active");
        server.state().add("starLineChart", new JsonArray());
        server.state().add("starLineMarkets", new JsonArray());
        StarLineTransectionHistoryAcitvity history = start(StarLineTransectionHistoryAcitvity.class);
        waitFor(() -> history.noListText.getVisibility() == View.VISIBLE);
        StarLineChartActivity chart = start(StarLineChartActivity.class);
        waitFor(() -> chart.txt_nodata.getVisibility() == View.VISIBLE);
        StarLineWinningHistoryActivity winning = start(StarLineWinningHistoryActivity.class);
        waitFor(() -> winning.txt_nodata.getVisibility() == View.VISIBLE);
    }
}
