package com.gn.android.common.controller.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gn.common.exception.ArgumentNullException;

/**
 * The web client for asset file links.
 *
 */
public final class AssetFileWebViewClient extends WebViewClient {
    // #####
    // Fields
    // #####
    private final Context context;

    /**
     * The listener for this class. The value can be null.
     */
    AssetFileWebViewClientListener listener;

    // #####
    // Constructors
    // #####
    /**
     * Initializes a new instance.
     *
     * @param context The context.
     */
    public AssetFileWebViewClient(Context context) {
        if(context == null)
            throw new ArgumentNullException();

        this.context = context;
        this.listener = null;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Without a listener, false leaves the WebView to load the URL itself.
        boolean result = false;

        // Is listener set?
        if(listener != null) {
            Uri uri = Uri.parse(url);
            // With a listener, the listener decides how the URL is handled and the WebView does
            // not load it.
            listener.onAssetFileWebViewClientUriRequest(this, uri);

            // Yes, so this event was handled
            result = true;
        }

        return result;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The listener gets the finished WebView, for example to read its page title.
        if(listener != null)
            listener.onAssetFileWebViewClientPageFinishedLoading(view);
    }
}
