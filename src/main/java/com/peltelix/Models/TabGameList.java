package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of "tab_game_list": one game tab of a market.
 */
public class TabGameList {

    @SerializedName("market_game_id")
    public String market_game_id;

    @SerializedName("tab_game_name")
    public String tab_game_name;

    public String getMarket_game_id() {
        return market_game_id;
    }

    public String getTab_game_name() {
        return tab_game_name;
    }
}
