/*
 * Gson fills each field from the JSON key named in its @SerializedName, so a field can be renamed
 * but the annotation string must keep matching the server. Amounts and dates arrive as strings and
 * the getters return them unparsed; a key missing from the answer leaves its field null.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of "TransectionHistoryList": one wallet transaction or bid of the member.
 */
public class TransectionHistoryModel {

    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("transaction_title")
    public String transaction_title;

    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("transaction_type")
    public String transaction_type;

    @SerializedName("transaction_date")
    public String transaction_date;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_title() {
        return transaction_title;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getTransaction_date() {
        return transaction_date;
    }
}
