/*
 * Transfers points from the member to another account given by mobile number. onCreateView reads
 * the member id, wires the success panel's button, and observes admin details from DataViewModel
 * to get the minimum and maximum transfer limits; init then wires the remaining views. All clicks
 * go to the one onClick. The transfer button checks HomePageActivity.transferstatus before
 * transferPoints validates and posts the request. On "success" the form is hidden and the success
 * panel shown, and that panel's button restores the form with both fields cleared.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferMoneyFragment extends Fragment implements View.OnClickListener {

    public View view;
    public EditText transferMobileEdt;
    public EditText transferPonitsEdt;
    public TextView transferPointsBtn;
    public RelativeLayout transferMonyMainLayout;
    public RelativeLayout parentRelativeLayout;
    public TextView txt_minamount;
    public AppCompatButton transferOkay;
    public String mobileNumString;
    public String pointString;
    public RelativeLayout layout;

    public ProgressBar progressBar;
    public String memberId;
    public DataViewModel mainViewModel;

    /**
     * Both limits stay 0 until admin details arrive. With both at 0, every positive amount fails
     * the maximum check, so no transfer can be sent before then.
     */
    public int minimumtransferamount = 0,maximumtransferamount = 0;
    public String transferstatus = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transfer_money, container, false);
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        parentRelativeLayout = view.findViewById(R.id.parentRelativeLayoutTransnfer);
        transferOkay = view.findViewById(R.id.succesBtnTransfer);
        transferOkay.setOnClickListener(this);
        // LiveData delivers only once the view's lifecycle is started, which is after init has
        // found txt_minamount.
        mutablelivedata();
        init();
        return view;
    }

    public final void init() {
        HomePageActivity.isHomeFragment = false;
        transferMobileEdt = view.findViewById(R.id.transferMobileEdt);
        txt_minamount = view.findViewById(R.id.txt_minamount);
        transferPonitsEdt = view.findViewById(R.id.transferPonitsEdt);
        transferPointsBtn = view.findViewById(R.id.transferPointsBtn);
        transferMonyMainLayout = view.findViewById(R.id.transferMonyMainLayout);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);
        transferPointsBtn.setOnClickListener(this);
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The observer is tied to the lifecycle of the fragment's view and ends with it.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                // Only the first element is read. A value that does not parse leaves both limits
                // as they were, or only the minimum updated if the maximum fails.
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    try {
                        minimumtransferamount = Integer.parseInt(adminDetaisModels.get(0).getMinimum_transfer());
                        maximumtransferamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_transfer());
                        txt_minamount.setText("Minimum Deposit Amount ₹" + minimumtransferamount);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.transferPointsBtn) {
            // Transfers are allowed only while the activity's static status equals "Active",
            // ignoring case.
            if (HomePageActivity.transferstatus.equalsIgnoreCase("Active")) {
                transferPoints();
            } else {
                Toast.makeText(getActivity(), "You transfer has been deactivated.Please Contact Admin to reactivate your transfer", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.succesBtnTransfer) {
            // Returns from the success panel to an empty form for another transfer.
            transferMonyMainLayout.setVisibility(View.VISIBLE);
            parentRelativeLayout.setVisibility(View.GONE);
            transferMobileEdt.setText("");
            transferPonitsEdt.setText("");
        } else if (view.getId() == R.id.layout) {

        }
    }

    /**
     * Checks run in order and only the first failure is reported. The mobile number must be
     * exactly 10 characters long, and its digits are not checked. With limits 100 and 5000, "50"
     * gets the minimum toast, "6000" gets the maximum toast, and both "100" and "5000" pass
     * because the bounds are inclusive. The amount is sent as the text typed, not the parsed
     * number.
     */
    public final void transferPoints() {
        mobileNumString = transferMobileEdt.getText().toString().trim();
        pointString = transferPonitsEdt.getText().toString().trim();
        if (mobileNumString.isEmpty()) {
            transferMobileEdt.setError("Please enter mobile number");
        } else if (mobileNumString.length() != 10) {
            Toast.makeText(getContext(), "Enter valid phone number", Toast.LENGTH_SHORT).show();
        } else if (pointString.isEmpty()) {
            transferPonitsEdt.setError("Please enter point");
        } else if (Double.parseDouble(pointString) < minimumtransferamount) {
            Toast.makeText(getContext(), "Minimum Transfer Amount is ₹" + minimumtransferamount, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(pointString) > maximumtransferamount) {
            Toast.makeText(getContext(), "Maximum Transfer Amount is ₹" + maximumtransferamount, Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.moneyTransfer(memberId, mobileNumString, pointString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Points Transfer Successfully", Toast.LENGTH_SHORT).show();
                            transferMonyMainLayout.setVisibility(View.GONE);
                            parentRelativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Any status other than "success" is shown to the user as the server
                            // sent it.
                            Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Point can't transfer", Toast.LENGTH_SHORT).show();
                    }
                    // Closed after every response, whether successful or not.
                    progressBar.hideDiaolg();
                }

                @Override
                public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }
}
