/*
 * Holds a game name and rate from the keys "gameName" and "gameRate", stored in the capitalised
 * fields GameName and GameRate.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineRateModel {

    @SerializedName("gameName")
    public String GameName;

    @SerializedName("gameRate")
    public String GameRate;

    public String getGameName() {
        return GameName;
    }

    public String getGameRate() {
        return GameRate;
    }
}
