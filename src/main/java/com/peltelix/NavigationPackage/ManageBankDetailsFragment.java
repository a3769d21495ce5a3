/*
 * Edits and saves the signed-in member's bank details. onCreateView reads the member id from the
 * "CustomerDetails" preferences and creates the progress dialog, then init fills the four fields
 * and wires the save button. Save runs validation, which stops at the first failing check and
 * calls updateBankDetails only when every check passes. updateBankDetails posts the trimmed values
 * and reports the server's status in a toast. The progress dialog it opens is closed in both
 * callbacks, including after an unsuccessful HTTP response.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the member's bank details. The fields are pre-filled from the values HomeFragment holds
 * statically, and a valid form is sent to the server with type as the request type.
 */
public class ManageBankDetailsFragment extends Fragment {

    public View view;
    public EditText edt_HolderName , edt_AccountNumber,edt_IFSCCode,edt_BankName;
    public RelativeLayout layout;
    public AppCompatButton btnSave;
    public ProgressBar progressBar;
    /**
     * Empty string when no "CustomerId" has been stored; it is sent as-is with the update.
     */
    public String memberId;
    public SharedPreferences sharedPreferences;
    public String status;
    public String type = "bank";

    /**
     * Both validation and updateBankDetails refill these from the fields, so they always hold the
     * text from the last press of save.
     */
    public String nameString ;
    public String acNumberString ;
    public String ifscString ;
    public String bankNameString ;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_bank_details, container, false);
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        return view;
    }

    public void init(){
        // Clears the activity's static home flag while this screen is shown.
        HomePageActivity.isHomeFragment = false;
        edt_HolderName = view.findViewById(R.id.edt_HolderName);
        edt_AccountNumber = view.findViewById(R.id.edt_AccountNumber);
        edt_IFSCCode = view.findViewById(R.id.edt_IFSCCode);
        edt_BankName = view.findViewById(R.id.edt_BankName);

        // The fields start with whatever HomeFragment last put in its static strings, so the user
        // edits the details as loaded there.
        edt_HolderName.setText(HomeFragment.accountHolderNameString);
        edt_AccountNumber.setText(HomeFragment.accountNumberString);
        edt_IFSCCode.setText(HomeFragment.ifscCodeString);
        edt_BankName.setText(HomeFragment.bankNameString);

        layout = view.findViewById(R.id.layout);
        // The listener does nothing, but it makes the root layout clickable, so taps on its empty
        // area are consumed here rather than passing to views beneath it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    public final void updateBankDetails(){
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        // The form has no branch field, so this fixed text is sent as the last request argument.
        String brachNameString ="brachNameString";

        // The answer may come after the user has left this screen, when the fragment has no
        // context any more, so its toasts use the application's.
        Context context = getContext().getApplicationContext();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Arguments go in the order the ApiConfig method declares: member id, request type, holder
        // name, account number, IFSC, bank name, branch.
        Call<DataResponse> call = apiConfig.updateBankDetails(memberId,type,nameString,acNumberString,ifscString,bankNameString,brachNameString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    // Only the status "Banksuccess" (any case) counts as saved; every other status
                    // shows the failure toast, and an unsuccessful HTTP response shows no toast.
                    if (status.equalsIgnoreCase("Banksuccess")){
                        Toast.makeText(context,"Bank Account Details Updated Successfully",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,"Bank Account Con't Updated",Toast.LENGTH_SHORT).show();
                    }
                }
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                Toast.makeText(context,"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    /**
     * Checks run in this order and only the first failure is reported. Empty fields get an inline
     * error, but a short account number gets a toast. The account number must be longer than 9
     * characters: "123456789" (9) is rejected and "1234567890" (10) passes. Only the length is
     * checked, not whether the characters are digits.
     */
    public final void validation(){
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();

        if (nameString.isEmpty()){
            edt_HolderName.setError("Please Enter Name");
        } else if (acNumberString.isEmpty()){
            edt_AccountNumber.setError("Please Enter Account Number");
        } else if (acNumberString.length() <= 9){
            Toast.makeText(getContext(), "Enter Valid Account Number", Toast.LENGTH_SHORT).show();
        }else if (ifscString.isEmpty()){
            edt_IFSCCode.setError("Please Enter IFSC Code");
        }else if (bankNameString.isEmpty()){
            edt_BankName.setError("Please Enter Bank Name");
        } else {
            updateBankDetails();
        }
    }
}
