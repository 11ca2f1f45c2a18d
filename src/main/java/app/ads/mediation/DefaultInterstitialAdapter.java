/*
 * Adapts the adsdk interstitial to the base adapter. load creates it for the activity with the
 * interstitial format, and show displays it if load has run. Its listener relays the SDK's events
 * to the base notifications.
 */
package app.ads.mediation;

import android.util.Log;

import adsdk.core.AdSdkInterstitial;
import adsdk.core.AdSdkListener;

import app.common.AdFormats;
import app.config.AdConfig;

public class DefaultInterstitialAdapter extends AdAdapter  {

    private AdSdkInterstitial sdkAd;

    public DefaultInterstitialAdapter(AdConfig config, Listener listener) {
        super(config, listener);
    }

    @Override
    protected void load(String key) {
        sdkAd = new AdSdkInterstitial(getActivity(), AdFormats.INTERSTITIAL, 1);
        sdkAd.setListener(this.adListener);
        sdkAd.load(key);
    }

    @Override
    public void show() {
        if(sdkAd != null) {
            sdkAd.show();
        }
    }

    @Override
    public void destroy() {

    }

    private AdSdkListener adListener = new AdSdkListener() {
        @Override
        public void onAdClicked() {
            notifyClicked();
        }

        @Override
        public void onAdClosed() {
            notifyClosed();
        }

        @Override
        public void onAdFailedToLoad(String error) {
            // The SDK's error text is only logged; the listener always gets failure code 0.
            notifyFailed(0);
            Log.d("####", "error = " + error);
        }

        @Override
        public void onAdLoaded() {
            notifyLoaded();
        }

        @Override
        public void onAdOpened() {
            notifyOpened();
        }
    };
}
