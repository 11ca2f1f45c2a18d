// Stand-in for the Facebook Audience Network SDK: no ads are served, see README.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    static final String TAG = "AudienceNetwork";
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.listener = initListener;
            return this;
        }

        /**
         * Succeeds at once and calls the listener synchronously, whereas Audience Network
         * initializes in the background and reports later.
         */
        public void initialize() {
            Log.d(TAG, "initialize");
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult("Audience Network initialized"));
        }
    }
}
