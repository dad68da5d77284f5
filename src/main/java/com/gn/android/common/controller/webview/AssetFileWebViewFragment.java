package com.gn.android.common.controller.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseFragment;
import com.gn.common.exception.ArgumentNullException;

/**
 * Realizes a fragment that opens an uri directly in an internal webview.
 *
 */
public class AssetFileWebViewFragment extends BaseFragment implements View.OnKeyListener, AssetFileWebViewClientListener {
    // #####
    // Fields
    // #####
    private LinearLayout containerView;
    private Uri uri;
    private WebView webView;

    // #####
    // Constructors
    // #####
    /**
     * Initializes a new instance.
     */
    public AssetFileWebViewFragment() {
        // The default title is replaced as soon as openUri is called.
        setTitle("Webpage");
    }

    // #####
    // Public Methods
    // #####
    /**
     * Opens an web uri. If there was an other uri opened before,
     * the fragment instantly reloads the given uri and title.
     *
     * @param uri The web uri resource.
     * @param title The title for the uri.
     */
    public final void openUri(Uri uri, String title) {
        if(uri == null)
            throw new ArgumentNullException();

        if(title == null)
            throw new ArgumentNullException();

        if(uri == null)
            throw new ArgumentNullException();

        this.uri = uri;
        setTitle(title);

        // Loads now if the view exists; otherwise the stored URI is loaded when the view is
        // created.
        refresh();
    }

    // #####
    // Private Methods
    // #####
    private void refresh() {
        WebView webView = this.webView;
        Uri uri = this.uri;

        // Both a view and a URI are needed, so openUri before view creation and view creation
        // before openUri both end in one load.
        if(webView != null && uri != null)
            webView.loadUrl(uri.toString());
    }

    // #####
    // Protected Method (override)
    // #####
    @Override
    protected final void onCreateDelegate() {
        // empty
    }

    @Override
    protected final View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container) {
        LinearLayout containerView = (LinearLayout) inflater.inflate(R.layout.fragment_webview, container, false);

        if(containerView == null)
            throw new ArgumentNullException();

        this.containerView = containerView;

        // Init webclient
        AssetFileWebViewClient webViewClient = new AssetFileWebViewClient(getContext());
        // The fragment handles every URL the client intercepts, so all link clicks go through
        // onAssetFileWebViewClientUriRequest.
        webViewClient.listener = this;

        // Get webview
        WebView webView = (WebView) containerView.findViewById(R.id.fragment_asset_file_webview);
        // A fully transparent background lets the container's background show behind the page.
        webView.setBackgroundColor(0x00000000);
        webView.setOnKeyListener(this);
        webView.setWebViewClient(webViewClient);

        if(webView == null)
            throw new ArgumentNullException();

        this.webView = webView;

        // Loads a URI passed to openUri before this view existed.
        refresh();

        return containerView;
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
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // webView is null before the view is created, so saving state earlier would throw.
        outState.putString("lastURL", webView.getUrl());
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Load last url
        if (savedInstanceState != null) {
            String url = savedInstanceState.getString("lastURL");

            if(url != null) {
                Uri uri = Uri.parse(url);
                // The restored URL is reopened with the current title, replacing the one passed in
                // the intent.
                openUri(uri, title);
            }
        }
    }

    @Override
    public final void onAssetFileWebViewClientUriRequest(AssetFileWebViewClient client, Uri uri) {
        if(client == null)
            throw new ArgumentNullException();

        if(uri == null)
            throw new ArgumentNullException();

        Context context = getContext();

        // Check if the uri uses the asset link scheme
        if(uri.getScheme().equals("file"))
            webView.loadUrl(uri.toString());
        else {
            // Can't handle this file, so give it to an external application
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onAssetFileWebViewClientPageFinishedLoading(WebView webView) {
        // A title is taken from the page only when the current one is empty, for example when the
        // intent had no title.
        if(title.isEmpty())
            setTitle(webView.getTitle());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        WebView webView = this.webView;
        boolean result = false;

        // Back steps through WebView history first; false at the first page lets the host handle
        // the back key.
        if(v.getId() == webView.getId() && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if(event.getAction() == KeyEvent.ACTION_UP)
                webView.goBack();
            result = true;
        }

        return result;
    }
}
