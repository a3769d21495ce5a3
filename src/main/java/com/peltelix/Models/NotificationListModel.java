/*
 * Holds a notification's title, content and creation time from JSON. The constructor sets only the
 * title, so objects built in code keep cotent and created_time null. The key "cotent" must keep
 * its spelling to match.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {

    @SerializedName("title")
    public String title;

    @SerializedName("cotent")
    public String cotent;

    @SerializedName("created_time")
    public String created_time;


    public NotificationListModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCotent() {
        return cotent;
    }

    public String getCreated_time() {
        return created_time;
    }
}
