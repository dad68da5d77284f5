package com.gn.android.common.controller.webview;

import android.net.Uri;
import android.webkit.WebView;

/**
 * The interface which defines methods, which can be called from the corresponding {@link AssetFileWebViewClient} class.
 *
 */
@SuppressWarnings("unused")
public interface AssetFileWebViewClientListener {
    // #####
    // Public Method
    // #####
    /**
     * Called when the client requests an uri.
     *
     * @param client The client that made the request.
     * @param uri The uri.
     */
    public void onAssetFileWebViewClientUriRequest(AssetFileWebViewClient client, Uri uri);

    /**
     * Called when the page finished.
     *
     * @param webView The webview.
     */
    public void onAssetFileWebViewClientPageFinishedLoading(WebView webView);
}
