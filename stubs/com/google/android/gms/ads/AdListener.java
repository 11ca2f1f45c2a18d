// Stand-in for the Google Mobile Ads SDK: no ads are served, see README.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdClicked();
    void onAdClosed();
    void onAdFailedToLoad(int errorCode);
    void onAdImpression();
    void onAdLeftApplication();
    void onAdLoaded();
    void onAdOpened();
}
