/*
 * Robolectric tests drive the app's wallet screens against the local API server and check both
 * what the user sees and what the server recorded. The screens covered are adding points by UPI,
 * withdrawing, transferring and saving bank details. Each test opens the home screen as a seeded
 * member through HomeTest.openHome, reaches a screen by the bottom bar or the drawer, types and
 * clicks by view id, and waits with waitFor for the asynchronous answers. It then asserts toasts,
 * field errors, wallet balances and transaction records read back from server state.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.NavigationPackage.AddFundsFragment;
import com.peltelix.NavigationPackage.HomeFragment;
import com.peltelix.NavigationPackage.TransectionHistory;

import org.junit.Test;

import java.time.Duration;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class WalletTest extends AppTestBase {

    /**
     * Scans the server's whole transaction list and returns true on the first entry matching both
     * member id and exact title; an empty list gives false.
     */
    static boolean recorded(String memberId, String title) {
        for (JsonElement e : server.state().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("member_id").getAsString().equals(memberId) && t.get("transaction_title").getAsString().equals(title)) {
                return true;
            }
        }
        return false;
    }

    static void drawer(HomePageActivity home, int item, int view) {
        // The target view id serves only as a marker that the drawer's screen has been shown; the
        // wait returns once it appears.
        HomePageActivity.navigationView.getMenu().performIdentifierAction(item, 0);
        waitFor(() -> shown(home, view));
    }

    /** The add points screen, once its limits have come. */
    static AddFundsFragment addFunds(HomePageActivity home) {
        // Checking both the fragment type and the minimum text matters, because the limits arrive
        // from the server after the fragment is already shown.
        home.bottomNavigationView.setSelectedItemId(R.id.nav_walletadd);
        waitFor(() -> HomeTest.shownFragment(home) instanceof AddFundsFragment && "Minimum Deposit Amount \u20b9100".equals(text(home, R.id.txt_minamount)));
        return (AddFundsFragment) HomeTest.shownFragment(home);
    }

    @Test
    public void addFundsPaysThroughUpiAndRecordsOnlyPaidRequests() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        AddFundsFragment funds = addFunds(home);
        assertEquals("Paytm: pay to admin@paytm", text(home, R.id.txt_paytmnote));
        // Starts from a balance of ₹1000, which later tests rely on for M101's seeded wallet.
        waitFor(() -> "\u20b91000".contentEquals(funds.txtWalletBalance.getText()));

        click(home, R.id.layoutPaytm);
        // An empty amount is rejected on the device with a field error, before any minimum check
        // or request.
        assertEquals("enter amount", funds.fieldAmount.getError().toString());
        type(home, R.id.wallet_amount_add, "50");
        click(home, R.id.layoutPaytm);
        assertEquals("Minimum Deposit Amount is \u20b9100", toast());

        type(home, R.id.wallet_amount_add, "500");
        click(home, R.id.layoutPaytm);
        // The payment service stand-in never takes money: the payment comes back unpaid.
        waitFor(() -> "Failed".equals(toast()));
        // The title joins the payment type and the fragment's own transaction id, so only this
        // attempt's record can match.
        assertFalse(recorded("M101", "Add Money Paytm " + funds.transactionId));

        // Calling the listener directly with SUCCESS and the same id simulates a paid result,
        // which is the only route to the recorded request.
        funds.onTransactionCompleted(new TransactionDetails(funds.transactionId, TransactionStatus.SUCCESS));
        waitFor(() -> funds.success.getVisibility() == View.VISIBLE);
        assertTrue(recorded("M101", "Add Money Paytm " + funds.transactionId));
        assertEquals("Add Money Request has been successfully send", toast());
    }

    @Test
    public void httpErrorsNeitherBlockTheScreenNorShowSuccess() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        AddFundsFragment funds = addFunds(home);
        // After this call requests fail, so each step below checks only that the progress dialog
        // closes again and that no success is shown.
        serverAnswersErrors();
        type(home, R.id.wallet_amount_add, "500");
        click(home, R.id.layoutPaytm);
        waitFor(() -> !funds.progressBar.dialog.isShowing());
        // Any id works here; the point is that a paid result whose recording fails must leave the
        // success view GONE.
        funds.onTransactionCompleted(new TransactionDetails("TXN7", TransactionStatus.SUCCESS));
        waitFor(() -> !funds.progressBar.dialog.isShowing());
        assertEquals(View.GONE, funds.success.getVisibility());

        // The history screen must also close its dialog when its list request fails.
        home.bottomNavigationView.setSelectedItemId(R.id.nav_wallet);
        waitFor(() -> HomeTest.shownFragment(home) instanceof TransectionHistory
                && !((TransectionHistory) HomeTest.shownFragment(home)).progressBar.dialog.isShowing());
    }

    @Test
    public void withdrawWithinLimitsIsRecorded() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        home.bottomNavigationView.setSelectedItemId(R.id.nav_winning);
        waitFor(() -> "Minimum Withdraw Amount \u20b9100".equals(text(home, R.id.txt_minamount)));
        click(home, R.id.withdrawPointsBtn);
        assertEquals("Please enter point", ((EditText) home.findViewById(R.id.withdrawPointsEdt)).getError().toString());
        type(home, R.id.withdrawPointsEdt, "50");
        click(home, R.id.withdrawPointsBtn);
        assertEquals("Minimum Withdraw Amount is \u20b9100", toast());
        // 2000 exceeds the seeded balance of 1000, so the device refuses it with the
        // insufficient-fund toast.
        type(home, R.id.withdrawPointsEdt, "2000");
        click(home, R.id.withdrawPointsBtn);
        assertEquals("Insufficient Fund on Wallet", toast());

        type(home, R.id.withdrawPointsEdt, "300");
        click(home, R.id.withdrawPointsBtn);
        waitFor(() -> "Withdraw Request has been successfully send".equals(toast()));
        // A withdrawal of 300 from a balance of 1000 leaves 1000 − 300 = 700.
        assertEquals(700, wallet("M101"));
        assertTrue(recorded("M101", "Withdraw Request"));
    }

    @Test
    public void transferMovesPointsBetweenWallets() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        drawer(home, R.id.nav_transferFunds, R.id.transferMobileEdt);
        waitFor(() -> "Minimum Deposit Amount \u20b910".equals(text(home, R.id.txt_minamount)));
        type(home, R.id.transferMobileEdt, "9000000009");
        type(home, R.id.transferPonitsEdt, "50");
        click(home, R.id.transferPointsBtn);
        waitFor(() -> "Mobile Number Not Registered".equals(toast()));
        // This amount is far over the maximum, and the toast is asserted at once, so the limit is
        // checked before any request.
        type(home, R.id.transferPonitsEdt, "99999999999");
        click(home, R.id.transferPointsBtn);
        assertEquals("Maximum Transfer Amount is \u20b95000", toast());
        // Resets the amount to a valid 50 so that only the mobile number changes in the next
        // attempt.
        type(home, R.id.transferPonitsEdt, "50");

        type(home, R.id.transferMobileEdt, "9123456780");
        click(home, R.id.transferPointsBtn);
        // Waits until this layout is shown after the transfer succeeds, before reading the toast
        // and balances.
        waitFor(() -> shown(home, R.id.parentRelativeLayoutTransnfer));
        assertEquals("Points Transfer Successfully", toast());
        // 50 points move from M101 to M102: 1000 − 50 = 950 and 500 + 50 = 550.
        assertEquals(950, wallet("M101"));
        assertEquals(550, wallet("M102"));
    }

    @Test
    public void memberWithTransferOffIsTold() {
        HomePageActivity home = HomeTest.openHome("M102", "Active", "Sunil Sharma");
        drawer(home, R.id.nav_transferFunds, R.id.transferMobileEdt);
        type(home, R.id.transferMobileEdt, "9876543210");
        type(home, R.id.transferPonitsEdt, "50");
        click(home, R.id.transferPointsBtn);
        // The message is expected right after the click, with no wait for a server answer.
        assertEquals("You transfer has been deactivated.Please Contact Admin to reactivate your transfer", toast());
        // The balance stays at 500, showing that no points left the wallet.
        assertEquals(500, wallet("M102"));
    }

    @Test
    public void bankDetailsArePrefilledCheckedAndSaved() {
        HomePageActivity home = HomeTest.openHome("M101", "Active", "Ravi Kumar");
        // The bank screen is opened only after HomeFragment has loaded the account number, since
        // prefilled fields are asserted next.
        waitFor(() -> "123456789012".equals(HomeFragment.accountNumberString));
        drawer(home, R.id.nav_manageBank, R.id.edt_HolderName);
        assertEquals("Ravi Kumar", text(home, R.id.edt_HolderName));
        assertEquals("SBIN0001234", text(home, R.id.edt_IFSCCode));
        // A 9-digit number is refused with the invalid-account toast; the 12-digit number below
        // passes.
        type(home, R.id.edt_AccountNumber, "123456789");
        click(home, R.id.btnSave);
        assertEquals("Enter Valid Account Number", toast());

        type(home, R.id.edt_AccountNumber, "998877665544");
        type(home, R.id.edt_BankName, "City Bank");
        Fragment bank = InfoAndChatTest.shownInDrawer(home);
        // Holding the server's lock delays the save answer; idling the main looper for a second
        // lets the move home finish, so the fragment has no context by the time the answer is
        // released.
        synchronized (server) {
            // The stand-in answers once the user has left the screen; the answer is still told.
            click(home, R.id.btnSave);
            HomePageActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(bank.getContext());
        }
        waitFor(() -> "Bank Account Details Updated Successfully".equals(toast()));
        // Confirms that the new number reached the member's payment entry on the server, beyond
        // the toast.
        assertEquals("998877665544", member("M101").getAsJsonObject("payment").get("account_no").getAsString());

        // HomeFragment reloads the account details, so the bank screen reopened afterwards shows
        // the saved bank name.
        waitFor(() -> "998877665544".equals(HomeFragment.accountNumberString));
        drawer(home, R.id.nav_manageBank, R.id.edt_HolderName);
        waitFor(() -> "City Bank".equals(text(home, R.id.edt_BankName)));
    }
}
