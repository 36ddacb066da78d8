/*
 * Eager singleton that returns the id stored under yldid in the SDK's preferences file, creating
 * and saving a random UUID on the first call.
 */
package com.milefen.gaming.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's own device id: a UUID made on first use and kept in SharedPreferences.
 */
public class YldIdProvider {
    private static final YldIdProvider instance = new YldIdProvider();

    public static YldIdProvider getInstance() {
        return instance;
    }

    /**
     * synchronized, so two first calls cannot each make and store a different UUID. The id then
     * lasts until the app's data is cleared.
     */
    public synchronized String getYldId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppDataManager.PREFS, Context.MODE_PRIVATE);
        String yldId = prefs.getString("yldid", null);
        if (yldId == null) {
            yldId = UUID.randomUUID().toString();
            prefs.edit().putString("yldid", yldId).apply();
        }
        return yldId;
    }
}
