package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms.ads, not served by any
 * registry): the ad event callbacks, all empty, written from the callers in com.gn.android.advertisement.google.
 */
public abstract class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdLeftApplication()
	{
	}

	public void onAdOpened()
	{
	}

	public void onAdLoaded()
	{
	}
}
