package com.gn.android.common.model.bug;

import android.content.Context;
import android.net.Uri;

import com.gn.android.common.model.information.BuildInformation;
import com.gn.android.common.model.information.Information;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.PropertiesPrinter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * This class represents a sender for bug email reports.
 * 
 */
public class BugEmailReportSender
{
    private final Date appStartDate;
    private final Date crashDate;
    private final Context context;
    private final Throwable exception;
    private final String[] recipients;
    private final String subjectPart;
    private final String userComment;
    
    private static final String HEADER_SEPARATOR = "===========================";

    /**
     * Creates a new instance.
     * 
     * @param userComment  The user comment.
     * @param supportEmailAddress  The support email address.
     * @param ex  The exception.
     * @param appStartDate  When the app was started.
     * @param crashDate  When the app crashed.
     * @param context  The context.
     */
    public BugEmailReportSender(String userComment, String supportEmailAddress, Throwable ex, Date appStartDate, Date crashDate, Context context)
    {
        this("Bug Report", userComment, supportEmailAddress, ex, appStartDate, crashDate, context);
    }

    /**
     * Creates a new instance.
     * 
     * @param subjectPart  The subject part.
     * @param userComment  The user comment.
     * @param supportEmailAddress  The support email address.
     * @param ex  The exception.
     * @param appStartDate  When the app was started.
     * @param crashDate  When the app crashed.
     * @param context  The context.
     */
    public BugEmailReportSender(String subjectPart, String userComment, String supportEmailAddress, Throwable ex, Date appStartDate, Date crashDate, Context context)
    {
        this(subjectPart, userComment, new String[] { supportEmailAddress }, ex, appStartDate, crashDate, context);
    }

    /**
     * Creates a new instance.
     * 
     * @param subjectPart  The subject part.
     * @param userComment  The user comment.
     * @param recipients  The recipients.
     * @param ex  The exception.
     * @param appStartDate  When the app was started.
     * @param crashDate  When the app crashed.
     * @param context  The context.
     */
    public BugEmailReportSender(String subjectPart, String userComment, String[] recipients, Throwable ex, Date appStartDate, Date crashDate, Context context)
    {
        super();
        
        // Check the arguments.
        if (context == null) throw new ArgumentNullException();
        if (recipients == null) throw new ArgumentNullException();
        if (userComment == null) throw new ArgumentNullException();
        
        // Set the arguments.
        this.context = context;
        this.recipients = recipients;
        this.appStartDate = appStartDate;
        this.crashDate = crashDate;
        this.userComment = userComment;
        this.exception = ex;
        // The stored subject part is already prefixed with the app label and version, so
        // createSubject builds on it, e.g. "MyApp 1.2: Bug Report".
        this.subjectPart = EmailReportSender.createSubject(context, subjectPart);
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
    
    /**
     * Returns the recipients.
     * 
     * @return  The recipients.
     */
    public String[] getRecipients()
    {
        return this.recipients;
    }
    
    /**
     * Returns when the app was started.
     * 
     * @return  When the app was started.
     */
    public Date getAppStartDate()
    {
    	return this.appStartDate;
    }
    
    /**
     * Returns when the app crashed.
     * 
     * @return  When the app crashed.
     */
    public Date getCrashDate()
    {
    	return this.crashDate;
    }
    
    /**
     * Returns the user comment.
     * 
     * @return  The user comment.
     */
    public String getUserComment()
    {
        return this.userComment;
    }
    
    /**
     * Builds "<prefix>: <manufacturer> <model>[, <exception simple name>]"; parts that are null,
     * empty or "unknown" in any case are left out, which can leave "<prefix>: " with nothing after
     * it.
     */
    public String createSubject()
    {
        StringBuilder buffer = new StringBuilder(100);
        
        // Append the device details to the subject.
        BuildInformation infoRetriever = new BuildInformation();
        Properties infos = infoRetriever.getBuildInformationProperties();
        String manufacturer = infos.getProperty("manufacturer");
        if (!(manufacturer == null || manufacturer.length() == 0 || manufacturer.toLowerCase(Locale.ENGLISH).equals("unknown")))
        {
            buffer.append(manufacturer);
        }
        String model = infos.getProperty("model");
        // Falls back to the product name when the model is missing or reported as unknown.
        if (model == null || model.length() == 0 || model.toLowerCase(Locale.ENGLISH).equals("unknown"))
        {
            model = infos.getProperty("product");
        }
        if (!(model == null || model.length() == 0 || model.toLowerCase(Locale.ENGLISH).equals("unknown")))
        {
            // Adds a space only when a manufacturer was written first, so a lone model has no
            // leading blank.
            if (buffer.length() != 0) buffer.append(" ");
            buffer.append(model);
        }

        // Create the subject.
        String subject;
        // Without an exception the trailing ", <name>" is dropped, as for support and
        // unsupported-device reports.
        if (this.getException() != null)
        {
            String exceptionName = this.getException().getClass().getSimpleName();
            subject = this.subjectPart + ": " + buffer + ", " + exceptionName;    
        }
        else
        {
            subject = this.subjectPart + ": " + buffer;
        }
        
        // Return the created subject.
        return subject;
    }

    /**
     * Returns the exception.
     * 
     * @return  The exception.
     */
    public Throwable getException()
    {
        return this.exception;
    }
    
    public void send()
    {
    	String body = this.createBody();
    	// The bug report never carries attachments, so the plain ACTION_SEND intent is always
    	// used.
    	EmailReportSender sender = new EmailReportSender(this.getContext(), this.getRecipients(), this.createSubject(), body, new ArrayList<Uri>());
    	sender.send();
    }
    
    /**
     * Body layout: subject header, user comment, start and crash dates, stack trace, then device
     * information; missing dates print as empty values, not "none".
     */
    private String createBody()
    {
    	// Convert the dates to strings.
    	String userAppStartDate;
    	if (this.getAppStartDate() == null)
    	{
    		userAppStartDate = "";
    	}
    	else
    	{
    		userAppStartDate = EmailReportSender.formatDate(this.getAppStartDate());
    	}
    	String userCrashDate;
    	if (this.getCrashDate() == null)
    	{
    		userCrashDate = "";
    	}
    	else
    	{
    		userCrashDate = EmailReportSender.formatDate(this.getCrashDate());
    	}
    	
    	// Get the user comment.
    	String userComment;
    	// Kept as a fallback even though the constructor rejects a null comment.
    	if (this.getUserComment() == null)
    	{
    		userComment = "";
    	}
    	else
    	{
    		userComment = this.getUserComment();
    	}
    	
    	// Create the subject.
    	String subject = this.createSubject();
    	
        // Append the whole text.
        StringBuilder body = new StringBuilder(21000);
        body.append(createBodyHeader(subject));
        body.append("\n");
        body.append("user comment = ");
        body.append(userComment);
        body.append("\n");
        body.append("app start date = ");
        body.append(userAppStartDate);
        body.append("\n");
        body.append("crash date = ");
        body.append(userCrashDate);
        body.append("\n\n");
        body.append(BugEmailReportSender.createBodyHeader("Stack Trace"));
        body.append("\n");
        body.append(this.createExceptionText());
        body.append("\n\n");

        // Append the device information.
        Information information = new Information(getContext());
	    Properties deviceInformationProperties = information.getInformationProperties();
        PropertiesPrinter printer = new PropertiesPrinter();
        String deviceInformationString = printer.createString(deviceInformationProperties);
        body.append(createBodyHeader("Device Information"));
        body.append("\n");
        body.append(deviceInformationString);
        body.append("\n\n");
        
        // Trimming removes the trailing blank lines left after the last section.
        return body.toString().trim();
    }
    
    /**
     * Wraps a title between two separator lines, with no trailing newline.
     */
    private static String createBodyHeader(String header)
    {
    	if (header == null) throw new ArgumentNullException();
    	return HEADER_SEPARATOR + "\n" + header + "\n" + HEADER_SEPARATOR; 
    }
    
    private String createExceptionText()
    {
    	String exceptionText;
        // A missing exception, or one whose trace prints as nothing, is shown as the literal text
        // "null".
        if (this.getException() == null)
        {
        	exceptionText = "null";
        }
        else
        {
        	// Get the stack trace.
        	exceptionText = this.createStackTrace(this.getException());
        	
        	// Clean the stack trace from null values.
        	if (exceptionText == null || exceptionText.equals("null") || exceptionText.trim().isEmpty())
        	{
        		exceptionText = "null";
        	}
        	else
        	{
        		exceptionText = exceptionText.trim();
        	}
        }
        return exceptionText;
    }
    
    private String createStackTrace(Throwable ex)
    {
    	String result;
    	
    	// Get the stack trace.
		if (ex == null)
		{
			result = "null";
		}
		else
		{
			StringWriter stringWriter = new StringWriter();
			PrintWriter writer = new PrintWriter(stringWriter);
			// Printing into a StringWriter captures the full trace, including causes, as a single
			// string.
			ex.printStackTrace(writer);
			result = stringWriter.toString();
		}
    	
    	// Return the result.
    	return result;
    }
}
