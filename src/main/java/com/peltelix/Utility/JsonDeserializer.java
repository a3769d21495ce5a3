package com.peltelix.Utility;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns a bet's JSON object into the text sent to the server.
 */
public class JsonDeserializer {

    public static String serializeJson(JsonObject jsonObject) {
        return new Gson().toJson(jsonObject);
    }
}
