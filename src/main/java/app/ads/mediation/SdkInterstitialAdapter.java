/*
 * Drives IronSource interstitials through the SDK's static API. init sets consent from the consent
 * status and initializes the SDK with the activity and key. load records the unit id as a
 * placement, installs a fresh listener and requests an interstitial, and show displays it for the
 * stored placement.
 */
package app.ads.mediation;

import android.util.Log;

import com.caramelads.internal.consent.ConsentManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.config.AdConfig;

public final class SdkInterstitialAdapter extends AdAdapter {

    public SdkInterstitialAdapter(AdConfig config, Listener listener) {
        super(config, listener);
    }

    private String placement = null;

    @Override
    protected void load(String key) {
        placement = key;
        // Each load installs a new listener on the SDK, which binds the SDK's events to this
        // adapter's notifications.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d("###", "onInterstitialAdReady");
                notifyLoaded();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("###", "onInterstitialAdLoadFailed " + " error=");
                notifyFailed(0);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d("###", "onInterstitialAdShowFailed " + "error");
                // A show failure is reported through onFailed with code 0, the same as a load
                // failure.
                notifyFailed(0);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d("###", "onInterstitialAdShowSucceeded");
                notifyOpened();
            }

            @Override
            public void onInterstitialAdClicked() {
                notifyClicked();
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d("###", "onInterstitialAdClosed");
                notifyClosed();
            }

            @Override
            public void onInterstitialAdOpened() {
                // Opening is only logged; onOpened is sent from onInterstitialAdShowSucceeded
                // instead.
                Log.d("###", "onInterstitialAdOpened");
            }
        });
        // loadInterstitial takes no placement; only show uses the stored placement.
        IronSource.loadInterstitial();
    }

    @Override
    public void init(String key) {
        ConsentManager consentManager = ConsentManager.getInstance(getContext());
        // Consent status 2 withholds consent; every other status, including 0, grants it.
        if (consentManager.getStatus() == 2) {
            IronSource.setConsent(false);
        } else {
            IronSource.setConsent(true);
        }

        // Initialize interstitial
        IronSource.init(getActivity(), key);
    }

    @Override
    public void show() {
        IronSource.showInterstitial(placement);
    }

    @Override
    public void destroy() {

    }
}
