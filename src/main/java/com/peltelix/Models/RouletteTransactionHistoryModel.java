/*
 * Holds one roulette history row from JSON: transaction id and amount, game name, bat_number, open
 * and close times, and betting date, all as Strings. Getters return each field as stored, and a
 * missing key leaves its field null.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class RouletteTransactionHistoryModel {

    @SerializedName("transaction_id")
    public String transaction_id;

    /**
     * The amount is kept as text, so a total across rows needs each value parsed first.
     */
    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("game_name")
    public String game_name;

    @SerializedName("bat_number")
    public String bat_number;

    /**
     * The times and the date are unparsed strings in whatever format the JSON supplies.
     */
    @SerializedName("roulette_open_time")
    public String roulette_open_time;

    @SerializedName("roulette_close_time")
    public String roulette_close_time;

    @SerializedName("roulette_betting_date")
    public String roulette_betting_date;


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

    public String getRoulette_open_time() {
        return roulette_open_time;
    }

    public String getRoulette_close_time() {
        return roulette_close_time;
    }

    public String getRoulette_betting_date() {
        return roulette_betting_date;
    }
}
