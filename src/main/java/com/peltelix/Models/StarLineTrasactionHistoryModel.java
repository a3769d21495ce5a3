/*
 * Holds one history row from JSON: transaction id and amount, game name, bat_number and bat_date.
 * All are Strings, with getters that return them unchanged.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineTrasactionHistoryModel {

    /**
     * The first four keys match those of RouletteTransactionHistoryModel. This row, however,
     * carries a single bat_date in place of the open time, close time and betting-date fields.
     */
    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("game_name")
    public String game_name;

    @SerializedName("bat_number")
    public String bat_number;

    @SerializedName("bat_date")
    public String bat_date;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getBat_number() {
        return bat_number;
    }

    public String getBat_date() {
        return bat_date;
    }
}
