/*
 * Builds a bug or support report email and hands it to EmailReportSender. The constructor formats
 * both dates and prefixes the subject part with the app name and version. createSubject appends
 * manufacturer and device model. createBody assembles a header with the subject, the user comment
 * and dates, then a stack trace section and a device information section. send combines both and
 * starts an email intent without attachments; all state is fixed at construction.
 */
package com.gn.android.model.bug;

import android.content.Context;
import android.net.Uri;

import com.gn.android.model.camera.CameraException;
import com.gn.android.model.information.BuildInformation;
import com.gn.android.model.information.Information;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.PropertiesPrinter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class BugEmailReportSender
{
   /**
    * Printed above and below each section title in the body.
    */
   private static final String HEADER_SEPARATOR = "===========================";
   
   private final Context context;
   private final String[] recipients;
   /**
    * Stored already formatted; "none" when no date was given.
    */
   private final String appStartDate;
   private final String crashDate;
   private final String userComment;
   private final Throwable exception;
   /**
    * App name, version and subject part, e.g. "Camera 1.2: Bug Report".
    */
   private final String subjectPart;

   
   /**
    * Uses "Bug Report" as subject part and a single recipient.
    */
   public BugEmailReportSender(String userComment, String supportEmailAddress, Throwable exception, Date appStartDate, Date crashDate, Context context)
   {
      this("Bug Report", userComment, supportEmailAddress, exception, appStartDate, crashDate, context);
   }
   
   public BugEmailReportSender(String subjectPart, String userComment, String supportEmailAddress, Throwable exception, Date appStartDate, Date crashDate, Context context)
   {
      this(subjectPart, userComment, new String[] {supportEmailAddress}, exception, appStartDate, crashDate, context);
   }
   
   /**
    * The subject part must not be null, since createSubject rejects it; the exception and both
    * dates may be null.
    */
   public BugEmailReportSender(String subjectPart, String userComment, String[] recipients,Throwable exception, Date appStartDate, Date crashDate, Context context)
   {
      if(context == null)
         throw new ArgumentNullException();
      if(recipients == null)
         throw new ArgumentNullException();
      if(userComment == null)
         throw new ArgumentNullException();
      
      this.context = context;
      this.recipients = recipients;
      this.appStartDate = EmailReportSender.formatDate(appStartDate);
      this.crashDate = EmailReportSender.formatDate(crashDate);
      this.userComment = userComment;
      this.exception = exception;
      this.subjectPart = EmailReportSender.createSubject(context, subjectPart);
   }
   
   
   public Context getContext()
   {
      return this.context;
   }
   
   public String[] getRecipients()
   {
      return this.recipients;
   }
   
   public String getAppStartDate()
   {
      return this.appStartDate;
   }
   
   public String getCrashDate()
   {
      return this.crashDate;
   }

   public String getUserComment()
   {
      return this.userComment;
   }
   
   
   /**
    * Appends the device to the stored prefix, e.g. manufacturer Samsung and model GT-I9000 give
    * "Camera 1.2: Bug Report: Samsung GT-I9000". Empty values and "unknown" in any case are left
    * out; with nothing left, the subject ends in ": ".
    */
   public String createSubject()
   {
      StringBuilder deviceInformation = new StringBuilder();
      
      BuildInformation buildInformationRetriever = new BuildInformation();
      Properties buildInformationProperties = buildInformationRetriever.getBuildInformationProperties();
      
      String manufacturer = buildInformationProperties.getProperty("manufacturer");
      if(manufacturer != null && manufacturer.length() != 0 && !manufacturer.toLowerCase(Locale.ENGLISH).equals("unknown"))
         deviceInformation.append(manufacturer);
      
      String deviceModel = buildInformationProperties.getProperty("model");
      // An unusable model name falls back to the product name.
      if(deviceModel == null || deviceModel.length() == 0 || deviceModel.toLowerCase(Locale.ENGLISH).equals("unknown"))
         deviceModel = buildInformationProperties.getProperty("product");
      if(deviceModel != null && deviceModel.length() != 0 && !deviceModel.toLowerCase(Locale.ENGLISH).equals("unknown"))
      {
         // The space is only added when a manufacturer already precedes the model.
         if(deviceInformation.length() != 0)
            deviceInformation.append(" ");
         deviceInformation.append(deviceModel);
      }
      
      String subject = this.subjectPart + ": " + deviceInformation.toString();
      return subject;
   }
   
   public Throwable getException()
   {
      return this.exception;
   }
   
   
   /**
    * Passes an empty attachment list, so a single ACTION_SEND intent is used; it can throw
    * NoEmailActivityFoundException.
    */
   public void send()
   {
      String body = this.createBody();
      EmailReportSender emailSender = new EmailReportSender(this.getContext(), this.getRecipients(), this.createSubject(), body, new ArrayList<Uri>());
      emailSender.send();
   }

   
   private String createBody()
   {
      String stackTrace;
      // Without an exception the section shows the text "null".
      if(this.getException() == null)
      {
         stackTrace = "null";
      }
      else
      {
         stackTrace = this.createStackTrace(this.getException());
         // If printing the trace yields nothing, the exception message is used, then the class
         // name.
         if(stackTrace == null || stackTrace == "null" || stackTrace.length() == 0)
            stackTrace = this.getException().getMessage();
         if(stackTrace == null || stackTrace == "null" || stackTrace.length() == 0)
            stackTrace = this.getException().getClass().getCanonicalName();
      }
      
      String appStartDate;
      if(this.getAppStartDate() == null)
         appStartDate = "";
      else
         appStartDate = new String(this.getAppStartDate().trim());
      
      String crashDate;
      if(this.getCrashDate() == null)
         crashDate = "";
      else
         crashDate = new String(this.getCrashDate().trim());
      
      String userComment;
      if(this.getUserComment() == null)
         userComment = "";
      else
         userComment = new String(this.getUserComment().trim());
      
      String subject = this.createSubject();
      
      StringBuilder body = new StringBuilder();
      
      body.append(BugEmailReportSender.createBodyHeader(subject));
      body.append("\n");
      body.append("user comment = ");
      body.append(userComment);
      body.append("\n");
      body.append("app start date = ");
      body.append(appStartDate);
      body.append("\n");
      body.append("crash date = ");
      body.append(crashDate);
      body.append("\n");
      body.append("\n");
      body.append(BugEmailReportSender.createBodyHeader("Stack Trace"));
      body.append("\n");
      body.append(stackTrace);
      body.append("\n\n");
      
      PropertiesPrinter propertiesToStringCreator = new PropertiesPrinter();
      
      Information information = new Information(this.getContext());
      Properties informationProperties;
      String informationString;
      // When the full device information fails with a CameraException, the camera-free properties
      // are tried; if those also fail, a fixed error text is used instead.
      try
      {
         informationProperties = information.getInformationProperties();
         informationString = propertiesToStringCreator.createString(informationProperties);
      }
      catch (CameraException e)
      {
         try
         {
            informationProperties = information.getNoCameraInformationProperties();
            informationString = propertiesToStringCreator.createString(informationProperties);
         }
         catch (Exception ex)
         {
            informationString = "error occurred while retrieving device information";
         }
      }

      body.append(BugEmailReportSender.createBodyHeader("Device Information"));
      body.append("\n");
      body.append(informationString);
      body.append("\n\n");
      
      // The trim drops the trailing blank lines left by the last section.
      String bodyString = body.toString().trim();
      return bodyString;
   }
   
   
   /**
    * E.g. "Stack Trace" becomes three lines: separator, the text, separator.
    */
   private static String createBodyHeader(String text)
   {
      if(text == null)
         throw new ArgumentNullException();
      
      String separator = BugEmailReportSender.HEADER_SEPARATOR;
      String header = separator + "\n" + text + "\n" + separator;
      return header;
   }
   
   private String createStackTrace(Throwable exception)
   {
      String stacktrace;
      if(exception == null)
      {
         stacktrace = "null";
      }
      else
      {
         StringWriter stringWriter = new StringWriter();
         PrintWriter printWriter = new PrintWriter(stringWriter);
         // Printing to a StringWriter captures the full trace, including any causes.
         exception.printStackTrace(printWriter);
         stacktrace = stringWriter.toString();
      }
      
      return stacktrace;
   }
}
