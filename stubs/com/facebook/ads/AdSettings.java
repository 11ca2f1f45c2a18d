// Stand-in for the Facebook Audience Network SDK: no ads are served, see README.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {

    public static void setTestMode(boolean testMode) {
        Log.d(AudienceNetworkAds.TAG, "setTestMode " + testMode);
    }
}
