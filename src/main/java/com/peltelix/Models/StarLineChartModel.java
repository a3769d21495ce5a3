/*
 * Holds one chart row as Gson reads it: thirteen numbered slots, each a digit string and a pana
 * string, plus the BatDate string. Slot n maps the keys "digitn" and "panan" to fields of the same
 * names; for example, slot 11 comes from "digit11" and "pana11" and is read with getDigit11 and
 * getPana11. Gson matches by key, so the order of the declarations has no effect on parsing.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineChartModel {

    /**
     * Any slot missing from the JSON leaves both of its fields null, so code that lays out all
     * thirteen slots has to handle null in each.
     */
    @SerializedName("digit1")
    public String digit1;

    @SerializedName("pana1")
    public String pana1;

    @SerializedName("digit2")
    public String digit2;

    @SerializedName("pana2")
    public String pana2;

    @SerializedName("digit3")
    public String digit3;

    @SerializedName("pana3")
    public String pana3;

    @SerializedName("digit4")
    public String digit4;

    @SerializedName("pana4")
    public String pana4;

    @SerializedName("digit5")
    public String digit5;

    @SerializedName("pana5")
    public String pana5;

    @SerializedName("digit6")
    public String digit6;

    @SerializedName("pana6")
    public String pana6;

    @SerializedName("digit7")
    public String digit7;

    @SerializedName("pana7")
    public String pana7;

    @SerializedName("digit8")
    public String digit8;

    @SerializedName("pana8")
    public String pana8;

    @SerializedName("digit9")
    public String digit9;

    @SerializedName("pana9")
    public String pana9;

    @SerializedName("digit10")
    public String digit10;

    @SerializedName("pana10")
    public String pana10;

    /**
     * BatDate is declared between slot 10 and slot 11, and its key begins with a capital letter,
     * so the annotation string must keep that case to match.
     */
    @SerializedName("BatDate")
    public String BatDate;

    /**
     * Slots 11 to 13 follow the date field but map exactly as slots 1 to 10 do.
     */
    @SerializedName("digit11")
    public String digit11;

    @SerializedName("pana11")
    public String pana11;

    @SerializedName("digit12")
    public String digit12;

    @SerializedName("pana12")
    public String pana12;

    @SerializedName("digit13")
    public String digit13;

    @SerializedName("pana13")
    public String pana13;

    /**
     * The getters run from slot 1 to slot 13, with getBatDate last, and each returns its field
     * unchanged.
     */
    public String getDigit1() {
        return digit1;
    }

    public String getPana1() {
        return pana1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getPana2() {
        return pana2;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getPana3() {
        return pana3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getPana4() {
        return pana4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getPana5() {
        return pana5;
    }

    public String getDigit6() {
        return digit6;
    }

    public String getPana6() {
        return pana6;
    }

    public String getDigit7() {
        return digit7;
    }

    public String getPana7() {
        return pana7;
    }

    public String getDigit8() {
        return digit8;
    }

    public String getPana8() {
        return pana8;
    }

    public String getDigit9() {
        return digit9;
    }

    public String getPana9() {
        return pana9;
    }

    public String getDigit10() {
        return digit10;
    }

    public String getPana10() {
        return pana10;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getPana11() {
        return pana11;
    }

    public String getDigit12() {
        return digit12;
    }

    public String getPana12() {
        return pana12;
    }

    public String getDigit13() {
        return digit13;
    }

    public String getPana13() {
        return pana13;
    }

    public String getBatDate() {
        return BatDate;
    }
}
