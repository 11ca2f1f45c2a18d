// Stand-in for the Chartboost SDK: no ads are served, see README.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {
    void didInitialize();
    void didDisplayInterstitial(String location);
    void didCacheInterstitial(String location);
    void didClickInterstitial(String location);
    void didCloseInterstitial(String location);
    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);
}
