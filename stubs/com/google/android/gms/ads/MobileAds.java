// Stand-in for the Google Mobile Ads SDK: no ads are served, see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    static final String TAG = "AdMob";

    /**
     * Only logs, unlike the SDK, which starts up here.
     */
    public static void initialize(Context context, String appId) {
        Log.d(TAG, "initialize appId=" + appId);
    }
}
