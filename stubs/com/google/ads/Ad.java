// Stand-in for the legacy Google AdMob SDK (com.google.ads), which no registry serves: only the members InterstitialActivity uses. It never serves an ad.
package com.google.ads;

/**
 * Stand-in: an ad as the listener callbacks pass it.
 */
public interface Ad {
}
