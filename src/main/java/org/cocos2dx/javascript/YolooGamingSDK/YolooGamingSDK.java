/*
 * Wraps the YolooGamingSDKBridge singleton for the game. The constructor requests a rewarded video
 * and an interstitial, then installs a listener that turns rewarded-video events into
 * SDKHelper.callback emits and requests a new ad of each type after one closes. The public methods
 * forward analytics (custom events, level start/finish/fail, tutorial steps) to the bridge. They
 * show an ad only when the bridge reports it ready; otherwise they request a load. SDKHelper.init
 * constructs the instance.
 */
package org.cocos2dx.javascript.YolooGamingSDK;

import com.esigame.common.YolooAdListener;
import com.esigame.common.YolooGamingSDKBridge;
import com.milefen.adsdk.YolooAdError;

import org.cocos2dx.javascript.SDKHelper;

public class YolooGamingSDK {
    private static String rewardVideoId = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    private static String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    public YolooGamingSDK() {
        YolooGamingSDKBridge.getInstance().loadVideoAd();
        YolooGamingSDKBridge.getInstance().loadInterstitialAd();
        // Only rewarded-video events reach JS. Interstitial events are either logged or used to
        // trigger a reload.
        YolooGamingSDKBridge.getInstance().setAdListener(new YolooAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 广告视频已经下载完毕.
            }

            @Override
            public void onRewardedVideoAdFailed(YolooAdError yolooAdError) {
                // 广告视频没有成功获取. 参考 yolooAdError.
                log(yolooAdError.getErrMsg());
            }

            // Emits code 99 so the game can react as the video begins.
            @Override
            public void onRewardedVideoAdPlayStart() {
                // 广告视频即将开始播放
                SDKHelper.callback.rewardVideo.show();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                // 广告视频被点击了
            }

            // If completed is true this emits success (1); if false it emits fail (2). A new video
            // is then requested so that a later showRewardedVideo call can find one ready.
            @Override
            public void onRewardedVideoAdClosed(boolean completed) {
                // 广告视频被关闭，completed 表示是否播放完毕
                log("onRewardedVideoAdClosed");
                if (completed) {
                    SDKHelper.callback.rewardVideo.success();
                } else {
                    SDKHelper.callback.rewardVideo.fail();
                }
                YolooGamingSDKBridge.getInstance().loadVideoAd();
            }

            // Emits error (0). Unlike the close handler, this one requests no reload.
            @Override
            public void onRewardedVideoAdPlayFailed(YolooAdError yolooAdError) {
                // 广告视频播放被终止，参考 yolooAdError
                SDKHelper.callback.rewardVideo.error();
            }

            @Override
            public void onInterstitialAdLoaded() {
                // 插屏广告视频已经下载完毕.
            }

            @Override
            public void onInterstitialAdLoadFail(YolooAdError yolooAdError) {
                log(yolooAdError.getErrMsg());
            }

            @Override
            public void onInterstitialAdShow() {
                // 插屏广告视频展现
            }

            @Override
            public void onInterstitialAdVideoError(YolooAdError yolooAdError) {
                // 插屏广告出错
            }

            @Override
            public void onInterstitialAdClicked() {
                // 插屏广告被点击
            }

            // Requesting a new interstitial after each close lets the next showInterstitialAd find
            // one ready.
            @Override
            public void onInterstitialAdClose() {
                // 插屏广告被关闭
                YolooGamingSDKBridge.getInstance().loadInterstitialAd();
            }
        });
    }

    private void log(String msg) {
        SDKHelper.log(YolooGamingSDK.class.getSimpleName() + " " + msg);
    }

    public void reqQueryPurchases() {
    }

    public void reqInternalPay(String skuId) {
    }

    /**
     * An empty attr sends a plain event by name, and any other value goes to eventMap along with
     * the name. attr must be non-null, since equals is called on it.
     */
    public void reportCustomEvent(String eventName, String attr) {
        if(attr.equals("")){
            YolooGamingSDKBridge.getInstance().event(eventName);
        } else {
            YolooGamingSDKBridge.getInstance().eventMap(eventName,attr);
        }
    }

    /**
     * Matches exactly "start", "finish" or "fail". Any other value, including a different letter
     * case, is only logged, and no level state is reported.
     */
    public void reportLevelState(String eventName, String level) {
        switch (eventName) {
            case "start":
                YolooGamingSDKBridge.getInstance().startLevel(level);
                break;
            case "finish":
                YolooGamingSDKBridge.getInstance().finishLevel(level);
                break;
            case "fail":
                YolooGamingSDKBridge.getInstance().failLevel(level);
                break;
            default:
                log("错误的levelstate ");
                break;
        }
    }

    public void setUserGuideByStep(String step) {
        YolooGamingSDKBridge.getInstance().onUserGuideStep(step);
    }

    /**
     * When no interstitial is ready, nothing is shown and a load is requested instead. The caller
     * gets no callback and has to ask again later.
     */
    public void showInterstitialAd() {
        if (YolooGamingSDKBridge.getInstance().interstitialIsReady()) {
            YolooGamingSDKBridge.getInstance().showInterstitialAd();
        } else {
            YolooGamingSDKBridge.getInstance().loadInterstitialAd();
        }
    }

    /**
     * Unlike the interstitial path, a video that is not ready also emits error (0) right away, so
     * the JS side gets a result either way. A load is requested for the next attempt.
     */
    public void showRewardedVideo(String rewardPlacementString) {
        if (YolooGamingSDKBridge.getInstance().videoIsReady()) {
            YolooGamingSDKBridge.getInstance().showVideo(rewardPlacementString);
        } else {
            YolooGamingSDKBridge.getInstance().loadVideoAd();
            SDKHelper.callback.rewardVideo.error();
        }

    }

}
