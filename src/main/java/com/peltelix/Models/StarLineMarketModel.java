/*
 * Holds one market entry from JSON: a time string, a winning-number string and an active-status
 * string, each read through a getter.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineMarketModel {

    @SerializedName("market_time")
    public String market_time;

    @SerializedName("winningNumberStarLine")
    public String winningNumberStarLine;

    @SerializedName("active_status")
    public String active_status;

    public String getMarket_time() {
        return market_time;
    }

    public String getWinningNumberStarLine() {
        return winningNumberStarLine;
    }

    public String getActive_status() {
        return active_status;
    }
}
