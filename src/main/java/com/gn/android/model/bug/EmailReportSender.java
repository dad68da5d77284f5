/*
 * Sends an email by starting the device's send activity with subject, text, recipients and
 * optional attachments. It also holds the static subject and date helpers used by
 * BugEmailReportSender. Constructors reject null arguments. send chooses a single or multiple send
 * intent by attachment count and turns a missing handler into NoEmailActivityFoundException.
 */
package com.gn.android.model.bug;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.gn.common.exception.ArgumentNullException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EmailReportSender
{
   private final Context context;
   private final String[] recipients;
   private final String subject;
   private final String text;
   private final ArrayList<Uri> attachments;
   
   
   /**
    * Subject "Support" and empty text, to one recipient.
    */
   public EmailReportSender(Context context, String supportEmailAddress)
   {
      this(context, new String[] {supportEmailAddress}, "Support", "");
   }
   
   public EmailReportSender(Context context, String[] recipients, String subject, String text)
   {
      this(context, recipients, subject, text, new ArrayList<Uri>());
   }
   
   public EmailReportSender(Context context, String[] recipients, String subject, String text, ArrayList<Uri> attachments)
   {
      if(context == null)
         throw new ArgumentNullException();
      if(recipients == null)
         throw new ArgumentNullException();
      if(subject == null)
         throw new ArgumentNullException();
      if(text == null)
         throw new ArgumentNullException();
      if(attachments == null)
         throw new ArgumentNullException();
      
      this.context = context;
      this.recipients = recipients;
      this.subject = subject;
      this.text = text;
      this.attachments = attachments;
   }

   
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
   
   public ArrayList<Uri> getAttachments()
   {
      return this.attachments;
   }
   
   
   public void send()
   {
      ArrayList<Uri> attachments = this.getAttachments();
      
      Intent emailIntent;
      int attachmentsCount = attachments.size();
      // Any attachment, even a single one, goes out as an EXTRA_STREAM list with
      // ACTION_SEND_MULTIPLE; without attachments a plain ACTION_SEND is used.
      if(attachmentsCount > 0)
      {
         emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE); 
         emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
      }
      else
      {
         emailIntent = new Intent(Intent.ACTION_SEND);
      }
      
      // Required when the context is not an activity, because starting an activity from such a
      // context without a new task fails.
      emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      emailIntent.setType("application/email");
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getSubject());
      String emailText = this.getText();
      emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
      String[] recipients = this.getRecipients();
      emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
      
      try
      {
         this.getContext().startActivity(emailIntent);
      }
      catch(ActivityNotFoundException exception)
      {
         // The system exception is replaced by this subclass; handlers for
         // ActivityNotFoundException still catch it.
         throw new NoEmailActivityFoundException();
      }
   }
   
   
   /**
    * Produces "<app name> <version name>: <postfix>", e.g. "Camera 1.2: Support".
    */
   protected static String createSubject(Context context, String postfix)
   {
      if(context == null)
         throw new ArgumentNullException();
      if(postfix == null)
         throw new ArgumentNullException();
      
      String packageName = context.getPackageName();
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      String appName = (String)packageManager.getApplicationLabel(applicationInfo);
      // An empty label falls back to the package name, then to "Unknown App".
      if(appName == null || appName.length() == 0)
         appName = packageName;
      if(appName == null || appName.length() == 0)
         appName = "Unknown App";
      
      PackageInfo packageInfo;
      try
      {
         packageInfo = packageManager.getPackageInfo(packageName, 0);
      }
      catch (NameNotFoundException e)
      {
         throw new RuntimeException(e.getMessage(), e);
      }
      
      String appVersionName = packageInfo.versionName;
      
      String subject = appName + " " + appVersionName + ": " + postfix;
      subject = subject.trim();
      
      return subject;
   }
   
   
   public static String formatDate(Date date)
   {
      String dateString;
      if(date == null)
      {
         // A missing date prints as "none".
         dateString = "none";
      }
      else
      {
         // Pattern: hours:minutes:seconds, then year.month.day, the full English weekday and the
         // time zone.
         SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm:ss yyyy.MM.dd EEEE z", Locale.ENGLISH);
         dateString = dateFormatter.format(date);
      }
      
      return dateString;
   }
}
