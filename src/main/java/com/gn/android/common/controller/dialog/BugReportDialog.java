/*
 * Shows an error report dialog for a Throwable and lets the user email a bug report, dismiss the
 * dialog, or toggle a details section with the exception's simple class name and message. The
 * constructor inflates the layout, labels the negative button Continue or Close depending on
 * whether the app crashed, and fills the text views. show() then gives the neutral button its own
 * view listener, so toggling the details keeps the dialog open. Sending builds a
 * BugEmailReportSender from Settings and AppRuntimeInfo, and reports a missing email app or a
 * SecurityException through a MessageDialog.
 */
package com.gn.android.common.controller.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.bug.BugEmailReportSender;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

public class BugReportDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final TextView messageView;
	private final TextView sendReportTitleView;
	private final TextView sendReportMessageView;
	private final TextView continueTitleView;
	private final TextView continueMessageView;
	private final TextView closeTitleView;
	private final TextView closeMessageView;
	private final TextView exceptionTitleView;
	private final TextView exceptionMessageView;
	private final Throwable exception;
	/**
	 * Only records whether the details are meant to be visible; setExpanded changes no views, the
	 * toggle method updates visibility, button text and scrolling together.
	 */
	private boolean expanded;
	/**
	 * Exactly one of the two flags is true, since both are derived from the same appCrashed
	 * argument.
	 */
	private final boolean continueButtonVisible;
	private final boolean closeButtonVisible;

	private TextView getCloseMessageView() {
		return closeMessageView;
	}

	private TextView getMessageView() {
		return messageView;
	}

	private TextView getSendReportTitleView() {
		return sendReportTitleView;
	}

	private TextView getSendReportMessageView() {
		return sendReportMessageView;
	}

	private TextView getContinueTitleView() {
		return continueTitleView;
	}

	private TextView getContinueMessageView() {
		return continueMessageView;
	}

	private TextView getCloseTitleView() {
		return closeTitleView;
	}

	private TextView getExceptionTitleView() {
		return exceptionTitleView;
	}

	private TextView getExceptionMessageView() {
		return exceptionMessageView;
	}

	public Throwable getException() {
		return exception;
	}

	public boolean isContinueButtonVisible() {
		return continueButtonVisible;
	}

	public boolean isCloseButtonVisible() {
		return closeButtonVisible;
	}

	/**
	 * A null or whitespace-only title such as "  " becomes "Error Occurred"; any other title is
	 * returned unchanged, untrimmed.
	 */
	protected String createTitle(String title) {
		String editTitle = title;
		if (editTitle == null || editTitle.trim().length() == 0)
			editTitle = "Error Occurred";
		return editTitle;
	}

	/**
	 * Wraps the message in a RuntimeException, so the details section shows "RuntimeException" and
	 * the same message text.
	 */
	public BugReportDialog(String title, String message, Context context, boolean appCrashed) {
		this(title, message, new RuntimeException(message), context, appCrashed);
	}

	public BugReportDialog(String title, String message, Throwable exception, Context context,
			boolean appCrashed) {
		super(context);
		// The exception is required because its class name, its message and the emailed report all
		// come from it.
		if (exception == null)
			throw new ArgumentNullException();
		this.exception = exception;
		this.continueButtonVisible = !appCrashed;
		this.closeButtonVisible = appCrashed;
		title = createTitle(title);

		// window properties
		setTitle(title);
		setIcon(android.R.drawable.ic_dialog_alert);
		// Not cancelable, so back or an outside touch won't close it; only the buttons do.
		setCancelable(false);
		// Both branches set BUTTON_NEGATIVE, and because only one flag is true, the negative
		// button gets exactly one label.
		if (isContinueButtonVisible())
			setButton(DialogInterface.BUTTON_NEGATIVE, "Continue", this);
		if (isCloseButtonVisible())
			setButton(DialogInterface.BUTTON_NEGATIVE, "Close", this);
		setButton(DialogInterface.BUTTON_POSITIVE, "Send Report", this);
		setButton(DialogInterface.BUTTON_NEUTRAL, "Show More Info", this);

		// view layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (inflater == null)
			throw new RuntimeException(
					"The bug report dialog could not been created, because the layout inflater could not been retrieved.");
		View view = inflater.inflate(R.layout.dialog_bug_report, null);
		setView(view);

		// initialize text views (the ui-components)
		messageView = (TextView) view.findViewById(R.id.bug_report_dialog_message);
		messageView.setText(message);
		sendReportTitleView = (TextView) view.findViewById(R.id.bug_report_dialog_send_report_title);
		sendReportMessageView = (TextView) view.findViewById(R.id.bug_report_dialog_send_report_message);
		continueTitleView = (TextView) view.findViewById(R.id.bug_report_dialog_continue_title);
		continueMessageView = (TextView) view.findViewById(R.id.bug_report_dialog_continue_message);
		// Views are only ever switched to visible here; otherwise they keep whatever visibility
		// the layout gives them.
		if (continueButtonVisible) {
			continueTitleView.setVisibility(View.VISIBLE);
			continueMessageView.setVisibility(View.VISIBLE);
		}
		closeTitleView = (TextView) view.findViewById(R.id.bug_report_dialog_close_title);
		closeMessageView = (TextView) view.findViewById(R.id.bug_report_dialog_close_message);
		if (closeButtonVisible) {
			closeTitleView.setVisibility(View.VISIBLE);
			closeMessageView.setVisibility(View.VISIBLE);
		}
		String className = exception.getClass().getSimpleName();

		// initialize exception
		exceptionTitleView = (TextView) view.findViewById(R.id.bug_report_dialog_exception_title);
		exceptionTitleView.setText(className);
		exceptionMessageView = (TextView) view.findViewById(R.id.bug_report_dialog_exception_message);
		// An empty or blank message leaves the exception message view with its layout text.
		String exceptionMessage = exception.getMessage();
		if (exceptionMessage != null && exceptionMessage.trim().length() > 0) // ignore
																				// exception
																				// message
																				// if
																				// none
																				// exists
			exceptionMessageView.setText(exceptionMessage);

		// at first the details are not shown
		setExpanded(false);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public void show() {
		// super.show() must run first, because getButton returns null before the dialog is shown.
		// Replacing the view listener means neutral clicks skip onClick and the automatic dismiss.
		super.show();

		// the buttons exist only once the dialog is shown; this listener keeps the dialog open
		Button button = getButton(BugReportDialog.BUTTON_NEUTRAL);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BugReportDialog.this.onShowMoreInfoButtonClicked();
			}
		});
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any value other than positive or negative falls through to the toggle. After show(),
		// though, neutral clicks go through the view listener set there.
		if (which == BugReportDialog.BUTTON_POSITIVE)
			this.onSendButtonClicked();
		else if (which == BugReportDialog.BUTTON_NEGATIVE)
			this.onNegativeButtonClicked();
		else
			// BugReportDialog.BUTTON_NEUTRAL
			this.onShowMoreInfoButtonClicked();
	}

	/**
	 * The crash date is the moment of the click, not when the exception happened. Exceptions other
	 * than the two caught ones propagate to the caller.
	 */
	protected void onSendButtonClicked() {
		Settings settings = new Settings(getContext());
		String supportEmailAddress = settings.getSupportEmailAddress().read();
		Date appStartDate = AppRuntimeInfo.getAppStartDate();
		String commentTemplate = getContext().getString(R.string.bug_report_user_comment_template);
		Date crashDate = new Date();
		Throwable throwable = this.getException();
		BugEmailReportSender sender = new BugEmailReportSender(commentTemplate, supportEmailAddress,
				throwable, appStartDate, crashDate, getContext());
		try {
			sender.send();
		} catch (ActivityNotFoundException e) // no email client app is installed
		{
			String errorTitle = "Bug Report Send Error";
			String errorMessage = "The report could not be send, because no email client app was found.";
			MessageDialog errorDialog = new MessageDialog(errorTitle, errorMessage, this.getContext());
			errorDialog.show();
		} catch (SecurityException e) {
			String errorTitle = "Bug Report Send Error";
			String errorMessage = "The bug report could not been send, because of an security problem. "
					+ "Did you choose the auto send email app. If yes, use another one. Special permission are "
					+ "neccessary for auto send email.";
			// The SecurityException's own message is appended only when it is non-null and
			// non-empty.
			if (e.getMessage() != null && e.getMessage().length() > 0)
				errorMessage = errorMessage + "\nException Messsage: " + e.getMessage();
			MessageDialog sendErrorDialog = new MessageDialog(errorTitle, errorMessage, this.getContext());
			sendErrorDialog.show();
		}
	}

	protected void onNegativeButtonClicked() {
		this.dismiss();
	}

	/**
	 * Flips between the collapsed and expanded state. Collapsing hides both exception views and
	 * scrolls up; expanding shows them and scrolls down so they come into view.
	 */
	protected void onShowMoreInfoButtonClicked() {
		Button button = getButton(BugReportDialog.BUTTON_NEUTRAL);
		if (isExpanded()) // collapse
		{
			// exception info
			getExceptionTitleView().setVisibility(View.GONE);
			getExceptionMessageView().setVisibility(View.GONE);
			setExpanded(false);
			button.setText("Show More Info");
			this.scrollToTop();
		} else // extend
		{
			// exception info
			getExceptionTitleView().setVisibility(View.VISIBLE);
			getExceptionMessageView().setVisibility(View.VISIBLE);
			setExpanded(true);
			button.setText("Show Less Info");
			this.scrollToBottom();
		}
	}

	/**
	 * The scroll is posted so it runs after the visibility change has been laid out; an immediate
	 * fullScroll would use the old content height. It requires the layout's container view to be a
	 * ScrollView.
	 */
	private void scrollToBottom() {
		final ScrollView view = (ScrollView) findViewById(R.id.bug_report_dialog_container);
		view.post(new Runnable() {
			@Override
			public void run() {
				view.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	private void scrollToTop() {
		final ScrollView view = (ScrollView) findViewById(R.id.bug_report_dialog_container);
		view.post(new Runnable() {
			@Override
			public void run() {
				view.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}

	/**
	 * Throws ClassCastException if the dialog was built with a context that is not an Activity.
	 */
	public Activity getActivity() {
		return (Activity) this.getContext();
	}
}
