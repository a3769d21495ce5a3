/*
 * Holds one chart entry: three panel strings and a date, which Gson reads from the keys
 * "panelfirst", "panelsecond", "panelthird" and "Date". The fields are public and each has a plain
 * getter.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class ChartDayListModel {

    @SerializedName("panelfirst")
    public String panelfirst;

    @SerializedName("panelsecond")
    public String panelsecond;

    @SerializedName("panelthird")
    public String panelthird;

    @SerializedName("Date")
    public String Date;

    public String getPanelfirst() {
        return panelfirst;
    }

    public String getPanelsecond() {
        return panelsecond;
    }

    public String getPanelthird() {
        return panelthird;
    }

    public String getDate() {
        return Date;
    }
}
