/*
 * Full-screen host that opens a URI in an AssetFileWebViewFragment. openActivity validates its
 * arguments, stores the title and URI string as the extras WebpageTitle and WebpageURL, and starts
 * the activity. onCreateDelegate sets the activity_webview layout, and when the fragment attaches,
 * onAttachFragment reads those extras back and passes them to the fragment's openUri. The
 * remaining lifecycle hooks are empty.
 */
package com.gn.android.common.controller.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;
import com.gn.common.exception.ArgumentNullException;

/**
 * Realizes an activity that opens an uri directly in the {@link AssetFileWebViewFragment}.
 *
 */
public class AssetFileWebViewActivity extends BaseActivity {
    // #####
    // Fields
    // #####
    private AssetFileWebViewFragment webviewFragment;

    // #####
    // Protected Methods (override)
    // #####
    @Override
    protected final void onBeforeCreateDelegate() {
        // empty
    }

    @Override
    protected final void onAfterCreateDelegate() {
        // empty
    }

    @Override
    protected final void onCreateDelegate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected final void onDestroyDelegate() {
        // empty
    }

    @Override
    protected final void onResumeDelegate() {
        // empty
    }

    @Override
    protected final void onPauseDelegate() {
        // empty
    }

    @Override
    protected final void freeResources() {
        // empty
    }

    // #####
    // Public Methods (override)
    // #####
    @Override
    public final void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        super.onAttachFragment(fragment);

        // Fetch extras
        Intent intent = getIntent();
        // Without extras, for example when the activity is started by an intent other than the one
        // built in openActivity, attaching fails with a RuntimeException.
        Bundle bundle = intent.getExtras();

        if(bundle == null)
            throw new RuntimeException("The web activity fragment could not been attached, because no uri and title was passed.");

        String webpageTitle = (String) bundle.get("WebpageTitle");

        // openActivity never stores a null title, so this applies only when the extra is missing;
        // an empty title is passed on as is.
        if(webpageTitle == null)
            webpageTitle = "";

        String webpageUriAsString = bundle.getString("WebpageURL");

        // A null, empty or whitespace-only string such as "  " is rejected; anything else is
        // handed to Uri.parse without further checks.
        if(webpageUriAsString == null || webpageUriAsString.trim().isEmpty())
            throw new RuntimeException("The web activity fragment could not been attached, because the passed uri \"" + webpageUriAsString + "\" is invalid.");

        Uri webpageUri = Uri.parse(webpageUriAsString);

        // Open the webpage in the fragment
        AssetFileWebViewFragment webviewFragment = (AssetFileWebViewFragment) fragment;
        // Every attached fragment is cast here, so this activity must host only an
        // AssetFileWebViewFragment; the URI is opened before the reference is stored.
        webviewFragment.openUri(webpageUri, webpageTitle);

        if(webviewFragment == null)
            throw new ArgumentNullException();

        this.webviewFragment = webviewFragment;
    }

    // #####
    // Public Methods
    // #####
    /**
     * Opens the given uri in this activity.
     *
     * @param uri The uri.
     * @param title The title of the uri.
     * @param context The context.
     */
    public static void openActivity(Uri uri, String title, Context context) {
        if(uri == null)
            throw new ArgumentNullException();

        if(title == null)
            throw new ArgumentNullException();

        if(context == null)
            throw new ArgumentNullException();

        // The key names must match the ones read back in onAttachFragment; the URI travels in its
        // string form and is parsed again there.
        Intent intent = new Intent(context, AssetFileWebViewActivity.class);
        intent.putExtra("WebpageTitle", title);
        intent.putExtra("WebpageURL", uri.toString());
        context.startActivity(intent);
    }
}
