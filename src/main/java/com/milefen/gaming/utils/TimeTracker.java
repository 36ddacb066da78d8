/*
 * Before GameSDK.init the stored start time is 0, so the result is then the raw current epoch
 * time.
 */
package com.milefen.gaming.utils;

import com.milefen.gaming.manager.AppDataManager;

public class TimeTracker {

    /**
     * Milliseconds since the app started (GameSDK.init).
     */
    public static long getDuration() {
        return System.currentTimeMillis() - AppDataManager.getInstance().getAppTime();
    }
}
