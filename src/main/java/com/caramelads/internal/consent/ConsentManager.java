package com.caramelads.internal.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the stored consent status: 0 unknown (also when nothing is stored), 1 given, 2 refused.
 * It lives in the app's SharedPreferences file "consent" under the int key "status".
 */
public final class ConsentManager {

    public static final String PREFS = "consent";
    public static final String KEY_STATUS = "status";

    private static ConsentManager instance;

    private final Context context;

    private ConsentManager(Context context) {
        this.context = context;
    }

    /**
     * One per process, that is per application context.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Another application context, as in a fresh test application, replaces the cached
        // instance.
        if (instance == null || instance.context != app) {
            instance = new ConsentManager(app);
        }
        return instance;
    }

    public int getStatus() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Gives 0 when nothing is stored; a stored value outside 0 to 2, such as 3, is returned
        // unchanged.
        return prefs.getInt(KEY_STATUS, 0);
    }
}
