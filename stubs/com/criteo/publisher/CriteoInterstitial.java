// Stand-in for the Criteo publisher SDK: no ads are served, see README.
package com.criteo.publisher;

import android.content.Context;
import android.util.Log;

import com.criteo.publisher.model.InterstitialAdUnit;

public class CriteoInterstitial {

    private final InterstitialAdUnit adUnit;
    private CriteoInterstitialAdListener listener;
    private boolean loaded;

    public CriteoInterstitial(Context context, InterstitialAdUnit interstitialAdUnit) {
        this.adUnit = interstitialAdUnit;
    }

    public void setCriteoInterstitialAdListener(CriteoInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Fails without an ad unit or with an empty one. */
    public void loadAd() {
        Log.d(Criteo.TAG, "loadAd adUnit=" + adUnit);
        loaded = adUnit != null && !adUnit.getAdUnitId().isEmpty();
        if (listener == null) return;
        if (loaded) {
            listener.onAdReceived();
        } else {
            listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.d(Criteo.TAG, "show adUnit=" + adUnit);
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        // Opened and closed are reported together, where a real Criteo interstitial reports closed
        // only when the user dismisses it.
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
