/*
 * Builds an email intent from recipients, subject, body text and attachment URIs, then starts it
 * so the user can finish sending in a mail app. The full constructor rejects null for each of its
 * five arguments, so the getters return non-null references. The static createSubject and
 * formatDate helpers are used by BugEmailReportSender to prefix subjects with the app name and
 * version and to print dates.
 */
package com.gn.android.common.model.bug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gn.common.exception.ArgumentNullException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents a sender for error email messages.
 * 
 */
public class EmailReportSender
{
    private final Context context;
    private final ArrayList<Uri> attachments;
    private final String[] recipients;
    private final String subject;
    private final String text;
    
    /**
     * Opens a mail to one address with subject "Support" and an empty body; the address is wrapped
     * in a one-element array without a null check of its own.
     */
    public EmailReportSender(final Context context, final String supportEmailAddress)
    {
    	this(context, new String[] { supportEmailAddress }, "Support", "");
    }
    
    public EmailReportSender(final Context context, final String[] recipients, final String subject, final String text)
    {
    	this(context, recipients, subject, text, new ArrayList<Uri>());
    }
    
    /**
     * The attachments list is stored by reference, so later changes to it appear in intents built
     * afterwards.
     */
    public EmailReportSender(final Context context, final String[] recipients, final String subject, final String text, final ArrayList<Uri> attachments)
    {
    	super();
    	
        // Check the arguments.
        if (context == null) throw new ArgumentNullException();
        if (recipients == null) throw new ArgumentNullException();
        if (subject == null) throw new ArgumentNullException();
        if (text == null) throw new ArgumentNullException();
        if (attachments == null) throw new ArgumentNullException();
        
        // Set the arguments.
        this.context = context;
        this.recipients = recipients;
        this.subject = subject;
        this.text = text;
        this.attachments = attachments;
    }
    
    /**
     * Returns the context.
     * 
     * @return  The context.
     */
    public Context getContext()
    {
        return this.context;
    }
    
    public String[] getRecipients()
    {
    	return this.recipients;
    }
    
    public String getSubject()
    {
    	return this.subject;
    }
    
    public String getText()
    {
    	return this.text;
    }
    
    /**
     * Returns the attachments.
     * 
     * @return  The attachments.
     */
    public ArrayList<Uri> getAttachments()
    {
        return this.attachments;
    }
    
    /**
     * The intent carries FLAG_ACTIVITY_NEW_TASK, which lets startActivity run from a context that
     * is not an activity, such as the application context.
     */
    public void send()
    {
    	Intent sendIntent = this.createSendIntent();
    	this.getContext().startActivity(sendIntent);
    }
    
    public Intent createSendIntent()
    {
            ArrayList<Uri> attachments = this.getAttachments();
    	
            Intent emailIntent;
            // One or more attachments give ACTION_SEND_MULTIPLE with the list under EXTRA_STREAM;
            // an empty list gives plain ACTION_SEND with no stream extra.
            if (attachments.size() > 0)
            {
                emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            }
            else
            {
                emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            }
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("application/email");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.getSubject());
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.getText());
        // EXTRA_EMAIL expects a String array of addresses, so the recipients array is passed
        // whole.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, this.getRecipients());
        return emailIntent;
    }
    
    /**
     * Creates a subject from the app name, the app version and the subject postfix.
     * 
     * @param context  The context.
     * @param subjectPostfix  The subject postfix.
     * @return  The created subject.
     */
    protected static String createSubject(Context context, String subjectPostfix) {
        // Check the arguments.
        if (context == null) throw new ArgumentNullException();
        // Example: label "Notes", version name "1.2" and postfix "Bug Report" yield "Notes 1.2:
        // Bug Report".
        if (subjectPostfix == null) throw new ArgumentNullException();
        
        // Get needed variables.
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo = context.getApplicationInfo();    
        
        // Get the app name.
        String appName = (String)packageManager.getApplicationLabel(appInfo);
        // An empty label falls back to the package name, and an empty package name falls back to
        // "Unknown App".
        if (appName == null || appName.length() == 0) appName = packageName;
        if (appName == null || appName.length() == 0) appName = "Unknown App";
        
        // Get the version name.
        PackageInfo packageInfo;
        try
        {
            // Flags 0 request no extra package details; only versionName is read below. The
            // checked lookup failure is rethrown unchecked, keeping its message and cause.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        // A null versionName is concatenated as the text "null".
        String versionName = packageInfo.versionName;
        
        // Create the subject.
        String subject = appName + " " + versionName + ": " + subjectPostfix;
        
        // Only outer whitespace is removed, so an empty postfix turns "Notes 1.2: " into "Notes
        // 1.2:".
        return subject.trim();
    }
    
    public static String formatDate(final Date date)
    {
        String result;
        
        // Format the date.
        if (date == null)
        {
            result = "none";
        }
        else
        {
            // Prints time, then year.month.day, then the weekday name and time zone abbreviation;
            // Locale.ENGLISH keeps the weekday name English whatever the device language.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss yyyy.MM.dd EEEE z", Locale.ENGLISH);
            result = formatter.format(date);
        }
        
        return result;
    }
}
