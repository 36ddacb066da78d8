/*
 * Reads the app's manifest meta-data and holds the one Context that the SDK's static helpers share
 * through getMainContext. getAppKey, getChannel, SdkSettings and AppDataManager's preference reads
 * all go through the stored mainContext. Those calls work only after init has stored it. Meta-data
 * values are returned as text, so callers never see aapt's number types.
 */
package com.milefen.gaming;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.milefen.gaming.manager.AppDataManager;

/**
 * Entry point of the game SDK. init must run first: it keeps the application context that the
 * reports read, and marks the app's start.
 */
public class GameSDK {
    private static Context mainContext;

    public static void init(Context context) {
        // Keeping the application context rather than the passed one means this static field does
        // not hold on to an Activity after it is destroyed.
        mainContext = context.getApplicationContext();
        // This must follow the assignment above, because onAppStart writes the launch count
        // through the preferences that getMainContext opens.
        AppDataManager.getInstance().onAppStart();
    }

    public static Context getMainContext() {
        return mainContext;
    }

    public static String getAppKey() {
        // This reads the stored mainContext, so init must have run before it.
        return getMetaData(mainContext, "gaming.app_key");
    }

    public static String getChannel() {
        return getMetaData(mainContext, "gaming.channel");
    }

    /**
     * The application's <meta-data> from the manifest; empty when it has none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. Returning an empty
            // Bundle lets callers call get or getBoolean without a null check.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * A <meta-data> value as text (aapt stores numbers as numbers); null when it is absent.
     */
    public static String getMetaData(Context context, String name) {
        Object value = getMetaData(context).get(name);
        // String.valueOf turns a numeric value into its text, so a product id written as 1001
        // comes back as "1001".
        return value == null ? null : String.valueOf(value);
    }
}
