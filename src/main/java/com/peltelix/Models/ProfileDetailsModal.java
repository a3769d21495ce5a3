/*
 * Holds a member profile from JSON: name, mobile, wallet balance and three status strings, exposed
 * through getters that return the stored values.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class ProfileDetailsModal {

    @SerializedName("member_name")
    public String member_name;

    @SerializedName("member_mobile")
    public String member_mobile;

    /**
     * The balance is text, so arithmetic needs parsing, and a missing key leaves it null.
     */
    @SerializedName("member_wallet_balance")
    public String member_wallet_balance;

    /**
     * Only this field is renamed from its key ("member_status" becomes memberStatus). The others
     * keep the key's spelling.
     */
    @SerializedName("member_status")
    public String memberStatus;

    @SerializedName("member_transferstatus")
    public String member_transferstatus;

    @SerializedName("member_bettingstatus")
    public String member_bettingstatus;

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMember_transferstatus() {
        return member_transferstatus;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }
}
