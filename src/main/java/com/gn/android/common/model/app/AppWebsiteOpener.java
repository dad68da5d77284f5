package com.gn.android.common.model.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.gn.android.common.controller.dialog.BrowserNotFoundDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

public class AppWebsiteOpener {

    private final Context context;
    private final String packageName;

    public AppWebsiteOpener(Context context) {
        if(context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        // Without an explicit name the opener targets the app that owns the context.
        this.packageName = getContext().getPackageName();
    }

    public AppWebsiteOpener(Context context, String packageName) {
        if(context == null) {
            throw new ArgumentNullException();
        }
        if(packageName == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        this.packageName = packageName;
    }

    public Context getContext() {
        return context;
    }

    private String getPackageName() {
        return packageName;
    }

    public boolean tryOpen() {
        try {
            openAppDetailsInAppStore();
            return true;
        }
        catch (Exception e1) {
            // The failure is logged and swallowed so the browser fallback is tried.
            Log.error(this.getClass().getName(), "Could not open app details website with market:// protocol.", e1, getContext().getApplicationContext());
        }

        try {
            openAppDetailsInBrowser();
        }
        catch (Exception e2) {
            Log.error(this.getClass().getName(), "Could not open app details website with https:// protocol.", e2, getContext().getApplicationContext());
            // The dialog is created from the original context, not the application context used
            // for logging.
            BrowserNotFoundDialog dialog = new BrowserNotFoundDialog(getContext());
            dialog.show();
        }

        return false;
    }

    public void openAppDetailsInAppStore() {
        Intent intent = createAppStoreIntent();
        getContext().startActivity(intent);
    }

    /**
     * Opens the app details page in the app store (market://), like {@link #openAppDetailsInAppStore()}.
     */
    public void openAppDetailsPageInAppStore() {
        openAppDetailsInAppStore();
    }

    public void openAppDetailsInBrowser() {
        Intent intent = createBrowserIntent();
        getContext().startActivity(intent);
    }

    public boolean isAppStoreSupported() {
        Intent intent = createAppStoreIntent();
        // resolveActivity returns null when no activity handles the intent, which is reported as
        // unsupported.
        ResolveInfo info = getContext().getPackageManager().resolveActivity(intent, 0);
        return info != null;
    }

    public boolean isBrowserSupported() {
        Intent intent = createBrowserIntent();
        ResolveInfo info = getContext().getPackageManager().resolveActivity(intent, 0);
        return info != null;
    }

    private Intent createAppStoreIntent() {
        String url = createAppStoreUrl();
        Uri appUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when the context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(appUri);
        return intent;
    }

    private Intent createBrowserIntent() {
        String url = createBrowserUrl();
        Uri appUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(appUri);
        return intent;
    }

    public String createBrowserUrl() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public String createAppStoreUrl() {
        return "market://details?id=" + getPackageName();
    }

    /**
     * Opens the app store page of the pro version, like {@link #openProVersionGooglePlayPage()}.
     */
    public boolean openProVersionInAppStore() {
        return openProVersionGooglePlayPage();
    }

    /**
     * Unlike tryOpen, this has no browser fallback and reports every problem by throwing.
     */
    public boolean openProVersionGooglePlayPage() throws RuntimeException {
        Context context = getContext();
        Settings settings = new Settings(context);

        Boolean proVersionExists = settings.getProVersionExists().read();
        // A null read means the manifest has no proVersionExists entry, kept apart from an
        // explicit false.
        if(proVersionExists == null) {
            throw new RuntimeException("The pro version Google Play page could not been opened, because the there is no proVersionExists entry in the manifest file.");
        }
        if(!proVersionExists) {
            throw new RuntimeException("The pro version Google Play page could not been opened, because the pro version is set to not existend in the manifest file.");
        }

        String packageName = settings.getProVersionPackage().read();
        if(packageName == null) {
            throw new RuntimeException("The pro version Google Play page could not been opened, because the there is no proVersionPackage entry in the manifest file.");
        }
        // A value made only of whitespace is rejected like an empty one.
        if(packageName.trim().length() == 0) {
            throw new RuntimeException("The pro version Google Play page could not been opened, because the proVersionPackage entry in the manifest file doesn't contain chars.");
        }

        // A separate opener is built so this instance keeps its own package name.
        AppWebsiteOpener opener = new AppWebsiteOpener(context, packageName);
        opener.openAppDetailsInAppStore();
        return true;
    }
}
