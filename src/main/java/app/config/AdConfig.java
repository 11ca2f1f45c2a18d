package app.config;

/**
 * What a caller hands an adapter: the ad network's app key.
 */
public class AdConfig {

    /**
     * Stored as given, with no check for null or empty.
     */
    public final String appKey;

    public AdConfig(String appKey) {
        this.appKey = appKey;
    }
}
