/*
 * Holds one roulette result as two strings that Gson fills from the annotated keys; a missing key
 * leaves its field null.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of "winningNumber": one roulette result.
 */
public class WinningNumberModelRoulette {

    @SerializedName("winning_number")
    public String winning_number;

    @SerializedName("winning_date")
    public String winning_date;

    public String getWinning_number() {
        return winning_number;
    }

    public String getWinning_date() {
        return winning_date;
    }
}
