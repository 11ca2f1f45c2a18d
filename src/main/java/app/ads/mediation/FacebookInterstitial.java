/*
 * Runs Audience Network interstitials. init turns the SDK's test mode on only for the key "test".
 * If the SDK is not yet initialized, load initializes it and FacebookInitListener builds and loads
 * the ad once initialization reports back; otherwise load builds and loads the ad directly. Both
 * paths bind adListener through a load config, and adListener relays click, load, error, dismiss
 * and display events to the base notifications.
 */
package app.ads.mediation;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.logging.Logger;
import app.config.AdConfig;

public final class FacebookInterstitial extends AdAdapter {

    private InterstitialAd interstitial;
    /**
     * Kept alongside interstitial and rebuilt on every load.
     */
    private InterstitialAd.InterstitialLoadAdConfig loadConfig;

    private Logger log = Logger.forClass(FacebookInterstitial.class);

    public FacebookInterstitial(AdConfig config, Listener listener) {
        super(config, listener);
    }

    @Override
    public void show() {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
            log.debug("open");
        }
    }

    @Override
    protected void init(String key) {
        // The match is exact and case-sensitive, so "Test" or any other key turns test mode off.
        if (key.equals("test")) {
            AdSettings.setTestMode(true);
        } else {
            AdSettings.setTestMode(false);
        }
    }

    @Override
    protected void load(String key) {
        // The first load initializes the SDK, and FacebookInitListener then creates and loads the
        // ad. Later loads create and load the ad for their own key.
        if (!AudienceNetworkAds.isInitialized(getContext())) {
            AudienceNetworkAds
                    .buildInitSettings(getContext())
                    .withInitListener(new FacebookInitListener(key))
                    .initialize();
        } else {
            interstitial = new InterstitialAd(getContext(), key);
            loadConfig = interstitial.buildLoadAdConfig().withAdListener(adListener).build();
            interstitial.loadAd(loadConfig);
        }
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the reference is dropped; a later show then finds null
        // and does nothing.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
            log.debug("clear");
        }
    }

    InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoaded();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // The SDK's error code is passed through unchanged as the failure code.
            notifyFailed(error.getErrorCode());
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            notifyClosed();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            notifyOpened();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * Builds the ad only after initialization, binding adListener through the load config.
     */
    class FacebookInitListener implements AudienceNetworkAds.InitListener {
        /**
         * The key captured by the load call that started initialization.
         */
        private String placementId;

        FacebookInitListener(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            // The ad is built and loaded whatever the result reports, because the result is only
            // logged.
            Log.d("FBAudienceNetwork", result.getMessage());
            interstitial = new InterstitialAd(getContext(), placementId);
            loadConfig = interstitial.buildLoadAdConfig().withAdListener(adListener).build();
            interstitial.loadAd(loadConfig);
            log.debug("load unit with id = " + placementId);
        }
    }
}
