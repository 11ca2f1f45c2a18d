/*
 * Serves Criteo interstitials. init only records the key as the publisher id. The first load on
 * any instance, tracked by a static flag, builds and initializes the SDK with that id and the ad
 * unit, sets the US privacy opt-out from consent, and then reports a failure instead of loading.
 * Later loads create an interstitial for the unit, attach the listener built in the constructor
 * and request an ad. show displays the ad only once it reports that it has loaded.
 */
package app.ads.mediation;

import android.util.Log;

import com.caramelads.internal.consent.ConsentManager;
import com.criteo.publisher.Criteo;
import com.criteo.publisher.CriteoErrorCode;
import com.criteo.publisher.CriteoInitException;
import com.criteo.publisher.CriteoInterstitial;
import com.criteo.publisher.CriteoInterstitialAdListener;
import com.criteo.publisher.model.AdUnit;
import com.criteo.publisher.model.InterstitialAdUnit;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import app.config.AdConfig;

public final class CriteoAdapter extends AdAdapter {

    private CriteoInterstitial interstitial;
    CriteoInterstitialAdListener adListener;
    private Logger log = Logger.forClass(CriteoAdapter.class);
    /**
     * Static, so it is shared by every instance: once any adapter has taken the initialization
     * path, no adapter repeats it, and the flag is set even when the builder throws.
     */
    private static boolean initialized = false;
    /**
     * start calls init before load, so the configured app key replaces this default before load
     * reads it.
     */
    private String publisherId = "B-000000";

    public CriteoAdapter(AdConfig config, Listener listener) {
        super(config, listener);
        adListener = new CriteoInterstitialAdListener() {
            @Override
            public void onAdReceived() {
                notifyLoaded();
            }

            @Override
            public void onAdFailedToReceive(CriteoErrorCode error) {
                notifyFailed(error.ordinal());
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                notifyClosed();
            }


            // Leaving the application is also reported as a close, so the listener can receive
            // onClosed from both this callback and onAdClosed.
            @Override
            public void onAdLeftApplication() {
                notifyClosed();
            }

            @Override
            public void onAdOpened() {
                notifyOpened();
            }

        };
    }

    private InterstitialAdUnit mInterstitialAdUnit;

    @Override
    protected void load(String key) {
        mInterstitialAdUnit = new InterstitialAdUnit(key);
        if (!initialized) {
            // The first call only initializes the SDK and reports a failure
            final List<AdUnit> adUnits = new ArrayList<>();
            adUnits.add(mInterstitialAdUnit);
            try {
                Criteo.Builder builder = new Criteo.Builder(getActivity().getApplication(),
                        publisherId);
                builder.adUnits(adUnits);
                builder.init();
            } catch (CriteoInitException e) {
                Log.d("Ads", "Failed to initialize Criteo SDK", e);
            }
            // getInstance is checked because a failed init is only logged; in that case the
            // opt-out step is skipped.
            if (Criteo.getInstance() != null) {
                ConsentManager consentManager = ConsentManager.getInstance(getContext());
                if (consentManager.getStatus() == 2) {
                    Criteo.getInstance().setUsPrivacyOptOut(true);
                } else {
                    Criteo.getInstance().setUsPrivacyOptOut(false);
                }
            }
            initialized = true;
            // The caller gets a failure for this first request even when initialization succeeded;
            // a retry then takes the loading path below.
            notifyFailed(0);
            return;
        }
        Log.d("###", "load");
        interstitial = new CriteoInterstitial(getActivity().getBaseContext(), mInterstitialAdUnit);
        interstitial.setCriteoInterstitialAdListener(adListener);
        interstitial.loadAd();
    }

    @Override
    protected void init(String key) {
        super.init(key);
        log.debug("preload");
        publisherId = key;
    }

    @Override
    public void show() {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
            log.debug("open");
        }
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial = null;
            log.debug("clear");
        }
    }
}
