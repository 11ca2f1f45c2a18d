/*
 * Shows an InMobi banner inside a separate full-screen activity. init stores the key as the app
 * id. load builds a consent JSON object and initializes the SDK with it; on success it creates a
 * banner for the numeric unit id, sizes it to 320 by 600 dp, centers it and loads it. show starts
 * a separate ad activity, then after 500 ms finds the resumed activity by reflection. If that
 * activity's root view holds a WebView tagged "WebView", the WebView is replaced with a vertical
 * LinearLayout holding the banner. The banner listener relays load, failure, display, dismiss and
 * click events.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.caramelads.CaramelAdsActivity;
import com.caramelads.internal.consent.ConsentManager;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfig;

public class InMobiBannerAdapter extends AdAdapter {

    private InMobiBanner banner;
    /**
     * Set by init and passed to the SDK by load, so init must run first, which start guarantees.
     */
    private String appId;

    public InMobiBannerAdapter(AdConfig config, Listener listener) {
        super(config, listener);
    }

    // Finds the resumed activity through ActivityThread internals
    private Activity findCurrentActivity() {
        // Reads the hidden mActivities field and returns the activity of the first record whose
        // paused flag is false; any reflection failure, or having no unpaused record, gives null.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }

            // If more than one record is unpaused, the first one the map yields is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    private void layoutBanner() {
        int w = dpToPx(320);
        int h = dpToPx(600);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(w, h);
        bannerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setLayoutParams(bannerParams);
    }

    private int dpToPx(int dp) {
        // Sizes scale by screen density: at density 2.0, 320 dp becomes 640 px and 600 dp becomes
        // 1200 px, and Math.round rounds any fractional result.
        float density = getActivity().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private void attachBannerView(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            // findViewWithTag searches the root and all its descendants. The match is replaced
            // only when it is a WebView; otherwise nothing changes and the banner is not attached.
            ViewGroup webView = root.findViewWithTag("WebView");
            if (webView instanceof WebView) {
                root.removeView(webView);

                LinearLayout layout = new LinearLayout(getContext());
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(linearLayoutParams);
                layout.setOrientation(LinearLayout.VERTICAL);

                // The new layout is added after the root's existing children, with the banner
                // centered horizontally inside it.
                root.addView(layout);
                banner.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.addView(banner);
            }
        }
    }


    @Override
    public void show() {
        // The banner is attached to whichever activity is resumed after the delay, not to the
        // activity returned by getActivity.
        getActivity().startActivity(new Intent(getContext(), CaramelAdsActivity.class));
        // new Handler() binds to the calling thread's looper, so show must be called from a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        // The 500 ms delay lets the started activity become the resumed one before the lookup.
        // findCurrentActivity is called twice, and any exception, including one from the second
        // lookup, is caught and only printed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (findCurrentActivity() != null) {
                        View rootView = findCurrentActivity().getWindow().getDecorView().getRootView();
                        attachBannerView(rootView);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void init(String key) {
        appId = key;
    }

    @Override
    protected void load(String key) {
        JSONObject consentObj = new JSONObject();
        try {
            ConsentManager consentManager = ConsentManager.getInstance(getContext());
            // Status 0 sends gdpr "0" with consent available, status 1 sends gdpr "1" with consent
            // available, and any other status sends gdpr "1" with consent not available.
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

        InMobiSdk.init(getActivity(),
                appId,
                consentObj,
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(@Nullable Error error) {
                        // The banner is built only on success. A non-numeric key throws from
                        // parseLong inside this SDK callback, where start's catch does not reach.
                        // On failure the banner stays as it was, which is null on a first load,
                        // and failure code 0 is reported.
                        if (null == error) {
                            // SDK initialization has succeeded.
                            long id = Long.parseLong(key); // Banner placement ID
                            banner = new InMobiBanner(getContext(), id);
                            // Set the listener to receive ad request callbacks.
                            banner.setListener(adListener);
                            banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
                            // layoutBanner reads the banner field, so this call must come after
                            // the assignment above.
                            layoutBanner();
                            banner.load();
                        } else {
                            Log.e(
                                    "###",
                                    "InMobi SDK Initialization failed: " + error.getMessage());

                            // SDK initialization has failed.
                            notifyFailed(0);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (banner != null)
            banner.destroy();
    }

    // Implement BannerAdEventListener class
    private BannerAdEventListener adListener = new BannerAdEventListener() {
        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
            Log.d("####", "onAdLoadSucceeded with bid " + adMetaInfo.getBid());
            notifyLoaded();
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            Log.d("####", "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
            notifyFailed(0);
        }

        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            Log.d("####", "onAdDisplayed");
            notifyOpened();
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            Log.d("####", "onAdDismissed");
            notifyClosed();
        }

        @Override
        public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            Log.d("####", "onAdClicked");
            notifyClicked();
        }

        // Leaving the app and unlocking rewards are only logged, not forwarded.
        @Override
        public void onUserLeftApplication(InMobiBanner inMobiBanner) {
            Log.d("####", "onUserLeftApplication");
        }

        @Override
        public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            Log.d("####", "onRewardsUnlocked");
        }
    };

}
