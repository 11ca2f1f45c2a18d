// Stand-in for the Google Mobile Ads SDK: no ads are served, see README.
package com.google.ads.mediation.admob;

/** The class that AdMob's own network extras are keyed by. */
public class AdMobAdapter {
}
