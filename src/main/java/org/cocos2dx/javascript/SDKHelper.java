/*
 * Static bridge between the game's JavaScript and Android. JS calls these static methods, and they
 * forward analytics and ad requests to one shared YolooGamingSDK instance. Ad results come back
 * through callback.rewardVideo, which evaluates cc.game.emit strings on the GL thread. init must
 * run first, because it stores the activity and creates the SDK object that callJS and every
 * forwarding method dereference.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

import org.cocos2dx.javascript.YolooGamingSDK.YolooGamingSDK;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKHelper {
    /**
     * Set by init and used by callJS and the ad methods to post work to the GL and UI threads, so
     * it must be non-null before any of them run.
     */
    public static Cocos2dxActivity context;

    public static YolooGamingSDK yolooGamingSDK;

    public static Vibrator vibrator;

    /**
     * 回调
     */
    public static class Callback {

        /**
         * Each method emits the same 'showRewardedVideoCb' event with a status code: 99 when
         * shown, 1 on success, 2 on fail and 0 on error.
         */
        public class RewardVideo {
            /**
             * 激励视频 展示回调
             */
            public void show() {
                callJS("cc.game.emit('showRewardedVideoCb',99)");
            }

            /**
             * 激励视频 奖励成功回调
             */
            public void success() {
                callJS("cc.game.emit('showRewardedVideoCb',1)");
            }

            /**
             * 激励视频 奖励失败回调
             */
            public void fail() {
                callJS("cc.game.emit('showRewardedVideoCb',2)");
            }

            /**
             * 激励视频 异常回调
             */
            public void error() {
                callJS("cc.game.emit('showRewardedVideoCb',0)");
            }
        }


        public RewardVideo rewardVideo = new RewardVideo();

    }

    /**
     * The single shared instance, through which YolooGamingSDK's listener reaches the JS emits.
     */
    public static Callback callback = new Callback();

    public static void init(Cocos2dxActivity cocosHelperActivity) {
        context = cocosHelperActivity;
        // vibrator may be left null here, and vibrate checks for that before using it.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Created after context is stored, because its constructor starts ad loading and registers
        // the listener, whose callbacks end in callJS and need context.
        yolooGamingSDK = new YolooGamingSDK();
    }

    /**
     * callJS
     *
     * @param code
     */
    public static void callJS(final String code) {
        // JS must be evaluated on the Cocos GL thread, so the code is posted there rather than run
        // directly, and callers on any thread can use this method.
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.log("CallJS:" + code);
                Cocos2dxJavascriptJavaBridge.evalString(code);
            }
        });
    }

    public static void log(String msg) {
        Log.d("SDKHelper", msg);
    }

    /**
     * 震动
     * milliseconds 毫秒
     */
    public static void vibrate(int milliseconds) {
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(milliseconds);
    }

    /**
     * Returns a JSON object string with device_id and mac fields. If context is null or either
     * lookup throws, the exception is dropped and the empty string is returned.
     */
    public static String getTestDeviceInfo() {
        String ret = "";
        try {
            if (context != null) {
                String androidID = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                ret = "{\"device_id\":\"" + androidID + "\",\"mac\":\"" + mac + "\"}";
            }

        } catch (Exception e) {
        }
        return ret;
    }

    public static void reqQueryPurchases() {
    }

    public static void reqInternalPay(String skuId) {
    }

    public static void reportCustomEvent(String event,String attr) {
        yolooGamingSDK.reportCustomEvent(event,attr);
    }

    public static void reportLevelState(String eventName, String level) {
        yolooGamingSDK.reportLevelState(eventName, level);
    }

    public static void setUserGuideByStep(String step) {
        yolooGamingSDK.setUserGuideByStep(step);
    }

    /**
     * Calls from the JS bridge arrive on the GL thread, so the ad SDK call is posted to the
     * Android UI thread.
     */
    public static void showInterstitialAd() {
        log("showInterstitialAd");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yolooGamingSDK.showInterstitialAd();
            }
      });

    }
  
    /**
     * The placement string is passed through unchanged. If no video is ready, the SDK object emits
     * error (code 0) at once.
     */
    public static void showRewardedVideo(String rewardPlacementString) {
        log("showRewardedVideo");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                yolooGamingSDK.showRewardedVideo(rewardPlacementString);
            }
        });
    }
  
}
