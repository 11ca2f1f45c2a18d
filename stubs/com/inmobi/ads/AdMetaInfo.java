// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.ads;

public class AdMetaInfo {

    private final double bid;

    /** The stand-in holds no auction, so it hands a bid of 0. */
    AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}
