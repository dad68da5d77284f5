package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms.ads, not served by any
 * registry): the two banner sizes the callers choose from.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize()
	{
	}
}
