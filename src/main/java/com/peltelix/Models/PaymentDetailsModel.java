/*
 * Holds one member's payment details as Gson reads them: bank account fields plus three further
 * number fields. All values are Strings, exposed through getters only.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class PaymentDetailsModel {

    /**
     * Every field here is named differently from its JSON key; for example, "account_no" fills
     * accountNum and "ac_holder_name" fills accountHolderName. To trace a key to its field, search
     * the annotations rather than the field names.
     */
    @SerializedName("account_no")
    public String accountNum;

    @SerializedName("bank_name")
    public String bankName;

    @SerializedName("ifsc_code")
    public String ifscCode;

    @SerializedName("ac_holder_name")
    public String accountHolderName;

    @SerializedName("branch_name")
    public String branchName;

    @SerializedName("paytm_no")
    public String paytmNum;

    @SerializedName("google_pay_no")
    public String googlePayNum;

    @SerializedName("phone_pay_no")
    public String phonePayNum;

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }
}
