package com.gn.android.advertisement;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.model.setting.Settings;

/**
 * Activity that places one banner view in a container supplied by a subclass. Buying the pro
 * version replaces it with a hidden mock.
 */
public abstract class BaseAdActivity extends BaseActivity
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// FIELDS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	private ViewGroup adContainerView;

	@SuppressWarnings("ALL")
	public AdBannerView adView;
	public boolean isAdViewEnabled;



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected final void onBeforeCreateDelegate()
	{
		// Init fields.
		this.adView = null;
		this.adContainerView = null;
		this.isAdViewEnabled = true;
	}


	@Override
	protected void onCreateDelegate(Bundle savedInstanceState)
	{
		// Get ad banner enabled setting.
		Settings settings = new Settings(this);
		// Only the pro flag disables ads. It is read once per creation.
		if (settings.getIsProVersion().read())
		{
			this.isAdViewEnabled = false;
		}
	}


	@Override
	protected final void onAfterCreateDelegate()
	{
		// Add the ad banner view to the container view.
		AdBannerView adBannerView;
		ViewGroup adBannerContainerView;
		// When ads are enabled, a container is required. The disabled path accepts a null
		// container.
		if (this.isAdViewEnabled)
		{
			adBannerView = this.createAdBannerView();
			adBannerContainerView = this.createAdContainerView();
			if (adBannerContainerView == null)
			{
				throw new RuntimeException("The ad banner view, could not been initialized, because the returned ad banner container view is null. " + "Did you forget to override the method createAdContainerView() in the subclass of the class BaseActivity?");
			}
		}
		else
		{
			// Display a hidden mock ad banner view instead of a real ad banner.
			adBannerView = new MockAdBannerView(this);
			adBannerView.setVisibility(View.GONE);
			adBannerContainerView = this.createAdContainerView();
			if (adBannerContainerView == null)
			{
				// Without a container view, a new FrameLayout is used as container.
				adBannerContainerView = new FrameLayout(this);
				this.adContainerView = adBannerContainerView;
			}
			else
			{
				adBannerContainerView.setVisibility(View.GONE);
			}
		}

		// Assign advertisement.
		this.adView = adBannerView;
		// The banner is loaded before it is attached to the container.
		adBannerView.load();
		adBannerContainerView.addView(adBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.adContainerView = adBannerContainerView;
	}


	/**
	 * Creates the ad banner view.
	 *
	 * @return The ad banner view.
	 */
	protected abstract AdBannerView createAdBannerView();


	/**
	 * This method is called whenever the activity has been created. It allows the subclass to indicate, where to place the ad banner view. If the pro version is bought, this view is set to be invisible.
	 *
	 * @return The container view.
	 */
	@SuppressWarnings("SameReturnValue")
	protected abstract ViewGroup createAdContainerView();


	@Override
	protected void onDestroyDelegate()
	{
		if (this.adView != null)
		{
			this.adView.destroy();
		}
	}


	@Override
	protected void onResumeDelegate()
	{
		// No null check here, because onAfterCreateDelegate always assigns adView first.
		this.adView.start();
	}


	@Override
	protected void onPauseDelegate()
	{
		this.adView.pause();
	}


	/** Frees the resources. */
	@Override
	protected void freeResources()
	{
		// This can call destroy a second time after onDestroyDelegate, so banner implementations
		// must tolerate repeated calls.
		if (this.adView != null)
		{
			this.adView.destroy();
		}
	}

}
