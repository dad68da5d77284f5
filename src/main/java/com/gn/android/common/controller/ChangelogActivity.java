/*
 * Shows a bundled HTML changelog in a black web view under the title "Changelog", with an OK
 * button that is visible only when the starting intent carries SHOW_OK_BUTTON_KEY set to true.
 * onCreateDelegate inflates the layout first. It then wires the button's click listener, loads the
 * page, and finally stores the button and picks its visibility from the extras. Pressing OK sets
 * RESULT_OK and finishes, so a caller that used startActivityForResult learns the user confirmed.
 * The other lifecycle and resource hooks inherited from BaseActivity are left empty.
 */
package com.gn.android.common.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

public class ChangelogActivity extends BaseActivity {
    // ///////////////////////////////////////////////////////////////////////
    // KEYS
    // ///////////////////////////////////////////////////////////////////////

    public static final String SHOW_OK_BUTTON_KEY = "SHOW_OK_BUTTON_KEY";

    // ///////////////////////////////////////////////////////////////////////
    // VIEWS
    // ///////////////////////////////////////////////////////////////////////

    private Button okButton;

    // ///////////////////////////////////////////////////////////////////////
    // GETTER & SETTER
    // ///////////////////////////////////////////////////////////////////////

    public Button getOkButton() {
        return okButton;
    }

    /**
     * Rejects null with ArgumentNullException, so once onCreateDelegate has run the field is
     * non-null; before that, getOkButton returns null.
     */
    public void setOkButton(Button okButton) {
        if (okButton == null) {
            throw new ArgumentNullException();
        }

        this.okButton = okButton;
    }

    // ///////////////////////////////////////////////////////////////////////
    // METHODS - LIFECYCLE
    // ///////////////////////////////////////////////////////////////////////

    @Override
    protected void onBeforeCreateDelegate() {}

    @Override
    protected void onAfterCreateDelegate() {}

    @Override
    protected void onCreateDelegate(Bundle savedInstanceState) {
        // Set the layout.
        setContentView(R.layout.activity_changelog);

        // Init the web view and listener.
        initListener();
        // Both init methods look their views up by id, so they only need setContentView to have
        // run first. The listener is wired before the button is stored in the field, and neither
        // method reads that field.
        initWebView();

        // Set the activity title.
        String changelogTitle = "Changelog";
        setTitle(changelogTitle);

        // Get the ok button.
        Button okButton = findViewById(R.id.changelog_activity_button_ok);
        setOkButton(okButton);

        // Show the ok button under certain conditions.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean yields false for an absent key, so extras without SHOW_OK_BUTTON_KEY hide
            // the button just as having no extras at all does.
            boolean showOkButton = bundle.getBoolean(SHOW_OK_BUTTON_KEY);
            if (showOkButton) {
                okButton.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                okButton.setVisibility(View.GONE);
            }
        } else {
            okButton.setVisibility(View.GONE);
        }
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
    // METHODS
    // ///////////////////////////////////////////////////////////////////////

    @Override
    protected void freeResources() {}

    /**
     * Returns true without adding any items and without calling the superclass version.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenuDelegate(Menu menu) {
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelectedDelegate(MenuItem item) {
        return false;
    }

    private void initWebView() {
        // Define the path to the html file.
        String changelogUrl = "file:///android_asset/webpages/changelog.html";

        // Build the web view.
        WebView webView = findViewById(R.id.changelog_activity_webview);
        int webViewBackgroundColor = Color.BLACK;
        webView.setBackgroundColor(webViewBackgroundColor);
        webView.loadUrl(changelogUrl);
    }

    private void initListener() {
        Button okButton = findViewById(R.id.changelog_activity_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result must be set before finish for the code to reach the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
