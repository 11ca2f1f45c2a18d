// Stand-in for the Criteo publisher SDK: no ads are served, see README.
package com.criteo.publisher;

public interface CriteoInterstitialAdListener {
    void onAdReceived();
    void onAdFailedToReceive(CriteoErrorCode code);
    void onAdClicked();
    void onAdClosed();
    void onAdLeftApplication();
    void onAdOpened();
}
