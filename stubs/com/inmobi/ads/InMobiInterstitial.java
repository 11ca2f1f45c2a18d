// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {

    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Fails for a placement id of 0 or less. */
    public void load() {
        Log.d(InMobiSdk.TAG, "interstitial load placementId=" + placementId);
        loaded = placementId > 0;
        if (listener == null) return;
        if (loaded) {
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id " + placementId));
        }
    }

    public void show() {
        Log.d(InMobiSdk.TAG, "interstitial show placementId=" + placementId);
        boolean wasLoaded = loaded;
        loaded = false;
        if (listener == null) return;
        if (!wasLoaded) {
            listener.onAdDisplayFailed(this);
            return;
        }
        // All three callbacks fire at once, while the real SDK calls dismissed only when the user
        // closes the shown ad.
        listener.onAdWillDisplay(this);
        listener.onAdDisplayed(this);
        listener.onAdDismissed(this);
    }
}
