/*
 * Holds one game slot from JSON: a long id, open and close time strings, an active-status string
 * and a long Duration, each with a getter.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class RouttetGameModel {

    /**
     * gameid and Duration are primitive longs, so missing keys give 0 rather than null.
     */
    @SerializedName("gameid")
    public long gameid;

    @SerializedName("gameOpenTime")
    public String gameOpenTime;

    @SerializedName("gameCloseTime")
    public String gameCloseTime;

    @SerializedName("gameActiveStatus")
    public String gameActiveStatus;

    @SerializedName("Duration")
    public long Duration;

    public String getGameOpenTime() {
        return gameOpenTime;
    }

    public String getGameCloseTime() {
        return gameCloseTime;
    }

    public String getGameActiveStatus() {
        return gameActiveStatus;
    }

    public long getDuration() {
        return Duration;
    }

    public long getGameid() {
        return gameid;
    }
}
