/*
 * Passes the OAID lookup straight to Umeng's DeviceConfig, so other SDK code has one place to read
 * it.
 */
package com.milefen.gaming.identifier;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class OaidHelper {

    /**
     * The anonymous device id (OAID), as Umeng reads it; empty or null where the device has none.
     */
    public static String getOaid(Context context) {
        return DeviceConfig.getOaid(context);
    }
}
