/*
 * Wraps one int that comes from the JSON key "sliderimages" or is passed in through the
 * constructor.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @SerializedName("sliderimages")
    public int sliderimages;

    public BannerModel(int sliderimages) {
        this.sliderimages = sliderimages;
    }
}
