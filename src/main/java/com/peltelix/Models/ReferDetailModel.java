/*
 * Holds a link string and a description string read from the keys "youtubelink" and
 * "playdescription", with plain getters.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class ReferDetailModel {

    @SerializedName("youtubelink")
    public String youtubelink;

    @SerializedName("playdescription")
    public String playdescription;

    public String getYoutubelink() {
        return youtubelink;
    }

    public String getPlaydescription() {
        return playdescription;
    }
}
