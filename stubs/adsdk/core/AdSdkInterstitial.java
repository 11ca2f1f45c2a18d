// Stand-in for the generic ad SDK: no ads are served, see README.
package adsdk.core;

import android.app.Activity;
import android.util.Log;

public class AdSdkInterstitial {

    private static final String TAG = "AdSdk";
    private AdSdkListener listener;
    private String unitId;
    private boolean loaded;

    public AdSdkInterstitial(Activity activity, String format, int mode) {
        Log.d(TAG, "create format=" + format + " mode=" + mode);
    }

    public void setListener(AdSdkListener listener) {
        this.listener = listener;
    }

    public void load(String unit) {
        Log.d(TAG, "load unitId=" + unit);
        unitId = unit;
        loaded = unit != null && !unit.isEmpty();
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad("empty unit id");
        }
    }

    public void show() {
        Log.d(TAG, "show unitId=" + unitId);
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
