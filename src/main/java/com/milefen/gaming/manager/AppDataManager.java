/*
 * Lazily created singleton that holds the launch timestamp in memory and reads everything else
 * from the preferences file named PREFS, which YldIdProvider also writes. Every preference read
 * goes through GameSDK's stored context, so GameSDK.init, which also calls onAppStart, must come
 * first. The Long and Integer getters return null for keys never written, so callers can tell
 * unset from zero.
 */
package com.milefen.gaming.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.milefen.gaming.GameSDK;

/**
 * The app's start time and launch count, and the account and install values that the SDK's
 * sign-in and activation keep in its SharedPreferences (absent until they have run).
 */
public class AppDataManager {
    public static final String PREFS = "gaming_sdk";

    private static AppDataManager instance;

    /**
     * This is 0 until onAppStart runs. TimeTracker subtracts it from the current time.
     */
    private long appTime;

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Called once a launch: keeps its time and counts it.
     */
    public void onAppStart() {
        appTime = System.currentTimeMillis();
        // apply writes to disk later but updates the in-memory map at once, so getLaunchTimes
        // right after this already sees the new count, as launchesAreCounted checks.
        prefs().edit().putInt("launch_times", getLaunchTimes() + 1).apply();
    }

    private SharedPreferences prefs() {
        return GameSDK.getMainContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public long getAppTime() {
        return appTime;
    }

    public int getLaunchTimes() {
        return prefs().getInt("launch_times", 0);
    }

    public String getUserAccessKey() {
        return prefs().getString("uak", null);
    }

    public Long getUserId() {
        // The contains check gives null for a uid never written, while a stored 0 still comes back
        // as 0.
        return prefs().contains("uid") ? prefs().getLong("uid", 0) : null;
    }

    public String getInstallId() {
        return prefs().getString("iv", null);
    }

    public String getInstallCode() {
        return prefs().getString("ic", null);
    }

    public long getParentUserId() {
        // Unlike getUserId, an absent key here reads as 0, not null.
        return prefs().getLong("puid", 0);
    }

    public Integer getStatus() {
        return prefs().contains("status") ? prefs().getInt("status", 0) : null;
    }
}
