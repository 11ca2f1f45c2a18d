// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    /** error is null on success. */
    void onInitializationComplete(Error error);
}
