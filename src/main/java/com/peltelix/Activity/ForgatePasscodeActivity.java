/*
 * Lets the stored member set a new four-character passcode by confirming their password, and links
 * to ReplaceActivity for a forgotten password. onCreate reads the member id from shared
 * preferences before init wires the two input fields and two clickable views to onClick.
 * forgatePasscodeMethod checks the inputs in order, then sends the member id, password and new
 * passcode to the server. A "success" status opens PinLoginActivity.
 */
package com.peltelix.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgatePasscodeActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText passwordForgatePasscode, newPasscode;
    public TextView forgatePasscodeBtn, forgatePasswordTextViewPasscode;
    public String memberId, passwordString, newPasscodeString;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgate_passcode);

        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // With no saved id the value is the empty string, and that empty string is still sent in
        // the request.
        memberId = sharedPreferences.getString("CustomerId", "");
        init();
    }

    public final void init() {
        progressBar = new ProgressBar(this);
        passwordForgatePasscode = findViewById(R.id.passwordForgatePasscode);
        newPasscode = findViewById(R.id.newPasscode);
        forgatePasscodeBtn = findViewById(R.id.forgatePasscodeBtn);
        forgatePasswordTextViewPasscode = findViewById(R.id.forgatePasswordTextViewPasscode);
        forgatePasscodeBtn.setOnClickListener(this);
        forgatePasswordTextViewPasscode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgatePasscodeBtn) {
            forgatePasscodeMethod();
        } else if (v.getId() == R.id.forgatePasswordTextViewPasscode) {

            Intent intent = new Intent(this, ReplaceActivity.class);
            // Passes typeId "2" as a string extra for ReplaceActivity to read.
            intent.putExtra("typeId", "2");
            startActivity(intent);
        }

    }

    public final void forgatePasscodeMethod() {

        // Both inputs are trimmed first, so spaces around them neither fill a field nor count
        // toward the length.
        passwordString = passwordForgatePasscode.getText().toString().trim();
        newPasscodeString = newPasscode.getText().toString().trim();
        // Checks stop at the first failure: an empty password marks that field, then an empty
        // passcode marks its field, then a wrong length shows a toast, and only input passing all
        // three reaches the server.
        if (passwordString.isEmpty()) {
            passwordForgatePasscode.setError("Enter Password");

        } else if (newPasscodeString.isEmpty()) {
            newPasscode.setError("Enter Passcode");

        } else if (newPasscodeString.length() != 4) {
            Toast.makeText(this, "enter valid passcode", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.forgatePasscode(memberId, passwordString, newPasscodeString);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {

                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // The new screen is started on top of this one, which is left running.
                            startActivity(new Intent(ForgatePasscodeActivity.this, PinLoginActivity.class));
                            Toast.makeText(ForgatePasscodeActivity.this, "Passcode Frogate Successfully", Toast.LENGTH_SHORT).show();

                        } else {

                            // Any non-success status is reported to the user as a wrong password.
                            Toast.makeText(ForgatePasscodeActivity.this, "Enter Valid Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
                    progressBar.hideDiaolg();
                    Toast.makeText(ForgatePasscodeActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
