// Stand-in for the Facebook Audience Network SDK: no ads are served, see README.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        Log.d(AudienceNetworkAds.TAG, "loadAd placementId=" + placementId);
        listener = config.listener;
        loaded = placementId != null && !placementId.isEmpty();
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(AdError.INVALID_PLACEMENT));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.d(AudienceNetworkAds.TAG, "show placementId=" + placementId);
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        // Displayed, impression and dismissed fire together, where Audience Network shows the ad
        // in its own activity and reports dismissed only when the user closes it.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** The load config and its own builder. */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            this.listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
