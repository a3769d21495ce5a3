package com.peltelix.Connection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's API server. The server's address is the setting
 * "peltelix.api" (a system property), which points at this machine unless it is set.
 */
public class AppConfig {

    public static final String DEFAULT_URL = "http://127.0.0.1:8085/";
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        String baseUrl = System.getProperty("peltelix.api", DEFAULT_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks run on the main thread, because every caller touches views in them.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
