package com.gn.android.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.com.advertisement.lib.R;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

/**
 * Base banner view. The constructor inflates a placeholder layout into this view and fills the
 * whole parent. Subclasses do the real loading, starting, pausing and destroying.
 */
public abstract class AdBannerView extends FrameLayout
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// FIELDS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	private boolean						adCategoryFilteringSupported;
	private boolean						googleAdvertisingIdCompliant;
	private LinkedList<AdBannerViewListener>	listeners;
	private boolean							loaded;
	private boolean							needsInternet;
	private TextView						placeholderTextView;



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PROPERTIES
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	LinkedList<AdBannerViewListener> getListeners()
	{
		// Returns the live list, not a copy. The scheduler adds and removes itself here to follow
		// its contained banner.
		return this.listeners;
	}


	private void setListeners(LinkedList<AdBannerViewListener> listeners)
	{
		this.listeners = listeners;
	}


	/**
	 * Gets whether or not this banner needs the internet connection.
	 *
	 * @return The value.
	 */
	public boolean isNeedsInternet()
	{
		return this.needsInternet;
	}


	/**
	 * Sets whether not this banner needs internet.
	 *
	 * @param needsInternet The value.
	 */
	public void setNeedsInternet(boolean needsInternet)
	{
		this.needsInternet = needsInternet;
	}


	/**
	 * Gets whether or not this ad view is loaded.
	 *
	 * @return The value.
	 */
	public boolean isLoaded()
	{
		return this.loaded;
	}


	/** Sets whether or not this ad view is loaded. */
	public void setLoaded(boolean loaded)
	{
		this.loaded = loaded;
	}


	public void setGoogleAdvertisingIdCompliant(boolean googleAdvertisingIdCompliant)
	{
		this.googleAdvertisingIdCompliant = googleAdvertisingIdCompliant;
	}


	public void setAdCategoryFilteringSupported(boolean adCategoryFilteringSupported)
	{
		this.adCategoryFilteringSupported = adCategoryFilteringSupported;
	}


	/**
	 * Gets the placeholder text view of this ad banner view.
	 *
	 * @return The text view.
	 */
	private TextView getPlaceholderTextView()
	{
		return this.placeholderTextView;
	}


	/**
	 * Sets the placeholder text view of this ad banner view.
	 *
	 * @param placeholderTextView The text view.
	 */
	private void setPlaceholderTextView(TextView placeholderTextView)
	{
		// The inflated layout must contain the placeholder id, or init fails here.
		if (placeholderTextView == null)
		{
			throw new ArgumentNullException();
		}

		this.placeholderTextView = placeholderTextView;
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a ad banner view.
	 *
	 * @param context The context.
	 */
	public AdBannerView(Context context)
	{
		super(context);

		// The one-argument form assumes the banner needs internet and marks it neither
		// advertising-id compliant nor category-filtering capable.
		this.init(true, false, false);
	}


	/**
	 * Creates a ad banner view.
	 *
	 * @param context        The context.
	 * @param needsInternet  Indicates whether this ad banner needs internet.
	 */
	@SuppressWarnings("WeakerAccess")
	public AdBannerView(Context context, boolean needsInternet)
	{
		super(context);

		// With an explicit internet flag, the banner is marked both advertising-id compliant and
		// category-filtering capable.
		this.init(needsInternet, true, true);
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/** Validates the permissions. This method should throw a exception, if any required permission is missing. */
	public abstract void validatePermissions();


	/**
	 * Initialize this ad banner view.
	 *
	 * @param needsInternet  Indicates whether this ad banner needs internet.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void init(boolean needsInternet, boolean googleAdvertisingIdCompliant, boolean adCategoryFilteringSupported)
	{
		this.setNeedsInternet(needsInternet);
		this.setGoogleAdvertisingIdCompliant(googleAdvertisingIdCompliant);
		this.setAdCategoryFilteringSupported(adCategoryFilteringSupported);
		// The listeners list is created before inflation, so no event can be raised on a null
		// list.
		this.setListeners(new LinkedList<AdBannerViewListener>());

		FrameLayout.LayoutParams layoutParameter = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParameter);

		// With attachToRoot set to true, the placeholder content becomes a child of this view, and
		// any banner added later stacks above it.
		LayoutInflater.from(this.getContext()).inflate(R.layout.view_ad_banner_content, this, true);

		TextView textView = (TextView) this.findViewById(R.id.view_ad_banner_text_view_placeholder);
		this.setPlaceholderTextView(textView);

		// Pre-Honeycomb platforms lack setLayerType, so the call is guarded by the SDK version.
		if (AndroidVersionManager.getVersionSdkNumber() >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			// Use a software layer instead of hardware acceleration for this view.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		this.setLoaded(false);
	}


	/** Loads the banner. */
	public abstract void load();


	/** Starts the banner. */
	public abstract void start();


	/** Pauses the banner. */
	public abstract void pause();


	/** Destroys the banner. */
	public abstract void destroy();


	/**
	 * Raises the ad receive failed event.
	 *
	 * @param exception The exception, that has been occurred during the failure process.
	 */
	public final void raiseOnAdReceiveFailedEvent(Throwable exception)
	{
		// Listeners are called in registration order. An exception from one listener stops the
		// rest, and a listener that edits the list during the loop makes it fail.
		for (AdBannerViewListener listener : this.getListeners())
		{
			listener.onAdReceiveFailed(exception);
		}
	}


	/**
	 * Raises the ad received event.
	 *
	 * @param bannerView The received advertisement.
	 */
	public final void raiseOnAdReceivedEvent(Object bannerView)
	{
		for (AdBannerViewListener listener : this.getListeners())
		{
			listener.onAdReceived(bannerView);
		}
	}

	/**
	 * Raises the on ad clicked event.
	 */
	public final void raiseOnAdClickedEvent()
	{
		for (AdBannerViewListener listener : this.getListeners())
		{
			listener.onAdClicked();
		}
	}

}
