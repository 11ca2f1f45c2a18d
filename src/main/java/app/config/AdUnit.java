package app.config;

/**
 * The ad unit that an adapter loads and reports its callbacks for.
 */
public class AdUnit {

    /**
     * Stored as given; every Listener callback reports the unit by this id.
     */
    public final String unitId;

    public AdUnit(String unitId) {
        this.unitId = unitId;
    }
}
