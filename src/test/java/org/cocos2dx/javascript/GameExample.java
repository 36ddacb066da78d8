/*
 * Demo run that starts AppActivity through Robolectric's full lifecycle, then calls SDKHelper's
 * static JS-facing methods in the order a game might. ShadowLog echoes every log line to stdout,
 * so the JS callbacks and report JSON can be read.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does, then calls SDKHelper as the game's JS does. The log shows what
 * JS receives (CallJS, evalString) and the reports that were made.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() {
        // Set before the activity starts, so log lines from startup are printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Running the main looper lets the ad loads queued at startup finish, so both ads are
        // ready before the calls below.
        shadowOf(Looper.getMainLooper()).idle();

        SDKHelper.vibrate(200);
        SDKHelper.log("vibrating: " + shadowOf(SDKHelper.vibrator).isVibrating());
        SDKHelper.log("getTestDeviceInfo: " + SDKHelper.getTestDeviceInfo());
        SDKHelper.reportCustomEvent("shop_open", "");
        SDKHelper.reportCustomEvent("item_bought", "{\"item\":\"sword\",\"price\":30}");
        SDKHelper.reportLevelState("start", "3");
        SDKHelper.reportLevelState("finish", "3");
        SDKHelper.reportLevelState("fail", "4");
        SDKHelper.reportLevelState("pause", "4");
        SDKHelper.setUserGuideByStep("2");
        SDKHelper.showInterstitialAd();
        SDKHelper.showRewardedVideo("revive");
        // This second rewarded call finds no ready video, because the first used it up and its
        // reload is still queued.
        SDKHelper.showRewardedVideo("revive");
        // Drains the queued reloads so their load callbacks also run and log.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
