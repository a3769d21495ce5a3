/*
 * Checks the history and chart screens against seed data on the test API server. Covered are the
 * market chart's weeks and days, the Gali Deshawar bid and winning histories filtered by a date
 * range, roulette winning numbers, and the bid and wallet lists reached from home. Lists are read
 * through AppTestBase.list and row, which wait for adapters to fill and rows to be laid out. Empty
 * results are detected by a text view turning visible. One test first writes records through the
 * Retrofit interface directly, so the screens have something to list.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Activity.ChartActivity;
import com.peltelix.Activity.GaliDeshawarBidHistoryActivity;
import com.peltelix.Activity.GaliDeshawarWinningHistoryActivity;
import com.peltelix.Activity.GaliDeshwarActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.RouletteWinnigNumberHistory;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoriesTest extends AppTestBase {

    /**
     * Built from the app's own Retrofit, so these direct calls reach the same base URL the screens
     * use, as set before each test.
     */
    static ApiConfig api() {
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    @Test
    public void marketChartListsWeeksWithTheirDays() {
        Intent intent = new Intent(context(), ChartActivity.class);
        intent.putExtra("MarketId", "1");
        ChartActivity chart = start(ChartActivity.class, intent);
        // Market 1 has two weeks in seed data; row 1 is the second week, and its nested day list
        // has its own adapter, so that adapter is waited on separately after the row is bound.
        RecyclerView weeks = list(chart, R.id.list_chart, 2);
        RecyclerView days = row(weeks, 1).findViewById(R.id.dayListRecycler);
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        assertEquals("2026-12-08", rowText(days, 0, R.id.txtWeek));
        assertEquals("40", rowText(days, 0, R.id.txtWinningNumber));
        // btn_default stays hidden while the chart has data; market 2 has none, so the second
        // screen must show it.
        assertEquals(View.GONE, chart.btn_default.getVisibility());

        // The same Intent is reused with only the MarketId extra overwritten.
        intent.putExtra("MarketId", "2");
        ChartActivity empty = start(ChartActivity.class, intent);
        waitFor(() -> empty.btn_default.getVisibility() == View.VISIBLE);
    }

    @Test
    public void galiBidHistoryListsBidsInThePickedRange() {
        // The Gali Deshawar screen itself opens with its layout.
        start(GaliDeshwarActivity.class);
        signedInAs("M101", "Active");
        GaliDeshawarBidHistoryActivity bids = start(GaliDeshawarBidHistoryActivity.class);
        click(bids, R.id.showBidHistoryBtn);
        // With no dates chosen the request finds nothing, and txt shows the empty message instead
        // of a list.
        waitFor(() -> bids.txt.getVisibility() == View.VISIBLE);
        assertEquals("No Any Transactions", bids.txt.getText().toString());

        click(bids, R.id.dateFrom);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 10 is November and the field must read 2026-11-30.
        picker.updateDate(2026, 10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2026-11-30".equals(text(bids, R.id.dateFrom)));
        // The end date is typed rather than picked, with an unpadded day, and the screen must
        // still accept it.
        type(bids, R.id.dateTo, "2026-12-1");
        click(bids, R.id.showBidHistoryBtn);
        // From 2026-11-30 to 2026-12-1 exactly one bid falls in range, and the empty text is
        // hidden again.
        RecyclerView list = list(bids, R.id.bidHistoryRecycler, 1);
        assertEquals("Gali Jantari 45", rowText(list, 0, R.id.transactionTitle));
        assertEquals(View.GONE, bids.txt.getVisibility());
        // Moving the start back to 2026-11-15 brings in a second bid, so the range bounds are what
        // filter the list.
        type(bids, R.id.dateFrom, "2026-11-15");
        click(bids, R.id.showBidHistoryBtn);
        list(bids, R.id.bidHistoryRecycler, 2);
    }

    @Test
    public void galiWinningHistoryListsOnlyWinsInRange() {
        signedInAs("M101", "Active");
        GaliDeshawarWinningHistoryActivity wins = start(GaliDeshawarWinningHistoryActivity.class);
        // All of November holds one win for this member, so only wins, not other bids, are listed.
        type(wins, R.id.dateFrom, "2026-11-1");
        type(wins, R.id.dateTo, "2026-11-30");
        click(wins, R.id.showBidHistoryBtn);
        RecyclerView list = list(wins, R.id.bidHistoryRecycler, 1);
        assertEquals("Gali Jantari 07 won", rowText(list, 0, R.id.transactionTitle));
        // Starting on 2026-11-21 leaves no win in range, so the empty text shows instead of rows.
        type(wins, R.id.dateFrom, "2026-11-21");
        click(wins, R.id.showBidHistoryBtn);
        waitFor(() -> wins.txt.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rouletteWinningNumbersOrEmptyText() {
        signedInAs("M101", "Active");
        RecyclerView list = list(start(RouletteWinnigNumberHistory.class), R.id.winningNumberRouletteRecyclerView, 2);
        assertEquals("17", rowText(list, 0, R.id.winningNumberRoulette));
        // Replaces the server's roulette list with an empty array, so a newly started screen must
        // fall back to its empty-list text.
        server.state().add("rouletteWinning", new com.google.gson.JsonArray());
        RouletteWinnigNumberHistory empty = start(RouletteWinnigNumberHistory.class);
        waitFor(() -> empty.noListTextRuWin.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bidAndWalletHistoriesListWhatWasRecorded() throws Exception {
        // An open-game bid, a transfer and an add-money request are sent through the API before
        // home opens, so both lists must contain them.
        api().setOpenGameDetails("{\"openGame\":[{\"number\":\"77\",\"amount\":\"10\"}],\"MemberId\":\"M101\",\"MarketId\":\"1\","
                + "\"MarketName\":\"Kalyan Morning\",\"GameName\":\"Open Game\"}").execute();
        api().moneyTransfer("M101", "9123456780", "50").execute();
        api().addMoneyInfo("M101", "200", "TXN1", "Paytm").execute();
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        home.bottomNavigationView.setSelectedItemId(R.id.nav_bids);
        // Three bids in all, with the one just placed in row 0, ahead of the seeded ones.
        RecyclerView bids = list(home, R.id.bidHistoryRecycler, 3);
        assertEquals("Kalyan Morning Open Game 77", rowText(bids, 0, R.id.transactionTitle));

        home.bottomNavigationView.setSelectedItemId(R.id.nav_wallet);
        // Eight wallet rows; the first three are the calls above in reverse order of sending, the
        // last one sent on top.
        RecyclerView wallet = list(home, R.id.transectionHistoryRecycler, 8);
        assertEquals("Add Money Paytm TXN1", rowText(wallet, 0, R.id.transactionTitle));
        assertEquals("Transfer to 9123456780", rowText(wallet, 1, R.id.transactionTitle));
        assertEquals("Kalyan Morning Open Game 77", rowText(wallet, 2, R.id.transactionTitle));
    }

    @Test
    public void memberWithoutRecordsGetsNoTransactionsText() {
        // M102 has no bids or transactions in seed data, so the wallet tab shows txt_history with
        // the empty message instead of rows.
        HomePageActivity home = HomeTest.openHome("M102", "Active", "Sunil Sharma");
        home.bottomNavigationView.setSelectedItemId(R.id.nav_wallet);
        waitFor(() -> shown(home, R.id.txt_history) && "No Any Transactions".equals(text(home, R.id.txt_history)));
    }
}
