/*
 * Reads the manifest flag gaming.disable_user_agent, which is false when absent. GameSDK.init must
 * run first.
 */
package com.milefen.gaming;

/**
 * SDK switches, set as <meta-data> in the app's manifest.
 */
public class SdkSettings {

    public static boolean isUserAgentDisabled() {
        return GameSDK.getMetaData(GameSDK.getMainContext()).getBoolean("gaming.disable_user_agent", false);
    }
}
