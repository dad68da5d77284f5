package com.gn.android.advertisement;

import android.content.Context;

import com.gn.android.common.model.Log;
import com.gn.android.common.model.network.NetworkManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.Iterator;

/**
 * Gives a view that schedules/manages banners of ad banner views. Use the method setContainedBannerView to set the ad banner that should be displayed.
 * If all banners have been used, this supposed offline banner will be set.
 */
@SuppressWarnings("IfCanBeSwitch")
public class SchedulerAdBannerView extends AdBannerView implements AdBannerViewListener
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// FIELDS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public static final String LOG_TAG = SchedulerAdBannerView.class.getSimpleName();

	private AdBannerList bannerList;
	private AdBannerView containedBannerView;
	private Iterator<AdBannerView> iterator;
	private NetworkManager networkManager;
	private AdBannerView offlineBannerView;



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PROPERTIES
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public AdBannerView getOfflineBannerView()
	{
		return this.offlineBannerView;
	}


	private void setOfflineBannerView(AdBannerView offlineBannerView)
	{
		if (offlineBannerView == null)
		{
			throw new ArgumentNullException();
		}

		this.offlineBannerView = offlineBannerView;
	}


	private AdBannerList getBannerList()
	{
		return this.bannerList;
	}


	private void setBannerList(AdBannerList bannerList)
	{
		if (bannerList == null)
		{
			throw new ArgumentNullException();
		}

		this.bannerList = bannerList;
	}


	private Iterator<AdBannerView> getIterator()
	{
		return this.iterator;
	}


	private void setIterator(Iterator<AdBannerView> iterator)
	{
		if (iterator == null)
		{
			throw new ArgumentNullException();
		}

		this.iterator = iterator;
	}


	private NetworkManager getNetworkManager()
	{
		return this.networkManager;
	}


	private void setNetworkManager(NetworkManager networkManager)
	{
		if (networkManager == null)
		{
			throw new ArgumentNullException();
		}

		this.networkManager = networkManager;
	}


	/**
	 * Gets the contained banner view that has beed scheduled.
	 *
	 * @return The banner view.
	 */
	public AdBannerView getContainedBannerView()
	{
		return this.containedBannerView;
	}


	/**
	 * Sets the contained banner view that has been scheduled.
	 *
	 * @param bannerView The banner view.
	 */
	@SuppressWarnings("deprecation")
	public void setContainedBannerView(AdBannerView bannerView)
	{
		if (bannerView == null)
		{
			throw new ArgumentNullException();
		}

		// Setting the same view again is a no-op, so it is not destroyed and re-added. Once the
		// list is used up, the offline banner is reapplied this way.
		if (bannerView == this.containedBannerView)
		{
			// The banner view has already been set.
			return;
		}

		// The listener is detached before destroy, so events raised while the old banner is torn
		// down do not reach this scheduler.
		if (this.containedBannerView != null)
		{
			this.containedBannerView.getListeners().remove(this);
			this.containedBannerView.destroy();
			this.removeView(this.containedBannerView);
		}

		this.addView(bannerView);
		this.containedBannerView = bannerView;
		this.containedBannerView.getListeners().add(this);
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a simple scheduler ad banner view.
	 *
	 * @param context           The context.
	 * @param bannerList        The ordered list of banner views, that should be scheduled.
	 * @param offlineBannerView The offline banner view that is set, if there is no banner that needs internet and therefore no banner could been loaded.
	 */
	public SchedulerAdBannerView(Context context, AdBannerList bannerList, AdBannerView offlineBannerView)
	{
		super(context);

		if (bannerList == null)
		{
			throw new ArgumentNullException();
		}

		if (bannerList == null)
		{
			throw new ArgumentNullException();
		}

		if (offlineBannerView == null)
		{
			throw new ArgumentNullException();
		}

		// The offline banner is the last fallback, so it must work without a network connection.
		if (offlineBannerView.isNeedsInternet())
		{
			throw new IllegalArgumentException("The scheduler ad banner view could not been created, because the passed banner view is an online banner view, but an offline banner view is needed.");
		}

		this.setBannerList(bannerList);
		// Any single pass consumes this iterator. Banners that already failed are never retried.
		this.setIterator(bannerList.iterator());
		this.setOfflineBannerView(offlineBannerView);
		this.setNetworkManager(new NetworkManager(this.getContext()));

		// Schedule the first banner.
		this.scheduleBanner();
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// OVERRIDDEN METHDOS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public final boolean isLoaded()
	{
		// The call to super has no effect on the result. The state of the contained banner decides
		// it.
		super.isLoaded();

		return this.getContainedBannerView().isLoaded();
	}


	@Override
	public final boolean isNeedsInternet()
	{
		super.isNeedsInternet();

		return this.getContainedBannerView().isNeedsInternet();
	}


	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// OVERRIDDEN METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public final void validatePermissions()
	{
		this.getContainedBannerView().validatePermissions();
	}


	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/** Schedules the next banner within the list and loads it. */
	private void scheduleAndLoad()
	{
		this.scheduleBanner();
		this.load();
	}


	/** Schedules the next banner within the list. This method does not load the banner. */
	private void scheduleBanner()
	{
		Iterator<AdBannerView> iterator = this.getIterator();

		// Retrieve the next ad banner. If there is none, the default offline banner is set.
		AdBannerView bannerView;
		if (iterator.hasNext())
		{
			bannerView = iterator.next();
		}
		else
		{
			bannerView = this.getOfflineBannerView();
		}

		// Set the new scheduled banner.
		this.setContainedBannerView(bannerView);
	}


	/**
	 * Loads the contained banner view. If loading fails, the next banner within the list will be scheduled and loaded.
	 * If there is no new banner, the default offline banner will be loaded. The offline banner must not need the internet.
	 */
	@Override
	public final void load()
	{
		this.getContainedBannerView().validatePermissions();

		try
		{
			// Validation failures happen outside the try block, so they are thrown to the caller
			// and do not fall through to the next banner.
			this.getContainedBannerView().load();
		}
		catch (Exception ex)
		{
			String bannerName = this.getContainedBannerView().getClass().getSimpleName();
			String message = "Loading the banner \"" + bannerName + "\" failed.";
			Log.error(LOG_TAG, message, ex, this.getContext());
			// This recursion ends at the offline banner. If the offline banner's load also throws,
			// it is retried without limit.
			this.scheduleAndLoad();
		}
	}


	/**
	 * Starts the contained banner view. If starting fails, the next banner within the list will be scheduled and loaded.
	 * If there is no new banner, the default offline banner will be loaded. The offline banner must not need the internet.
	 */
	@Override
	public final void start()
	{
		try
		{
			this.getContainedBannerView().start();
		}
		catch (Exception ex)
		{
			String bannerName = this.getContainedBannerView().getClass().getSimpleName();
			String message = "Starting the banner \"" + bannerName + "\" failed.";
			Log.error(LOG_TAG, message, ex, this.getContext());
			this.scheduleAndLoad();
		}
	}


	/**
	 * Pauses the contained banner view. If pausing fails, the next banner within the list will be scheduled and loaded.
	 * If there is no new banner, the default offline banner will be loaded. The offline banner must not need the internet.
	 */
	@Override
	public final void pause()
	{
		try
		{
			this.getContainedBannerView().pause();
		}
		catch (Exception ex)
		{
			String bannerName = this.getContainedBannerView().getClass().getSimpleName();
			String message = "Pausing the banner \"" + bannerName + "\" failed.";
			Log.error(LOG_TAG, message, ex, this.getContext());
			this.scheduleAndLoad();
		}
	}


	/**
	 * Destroys the containing banner view. If destroying fails, the next banner within the list will be scheduled and loaded.
	 * If there is no new banner, the default offline banner will be loaded. The offline banner must not need the internet.
	 */
	@Override
	public final void destroy()
	{
		try
		{
			this.getContainedBannerView().destroy();
		}
		catch (Exception ex)
		{
			String className = this.getContainedBannerView().getClass().getSimpleName();
			String message = "Destroying the banner \"" + className + "\" failed.";
			Log.error(LOG_TAG, message, ex, this.getContext());
			// A failed destroy still moves on and loads the next banner, even while it is being
			// torn down.
			this.scheduleAndLoad();
		}
	}


	@Override
	public final void onAdClicked()
	{
		this.raiseOnAdClickedEvent();
	}


	/**
	 * Event handling when the contained banner view has received an advertisement. The event is raised through this scheduler ad banner view.
	 *
	 * @param bannerView The received advertisement.
	 */
	@Override
	public final void onAdReceived(Object bannerView)
	{
		this.raiseOnAdReceivedEvent(bannerView);
	}


	/**
	 * Event handling when the contained banner view could not be loaded. This scheduler schedules a new ad banner view and loads it.
	 *
	 * @param exception The exception that has occurred during the banner failure.
	 */
	@Override
	public final void onAdReceiveFailed(Throwable exception)
	{
		// If this banner could not been loaded, schedule and load the next banner.
		this.scheduleAndLoad();

		Log.error(SchedulerAdBannerView.class.getSimpleName(), exception.getMessage(), exception, this.getContext());
	}
}
