/*
 * Lets the member ask for a withdrawal. mutablelivedata fetches the admin details and observes the
 * shared wallet balance; the first admin entry's rates fill the two limit fields and the minimum
 * label. onClick checks the typed amount in order, empty, below minimum, above maximum, above the
 * wallet, and only when all pass does withdrawPoints send memberId and the amount string to the
 * server.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a request to withdraw points from the wallet. The limits are the admin's withdrawal
 * rates, and the amount may not be above the wallet.
 */
public class WithdrawPointsFragment extends Fragment implements View.OnClickListener {

    public View view;
    public EditText withdrawPointsEdt;
    public TextView withdrawPointsBtn, txtWalletBalance, txt_minamount;
    public ProgressBar progressBar;
    public String memberId, pointString;
    public DataViewModel mainViewModel;
    /**
     * Both stay 0 until the admin details arrive; with these defaults an entry of 10 passes the
     * minimum check (10 < 0 is false) but fails the maximum one (10 > 0).
     */
    public int minimumwithdrawamount = 0, maximumwithdrawamount = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_withdraw_points, container, false);
        HomePageActivity.isHomeFragment = false;
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        withdrawPointsEdt = view.findViewById(R.id.withdrawPointsEdt);
        withdrawPointsBtn = view.findViewById(R.id.withdrawPointsBtn);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        txt_minamount = view.findViewById(R.id.txt_minamount);
        withdrawPointsBtn.setOnClickListener(this);
        mutablelivedata();
        return view;
    }

    public void mutablelivedata() {
        // Scoped to this fragment, so the view model goes with it; the data itself lives in the
        // repository's static LiveData.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Starts a new fetch each time this view is created; observing with the view lifecycle
        // stops updates once the view is destroyed.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), adminDetaisModels -> {
            if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                // If a rate is not a whole number parseInt throws and the catch ends the block, so
                // the minimum may be updated while the maximum and the label are not.
                try {
                    minimumwithdrawamount = Integer.parseInt(adminDetaisModels.get(0).getMin_withdreal_rate());
                    maximumwithdrawamount = Integer.parseInt(adminDetaisModels.get(0).getMax_withdrawal_rate());
                    txt_minamount.setText("Minimum Withdraw Amount \u20b9" + minimumwithdrawamount);
                } catch (Exception e) {
                }
            }
        });
        // Only shows the balance; the wallet check in onClick reads HomePageActivity.wallet_amt, a
        // separate value.
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), balance -> {
            if (balance != null) {
                txtWalletBalance.setText("\u20b9" + balance);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Kept in a field because withdrawPoints sends this same trimmed string.
        pointString = withdrawPointsEdt.getText().toString().trim();
        if (pointString.isEmpty()) {
            withdrawPointsEdt.setError("Please enter point");
        } else if (Double.parseDouble(pointString) < minimumwithdrawamount) {
            Toast.makeText(getContext(), "Minimum Withdraw Amount is \u20b9" + minimumwithdrawamount, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(pointString) > maximumwithdrawamount) {
            Toast.makeText(getContext(), "Maximum Withdraw Amount is \u20b9" + maximumwithdrawamount, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(pointString) > Integer.parseInt(HomePageActivity.wallet_amt)) {
            Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
        } else {
            withdrawPoints();
        }
    }

    public final void withdrawPoints() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.withdrawPoints(memberId, pointString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Withdraw Request has been successfully send", Toast.LENGTH_SHORT).show();
                        // Clearing the field is the only change on success; the balance shown is
                        // not refreshed here.
                        withdrawPointsEdt.setText("");
                    } else {
                        // Refused requests show the server's own message.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
