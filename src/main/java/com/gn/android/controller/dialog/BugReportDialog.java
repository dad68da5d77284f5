package com.gn.android.controller.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.model.bug.BugEmailReportSender;
import com.gn.android.model.bug.NoEmailActivityFoundException;
import com.gn.android.model.setting.AppSettings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/**
 * Crash report dialog that can mail the stack trace to the support address read from AppSettings.
 */
public class BugReportDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	private final Date appStartDate;
	private final Throwable exception;
	private final Activity parentActivity;
	private boolean continueButtonVisible;
	private boolean closeButtonVisible;
	
	/**
	 * Creates a dialog ready to be shown.
	 * @param throwable The exception that made the app crash. <b>Must not be null.</b>
	 * @param parentActivity The parent activity. <b>Must not be null.</b>
	 * @param appStartDate The start time of the application. <b>Must not be null.</b>
	 * @param showContinueButton Determines whether the continue button is visible.
	 * @param showCloseButton Determines whether the close button is visible.
	 */
	public BugReportDialog(final Throwable throwable, final Activity parentActivity, final Date appStartDate, final boolean showContinueButton,
		final boolean showCloseButton)
	{
		// The title and message helpers run before the delegated constructor, so a null activity
		// or throwable fails there first.
		this(getTitle(parentActivity), getMessage(throwable, parentActivity), throwable, parentActivity, appStartDate, showContinueButton, showCloseButton);
	}
	
	/**
	 * Creates a dialog ready to be shown.
	 * @param title The title of the dialog. <b>Must not be null.</b>
	 * @param message The message to show. <b>Must not be null.</b>
	 * @param exception The exception that made the app crash. <b>Must not be null.</b>
	 * @param parentActivity The parent activity. <b>Must not be null.</b>
	 * @param appStartDate The start time of the application. <b>Must not be null.</b>
	 * @param showContinueButton Determines whether the continue button is visible.
	 * @param showCloseButton Determines whether the close button is visible.
	 */
	public BugReportDialog(final String title, final String message, final Throwable exception, final Activity parentActivity, final Date appStartDate,
		final boolean showContinueButton, final boolean showCloseButton)
	{
		// The superclass constructor runs before the null checks, so a null parentActivity may
		// fail inside AlertDialog rather than with ArgumentNullException.
		super(parentActivity);
		if (title == null)
			throw new ArgumentNullException();
		if (message == null)
			throw new ArgumentNullException();
		if (parentActivity == null)
			throw new ArgumentNullException();
		if (appStartDate == null)
			throw new ArgumentNullException();
		if (exception == null)
			throw new ArgumentNullException();
		
		this.exception = exception;
		this.parentActivity = parentActivity;
		this.appStartDate = appStartDate;
		// The visibility flags must be set before createMessage and the button setup below, which
		// both read them.
		setContinueButtonVisible(showContinueButton);
		setCloseButtonVisible(showCloseButton);
		
		setTitle(title);
		setIcon(android.R.drawable.ic_dialog_alert);
		setMessage(BugReportDialog.createMessage(message, continueButtonVisible, closeButtonVisible, parentActivity));
		// Not cancelable, so the user has to pick one of the buttons.
		setCancelable(false);
		
		/* Set the "continue" button */
		if (isContinueButtonVisible())
		{
			final String buttonText = (String)getContext().getText(R.string.alert_dialog_bug_report_continue);
			// The continue button takes the negative slot and close takes the neutral slot;
			// onClick dispatches by slot, not by label.
			setButton(BUTTON_NEGATIVE, buttonText, this);
		}
		/* Set the "close" button */
		if (isCloseButtonVisible())
		{
			final String buttonText = (String)getContext().getText(R.string.alert_dialog_bug_report_close);
			setButton(BUTTON_NEUTRAL, buttonText, this);
		}
		/* Set the "send bug report" button */
		final String buttonText = (String)getContext().getText(R.string.alert_dialog_bug_report_report_bug);
		// The report button is always added, whatever the two flags say.
		setButton(BUTTON_POSITIVE, buttonText, this);
	}
	
	
	public Date getAppStartDate()
	{
		return appStartDate;
	}
	
	public Activity getParentActivity()
	{
		return parentActivity;
	}
	
	public Throwable getException()
	{
		return exception;
	}
	
	/**
	 * @return true if the continue button is visible, otherwise false.
	 */
	public boolean isContinueButtonVisible()
	{
		return continueButtonVisible;
	}
	
	/**
	 * @param continueButtonVisible
	 *            set this to true if the continue button should be visible
	 */
	public void setContinueButtonVisible(final boolean continueButtonVisible)
	{
		this.continueButtonVisible = continueButtonVisible;
	}
	
	public boolean isCloseButtonVisible()
	{
		return closeButtonVisible;
	}
	
	public void setCloseButtonVisible(final boolean closeButtonVisible)
	{
		this.closeButtonVisible = closeButtonVisible;
	}
	
	//
	// HELPER
	//
	
	/**
	 * Helps to create the dialog text.
	 * @param message The message of the dialog. <b>Must not be null.</b>
	 * @param continueButtonVisible true if the user can continue to use the app after the bug report dialog
	 *            is shown, otherwise false.
	 * @param closeButtonVisible If set to true the user is able to close the app after the bug report dialog
	 *            is shown.
	 * @param context The context to load the text from the resource bundle. <b>Must not be null.</b>
	 * @return A text that describes the user how to report the bug.
	 */
	private static String createMessage(final String message, final boolean continueButtonVisible, final boolean closeButtonVisible,
		final Context context)
	{
		if (message == null)
			throw new ArgumentNullException();
		if (context == null)
			throw new ArgumentNullException();
		
		// Example: with both flags true the text is message, blank line, text 0006, blank line,
		// text 0005, blank line, text 0007.
		final StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append(message);
		messageBuilder.append("\n\n");
		messageBuilder.append(context.getString(R.string.alert_dialog_text_0006));
		if (continueButtonVisible)
		{
			messageBuilder.append("\n\n");
			messageBuilder.append(context.getString(R.string.alert_dialog_text_0005));
		}
		if (closeButtonVisible)
		{
			messageBuilder.append("\n\n");
			messageBuilder.append(context.getString(R.string.alert_dialog_text_0007));
		}
		return messageBuilder.toString();
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// The positive slot holds the report button, so onSendReportButtonClicked sends the report;
		// neutral and any other value go to onCloseButtonClicked.
		if (which == BUTTON_POSITIVE)
			onSendReportButtonClicked();
		else if (which == BUTTON_NEGATIVE)
			onContinueButtonClicked();
		else
			onCloseButtonClicked();
	}
	
	/**
	 * Is called when the positive button is clicked. Sends the bug report by e-mail.
	 */
	protected void onSendReportButtonClicked()
	{
		final AppSettings settings = new AppSettings(getContext());
		final String supportEmailAddress = settings.readSupportEmailAddress();
		final Date appStartDate = getAppStartDate();
		final String commentTemplate = getContext().getString(R.string.bug_report_user_comment_template);
		// The crash time recorded in the report is the moment the button is pressed, not when the
		// dialog appeared.
		final Date crashDate = new Date();
		final Throwable throwable = getException();
		final BugEmailReportSender sender = new BugEmailReportSender(commentTemplate, supportEmailAddress, throwable, appStartDate, crashDate, getContext());
		try
		{
			sender.send();
		}
		catch (final NoEmailActivityFoundException e)
		{
			final String errorTitle = (String)getContext().getText(R.string.bug_report_dialog_title);
			final String errorMessage = (String)getContext().getText(R.string.bug_report_dialog_message);
			// If no e-mail app can take the report, a message dialog is shown instead.
			final MessageDialog errorDialog = new MessageDialog(errorTitle, errorMessage, getContext());
			errorDialog.show();
		}
	}
	
	/**
	 * Is called when the continue button is clicked.
	 */
	protected void onContinueButtonClicked()
	{
		dismiss();
	}
	
	/**
	 * Is called when any other button than the positive or negative one is clicked.
	 */
	protected void onCloseButtonClicked()
	{
		dismiss();
	}
	
	private static String getTitle(final Context context)
	{
		if (context == null)
			throw new ArgumentNullException();
		
		return (String)context.getText(R.string.bug_report_dialog_title);
	}
	
	private static String getMessage(final Throwable throwable, final Context context)
	{
		if (throwable == null)
			throw new ArgumentNullException();
		if (context == null)
			throw new ArgumentNullException();
		
		String message = throwable.getMessage();
		// Falls back to the generic resource text when the throwable carries no message.
		if (message == null)
			message = (String)context.getText(R.string.bug_report_dialog_message);
		return message;
	}
}
