/*
 * Holds one game name and its amount, both Strings read from the keys "gameName" and "gameAmount",
 * with getters only.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class GameRateModel {

    @SerializedName("gameName")
    public String gameName;

    @SerializedName("gameAmount")
    public String gameAmount;

    public String getGameName() {
        return gameName;
    }

    public String getGameAmount() {
        return gameAmount;
    }
}
