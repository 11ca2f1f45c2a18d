// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public interface BannerAdEventListener {
    void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info);
    void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);
    void onAdDisplayed(InMobiBanner banner);
    void onAdDismissed(InMobiBanner banner);
    void onAdClicked(InMobiBanner banner, Map<Object, Object> params);
    /**
     * The stub banner never calls this or onRewardsUnlocked.
     */
    void onUserLeftApplication(InMobiBanner banner);
    void onRewardsUnlocked(InMobiBanner banner, Map<Object, Object> rewards);
}
