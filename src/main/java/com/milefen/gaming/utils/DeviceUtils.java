/*
 * Static readers of device facts for reports: locale, screen size class, display metrics, model,
 * carrier, network ids and the WebView user agent. The IMEI and IMSI readers check
 * READ_PHONE_STATE first, so they never reach the TelephonyManager call that throws
 * SecurityException without that permission. The advertising id comes from Umeng's DeviceConfig.
 */
package com.milefen.gaming.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Locale;

/**
 * What a report tells of the device. Ids that need a permission the app lacks are null.
 */
public class DeviceUtils {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isTablet(Context context) {
        // screenLayout packs several fields into one int, and the mask keeps only the size bits.
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size constants rise small < normal < large < xlarge, so both large and xlarge screens
        // count as tablets.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getImei(Context context) {
        if (!canReadPhoneState(context)) {
            return null;
        }
        return getTelephonyManager(context).getImei();
    }

    public static String getImsi(Context context) {
        if (!canReadPhoneState(context)) {
            return null;
        }
        return getTelephonyManager(context).getSubscriberId();
    }

    public static String getAndroidId(Context context) {
        // ANDROID_ID needs no permission, so unlike the IMEI it is read without a check.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAdvertisingId(Context context) {
        return DeviceConfig.getIdfa(context);
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static String getModel(Context context) {
        // The context argument is unused, because Build.MODEL is a static constant.
        return Build.MODEL;
    }

    public static String getCarrier(Context context) {
        // The operator name needs no permission, so this skips the check that getImei makes.
        return getTelephonyManager(context).getNetworkOperatorName();
    }

    private static boolean canReadPhoneState(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
