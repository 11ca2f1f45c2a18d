// Stand-in for the generic ad SDK: no ads are served, see README.
package adsdk.core;

public interface AdSdkListener {
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(String error);
    void onAdLoaded();
    void onAdOpened();
}
