// Stand-in for the Chartboost SDK: no ads are served, see README.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final String TAG = "Chartboost";
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    public enum CBPIDataUseConsent { UNKNOWN, NO_BEHAVIORAL, YES_BEHAVIORAL }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
        Log.d(TAG, "setPIDataUseConsent " + consent);
    }

    /**
     * Calls didInitialize at once and in this stub; cacheInterstitial likewise succeeds for any
     * non-empty location, where Chartboost fetches ads over the network.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId appId=" + appId + " appSignature=" + appSignature);
        if (delegate != null) delegate.didInitialize();
    }

    /** Every later callback goes to the delegate set last. */
    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        Log.d(TAG, "cacheInterstitial " + location);
        boolean ok = location != null && !location.isEmpty();
        if (ok) cached.add(location);
        if (delegate == null) return;
        if (ok) {
            delegate.didCacheInterstitial(location);
        } else {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_LOCATION);
        }
    }

    public static void showInterstitial(String location) {
        Log.d(TAG, "showInterstitial " + location);
        if (!cached.remove(location) || delegate == null) return;
        delegate.didDisplayInterstitial(location);
        delegate.didCloseInterstitial(location);
    }
}
