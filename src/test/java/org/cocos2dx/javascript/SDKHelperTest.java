/*
 * Tests SDKHelper's JS-facing statics against the bridge stub under Robolectric, which runs posted
 * main-looper tasks only when the test idles it. Each test starts AppActivity, idles so the
 * preloaded ads become ready, then clears ShadowLog so only the test's own lines remain. jsCalls
 * collects what SDKHelper logs with a CallJS: prefix, and reports parses each "report " line the
 * bridge logs, keeping its first data entry.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.esigame.common.YolooAdListener;
import com.esigame.common.YolooGamingSDKBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milefen.adsdk.YolooAdError;
import com.milefen.gaming.GameSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's jobs, run as the game runs them: AppActivity started, then SDKHelper called as JS
 * calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        // Cleared after startup, so log indexes in each test start at that test's own first line.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static YolooGamingSDKBridge bridge() {
        return YolooGamingSDKBridge.getInstance();
    }

    /** What JS received, in order. */
    private static List<String> jsCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKHelper")) {
            if (item.msg.startsWith("CallJS:")) {
                // Stripping the prefix leaves the JS source, for example
                // cc.game.emit('showRewardedVideoCb',1).
                calls.add(item.msg.substring("CallJS:".length()));
            }
        }
        return calls;
    }

    /** The data entry of each report logged. */
    private static List<JsonObject> reports() {
        List<JsonObject> entries = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YolooGamingSDKBridge")) {
            if (item.msg.startsWith("report ")) {
                // substring(7) skips the "report " prefix, which is seven characters including the
                // space.
                JsonObject report = JsonParser.parseString(item.msg.substring(7)).getAsJsonObject();
                entries.add(report.getAsJsonArray("data").get(0).getAsJsonObject());
            }
        }
        return entries;
    }

    private static String rewardCb(int code) {
        // Builds the JS that SDKHelper sends for a rewarded video result. The tests show 99 on
        // play start, 1 on completion, 2 on an early close and 0 on a failure.
        return "cc.game.emit('showRewardedVideoCb'," + code + ")";
    }

    @Test
    public void startInitsSdkAndPreloadsBothAds() {
        assertSame(activity, SDKHelper.context);
        assertNotNull(SDKHelper.vibrator);
        assertNotNull(SDKHelper.yolooGamingSDK);
        assertSame(activity.getApplication(), GameSDK.getMainContext());
        // Both are ready already, because startGame idled the looper after SDKHelper.init queued
        // both loads.
        assertTrue(bridge().videoIsReady());
        assertTrue(bridge().interstitialIsReady());
    }

    @Test
    public void vibrateVibratesThatLong() {
        SDKHelper.vibrate(300);
        assertTrue(shadowOf(SDKHelper.vibrator).isVibrating());
        assertEquals(300, shadowOf(SDKHelper.vibrator).getMilliseconds());
    }

    @Test
    public void testDeviceInfoIsJsonOfDeviceIdAndMac() {
        JsonObject info = JsonParser.parseString(SDKHelper.getTestDeviceInfo()).getAsJsonObject();
        assertTrue(info.has("device_id"));
        assertTrue(info.has("mac"));
    }

    @Test
    public void beforeInitVibrateDoesNothingAndDeviceInfoIsEmpty() {
        // Nulling the statics imitates calls made before SDKHelper.init: vibrate must then return
        // quietly, and device info must be the empty string.
        SDKHelper.context = null;
        SDKHelper.vibrator = null;
        SDKHelper.vibrate(300);
        assertEquals("", SDKHelper.getTestDeviceInfo());
    }

    @Test
    public void customEventSendsAttributesOnlyWhenGiven() {
        // An empty attribute string sends a plain event, while a JSON string is parsed into ev
        // entries.
        SDKHelper.reportCustomEvent("shop_open", "");
        SDKHelper.reportCustomEvent("item_bought", "{\"item\":\"sword\"}");
        List<JsonObject> sent = reports();
        assertEquals(2, sent.size());
        assertEquals("shop_open", sent.get(0).get("et").getAsString());
        assertFalse(sent.get(0).getAsJsonObject("ev").has("item"));
        assertEquals("item_bought", sent.get(1).get("et").getAsString());
        assertEquals("sword", sent.get(1).getAsJsonObject("ev").get("item").getAsString());
    }

    @Test
    public void levelStateReportsStartFinishFailAndDropsOthers() {
        SDKHelper.reportLevelState("start", "3");
        SDKHelper.reportLevelState("finish", "3");
        SDKHelper.reportLevelState("fail", "4");
        // "pause" has no matching event, so only three reports are sent.
        SDKHelper.reportLevelState("pause", "4");
        List<JsonObject> sent = reports();
        assertEquals(3, sent.size());
        assertEquals("yl_level_start", sent.get(0).get("et").getAsString());
        assertEquals("yl_level_complete", sent.get(1).get("et").getAsString());
        assertEquals("yl_level_fail", sent.get(2).get("et").getAsString());
        assertEquals("4", sent.get(2).getAsJsonObject("ev").get("level").getAsString());
        // SDKHelper first logs the call itself, and that line mentions levelstate.
        assertTrue(ShadowLog.getLogsForTag("SDKHelper").get(0).msg.contains("levelstate"));
    }

    @Test
    public void userGuideStepIsReported() {
        SDKHelper.setUserGuideByStep("2");
        JsonObject sent = reports().get(0);
        assertEquals("yl_user_guide_step", sent.get("et").getAsString());
        assertEquals("2", sent.getAsJsonObject("ev").get("step").getAsString());
    }

    @Test
    public void interstitialShowsWhenReadyElseLoadsAndReloadsAfterClose() {
        // The first call shows the ready ad, logs one bridge line and queues a reload on close.
        // The second finds none ready, logs nothing from the bridge and queues another load.
        SDKHelper.showInterstitialAd();
        SDKHelper.showInterstitialAd();
        assertEquals(1, ShadowLog.getLogsForTag("YolooGamingSDKBridge").size());
        assertLoadedTwice(true);
    }

    /** The close and the call that found nothing ready each started a load. */
    private static void assertLoadedTwice(boolean interstitial) {
        // runOneTask runs only the first of the two queued loads. That makes the ad ready while
        // the second load is still queued, so the looper is not idle.
        assertFalse(interstitial ? bridge().interstitialIsReady() : bridge().videoIsReady());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(interstitial ? bridge().interstitialIsReady() : bridge().videoIsReady());
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void rewardedVideoPlaysToTheEndThenNextCallGetsZeroAndBothLoad() {
        // The first call gets 99 on play start and 1 on completion, and the close queues a reload.
        // The second finds nothing ready, so the play-failure callback sends 0 and queues another
        // load.
        SDKHelper.showRewardedVideo("revive");
        SDKHelper.showRewardedVideo("revive");
        assertEquals(3, jsCalls().size());
        assertEquals(rewardCb(99), jsCalls().get(0));
        assertEquals(rewardCb(1), jsCalls().get(1));
        assertEquals(rewardCb(0), jsCalls().get(2));
        assertLoadedTwice(false);
    }

    @Test
    public void rewardedVideoClosedEarlyGivesTwoAndPlayFailureZero() throws Exception {
        // The listener SDKHelper registered sits in a private field of the bridge. Reflection
        // reads it to fire callbacks that the stub's showVideo never fires by itself.
        Field field = YolooGamingSDKBridge.class.getDeclaredField("listener");
        field.setAccessible(true);
        YolooAdListener listener = (YolooAdListener) field.get(bridge());
        listener.onRewardedVideoAdClosed(false);
        listener.onRewardedVideoAdPlayFailed(new YolooAdError("interrupted"));
        assertEquals(rewardCb(2), jsCalls().get(0));
        assertEquals(rewardCb(0), jsCalls().get(1));
    }
}
