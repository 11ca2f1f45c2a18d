// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public interface InterstitialAdEventListener {
    void onAdLoadSucceeded(InMobiInterstitial ad);
    void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
    void onAdReceived(InMobiInterstitial ad);
    void onAdDisplayed(InMobiInterstitial ad);
    void onAdDisplayFailed(InMobiInterstitial ad);
    void onAdWillDisplay(InMobiInterstitial ad);
    void onAdDismissed(InMobiInterstitial ad);
    /**
     * The stub interstitial never calls this, onRewardsUnlocked or onUserLeftApplication.
     */
    void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params);
    void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards);
    void onUserLeftApplication(InMobiInterstitial ad);
}
