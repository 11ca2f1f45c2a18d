/*
 * Wraps an InMobi interstitial. init builds a consent JSON object from the consent status and
 * initializes the SDK with the key. load creates an interstitial for the numeric unit id with the
 * shared listener and requests an ad, and show calls the SDK directly. The listener maps load
 * success, display, dismissal and clicks to the base notifications, and it reports both load
 * failures and display failures as failure code 0.
 */
package app.ads.mediation;

import android.util.Log;

import com.caramelads.internal.consent.ConsentManager;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfig;

public class InMobiInterstitialAdapter extends AdAdapter {

    private InMobiInterstitial interstitial;

    public InMobiInterstitialAdapter(AdConfig config, Listener listener) {
        super(config, listener);
    }

    @Override
    protected void load(String key) {
        // A non-numeric key throws NumberFormatException, which start catches and reports as
        // onFailed.
        long id = Long.parseLong(key);
        interstitial = new InMobiInterstitial(getContext(), id, adListener);
        interstitial.load();
    }

    @Override
    public void init(String key) {
        // Status 0 gives {"gdpr":"0","gdpr_consent_available":true}, status 1 gives
        // {"gdpr":"1","gdpr_consent_available":true}, and any other status, such as 2, gives
        // {"gdpr":"1","gdpr_consent_available":false}.
        JSONObject consentObj = new JSONObject();
        try {
            ConsentManager consentManager = ConsentManager.getInstance(getContext());
            if (consentManager.getStatus() == 0) {
                consentObj.put("gdpr", "0");
                consentObj.put("gdpr_consent_available", true);
            } else {
                consentObj.put("gdpr", "1");
                if (consentManager.getStatus() == 1) {
                    consentObj.put("gdpr_consent_available", true);
                } else {
                    consentObj.put("gdpr_consent_available", false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.init(getContext(), key, consentObj);
    }

    @Override
    public void show() {
        interstitial.show();
    }

    @Override
    public void destroy() {

    }

    private final InterstitialAdEventListener adListener = new InterstitialAdEventListener() {
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
            notifyLoaded();
        }

        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
            notifyFailed(0);
        }

        // onAdReceived and onAdWillDisplay are only logged, and reward and leave-application
        // events are ignored.
        public void onAdReceived(InMobiInterstitial ad) {
            Log.d("####", "onAdReceived");
        }

        public void onAdDisplayed(InMobiInterstitial ad) {
            notifyOpened();
        }

        // A display failure goes through the same onFailed callback and code as a load failure, so
        // the listener cannot tell the two apart.
        public void onAdDisplayFailed(InMobiInterstitial ad) {
            notifyFailed(0);
        }

        public void onAdWillDisplay(InMobiInterstitial ad) {
            Log.d("####", "onAdWillDisplay");
        }

        public void onAdDismissed(InMobiInterstitial ad) {
            notifyClosed();
        }

        public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
            notifyClicked();
        }

        public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
        }

        public void onUserLeftApplication(InMobiInterstitial ad) {
        }
    };
}
