package app.common;

/**
 * Ad formats handed to the generic SDK.
 */
public final class AdFormats {

    /**
     * The one format name the generic SDK is given for full-screen ads.
     */
    public static final String INTERSTITIAL = "interstitial";

    /**
     * Holds constants only, so it is never instantiated.
     */
    private AdFormats() {
    }
}
