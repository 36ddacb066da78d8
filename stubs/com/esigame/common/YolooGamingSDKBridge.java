// Stand-in for the ad and analytics SDK's bridge (no ad network is rebuilt here). A load makes one
// ad of that kind ready when the main looper next runs; a show plays a ready ad to its end and
// uses it up. Analytics calls become the project's own telemetry reports, whose JSON is logged:
// no telemetry server is named, so nothing is sent.
package com.esigame.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.milefen.adsdk.YolooAdError;
import com.milefen.gaming.GameSDK;
import com.milefen.gaming.telemetry.CustomEventReport;
import com.milefen.gaming.telemetry.CustomEventReport.GameEventType;

import java.util.Collections;
import java.util.Map;

public class YolooGamingSDKBridge {
    private static final String TAG = "YolooGamingSDKBridge";
    private static YolooGamingSDKBridge instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private YolooAdListener listener;
    private boolean videoReady;
    private boolean interstitialReady;

    public static synchronized YolooGamingSDKBridge getInstance() {
        if (instance == null) {
            instance = new YolooGamingSDKBridge();
        }
        return instance;
    }

    public void setAdListener(YolooAdListener listener) {
        this.listener = listener;
    }

    public void loadVideoAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoReady = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void loadInterstitialAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean videoIsReady() {
        return videoReady;
    }

    public boolean interstitialIsReady() {
        return interstitialReady;
    }

    public void showVideo(String placement) {
        if (!videoReady) {
            listener.onRewardedVideoAdPlayFailed(new YolooAdError("no rewarded video is ready"));
            return;
        }
        videoReady = false;
        Log.d(TAG, "showVideo " + placement);
        listener.onRewardedVideoAdPlayStart();
        // In this stub no ad is displayed, and the close, with completed true, is reported before
        // showVideo returns. A real rewarded video closes only after the user leaves the ad, so
        // here any code run after showVideo finds the reward already handled.
        listener.onRewardedVideoAdClosed(true);
    }

    public void showInterstitialAd() {
        if (!interstitialReady) {
            listener.onInterstitialAdVideoError(new YolooAdError("no interstitial is ready"));
            return;
        }
        interstitialReady = false;
        Log.d(TAG, "showInterstitialAd");
        listener.onInterstitialAdShow();
        listener.onInterstitialAdClose();
    }

    public void event(String eventName) {
        send(new CustomEventReport(GameSDK.getMainContext(), eventName, null));
    }

    public void eventMap(String eventName, String attr) {
        CustomEventReport report = new CustomEventReport(GameSDK.getMainContext(), eventName, null);
        report.setParams(new Gson().fromJson(attr, Map.class));
        send(report);
    }

    public void startLevel(String level) {
        sendGameEvent(GameEventType.LevelStart, "level", level);
    }

    public void finishLevel(String level) {
        sendGameEvent(GameEventType.LevelComplete, "level", level);
    }

    public void failLevel(String level) {
        sendGameEvent(GameEventType.LevelFail, "level", level);
    }

    public void onUserGuideStep(String step) {
        sendGameEvent(GameEventType.UserGuideStep, "step", step);
    }

    private void sendGameEvent(GameEventType type, String key, String value) {
        CustomEventReport report = new CustomEventReport(GameSDK.getMainContext(), type);
        report.setParams(Collections.singletonMap(key, value));
        send(report);
    }

    private void send(CustomEventReport report) {
        Log.d(TAG, "report " + report.toJson2());
    }
}
