/*
 * Covers the sign-in screen: launch from the manifest, a successful sign-in that saves the member
 * in the CustomerDetails preferences and opens home, a rejected passcode, and local field
 * validation with the forgot-passcode link. Tests type into PinLoginActivity's fields and check
 * the next intent with nextStarted. Home is started explicitly only to check its header and market
 * list.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Activity.ForgatePasscodeActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.PinLoginActivity;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    /** Starts the app as Android does, from the manifest's launcher entry, and prints its screen. */
    @Test
    public void launcherOpensSignInScreen() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage("com.peltelix");
        assertEquals(PinLoginActivity.class.getName(), launch.getComponent().getClassName());
        PinLoginActivity login = start(PinLoginActivity.class, launch);
        StringBuilder screen = new StringBuilder();
        // Each field is printed as its text or, when empty, its hint in brackets, so empty inputs
        // still show what they ask for.
        for (int id : new int[]{R.id.mobileNumberLogin, R.id.passcodeLogin, R.id.loginBtn, R.id.forgatePasscodeTextView}) {
            TextView view = login.findViewById(id);
            screen.append(view.getText().length() > 0 ? view.getText() : "[" + view.getHint() + "]").append('\n');
        }
        System.out.print("First screen (" + login.getClass().getSimpleName() + "):\n" + screen);
        assertEquals("Login", text(login, R.id.loginBtn));
    }

    @Test
    public void seedMemberSignsInAndSeesHome() {
        PinLoginActivity login = start(PinLoginActivity.class);
        type(login, R.id.mobileNumberLogin, "9876543210");
        type(login, R.id.passcodeLogin, "1234");
        click(login, R.id.loginBtn);
        // The login screen finishes itself once the server accepts the credentials, and only then
        // is the next intent read.
        waitFor(() -> login.isFinishing());
        Intent next = nextStarted(login);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The member id and status are saved under CustomerDetails on success.
        SharedPreferences prefs = context().getSharedPreferences("CustomerDetails", 0);
        assertEquals("M101", prefs.getString("CustomerId", ""));
        assertEquals("Active", prefs.getString("CustomerStatus", ""));

        HomePageActivity home = start(HomePageActivity.class, next);
        waitFor(() -> HomePageActivity.userNameHeader != null && "Ravi Kumar".contentEquals(HomePageActivity.userNameHeader.getText()));
        RecyclerView markets = home.findViewById(R.id.marketListRecycler);
        // Home lists four markets for this member, with the first one's name shown in the
        // market_name view.
        waitFor(() -> markets.getAdapter() != null && markets.getAdapter().getItemCount() == 4);
        assertEquals("Kalyan Morning", text(home, R.id.market_name));
    }

    @Test
    public void wrongPasscodeShowsServerMessageAndOpensNothing() {
        PinLoginActivity login = start(PinLoginActivity.class);
        type(login, R.id.mobileNumberLogin, "9876543210");
        type(login, R.id.passcodeLogin, "9999");
        click(login, R.id.loginBtn);
        waitFor(() -> "Invalid Mobile Number or Passcode".equals(toast()));
        // A rejected passcode starts no screen and saves no member id.
        assertNull(nextStarted(login));
        assertEquals("", context().getSharedPreferences("CustomerDetails", 0).getString("CustomerId", ""));
    }

    @Test
    public void emptyMobileShowsErrorAndForgotTextOpensForgotPasscode() {
        PinLoginActivity login = start(PinLoginActivity.class);
        click(login, R.id.loginBtn);
        // An empty mobile number is caught on the field itself, before any request is sent.
        assertEquals("Enter Mobile Number", login.mobileNumberLogin.getError().toString());
        click(login, R.id.forgatePasscodeTextView);
        assertEquals(ForgatePasscodeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
