// Stand-in for the Facebook Audience Network SDK: no ads are served, see README.
package com.facebook.ads;

public class AdError {

    public static final int INVALID_PLACEMENT = 1;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
