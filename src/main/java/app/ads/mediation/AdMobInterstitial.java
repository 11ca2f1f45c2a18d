/*
 * Wraps a Google Mobile Ads interstitial. init initializes the SDK with the app key, load builds
 * the interstitial for the unit id and requests an ad, and show displays it once it has loaded.
 * The private AdListener forwards the SDK's click, close, failure, load and open events to the
 * base notify methods; impression and leave-application events are dropped.
 */
package app.ads.mediation;

import android.os.Bundle;

import com.caramelads.internal.consent.ConsentManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.logging.Logger;
import app.config.AdConfig;

public final class AdMobInterstitial extends AdAdapter {

    private InterstitialAd interstitial;
    private Logger log = Logger.forClass(AdMobInterstitial.class);

    public AdMobInterstitial(AdConfig config, Listener listener) {
        super(config, listener);
    }

    @Override
    protected void load(String key) {
        interstitial = new InterstitialAd(getContext());
        interstitial.setAdListener(adListener);
        interstitial.setAdUnitId(key);

        ConsentManager consent = ConsentManager.getInstance(getContext());
        // Consent status 2 adds the npa extra set to "1", asking AdMob for non-personalized ads;
        // any other status sends a plain request.
        if (consent.getStatus() == 2) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            interstitial.loadAd(request);
        } else
            interstitial.loadAd(new AdRequest.Builder().build());
        log.debug("load unit with id = " + key);

    }

    @Override
    public void init(String key) {
        MobileAds.initialize(getContext(), key);
    }

    @Override
    public void show() {
        // If load has not run or no ad has arrived yet, a call to show does nothing.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            log.debug("open");
        }
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            // The listener is detached before the reference is dropped, so later SDK callbacks no
            // longer reach this adapter's listener.
            interstitial.setAdListener(null);
            interstitial = null;
            log.debug("clear");
        }
    }

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            notifyClicked();
        }
        @Override
        public void onAdClosed() {
            notifyClosed();
        }
        @Override
        public void onAdFailedToLoad(int i) {
            // The SDK's error code is passed through unchanged as the failure code.
            notifyFailed(i);
        }
        @Override
        public void onAdImpression() { }
        @Override
        public void onAdLeftApplication() { }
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
