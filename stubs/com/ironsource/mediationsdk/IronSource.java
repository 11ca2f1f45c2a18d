// Stand-in for the ironSource mediation SDK: no ads are served, see README.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static final String TAG = "ironSource";
    private static String appKey;
    private static InterstitialListener listener;
    private static boolean ready;

    public static void init(Activity activity, String key) {
        Log.d(TAG, "init appKey=" + key);
        appKey = key;
    }

    public static void setConsent(boolean consent) {
        Log.d(TAG, "setConsent " + consent);
    }

    /** The one global listener: each call replaces the last. */
    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /** Ready only after init with a non-empty app key. */
    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial");
        ready = appKey != null && !appKey.isEmpty();
        if (listener == null) return;
        if (ready) {
            listener.onInterstitialAdReady();
        } else {
            listener.onInterstitialAdLoadFailed(new IronSourceError(1, "not initialized with an app key"));
        }
    }

    /** Fails before ready, and for an empty placement name. */
    public static void showInterstitial(String placementName) {
        Log.d(TAG, "showInterstitial " + placementName);
        if (listener == null) return;
        if (!ready || placementName == null || placementName.isEmpty()) {
            listener.onInterstitialAdShowFailed(new IronSourceError(2, "no ad ready for placement " + placementName));
            return;
        }
        // Closes at once; the SDK reports closed only when the user dismisses the ad.
        ready = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdClosed();
    }
}
