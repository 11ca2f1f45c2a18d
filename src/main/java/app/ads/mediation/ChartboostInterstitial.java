/*
 * Connects Chartboost interstitials to the base adapter. init expects the key to be an app id and
 * a signature joined by a slash; it passes the user's consent state, starts the SDK with the
 * activity and installs a delegate. load caches an interstitial for the location given as the unit
 * id, and show displays that location. The delegate turns the SDK's display, cache, click, close
 * and load-failure callbacks into the base notifications.
 */
package app.ads.mediation;

import android.util.Log;

import com.caramelads.internal.consent.ConsentManager;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import app.config.AdConfig;

public final class ChartboostInterstitial extends AdAdapter {

    public ChartboostInterstitial(AdConfig config, Listener listener) {
        super(config, listener);
    }

    /**
     * Saved by load and reused by show; it stays null until load runs.
     */
    private String location;

    @Override
    protected void load(String key) {
        this.location = key;
        Chartboost.cacheInterstitial(location);
    }

    @Override
    public void show() {
        Chartboost.showInterstitial(location);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void init(String key) {
        // key has the form "appId/appSignature"
        String[] split = key.split("/");

        // For example, "abc/def" splits into two parts and starts the SDK. "abc" or "a/b/c" gives
        // one or three parts, which reports failure code 1 without starting the SDK; start still
        // calls load afterwards.
        if (split.length == 2) {
            Chartboost.CBPIDataUseConsent consent;
            ConsentManager consentManager = ConsentManager.getInstance(getContext());
            // Status 0 and any unlisted value map to unknown consent, 1 maps to behavioral
            // consent, and 2 maps to refusing it.
            switch (consentManager.getStatus()) {
                case 0:
                    consent = Chartboost.CBPIDataUseConsent.UNKNOWN;
                    break;
                case 1:
                    consent = Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL;
                    break;
                case 2:
                    consent = Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL;
                    break;
                default:
                    consent = Chartboost.CBPIDataUseConsent.UNKNOWN;
                    break;
            }
            Chartboost.setPIDataUseConsent(getContext(), consent);
            Chartboost.startWithAppId(getActivity(), split[0], split[1]);
            Chartboost.setDelegate(delegate);
        } else {
            notifyFailed(1);
        }
    }

    private ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            // Chartboost SDK is initialized
            Log.d("####", "Chartboost SDK is initialized and ready!");
        }

        @Override
        public void didDisplayInterstitial(String location) {
            Log.d("####", "didDisplayInterstitial");
            // the interstitial has been shown to the user
            notifyOpened();
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.d("####", "didCacheInterstitial");
            // interstitial has been fully loaded
            notifyLoaded();
        }

        @Override
        public void didClickInterstitial(String location) {
            notifyClicked();
        }

        @Override
        public void didCloseInterstitial(String location) {
            // user has closed the interstitial
            notifyClosed();
        }

        // Every load failure reports code 0, whatever the SDK's error is.
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.d("####", "Interstitial failed to load at " + location + " with error: " + error.name());
            // interstitial failed to load with error
            notifyFailed(0);
        }
    };


}
