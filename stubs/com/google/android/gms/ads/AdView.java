package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms.ads, not served by any
 * registry). There is no ad service here: no ad is ever served. loadAd answers, like the real SDK does on the main
 * looper, with onAdFailedToLoad(ERROR_CODE_NO_FILL), so the caller falls back to its own offline banner.
 * resume, pause and destroy do nothing.
 */
public class AdView extends FrameLayout
{
	private AdListener adListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (AdView.this.adListener != null)
				{
					AdView.this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void resume()
	{
	}

	public void pause()
	{
	}

	public void destroy()
	{
	}
}
