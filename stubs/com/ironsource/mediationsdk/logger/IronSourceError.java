// Stand-in for the ironSource mediation SDK: no ads are served, see README.
package com.ironsource.mediationsdk.logger;

/**
 * No getters here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class IronSourceError {

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
