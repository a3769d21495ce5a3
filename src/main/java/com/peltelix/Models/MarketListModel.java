/*
 * Describes one market as Gson reads it from JSON. The id, name, open and close times, status,
 * numbers and bet limits are Strings, and the duration is a long. The fields are public and the
 * getters return them unchanged.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class MarketListModel {

    @SerializedName("marketId")
    public String marketId;

    @SerializedName("marketName")
    public String marketName;

    @SerializedName("marketOpenTime")
    public String marketOpenTime;

    @SerializedName("marketCloseTime")
    public String marketCloseTime;

    @SerializedName("marketActiveStatus")
    public String marketActiveStatus;

    @SerializedName("marketTodayOpenNumber")
    public String marketTodayOpenNumber;

    /**
     * Duration is a primitive long, so a missing "Duration" key gives 0. Every String field here
     * becomes null instead.
     */
    @SerializedName("Duration")
    public long Duration;

    @SerializedName("market_type")
    public String market_type;

    @SerializedName("delhiNumber")
    public String delhiNumber;

    /**
     * The bet limits stay as text, so comparing a stake against them needs parsing first.
     */
    @SerializedName("min_bet")
    public String minBet;

    @SerializedName("max_bet")
    public String maxBet;

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public long getDuration() {
        return Duration;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }

    public String getMinBet() {
        return minBet;
    }

    public String getMaxBet() {
        return maxBet;
    }
}
