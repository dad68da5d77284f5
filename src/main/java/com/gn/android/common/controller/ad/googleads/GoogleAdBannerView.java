package com.gn.android.common.controller.ad.googleads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.AdException;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The Google specific implementation of the ad banner view.
 */
public abstract class GoogleAdBannerView extends AdBannerView implements GoogleAdBannerListener {
	
	private Activity activity;
	private AdView adView;
	private boolean isLoaded;
	
	/**
	 * Instantiates a new google ad banner view.
	 * @param activity
	 * 			The activity in which context this view runs.
	 */
	public GoogleAdBannerView(final Activity activity) {
		super(activity);
		
		// The one-argument constructor always uses AdSize.BANNER; subclasses may change the size
		// afterwards on the created AdView.
		this.init(activity, AdSize.BANNER);
	}
	
	/**
	 * Instantiates a new google ad banner view.
	 * @param activity
	 * 			The activity in which context this view runs.
	 * @param bannerId
	 * 			The id of the banner.
	 * @param adSize
	 * 			The ad size of the banner.
	 */
	public GoogleAdBannerView(final Context activity, int bannerId, AdSize adSize) {
		super(activity, bannerId);
		
		if(adSize == null) {
			throw new ArgumentNullException();
		}
		
		// The Context is cast to Activity, so passing a non-Activity context throws
		// ClassCastException here.
		this.init((Activity)activity, adSize);
	}
	
	/**
	 * Instantiates a new google ad banner view.
	 * @param activity
	 * 			The activity in which context this view runs.
	 * @param attrs
	 * 			The XML attributes of this view.
	 */
	public GoogleAdBannerView(final Context activity, final AttributeSet attrs) {
		super(activity, attrs);
		
		this.init((Activity)activity, AdSize.BANNER);
	}
	
	/**
	 * Instantiates a new google ad banner view.
	 * @param activity
	 * 			The activity in which context this view runs.
	 * @param attrs
	 * 			The XML attributes of this view.
	 * @param defStyle
	 * 			The default style to apply to this view.
	 */
	public GoogleAdBannerView(final Context activity, final AttributeSet attrs, final int defStyle) {
		super(activity, attrs, defStyle);
		
		this.init((Activity)activity, AdSize.BANNER);
	}
	
	/**
	 * Gets the activity in which this view runs.
	 * @return the activity
	 */
	public Activity getActivity() {
		return this.activity;
	}
	
	/**
	 * Sets the activity in which this view runs.
	 * @param activity
	 * 			The new activity.
	 */
	public void setActivity(Activity activity) {
		if(activity == null) {
			throw new ArgumentNullException();
		}
		
		this.activity = activity;
	}
	
	/**
	 * Gets the ad view.
	 * @return the ad view
	 */
	public AdView getAdView() {
		return this.adView;
	}
	
	/**
	 * Sets the ad view.
	 * @param adView the new ad view
	 */
	public void setAdView(AdView adView) {
		if(adView == null) {
			throw new ArgumentNullException();
		}
		
		this.adView = adView;
	}
	
	/**
	 * Checks if the banner has been loaded successfully.
	 * @return Returns true, if the banner is loaded.
	 */
	@Override
	public boolean isLoaded() {
		return this.isLoaded;
	}
	
	/**
	 * Sets if the banner is loaded.
	 * @param isLoaded
	 * 			Indicates if the banner is loaded.
	 */
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}
	
	/**
	 * Creates the AdMob view and adds it to this view.
	 * @param activity
	 * 			The activity.
	 * @param adSize
	 * 			The ad size.
	 */
	private void init(final Activity activity, AdSize adSize) {
		if(activity == null) {
			throw new ArgumentNullException();
		}
		
		if(adSize == null) {
			throw new ArgumentNullException();
		}
		
		this.setActivity(activity);
		
		// This view listens to its own AdView through the adapter, so load results come back to
		// onAdLoaded and onAdFailedToLoad below.
		GoogleAdBannerListenerAdapter listener = new GoogleAdBannerListenerAdapter(this);
		
		AdView adView = new AdView(this.getContext());
		// The unit id is read from the settings before the AdView is added; a missing id aborts
		// construction with a RuntimeException.
		adView.setAdUnitId(readBannerUnitId());
		adView.setAdSize(adSize);
		adView.setAdListener(listener);
		this.setAdView(adView);
		// The AdView is created with this view's context and becomes its only child added here.
		this.addView(adView);
	}
	
	@Override
	public void load() {
		// A banner that has loaded once is not requested again until destroy or a failed load
		// clears the flag.
		if(this.isLoaded()) {
			return ;
		}
		// The emulator and the listed devices are registered as test devices, so they receive test
		// ads instead of live ones.
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice(com.google.ads.AdRequest.TEST_EMULATOR);
		builder.addTestDevice("F4063E35EBA057CD17FE4A73A57B1474");
		builder.addTestDevice("15630236A6C959052ABBFB550CC785E2");
		builder.addTestDevice("314AED80A65E46FC6A7ED6DC98687608");
		AdRequest adRequest = builder.build();
		getAdView().loadAd(adRequest);
	}
	
	@Override
	public void resume() {
		getAdView().resume();
	}
	
	@Override
	public void pause() {
		getAdView().pause();
	}
	
	@Override
	public void destroy() {
		getAdView().destroy();
		// Clearing the flag lets a later load call request a new ad.
		this.setLoaded(false);
	}
	
	/**
	 * Reads the banner unit id.
	 * @return the string
	 * 			Returns the banner id.
	 */
	public String readBannerUnitId() {
		Context context = this.getContext();
		
		// Check if the context is not null
		if(context == null) {
			// getContext can be null only when the view has no context, so this is a guard before
			// the settings lookup.
			throw new AdException("The banner unit id could not been read, because the context is null");
		}
		
		Settings settings = new Settings(context.getApplicationContext());
		String bannerUnitID = settings.getAdMobBannerId().read();
		
		// Check if the banner unit id has not been defined
		if(bannerUnitID == null) {
			throw new RuntimeException("The AdMob banner unit id could not been read, because the id is null. "
					+ "Please set the banner id in the manifest file.");
		}
		
		return bannerUnitID;
	}

	@Override
	public void onAdClosed() {
		
		// Not used.
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// A failure clears the loaded flag so the next load call issues a fresh request.
		this.setLoaded(false);
		
		GoogleAdException exception = null;
		
		// Network and no-fill errors get their own subclasses so handlers can tell them apart;
		// every other code, including unknown ones, becomes a plain GoogleAdException.
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			exception = new GoogleAdException("The AdMob banner could not been loaded, because of an internal error.");
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			exception = new GoogleAdException("The AdMob banner could not been loaded, because of an invalid request.");
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			exception = new GoogleNetworkAdException("The AdMob banner could not been loaded, because of an network error.");
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			exception = new GoogleNoFillAdException("The AdMob banner could not been loaded, because of there no banner available (no fill).");
			break;
		default:
			exception = new GoogleAdException("The AdMob banner could not been loaded, because of a unknown error with the error code: " + errorCode);
			break;
		}
		
		this.raiseOnAdReceiveFailedEvent(exception);
	}

	@Override
	public void onAdLeftApplication() {
		
		// Not used.
	}

	@Override
	public void onAdOpened() {
		
		// Not used.
	}

	@Override
	public void onAdLoaded() {
		// The flag is set before the event is raised, so handlers already see isLoaded as true.
		this.setLoaded(true);
		this.raiseOnAdReceivedEvent(getAdView());
	}
}
