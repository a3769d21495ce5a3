/*
 * Checks the typed mobile number and passcode on the device, then posts them through
 * ApiConfig.login and, when the reply's status is "success", saves the returned member id and
 * status before handing over to the home screen. onCreate routes taps on both text views to this
 * activity's onClick, which calls login() or opens the passcode recovery screen. The ProgressBar
 * dialog is shown just before the request is queued and hidden first in both callbacks, so touches
 * stay blocked for as long as a request is pending.
 */
package com.peltelix.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs a member in with mobile number and 4-digit passcode, stores the member's id
 * and status in the "CustomerDetails" preferences and opens HomePageActivity.
 */
public class PinLoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText mobileNumberLogin, passcodeLogin;
    public TextView loginBtn, forgatePasscodeTextView;
    /**
     * Trimmed copies of the two inputs, taken again at the start of every login() call, so they
     * always match what was last submitted.
     */
    public String mobileString, passcodeString;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_login);
        progressBar = new ProgressBar(this);
        mobileNumberLogin = findViewById(R.id.mobileNumberLogin);
        passcodeLogin = findViewById(R.id.passcodeLogin);
        loginBtn = findViewById(R.id.loginBtn);
        forgatePasscodeTextView = findViewById(R.id.forgatePasscodeTextView);
        loginBtn.setOnClickListener(this);
        forgatePasscodeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loginBtn) {
            login();
        } else if (v.getId() == R.id.forgatePasscodeTextView) {
            startActivity(new Intent(this, ForgatePasscodeActivity.class));
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty mobile, then empty passcode,
     * then passcode length. For example "123" gets the toast and "1234" is sent. Only the
     * passcode's length is checked, not its characters, and the mobile number only has to be
     * non-empty.
     */
    public final void login() {
        mobileString = mobileNumberLogin.getText().toString().trim();
        passcodeString = passcodeLogin.getText().toString().trim();
        if (mobileString.isEmpty()) {
            mobileNumberLogin.setError("Enter Mobile Number");
        } else if (passcodeString.isEmpty()) {
            passcodeLogin.setError("Enter Passcode");
        } else if (passcodeString.length() != 4) {
            Toast.makeText(this, "enter valid passcode", Toast.LENGTH_SHORT).show();
        } else {
            // Shown before enqueue; both callbacks below hide it, so it is closed on either
            // outcome.
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.login(mobileString, passcodeString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    // A non-2xx reply skips both branches, so the user sees the dialog close and
                    // no message.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            SharedPreferences.Editor editor = getSharedPreferences("CustomerDetails", MODE_PRIVATE).edit();
                            editor.putString("CustomerId", response.body().getMemberId());
                            editor.putString("CustomerStatus", response.body().getMemberStatus());
                            // commit() writes synchronously, so the stored CustomerId is already
                            // saved when the next screen starts and reads the preferences, as
                            // ChatActivity does.
                            editor.commit();
                            startActivity(new Intent(PinLoginActivity.this, HomePageActivity.class));
                            // Removes the login screen from the back stack, so pressing back on
                            // the home screen does not return here.
                            finish();
                        } else {
                            // Any status other than "success" (case ignored) shows the server's
                            // own message text.
                            Toast.makeText(PinLoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(PinLoginActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
