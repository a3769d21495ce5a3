/*
 * Lets the signed-in member top up a wallet by paying through a UPI app, then reports the payment
 * to the server. DataViewModel LiveData supplies the admin settings and the wallet balance, which
 * fill in the deposit limits, each app's payee address and the notes. A tap on an app tile or the
 * pay button checks the amount, and tranId then fetches a transaction id from the server. tranId
 * uses type to pick one of four pay methods, which starts EasyUpiPayment. Only a SUCCESS result
 * calls addMoney, which sends amount, transactionId and paymenttype, fields carried between these
 * asynchronous steps.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.RoomViewModel;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment listens both for view clicks and for EasyUpiPayment results, so one instance drives
 * the whole flow.
 */
public class AddFundsFragment extends Fragment implements
        PaymentStatusListener, View.OnClickListener {

    public EditText fieldAmount;
    public RelativeLayout relativeLayout;
    public TextView txtWalletBalance, txt_minamount;
    /**
     * Both limits stay 0 until admin details arrive; while the maximum is 0, any positive amount
     * such as 50 fails the maximum check and shows the maximum toast.
     */
    public int minimumdepositamount = 0, maximumdepositamount = 0;
    /**
     * Chosen app code: 0 none, 1 Google Pay, 2 PhonePe, 3 Paytm, 4 any UPI app. tranId reads it to
     * pick the pay method, and it keeps its value after a tile tap.
     */
    public int type =0;
    public View view;
    public ProgressBar progressBar;
    public ImageView qrImage;
    public RoomViewModel noteViewModel;
    public TextView payButton;
    public LinearLayout layoutPaytm,layoutPhonepe,layoutGoogle,layoutOther;

    //paymentGetway
    public LinearLayout layout;
    public CardView success;
    public AppCompatButton btnSuccess;
    public EasyUpiPayment easyUpiPayment;
    public TextView txt_googlepaynote,txt_paytmnote,txt_phonepenote,txt_othernote;
    public Double amountValue;
    /**
     * Payee addresses taken from admin details; each pay method sends its own one as the payee
     * VPA.
     */
    public String phonpe_upi, googlepay_upi, paytm_upi,other_upi;
    public TextView info;
    /**
     * App label sent by addMoney; set by whichever pay method ran last.
     */
    public String paymenttype = "";
    /**
     * Filled by tranId from the server response; used as both transaction id and reference id for
     * the payment and sent again by addMoney.
     */
    public String transactionId;
    public String memberId;
    public DataViewModel mainViewModel;
    /**
     * Trimmed text of the amount field, overwritten on each click and pay call; addMoney sends
     * this string, not the parsed amountValue.
     */
    public String amount;
    //paymentGetway[END]

    public AddFundsFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_add_funds, container, false);
        // Member id from private preferences, "" when absent; both server calls send it.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // initViews must run before mutablelivedata because the observers write into views that
        // initViews looks up.
        initViews();
        mutablelivedata();

        return view;
    }


    public final void initViews() {

        // Static flag on HomePageActivity, cleared whenever this view is created.
        HomePageActivity.isHomeFragment = false;
        noteViewModel  = ViewModelProviders.of(this).get(RoomViewModel.class);
        //Room
        relativeLayout = view.findViewById(R.id.addMoneytopLayout);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        progressBar = new ProgressBar(getActivity());
        payButton = view.findViewById(R.id.addmoney);
        qrImage = view.findViewById(R.id.qrImage);
        fieldAmount = view.findViewById(R.id.wallet_amount_add);

        //amountpayment
        success = (CardView) view.findViewById(R.id.successAddmoneyCard);
        btnSuccess = (AppCompatButton) view.findViewById(R.id.successAddMoneyBtn); //success
        btnSuccess.setOnClickListener(this::onClick); //success
        txt_minamount = (TextView) view.findViewById(R.id.txt_minamount);
        layout = (LinearLayout) view.findViewById(R.id.layout_addFunds);
        // The success card stays hidden until addMoney receives a success status.
        success.setVisibility(View.GONE);
        // The anonymous listener set on payButton further down replaces this one, so taps on the
        // pay button never reach onClick.
        payButton.setOnClickListener(this::onClick);
        relativeLayout.setOnClickListener(this);
        txt_othernote=view.findViewById(R.id.txt_othernote);
        info = view.findViewById(R.id.info);
        txt_paytmnote=view.findViewById(R.id.txt_paytmnote);
        txt_phonepenote=view.findViewById(R.id.txt_phonepenote);
        txt_googlepaynote=view.findViewById(R.id.txt_googlepaynote);
        layoutGoogle=view.findViewById(R.id.layoutGoogle);
        layoutGoogle.setOnClickListener(this::onClick);
        layoutPhonepe=view.findViewById(R.id.layoutPhonepe);
        layoutPhonepe.setOnClickListener(this::onClick);
        layoutPaytm=view.findViewById(R.id.layoutPaytm);
        layoutPaytm.setOnClickListener(this::onClick);
        layoutOther=view.findViewById(R.id.layoutOther);
        layoutOther.setOnClickListener(this::onClick);



        // This button does not set type; it only proceeds once a tile has set it, and then repeats
        // the same limit checks before calling tranId.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    // Checks run in order: empty, below minimum, above maximum, no app. With
                    // limits 100 and 5000, "50" shows the minimum toast, "6000" the maximum toast,
                    // and "200" with type 0 asks for an app.
                    if (Double.parseDouble(amount) < minimumdepositamount) {
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹" + minimumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(amount) > maximumdepositamount) {
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹" + maximumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (type == 0) {
                        Toast.makeText(getContext(), "Please choose payment app", Toast.LENGTH_SHORT).show();
                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Observers are bound to the view lifecycle, so they stop with the view and deliver the
        // latest value again when it is recreated.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable List<AdminDetaisModel> adminDetaisModels) {

                // Only the first admin record is read.
                if (!(adminDetaisModels == null) && adminDetaisModels.size()>0) {

                    try {
                        // Limits arrive as strings; a parse failure jumps to the empty catch, so
                        // every field set after the failing line keeps its previous value.
                        minimumdepositamount = Integer.parseInt(adminDetaisModels.get(0).getMin_deposit_rate());
                        maximumdepositamount = Integer.parseInt(adminDetaisModels.get(0).getMax_deposite_rate());

                        paytm_upi = adminDetaisModels.get(0).getPaytm_upiid();
                        phonpe_upi = adminDetaisModels.get(0).getPhonpe_upiid();
                        googlepay_upi = adminDetaisModels.get(0).getGooglepay_upiid();
                        other_upi = adminDetaisModels.get(0).getOtherupi_id();
                        txt_googlepaynote.setText(adminDetaisModels.get(0).getGoogle_paynote());
                        txt_paytmnote.setText(adminDetaisModels.get(0).getPaytm_upinote());
                        txt_phonepenote.setText(adminDetaisModels.get(0).getPhonepe_upinote());
                        txt_othernote.setText(adminDetaisModels.get(0).getOther_paynote());
                        // The QR image and info line are shown only when the QR status is "1" (any
                        // case); otherwise they keep the layout's visibility.
                        if (adminDetaisModels.get(0).getQrStatus().equalsIgnoreCase("1")) {
                            // The image path from admin details is appended to the panel base
                            // address.
                            String qrImage_link = "https://games-panel.example/panel/"+adminDetaisModels.get(0).getQrImage();
                            Glide.with(getContext()).load(qrImage_link).into(qrImage);
                            qrImage.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);
                        }

                        txt_minamount.setText("Minimum Deposit Amount ₹" + minimumdepositamount);
                    } catch (Exception e) {

                    }

                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable String o) {
                // A null balance is skipped, leaving the previous text in place.
                if (!(o==null)){
                    txtWalletBalance.setText("₹"+o);
                }
            }
        });

    }
    // * ----------------[START] Payment Get way -----------------

    public final void pay() {
        // Type 4 payment to other_upi; PaymentApp.ALL lets the user choose any installed UPI app.
        // Any exception while building or starting is printed and reported as "Failed".
        try {

            paymenttype="Other";
            amount = fieldAmount.getText().toString().trim();
            // The amount passes through a double, so the sent string always has a decimal part:
            // "100" becomes "100.0" and "99.50" becomes "99.5".
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);
            String payeeName = HomePageActivity.adminName;
            String marchant_code = HomePageActivity.marchant_code;

            // The reference id is the same server-issued transaction id.
            String transactionRefId = transactionId;

            String description = "OK";
            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(PaymentApp.ALL)
                    .setPayeeVpa(other_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(marchant_code)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();
            // The listener is registered before startPayment so the result reaches
            // onTransactionCompleted.
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();

        } catch (Exception exception) {
            exception.printStackTrace();
            onTransactionFailed();
        }
    }

    /**
     * Paytm variant for type 3: the same steps as pay, but with paytm_upi, PaymentApp.PAYTM and
     * the label "Paytm".
     */
    public final void payPaytm() {
        try {
            paymenttype="Paytm";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);

            String payeeName = HomePageActivity.adminName;
            String marchant_code = HomePageActivity.marchant_code;

            String transactionRefId = transactionId;
            String description = "OK";
            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(PaymentApp.PAYTM)
                    .setPayeeVpa(paytm_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(marchant_code)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();

        } catch (Exception exception) {
            exception.printStackTrace();
            onTransactionFailed();
        }
    }

    /**
     * PhonePe variant for type 2: phonpe_upi, PaymentApp.PHONE_PE and the label "PhonePay".
     */
    public final void payPhonepe() {
        try {
            paymenttype="PhonePay";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);

            String payeeName = HomePageActivity.adminName;
            String marchant_code = HomePageActivity.marchant_code;

            String transactionRefId = transactionId;

            String description = "OK";
            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(PaymentApp.PHONE_PE)
                    .setPayeeVpa(phonpe_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(marchant_code)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();

        } catch (Exception exception) {
            exception.printStackTrace();
            onTransactionFailed();
        }
    }

    /**
     * Google Pay variant for type 1; it also differs from the others in its description, "Add
     * money".
     */
    public final void payGooglePay() {
        try {
            paymenttype="Google Pay";
            amount = fieldAmount.getText().toString().trim();
            amountValue = Double.parseDouble(amount);
            String amt = String.valueOf(amountValue);
            String payeeName = HomePageActivity.adminName;
            String marchant_code = HomePageActivity.marchant_code;

            String transactionRefId = transactionId;

            String description = "Add money";
            easyUpiPayment = new EasyUpiPayment.Builder(getActivity())
                    .with(PaymentApp.GOOGLE_PAY)
                    .setPayeeVpa(googlepay_upi)
                    .setPayeeName(payeeName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(transactionRefId)
                    .setPayeeMerchantCode(marchant_code)
                    .setDescription(description)
                    .setAmount(amt)
                    .build();
            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();
        } catch (Exception exception) {
            exception.printStackTrace();
            onTransactionFailed();
        }
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        Log.d("TransactionDetails", transactionDetails.toString());
        // Only SUCCESS leads to addMoney; FAILURE and SUBMITTED only show a toast, and any other
        // status falls through the switch with no action.
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
        }

    }


    /**
     * A cancelled payment leaves the form as it was and shows no message.
     */
    @Override
    public void onTransactionCancelled() {
        // Todo - Handle Cancelled Transaction
    }


    /**
     * The wallet request goes to the server only from here, after the UPI app reports success.
     */
    public final void onTransactionSuccess() {
        addMoney();
    }

    public final void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    public final void onTransactionFailed() {
        toast("Failed");
    }


    public final void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // *----------------[EnD] Payment Get way ------------------


    // get transid
    public void tranId() {
        // The dialog stays up until one of the two callbacks hides it.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getTransectionId(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx response hides the dialog and shows nothing.
                if (response.isSuccessful()){
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        // Stored before dispatch because every pay method reads transactionId.
                        transactionId=response.body().getTransection_id();

                        // A type of 0 or any unlisted value falls through, and no payment starts.
                        if(type==1){
                            payGooglePay();
                        }else if(type==2){
                            payPhonepe();
                        }else if(type==3){
                            payPaytm();
                        }else if(type==4){
                            pay();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<DataResponse> call,  Throwable t) {
                Toast.makeText(getActivity(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    // add money to wallet
    public void addMoney() {

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Sends the amount string and paymenttype left by the pay method that started this
        // payment, with the same transactionId.
        Call<DataResponse> call = apiConfig.addMoneyInfo(
                memberId, amount, transactionId, paymenttype);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // error responses carry no parsed body
                String msg = response.body() != null ? response.body().getMessage() : null;
                // The form gives way to the success card only when the request went through.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    // Hiding the form and showing the card happen only on an HTTP success that
                    // also carries status "success".
                    layout.setVisibility(View.GONE);
                    success.setVisibility(View.VISIBLE);
                }

                progressBar.hideDiaolg();

                // Replaces the earlier this::onClick on the button with the same effect: hide the
                // card and open HomePageActivity.
                btnSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        success.setVisibility(View.GONE);
                        startActivity(new Intent(getActivity(), HomePageActivity.class));
                    }
                });
                // A failed HTTP status shows no toast; a status other than "success" shows the
                // server's message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Add Money Request has been successfully send", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On a network failure the form stays visible, so the user sees only the toast.
                Toast.makeText(getContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tile sets type before validating, so type stays set even when the amount check
        // fails, and a later tap on the pay button uses it.
        switch (v.getId()) {
            // After an addMoney reply this button has the replacement listener, so this case only
            // handles taps before that.
            case R.id.successAddMoneyBtn: //success
                success.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), HomePageActivity.class));
                break;
            // Google Pay tile (type 1); the checks match the pay button's, except that no app
            // check is needed.
            case R.id.layoutGoogle:
                type=1;
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    if (Double.parseDouble(amount) < minimumdepositamount) {
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹" + minimumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(amount) > maximumdepositamount) {
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹" + maximumdepositamount, Toast.LENGTH_SHORT).show();
                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
                break;
            // PhonePe tile (type 2), same checks.
            case R.id.layoutPhonepe:
                type=2;
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    if (Double.parseDouble(amount) < minimumdepositamount) {
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹" + minimumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(amount) > maximumdepositamount) {
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹" + maximumdepositamount, Toast.LENGTH_SHORT).show();
                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
                break;
            // Paytm tile (type 3), same checks.
            case R.id.layoutPaytm:
                type=3;
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    if (Double.parseDouble(amount) < minimumdepositamount) {
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹" + minimumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(amount) > maximumdepositamount) {
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹" + maximumdepositamount, Toast.LENGTH_SHORT).show();
                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
                break;
            // Any-app tile (type 4), which leads to pay with other_upi.
            case R.id.layoutOther:
                type=4;
                amount = fieldAmount.getText().toString().trim();
                if (!amount.isEmpty()) {
                    if (Double.parseDouble(amount) < minimumdepositamount) {
                        Toast.makeText(getContext(), "Minimum Deposit Amount is ₹" + minimumdepositamount, Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(amount) > maximumdepositamount) {
                        Toast.makeText(getContext(), "Maximum Deposit Amount is ₹" + maximumdepositamount, Toast.LENGTH_SHORT).show();
                    }else {
                        tranId();
                    }
                } else {
                    fieldAmount.setError("enter amount");
                }
                break;


        }
    }


}
