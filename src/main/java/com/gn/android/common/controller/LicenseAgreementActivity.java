/*
 * Shows the bundled license page in a black web view titled "License" and lets the user accept or
 * decline it with two buttons. onCreateDelegate inflates the layout and loads the page. It then
 * registers the activity as the click listener of both buttons. Accepting stores the usage
 * statistics checkbox state in settings and returns LicenseAgreementResultCode.ACCEPTED. Declining
 * returns DECLINED without writing anything, and both finish the activity so the caller receives
 * the code.
 */
package com.gn.android.common.controller;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

/**
 * An activity that displays the license and allows to accept it.
 */
public class LicenseAgreementActivity extends BaseActivity implements View.OnClickListener {
    // //////////////////////////////////////////////////////////////////////
    // KEYS
    // //////////////////////////////////////////////////////////////////////

    private static final String ASSET_DIR_URI_PATH = "file:///android_asset";
    private static final String ASSET_FILE_LICENSE = ASSET_DIR_URI_PATH + "/webpages/legal-texts/license.html";

    // //////////////////////////////////////////////////////////////////////
    // METHODS - LIFECYCLE
    // //////////////////////////////////////////////////////////////////////

    @Override
    protected void onBeforeCreateDelegate() {}

    @Override
    protected void onAfterCreateDelegate() {}

    @Override
    protected void onCreateDelegate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_license_agreement);

        // Set the background color to black.
        WebView licenseContentWebView = findViewById(R.id.license_agreement_webview_license);
        licenseContentWebView.setBackgroundColor(Color.BLACK);

        // The constant is parsed into a Uri here, and showLicense turns it back into a string for
        // loadUrl.
        Uri licenseUri = Uri.parse(ASSET_FILE_LICENSE);
        showLicense(licenseUri);

        initListeners();

        String licenseTitle = "License";
        setTitle(licenseTitle);
    }

    @Override
    protected void onDestroyDelegate() {}

    @Override
    protected void onStartDelegate() {}

    @Override
    protected void onResumeDelegate() {}

    @Override
    protected void onPauseDelegate() {}

    @Override
    protected void onStopDelegate() {}

    // //////////////////////////////////////////////////////////////////////
    // METHODS - MENU
    // //////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenuDelegate(Menu menu) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelectedDelegate(MenuItem item) {
        return false;
    }

    // //////////////////////////////////////////////////////////////////////
    // METHODS
    // //////////////////////////////////////////////////////////////////////

    @Override
    protected void freeResources() {}

    private void initListeners() {
        Button acceptButton = findViewById(R.id.license_agreement_button_accept_license);
        // One listener serves both buttons; onClick tells them apart by view id.
        acceptButton.setOnClickListener(this);
        Button declineButton = findViewById(R.id.license_agreement_button_decline_license);
        declineButton.setOnClickListener(this);
    }

    private void showLicense(Uri licenseUri) {
        if (licenseUri == null) {
            throw new ArgumentNullException();
        }

        String licenseUrl = licenseUri.toString();
        WebView licenseContentWebView = findViewById(R.id.license_agreement_webview_license);
        licenseContentWebView.loadUrl(licenseUrl);
    }

    @Override
    public void onClick(View view) {
        // Any other view falls through both checks and leaves the activity open with no result
        // set.
        if (view.getId() == R.id.license_agreement_button_accept_license) {
            // Store whether the usage statistics tracking is enabled.
            CheckBox userStatisticsTrackingCheckBox = findViewById(R.id.license_agreement_checkbox_user_statistics_tracking_enabled);
            // The checkbox value is written whether checked or not, but only on accept; declining
            // leaves the stored setting as it was.
            getSettings().getIsUsageStatisticsTrackingEnabled().write(userStatisticsTrackingCheckBox.isChecked());

            // Return the accept result code.
            setResult(LicenseAgreementResultCode.ACCEPTED.getId());
            // The result is set before finish so the caller's onActivityResult receives the
            // ACCEPTED id, which is RESULT_FIRST_USER + 1.
            finish();
        } else if (view.getId() == R.id.license_agreement_button_decline_license) {
            // Return the decline result code.
            setResult(LicenseAgreementResultCode.DECLINED.getId());
            finish();
        }
    }
}
