/*
 * A screen with no content of its own that requests an AdMob interstitial and then finishes at
 * once in onCreate; when the ad arrives, onReceiveAd shows it. Each lifecycle override calls the
 * superclass first and writes a debug log line only while no fatal error is flagged. A failure in
 * create, start, restart or resume flags a fatal error and shows the base class error dialog. A
 * failure in pause or stop flags it and is rethrown, and a failure in destroy is rethrown only the
 * first time. The delegate hooks and most ad callbacks are left empty.
 */
package com.gn.android.controller;

import android.os.Bundle;
import android.view.Window;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.image.ImageManager;
import com.gn.android.common.model.image.MockImageManager;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.common.model.version.AndroidVersionType;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/** An Activity to display Google AdMob interstitials.
 */
public class InterstitialActivity extends BaseActivity implements AdListener {

    private InterstitialAd interstitial;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // On SDK levels below Honeycomb (11) the title bar is removed. requestWindowFeature
            // has to run before any content is set, which is why it comes before super.onCreate.
            if (AndroidVersionManager.getVersionSdkNumber() < AndroidVersionType.SDK11_HONEYCOMB.getSdkNumber()) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            super.onCreate(savedInstanceState);

            Log.debug(getClass().getName(), "Calling onCreate");


            // Handle ads
            interstitial = new InterstitialAd(this, "YOUR_ADMOB_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest();
            interstitial.loadAd(adRequest);
            // The activity itself is the listener, so onReceiveAd below is what displays the ad
            // once loading completes, even though finish is called right after this.
            interstitial.setAdListener(this);

            // Finish
            finish();
        } catch (Exception e) {
            Log.error(getClass().getName(), "Activity create failed", e, this);
            this.setFatalErrorOccurred(true);
            BaseActivity.showErrorDialog((String) getText(R.string.activity_message001), e, this, true);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            Log.debug(getClass().getName(), "Calling onDestroy");
        } catch (Exception e) {
            // Only the first destroy failure flags the error and is rethrown; once a fatal error
            // is flagged, the exception is swallowed without logging.
            if (this.isFatalErrorOccurred() == false) {
                this.setFatalErrorOccurred(true);
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (this.isFatalErrorOccurred() == false) {
                Log.debug(getClass().getName(), "Calling onResume");
            }
        } catch (Exception e) {
            // Log
            Log.error(this.getClass().getName(), "Activity resume failed", e, this);
            this.setFatalErrorOccurred(true);
            BaseActivity.showErrorDialog((String) getText(R.string.activity_message004), e, this, true);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            if (this.isFatalErrorOccurred() == false) {
                Log.debug(getClass().getName(), "Calling onPause");
            }
        } catch (Exception e) {
            // Pause and stop failures show no dialog; they are flagged and rethrown.
            this.setFatalErrorOccurred(true);
            throw new RuntimeException(e.getMessage(), e);
        }
    }


    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            if (this.isFatalErrorOccurred() == false) {
                Log.debug(getClass().getName(), "Calling onRestart");
            }
        } catch (Exception e) {
            // Log
            Log.error(this.getClass().getName(), "Activity restart failed", e, this);
            this.setFatalErrorOccurred(true);
            BaseActivity.showErrorDialog((String) getText(R.string.activity_message002), e, this, true);
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            if (this.isFatalErrorOccurred() == false) {
                Log.debug(getClass().getName(), "Calling onStart");
            }
        } catch (Exception e) {
            // Log
            Log.error(this.getClass().getName(), "Activity start (onStart) failed", e, this);
            this.setFatalErrorOccurred(true);
            BaseActivity.showErrorDialog((String) getText(R.string.activity_message003), e, this, true);
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            if (this.isFatalErrorOccurred() == false) {
                Log.debug(getClass().getName(), "Calling onStop");
            }
        } catch (Exception e) {
            this.setFatalErrorOccurred(true);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Gives the base class a MockImageManager built from this activity's resources and window
     * manager.
     */
    protected ImageManager createDrawableManager() {
        return new MockImageManager(this.getResources(), this.getWindowManager());
    }

    /* BaseActivity delegates: the lifecycle methods above do this screen's work. */

    @Override
    protected void onBeforeCreateDelegate() {
    }

    @Override
    protected void onCreateDelegate(Bundle savedInstanceState) {
    }

    @Override
    protected void onAfterCreateDelegate() {
    }

    @Override
    protected void onDestroyDelegate() {
    }

    @Override
    protected void onResumeDelegate() {
    }

    @Override
    protected void onPauseDelegate() {
    }

    @Override
    protected void freeResources() {
    }


    /* AdMob methods. */

    @Override
    public void onReceiveAd(Ad ad) {
        // Only the interstitial created in onCreate is shown, and any other Ad passed in is
        // ignored.
        if (ad == interstitial) {
            interstitial.show();
        }
    }

    /**
     * The remaining ad callbacks do nothing, so a failed, dismissed or left ad has no effect on
     * this screen.
     */
    @Override
    public void onDismissScreen(Ad arg0) {
    }

    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
    }

    @Override
    public void onLeaveApplication(Ad arg0) {
    }

    @Override
    public void onPresentScreen(Ad arg0) {
    }

    /* End of AdMob methods. */

}
