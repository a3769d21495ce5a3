/*
 * Drives the forgot-passcode screen against the test API server. A correct account password
 * replaces the stored passcode, and only the new passcode then signs in. A wrong password leaves
 * the passcode unchanged, and a passcode that is too short is refused before any request goes out.
 * The first two tests sign the member in through shared preferences first. Answers arrive
 * asynchronously, so the tests wait on toasts before checking started intents or server state.
 */
package com.peltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.peltelix.Activity.ForgatePasscodeActivity;
import com.peltelix.Activity.PinLoginActivity;
import com.peltelix.Activity.ReplaceActivity;

import org.junit.Test;

public class ForgotPasscodeTest extends AppTestBase {

    @Test
    public void rightPasswordSetsNewPasscodeThatSignsIn() {
        signedInAs("M101", "Active");
        ForgatePasscodeActivity forgot = start(ForgatePasscodeActivity.class);
        type(forgot, R.id.passwordForgatePasscode, "ravi@123");
        type(forgot, R.id.newPasscode, "5678");
        click(forgot, R.id.forgatePasscodeBtn);
        // The toast shows only after the server's answer is handled on the main looper, so waitFor
        // idles the looper until the text appears; only then are the intent and the stored
        // passcode read.
        waitFor(() -> "Passcode Frogate Successfully".equals(toast()));
        Intent next = nextStarted(forgot);
        assertEquals(PinLoginActivity.class.getName(), next.getComponent().getClassName());
        // Reads the member straight from the server's state, so the change is proven to have
        // reached the server and not just the screen.
        assertEquals("5678", member("M101").get("passcode").getAsString());

        // Starts the login screen from the exact intent the forgot screen fired, so it gets the
        // same extras.
        PinLoginActivity login = start(PinLoginActivity.class, next);
        type(login, R.id.mobileNumberLogin, "9876543210");
        type(login, R.id.passcodeLogin, "1234");
        click(login, R.id.loginBtn);
        // The seeded passcode 1234 is tried first and must fail, so the later sign-in can only
        // come from 5678.
        waitFor(() -> "Invalid Mobile Number or Passcode".equals(toast()));
        type(login, R.id.passcodeLogin, "5678");
        click(login, R.id.loginBtn);
        // The login activity finishing is what counts as a successful sign-in here.
        waitFor(login::isFinishing);
    }

    @Test
    public void wrongPasswordKeepsPasscode() {
        signedInAs("M101", "Active");
        ForgatePasscodeActivity forgot = start(ForgatePasscodeActivity.class);
        type(forgot, R.id.passwordForgatePasscode, "wrong");
        type(forgot, R.id.newPasscode, "5678");
        click(forgot, R.id.forgatePasscodeBtn);
        waitFor(() -> "Enter Valid Password".equals(toast()));
        // No intent was started, so the screen stayed where it was after the refusal.
        assertNull(nextStarted(forgot));
        assertEquals("1234", member("M101").get("passcode").getAsString());
    }

    @Test
    public void shortPasscodeIsRefusedAndOtherTextOpensReplaceActivity() {
        ForgatePasscodeActivity forgot = start(ForgatePasscodeActivity.class);
        type(forgot, R.id.passwordForgatePasscode, "ravi@123");
        type(forgot, R.id.newPasscode, "56");
        click(forgot, R.id.forgatePasscodeBtn);
        // Asserted with no wait: a two-digit passcode is rejected on the click itself, without a
        // server round trip.
        assertEquals("enter valid passcode", toast());
        click(forgot, R.id.forgatePasswordTextViewPasscode);
        Intent next = nextStarted(forgot);
        assertEquals(ReplaceActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be the string "2", not an int, or getStringExtra would return null.
        assertEquals("2", next.getStringExtra("typeId"));
    }
}
