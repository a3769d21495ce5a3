/*
 * Exercises a market's games screen and the betting fragments behind it: the tab pages, open-game
 * pair entry, the Jantari grid of numbers 00 to 99, and Single Pana opened through
 * ReplaceActivity. Tests build the screen's intent with market or closedMarketSinglePana and reach
 * tab pages with page. After each submit they compare wallet("M101") and the bets read back from
 * server.state() by bets. The worked amounts start from a wallet of 1000 with bet limits of 10 and
 * 1000.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltelix.Activity.GameCategoriesActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.ReplaceActivity;
import com.peltelix.Activity.WalletPageActivity;
import com.peltelix.BettingFramgnet.SinglePanaFragment;
import com.peltelix.TabFragments.CategoriesGameFragment;
import com.peltelix.TabFragments.JantariFragment;
import com.peltelix.TabFragments.OpenGameFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class MarketGamesTest extends AppTestBase {

    /**
     * Signs M101 in before building the intent, because the screens act for the signed-in member.
     * Every extra is passed as a string, including the 10 and 1000 limits that the minimum-amount
     * and maxBet checks rely on.
     */
    static Intent market(String id, String name, String status) {
        signedInAs("M101", "Active");
        Intent intent = new Intent(context(), GameCategoriesActivity.class);
        intent.putExtra("marketId", id);
        intent.putExtra("marketName", name);
        intent.putExtra("marketStatus", status);
        intent.putExtra("minBet", "10");
        intent.putExtra("maxBet", "1000");
        return intent;
    }

    /**
     * The tabs are built from the fetched game list, so at least one tab must exist before pages
     * can be selected.
     */
    static GameCategoriesActivity openMarket(String id, String name, String status) {
        GameCategoriesActivity games = start(GameCategoriesActivity.class, market(id, name, status));
        waitFor(() -> games.tabLayout.getTabCount() > 0);
        return games;
    }

    /** Single Pana on the closed market, as its games screen opens it. */
    static Intent closedMarketSinglePana() {
        signedInAs("M101", "Active");
        Intent intent = new Intent(context(), ReplaceActivity.class);
        intent.putExtra("typeId", "5");
        intent.putExtra("status", "market");
        intent.putExtra("marketId", "2");
        intent.putExtra("marketName", "Milan Day");
        intent.putExtra("marketStatus", "Close");
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(GameCategoriesActivity games, int index, Class<T> type) {
        games.viewPager.setCurrentItem(index);
        waitFor(() -> games.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (T) games.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The member's bets that the stand-in recorded, as "title=amount". */
    static List<String> bets(String memberId) {
        List<String> bets = new ArrayList<>();
        // Only rows for this member, dated today as an ISO date string, with type Bet are kept, in
        // the order the server state holds them.
        for (JsonElement e : server.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("member_id").getAsString().equals(memberId) && t.get("transaction_date").getAsString().equals(java.time.LocalDate.now().toString())
                    && t.get("transaction_type").getAsString().equals("Bet")) {
                bets.add(t.get("transaction_title").getAsString() + "=" + t.get("transaction_amount").getAsString());
            }
        }
        return bets;
    }

    @Test
    public void marketShowsOneTabPerGameAndToolbarWallet() {
        GameCategoriesActivity games = openMarket("1", "Kalyan Morning", "Active");
        TabLayout tabs = games.tabLayout;
        // Three games give three tabs, with Open Game as the second.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Open Game", tabs.getTabAt(1).getText().toString());
        assertTrue(page(games, 0, CategoriesGameFragment.class) != null);
        assertTrue(page(games, 2, JantariFragment.class) != null);
        waitFor(() -> "\u20b91000".contentEquals(games.wallet_balanceToolbar.getText()));

        // The toolbar wallet opens WalletPageActivity, whose history for M101 has five entries.
        games.wallet.performClick();
        Intent wallet = nextStarted(games);
        assertEquals(WalletPageActivity.class.getName(), wallet.getComponent().getClassName());
        WalletPageActivity page = start(WalletPageActivity.class, wallet);
        RecyclerView history = page.findViewById(R.id.transectionHistoryRecycler);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 5);
    }

    @Test
    public void openGameBetsEachPairAndDebitsWallet() {
        GameCategoriesActivity games = openMarket("1", "Kalyan Morning", "Active");
        OpenGameFragment open = page(games, 1, OpenGameFragment.class);
        // The amount checks depend on the wallet, betting status and limits, all of which load
        // asynchronously.
        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && open.bettingstatus.equals("Active") && open.maximumbettingamount == 1000);
        // Amount 10 with digits 123456 splits into the pairs 12, 34 and 56: three rows, total 3 ×
        // 10 = 30. Deleting the middle row leaves 20, and deleting the first row twice leaves 0.
        open.number_amount.setText("10");
        open.number_betting.setText("123456");
        assertEquals("30", open.openGameTotalAmount.getText().toString());
        assertEquals(3, open.adapter.getItemCount());
        row(open.game_list_recycler, 1).findViewById(R.id.deleteMultiList).performClick();
        assertEquals("20", open.openGameTotalAmount.getText().toString());
        row(open.game_list_recycler, 0).findViewById(R.id.deleteMultiList).performClick();
        row(open.game_list_recycler, 0).findViewById(R.id.deleteMultiList).performClick();
        assertEquals("0", open.openGameTotalAmount.getText().toString());
        // With the list emptied, Continue reports a missing amount. Retyping the digits rebuilds
        // the three pairs at 10 each.
        open.openGameContinue.performClick();
        assertEquals("please Enter Amount", toast());
        open.number_betting.setText("123456");

        open.openGameContinue.performClick();
        waitFor(() -> open.crad_view.getVisibility() == View.VISIBLE);
        // 1000 − 30 = 970, and one bet is recorded per pair, in pair order.
        assertEquals(970, wallet("M101"));
        assertEquals(List.of("Kalyan Morning Open Game 12=10", "Kalyan Morning Open Game 34=10", "Kalyan Morning Open Game 56=10"), bets("M101"));
        waitFor(() -> "970".equals(HomePageActivity.wallet_amt) && "\u20b9970".contentEquals(games.wallet_balanceToolbar.getText()));
    }

    @Test
    public void openGameChecksWalletMinimumAndClosedMarket() {
        GameCategoriesActivity games = openMarket("1", "Kalyan Morning", "Active");
        OpenGameFragment open = page(games, 1, OpenGameFragment.class);
        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && open.bettingstatus.equals("Active") && open.minimumbettingamount == 10);
        // 400 on three pairs is 1200, more than the 1000 wallet, so the fund check fires. Then 5
        // per pair passes the wallet but falls below the minimum of 10.
        open.number_amount.setText("400");
        open.number_betting.setText("123456");
        open.openGameContinue.performClick();
        assertEquals("Insufficient Fund on Wallet", toast());
        open.number_amount.setText("5");
        open.openGameContinue.performClick();
        assertEquals("Minimum betting amount is 10", toast());

        // On the closed market, even a valid pair and amount are refused, and the wallet stays at
        // 1000.
        OpenGameFragment closed = page(openMarket("2", "Milan Day", "Close"), 1, OpenGameFragment.class);
        closed.number_amount.setText("10");
        closed.number_betting.setText("12");
        closed.openGameContinue.performClick();
        assertEquals("Betting has been close on today", toast());
        assertEquals(1000, wallet("M101"));
    }

    /** Types an amount on a number's row as a user does: scrolled to and focused first. */
    static void jantariAmount(JantariFragment jantari, int position, String amount) {
        EditText field = row(jantari.jantariRecycler, position).findViewById(R.id.jan_enumber);
        field.requestFocus();
        field.setText(amount);
    }

    @Test
    public void jantariBetsEachNumberWithItsAmount() {
        GameCategoriesActivity games = openMarket("1", "Kalyan Morning", "Active");
        JantariFragment jantari = page(games, 2, JantariFragment.class);
        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && jantari.bettingstatus.equals("Active"));
        // One row per number from 00 to 99, so position 7 is number 07.
        assertEquals(100, jantari.jantariRecycler.getAdapter().getItemCount());
        assertEquals("00", ((TextView) row(jantari.jantariRecycler, 0).findViewById(R.id.listCounting)).getText().toString());
        // 5 is below the minimum of 10, so the submit is refused before any bet.
        jantariAmount(jantari, 7, "5");
        jantari.jantariSubmit.performClick();
        assertEquals("Minimum betting amount is 10", toast());
        // Numbers far apart: reaching them scrolls the list, and each keeps its own amount.
        jantariAmount(jantari, 7, "20");
        jantariAmount(jantari, 48, "35");
        jantariAmount(jantari, 93, "50");
        // Scrolling back to row 0 recycles the far rows, yet the total still sums 20 + 35 + 50 =
        // 105.
        row(jantari.jantariRecycler, 0);
        assertEquals("105", jantari.jantariTotalAmount.getText().toString());

        jantari.jantariSubmit.performClick();
        waitFor(() -> jantari.crad_view.getVisibility() == View.VISIBLE);
        assertEquals(List.of("Kalyan Morning Jantari 07=20", "Kalyan Morning Jantari 48=35", "Kalyan Morning Jantari 93=50"), bets("M101"));
        // 1000 − 105 = 895.
        assertEquals(895, wallet("M101"));
    }

    @Test
    public void singlePanaPicksNumbersAndBetsWithBetType() {
        // Registers media info, 200 ms long, for every data source, so the success sound can be
        // prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        GameCategoriesActivity games = openMarket("1", "Kalyan Morning", "Active");
        page(games, 0, CategoriesGameFragment.class).getView().findViewById(R.id.imgSinglePana).performClick();
        Intent intent = nextStarted(games);
        assertEquals(ReplaceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("typeId"));
        assertEquals("market", intent.getStringExtra("status"));
        ReplaceActivity replace = start(ReplaceActivity.class, intent);
        SinglePanaFragment pana = (SinglePanaFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceFrame);
        // The picker lists the 20 fetched numbers, so the bet needs them loaded first.
        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && pana.bettingstatus.equals("Active") && pana.gameNumberModels.size() == 20);

        pana.points.setText("10");
        pana.SinglePanaNumbertextView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView numbers = picker.findViewById(R.id.searchList);
        assertEquals(20, numbers.getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.editSearch)).setText("12");
        waitFor(() -> numbers.getAdapter().getItemCount() == 8);
        row(numbers, 0).performClick();
        row(numbers, 3).performClick();
        picker.findViewById(R.id.okSingleDigit).performClick();
        assertEquals("20", pana.totalAmountSinglePana.getText().toString());
        // In market mode an open or close bet type is required before submitting.
        pana.submit.performClick();
        assertEquals("Please choose betting type", toast());

        pana.open.setChecked(true);
        // An error answer must hide the progress dialog and leave the form ready to submit again.
        // The retry then shows the success card, plays the sound, records two bets of 10 and
        // brings the wallet to 980.
        serverAnswersErrors();
        pana.submit.performClick();
        waitFor(() -> !pana.progressBar.dialog.isShowing());
        serverBack();
        pana.submit.performClick();
        waitFor(() -> pana.successSinglePanaBat.getVisibility() == View.VISIBLE);
        assertTrue(pana.mediaPlayer.isPlaying());
        assertEquals(List.of("Kalyan Morning Single Pana Open 120=10", "Kalyan Morning Single Pana Open 125=10"), bets("M101"));
        waitFor(() -> pana.wallet_balanceToolbar.getText().toString().contains("980"));
    }

    @Test
    public void singlePanaOnClosedMarketAllowsOnlyClose() {
        ReplaceActivity replace = start(ReplaceActivity.class, closedMarketSinglePana());
        SinglePanaFragment pana = (SinglePanaFragment) replace.getSupportFragmentManager().findFragmentById(R.id.replaceFrame);
        // A closed market allows only close bets, so the open option is disabled from the start.
        assertFalse(pana.open.isEnabled());
        assertTrue(pana.close.isEnabled());

        waitFor(() -> "1000".equals(HomePageActivity.wallet_amt) && pana.bettingstatus.equals("Active") && pana.maximumbettingamount == 1000);
        pana.points.setText("10");
        pana.close.setChecked(true);
        // With points and close set but no number picked, submitting asks for a number.
        pana.submit.performClick();
        assertEquals("Please choose number", toast());
    }

    @Test
    public void gameScreensKeepTheirMarketWhenRecreated() {
        // A controller is used so the activity can be recreated. The open-game page is visited
        // first so its fragment exists before recreation. Afterwards each fragment must still
        // carry values that came from the market extras: game ids "2" and "1", the market name and
        // maxBet "1000".
        ActivityController<GameCategoriesActivity> games = controller(GameCategoriesActivity.class, market("1", "Kalyan Morning", "Active"));
        waitFor(() -> games.get().tabLayout.getTabCount() == 3);
        page(games.get(), 1, OpenGameFragment.class);
        games.recreate();
        waitFor(() -> games.get().tabLayout.getTabCount() == 3);
        OpenGameFragment open = page(games.get(), 1, OpenGameFragment.class);
        assertEquals("2", open.gameId);
        assertEquals("Kalyan Morning", open.marketName);
        assertEquals("1000", page(games.get(), 2, JantariFragment.class).maxBet);
        assertEquals("1", page(games.get(), 0, CategoriesGameFragment.class).gameId);

        // A recreated ReplaceActivity must also keep the market name and the disabled open option.
        ActivityController<ReplaceActivity> replace = controller(ReplaceActivity.class, closedMarketSinglePana());
        replace.recreate();
        SinglePanaFragment pana = (SinglePanaFragment) replace.get().getSupportFragmentManager().findFragmentById(R.id.replaceFrame);
        assertEquals("Milan Day", pana.marketName);
        assertFalse(pana.open.isEnabled());
    }
}
