// Stand-in for the Criteo publisher SDK: no ads are served, see README.
package com.criteo.publisher;

import android.app.Application;
import android.util.Log;

import com.criteo.publisher.model.AdUnit;

import java.util.ArrayList;
import java.util.List;

public class Criteo {

    static final String TAG = "Criteo";
    private static Criteo instance;

    private Criteo() {
    }

    /** Null until an init succeeded. */
    public static Criteo getInstance() {
        // Returns null before init, where the Criteo SDK's getInstance throws
        // IllegalStateException instead.
        return instance;
    }

    public void setUsPrivacyOptOut(boolean usPrivacyOptOut) {
        Log.d(TAG, "setUsPrivacyOptOut " + usPrivacyOptOut);
    }

    public static class Builder {
        private final String publisherId;
        private List<AdUnit> adUnits = new ArrayList<>();

        public Builder(Application application, String criteoPublisherId) {
            this.publisherId = criteoPublisherId;
        }

        public Builder adUnits(List<AdUnit> adUnits) {
            this.adUnits = adUnits;
            return this;
        }

        public Criteo init() throws CriteoInitException {
            Log.d(TAG, "init publisherId=" + publisherId + " adUnits=" + adUnits);
            if (publisherId == null || publisherId.isEmpty()) {
                throw new CriteoInitException("Criteo publisher id is empty");
            }
            instance = new Criteo();
            return instance;
        }
    }
}
