/*
 * Builds a share intent that recommends the app through any app that accepts plain text. The
 * public constructor resolves the app name from App's loaded infos and the company name from a
 * string resource. The private constructor then checks all three values for null and keeps them.
 * createShareIntentWithChooser puts them into a subject and into a body with browser and app store
 * links from AppWebsiteOpener, and wraps the result in a chooser.
 */
package com.gn.android.marketing.model.marketing;

import android.content.Context;
import android.content.Intent;

import com.gn.android.common.model.app.App;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

public final class RecommendationManager {

    public static final String[] NO_RECIPIENTS_ARRAY = new String[] { };

    private final Context context;
    private final String appName;
    private final String companyName;

    public RecommendationManager(Context context) {
        // Arguments are evaluated left to right, so a null context is reported by loadAppName's
        // ArgumentNullException before getResources is reached.
        this(
                context,
                loadAppName(context),
                (String) context.getResources().getText(R.string.common_app_company_name)
        );
    }

    private RecommendationManager(Context context, String appName, String companyName) {
        super();
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (appName == null) {
            throw new ArgumentNullException();
        }
        if (companyName == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        this.appName = appName;
        this.companyName = companyName;
    }

    private static String loadAppName(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        final App app = new App(context);
        app.loadInfos();
        return app.getName();
    }


    public final Intent createShareIntentWithChooser() {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);

        final String appName = this.appName;
        final String companyName = this.companyName;

        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("text/plain");

        // An empty app name gets a generic subject; otherwise the name is appended, so an app
        // named Foo gives a subject ending in Foo.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName.length() == 0 ? "Amazing app from examplesoft!" : "Amazing app: examplesoft " + appName);

        final AppWebsiteOpener opener = new AppWebsiteOpener(context);
        final String emailBodyText = "Do you know the app " + appName + " from " + companyName + "? I use it and it's amazing." +
                "\n\nLink for pc:\n" + opener.createBrowserUrl() +
                "\n\nLink for smartphone:\n" + opener.createAppStoreUrl();

        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyText);

        return Intent.createChooser(emailIntent, "Share App");
    }
}
