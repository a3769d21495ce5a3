package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of "MessageList": one chat message. type "1" is a sent text, "2" a sent image, "3" a
 * received text and "4" a received image.
 */
public class Message {

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;

    @SerializedName("username")
    public String username;

    @SerializedName("timestamp")
    public String timestamp;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
