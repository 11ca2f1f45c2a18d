// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class InMobiSdk {

    public static final String TAG = "InMobi";

    public static void init(Context context, String accountId, JSONObject consentObject) {
        Log.d(TAG, "init accountId=" + accountId + " consent=" + consentObject);
    }

    /** Succeeds (a null Error) for a non-empty account id. */
    public static void init(Context context, String accountId, JSONObject consentObject,
                            SdkInitializationListener listener) {
        init(context, accountId, consentObject);
        if (listener == null) return;
        boolean ok = accountId != null && !accountId.isEmpty();
        listener.onInitializationComplete(ok ? null : new Error("Account id is empty"));
    }
}
