/*
 * Displays any web page whose URL arrives in the WEBPAGE_URL intent extra, with an optional
 * WEBPAGE_TITLE extra as the screen title. onCreateDelegate inflates the layout and fails fast
 * with a RuntimeException when there are no extras or no URL. It then loads the page into a black
 * web view and falls back to an empty title. Every menu hook returns true, and startActivity is
 * routed through the inherited startActivityNoErrorHandling.
 */
package com.gn.android.common.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.gn.android.common.R;

/**
 * An activity that displays a web page.
 */
public class WebViewActivity extends BaseActivity {
    // ///////////////////////////////////////////////////////////////////////
    // KEYS
    // ///////////////////////////////////////////////////////////////////////

    public static final String WEBPAGE_TITLE = "WebpageTitle";
    /**
     * Callers such as InformationActivity put these keys into the intent; the URL is required and
     * the title is optional.
     */
    public static final String WEBPAGE_URL = "WebpageURL";

    // ///////////////////////////////////////////////////////////////////////
    // METHODS - LIFECYCLE
    // ///////////////////////////////////////////////////////////////////////

    @Override
    protected void onBeforeCreateDelegate(Bundle savedInstanceState) {}

    @Override
    protected void onCreateDelegate(Bundle savedInstanceState) {
        // Set the layout.
        setContentView(R.layout.activity_webview);

        // Read the extras that were passed with the intent.
        String title;
        String url;
        // A missing extras bundle and a missing URL each end in a RuntimeException, so a caller
        // that omits WEBPAGE_URL makes this activity fail on creation.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new RuntimeException("The web activity could not been started, because no url was passed.");
        } else {
            url = extras.getString(WEBPAGE_URL);
            if (url == null) {
                throw new RuntimeException("The web activity could not been started, because the passed url is null.");
            } else {
                WebView webView = (WebView) findViewById(R.id.webview_activity_webview);

                // Set the background color to black.
                webView.setBackgroundColor(Color.BLACK);

                webView.loadUrl(url);
            }

            // Read with get and a cast rather than getString, so a non-String value under the key
            // throws ClassCastException; an absent key gives null and so an empty title.
            title = (String) extras.get(WEBPAGE_TITLE);
            if (title == null) {
                title = "";
            }
        }

        // Set the title.
        setTitle(title);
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

    // ///////////////////////////////////////////////////////////////////////
    // METHODS - MENU
    // ///////////////////////////////////////////////////////////////////////

    @Override
    public boolean onCreateOptionsMenuDelegate(Menu menu) {
        return true;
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
        return true;
    }

    // ///////////////////////////////////////////////////////////////////////
    // METHODS
    // ///////////////////////////////////////////////////////////////////////

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call made on this activity goes through the inherited
        // startActivityNoErrorHandling instead of the default path.
        startActivityNoErrorHandling(intent);
    }

    @Override
    protected void freeResources() {}
}
