/*
 * Pairs a number string with a Boolean flag, filled by Gson or by the constructor. The flag is
 * boxed, so it stays null when the JSON omits "isCheck".
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class GameNumberModel {

    @SerializedName("number")
    public String number;

    @SerializedName("isCheck")
    public Boolean isCheck;

    public GameNumberModel(String number, Boolean isCheck) {
        this.number = number;
        this.isCheck = isCheck;
    }

    public String getNumber() {
        return number;
    }
}
