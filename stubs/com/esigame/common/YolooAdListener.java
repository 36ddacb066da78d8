// Stand-in for the ad SDK's listener: the callbacks that YolooGamingSDK overrides.
package com.esigame.common;

import com.milefen.adsdk.YolooAdError;

public interface YolooAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(YolooAdError yolooAdError);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed(boolean completed);

    void onRewardedVideoAdPlayFailed(YolooAdError yolooAdError);

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(YolooAdError yolooAdError);

    void onInterstitialAdShow();

    void onInterstitialAdVideoError(YolooAdError yolooAdError);

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
