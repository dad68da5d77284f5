package com.gn.android.advertisement.google;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.AdException;
import com.gn.android.common.model.Log;
import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An {@link AdBannerView} that loads a Google ad banner by using the Google
 * AdMob android framework.
 */
public class GoogleAdBannerView extends AdBannerView implements
        GoogleAdBannerListener {

    // ////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////

    /**
     * Holds the {@link AdView} for this {@link GoogleAdBannerView google ad
     * view}.
     */
    private AdView adView;

    /**
     * Holds the ad unit id.
     */
    private String adUnitId;

    // ////////////////////////////////////////////////////////////
    // constructors
    // ////////////////////////////////////////////////////////////

    /**
     * Constructor with arguments.
     *
     * @param context        The android context. Must not be null.
     * @param adUnitId       The ad unit id. Must not be null.
     * @param useSmartBanner True, if the SmartBanner version of ad banner should be
     *                       used; false, if the standard banner size should be
     *                       used.
     */
    public GoogleAdBannerView(Context context, String adUnitId,
                              boolean useSmartBanner) {
        // The context is passed to the base view before it is checked for null here, so a null
        // context reaches the super constructor first.
        super(context, true);

        if (adUnitId == null)
            throw new ArgumentNullException();

        // SMART_BANNER and BANNER are constants, so adSize is never null here.
        AdSize adSize = useSmartBanner ? AdSize.SMART_BANNER
                : AdSize.BANNER;

        if (context == null)
            throw new ArgumentNullException();
        if (adSize == null)
            throw new ArgumentNullException();

        // set meta properties
        setNeedsInternet(true); // needs internet permission
        setGoogleAdvertisingIdCompliant(true); // is Google advertising id
        // compliant
        setAdCategoryFilteringSupported(true);
        // A new view starts unloaded, so the first load() always sends a request.
        setLoaded(false);

        // create adListener
        GoogleAdBannerListenerAdapter adListener = new
                GoogleAdBannerListenerAdapter(this);

        // create adView and set property for this advertisement banner view
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdListener(adListener);
        // The ad view has to be stored before setAdUnitId, which reaches it through getAdView().
        setAdView(adView);

        // add to view hierachy
        addView(adView);

        // apply ad unit id
        setAdUnitId(adUnitId);
    }

    // ////////////////////////////////////////////////////////////
    // properties
    // ////////////////////////////////////////////////////////////

    /**
     * @return The "ad view" in this google ad banner view.
     */
    public AdView getAdView() {
        return adView;
    }

    /**
     * Sets the ad view in this google ad banner.
     *
     * @param adView The ad view to set. Must not be null.
     */
    public void setAdView(AdView adView) {
        if (adView == null)
            throw new ArgumentNullException();

        this.adView = adView;
    }

    /**
     * @return The ad banner id for the google ad banner.
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Sets the google ad banner id which will be used to identify the own
     * application.
     *
     * @param adUnitId The ad unit id, or null. Must not be blank.
     */
    private void setAdUnitId(String adUnitId) {
        // Null is allowed and means no unit id, but blank text such as " " is rejected.
        if (adUnitId != null && adUnitId.trim().isEmpty())
            throw new IllegalArgumentException(
                    "The google ad banner view could not been set, because the passed ad unit id doesn't contain any character.");

        this.adUnitId = adUnitId;

        // The id is passed to the ad view only when it is non-null; with null, load() fails later.
        if (adUnitId != null)
            this.getAdView().setAdUnitId(adUnitId);
    }

    // ////////////////////////////////////////////////////////////
    // methods
    // ////////////////////////////////////////////////////////////

    @Override
    public final void load() {
        // The permission check runs before the unit id check, so a missing permission is reported
        // first.
        validatePermissions();

        if (getAdUnitId() == null)
            throw new AdException(
                    "The Google ad banner view could not been loaded, because no valid ad unit id was set. You probably called a constructor that doesn't set the ad unit id.");

        // An already loaded banner sends no new request; the flag turns false again on failure or
        // destroy.
        if (!isLoaded()) {
            // build ad request
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                    AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
                    "CEECF7642FF3763D1429CD3B4BA00FD7").addTestDevice("0B76E471C4682DF40C974F795F00112C")
                    .addTestDevice("915F249887CCF5A2ADD970259EAB5523")
                    .addTestDevice("16AE85D29F7DCF3266AE3E69A990B2BD")
                    .addTestDevice("9EE3B293FA69E0F16567469D750657E9")
                    .addTestDevice("E909844656AD58FDB45F289E9C744D7D")
                    .addTestDevice("2FAC11299A4F9ACE6D020A53849165F8").build();

            // request ad
            getAdView().loadAd(adRequest);
        }
    }

    @Override
    public final void start() {
        // start() and pause() forward the lifecycle to the ad view, which has to follow the host's
        // resume and pause.
        getAdView().resume();
    }

    @Override
    public final void pause() {
        getAdView().pause();
    }

    @Override
    public final void destroy() {
        // After destroy the same ad view is kept, and a later load() sends a new request on it.
        getAdView().destroy();
        // after this, the adview can't no longer be used and must be recreated
        setLoaded(false);
    }

    /**
     * Validates if all required permissions for this class are available.
     */
    @Override
    public final void validatePermissions() {
        // Both INTERNET and ACCESS_NETWORK_STATE are required; INTERNET is checked first, so only
        // the first missing one is reported.
        Context context = getContext();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        if (packageManager
                .checkPermission(Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_DENIED)
            throw new AdException(
                    "The validation of the required permissions failed, because the google ad banner requires the INTERNET permission the application doesn't have.");

        if (packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, packageName) == PackageManager.PERMISSION_DENIED)
            throw new AdException(
                    "The validation of the required permissions failed, because the google ad banner requires the ACCESS_NETWORK_STATE permission the application doesn't have.");
    }

    // ////////////////////////////////////////////////////////////
    // listeners
    // ////////////////////////////////////////////////////////////

    /**
     * Is called to signal that an ad banner could not been received with the
     * given error code.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Clearing the flag lets the next load() request again.
        setLoaded(false);

        AdException adException = null;
        boolean shouldBeReported; // should this case be reported to developer?
        final String message;
        // Network and no-fill errors are expected at runtime and are not logged; internal,
        // invalid-request and unknown codes are logged. Every case sets an exception, so
        // adException is never null after the switch.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: // these errors are
                // reported to the developer
                shouldBeReported = true;
                message = "The AdMob banner could not been loaded, because of an internal error.";
                adException = new GoogleAdException(message);
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                shouldBeReported = true;
                message = "The AdMob banner could not been loaded, because of an invalid request.";
                adException = new GoogleAdException(message);
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                shouldBeReported = false;
                message = "The AdMob banner could not been loaded, because of an network error.";
                adException = new GoogleNetworkAdException(message);
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                shouldBeReported = false;
                message = "The AdMob banner could not been loaded, because there is no banner available (no fill).";
                adException = new GoogleNoFillAdException(message);
                break;
            default:
                shouldBeReported = true;
                message = "The AdMob banner could not been loaded, because of a unknown error with the error code: "
                        + errorCode;
                adException = new GoogleAdException(
                        message);
                break;
        }

        // The exception is logged but not thrown; listeners always get the failure event below,
        // whatever the code.
        if (shouldBeReported) {
            // log information
            String exceptionName = adException.getClass().getSimpleName();
            String errorMessage = adException.getMessage();
            String logMessage = "Receiving google banner ads failed.\n"
                    + exceptionName + ": " + errorMessage;
            Log.error(GoogleAdBannerView.class.getName(), logMessage, adException, getContext().getApplicationContext());
        }

        // raise exception event
        raiseOnAdReceiveFailedEvent(adException);
    }

    /**
     * Is called when the ad banner set within this
     * {@link GoogleAdBannerView google ad banner view} was loaded successfully
     * and is now ready for display.
     */
    @Override
    public final void onAdLoaded() {
        // set is loaded property
        setLoaded(true);

        // raise ad received event
        raiseOnAdReceivedEvent(getAdView());
    }
}
