// Stand-in for the legacy Google AdMob SDK (com.google.ads), which no registry serves: only the members InterstitialActivity uses. It never serves an ad.
package com.google.ads;

/**
 * Stand-in: an ad request without options.
 */
public class AdRequest {
	/**
	 * Why no ad was received; the stand-in reports NO_FILL.
	 */
	public enum ErrorCode {
		NO_FILL
	}
}
