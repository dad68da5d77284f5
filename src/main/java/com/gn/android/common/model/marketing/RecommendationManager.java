package com.gn.android.common.model.marketing;

import android.content.Context;
import android.content.Intent;

import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.bug.EmailReportSender;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class supports the user with supporting the recommendation
 * of the app via different ways.
 */
public class RecommendationManager {

    // Members

    /**
     * Stores the context.
     */
    private final Context context;

    /**
     * Stores the app name.
     */
    private final String appName;

    /**
     * Stores the company name.
     */
    private final String companyName;


    // Constructors

    /**
     * Creates a new object of this class.
     *
     * @param context     The context. Must not be null.
     * @param appName     The app name. Must not be null.
     * @param companyName The company name of the app. Must not be null.
     */
    public RecommendationManager(Context context, String appName, String companyName) {
        // All three arguments are checked before any field is assigned, so a failed construction
        // leaves no partially built object.
        if (context == null) {
            throw new ArgumentNullException();
        } else if (appName == null) {
            throw new ArgumentNullException();
        } else if (companyName == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
        this.appName = appName;
        this.companyName = companyName;
    }


    // Getters and Setters

    /**
     * Returns the context.
     *
     * @return Returns the context object of this object.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Returns the app name.
     *
     * @return Returns the app name.
     */
    private String getAppName() {
        return appName;
    }

    /**
     * Returns the company name.
     *
     * @return Returns the company name.
     */
    private String getCompanyName() {
        return companyName;
    }


    // Further Methods

    /**
     * Shares the app via E-Mail.
     */
    public void shareAppViaEmail() {
        // The sender is rebuilt on each call, so the subject, text and links always reflect the
        // current values.
        this.createEmailReportSender().send();
    }

    /**
     * Opens the standard mobile Android chooser to recommend the app to other users.
     */
    public void shareAppViaChooser() {

        // Variables Declaration
        Intent intent;

        // Code
        intent = this.createShareIntentWithChooser();

        // The chooser intent needs FLAG_ACTIVITY_NEW_TASK of its own, which lets it
        // start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getContext().startActivity(intent);
    }

    /**
     * Creates the text which recommends the app.
     *
     * @return Returns the text.
     */
    private String createText() {

        // Variables Declaration
        String appName;
        String companyName;

        String websiteUrlString;
        String appWebsiteUrlString;
        AppWebsiteOpener appWebsiteOpener;

        String text;

        // Code
        appName = this.getAppName();
        companyName = this.getCompanyName();

        // A new opener is created on every call. Both URLs come from it, and the browser link is
        // listed first.
        appWebsiteOpener = new AppWebsiteOpener(this.getContext());

        websiteUrlString = appWebsiteOpener.createBrowserUrl();
        appWebsiteUrlString = appWebsiteOpener.createAppStoreUrl();

        text = "Do you know the app " + appName + " from " + companyName + "? I use it and it's amazing." + "\n\n"
                + "Link for pc:\n" + websiteUrlString + "\n\n" + "Link for smartphone:\n" + appWebsiteUrlString;
        return text;
    }

    /**
     * Creates the subject which recommends the app.
     *
     * @return Returns the text.
     */
    private String createSubject() {

        // Variables Declaration
        String appName;
        String subject;

        // Code
        appName = this.getAppName();

        // An empty app name falls back to a generic subject, so the subject never ends with a
        // dangling prefix.
        if (appName.length() == 0) {
            subject = "Amazing app from sampleworks!";
        } else {
            subject = "Amazing app: sampleworks " + appName;
        }

        return subject;
    }

    /**
     * Creates an intent which shares the app info.
     *
     * @return Returns the related intent.
     */
    public Intent createShareIntent() {

        // Variables Declaration
        Intent intent;
        String text;
        String subject;

        // Code
        intent = new Intent(Intent.ACTION_SEND);

        // The flag is needed because the stored context may be an application context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The plain text type limits the chooser to targets that accept the subject and text
        // extras.
        intent.setType("text/plain");

        subject = this.createSubject();

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        text = this.createText();

        intent.putExtra(Intent.EXTRA_TEXT, text);

        return intent;
    }

    /**
     * Creates an intent which shares the app info and opens the chooser
     * to let the user choose its preferred share option.
     *
     * @return Returns the intent for this task.
     */
    public Intent createShareIntentWithChooser() {

        // Variables Declaration
        Intent shareIntent;
        Intent chooserIntent;

        // Code
        shareIntent = this.createShareIntent();

        chooserIntent = Intent.createChooser(shareIntent, "Share with");

        return chooserIntent;
    }

    /**
     * Creates an intent which shares the app info via email.
     *
     * @return Returns the related intent.
     */
    public Intent createEmailShareIntent() {

        // Variables Declaration
        Intent intent;
        EmailReportSender emailReportSender;

        // Code
        emailReportSender = this.createEmailReportSender();

        intent = emailReportSender.createSendIntent();

        return intent;
    }

    /**
     * This builds its own text with a greeting and sign-off, so it differs from createText() and
     * the two must be edited separately.
     */
    private EmailReportSender createEmailReportSender() {

        // Variables Declaration
        EmailReportSender sender;
        String appName;
        String companyName;
        String subject;

        String websiteUrlString;
        String appWebsiteUrlString;
        AppWebsiteOpener appWebsiteOpener;

        String text;
        String[] recipients;

        // Code
        recipients = new String[0];

        appName = this.getAppName();
        companyName = this.getCompanyName();

        subject = this.createSubject();

        appWebsiteOpener = new AppWebsiteOpener(this.getContext());

        websiteUrlString = appWebsiteOpener.createBrowserUrl();
        appWebsiteUrlString = appWebsiteOpener.createAppStoreUrl();

        text = "Hi,\n\ndo you know the app " + appName + " from " + companyName + "? I use it and it's amazing." + "\n\n"
                + "Link for pc:\n" + websiteUrlString + "\n\n" + "Link for smartphone:\n" + appWebsiteUrlString + "\n\n" + "See you";

        sender = new EmailReportSender(this.getContext(), recipients, subject, text);

        return sender;
    }

}
