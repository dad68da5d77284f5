package com.gn.android.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.common.exception.ArgumentNullException;

/**
 * Basic message dialog with a single button; subclasses can override the click hooks.
 */
public class MessageDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	/**
	 * Creates a dialog ready to be shown.
	 * @param title The title of the dialog. <b>Must not be null.</b>
	 * @param message The message to show. <b>Must not be null.</b>
	 * @param context The context to load the text from the resource bundle. <b>Must not be null.</b>
	 */
	public MessageDialog(final String title, final String message, final Context context)
	{
		// The superclass is built before the null checks run.
		super(context);
		if (title == null)
			throw new ArgumentNullException();
		if (message == null)
			throw new ArgumentNullException();
		
		setMessage(message);
		setTitle(title);
		setIcon(android.R.drawable.ic_dialog_info);
		
		/* Add Android-like dialog button. */
		setButton(BUTTON_NEUTRAL, "OK", this);
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Any value that is neither positive nor negative, the neutral button included, goes to
		// onNeutralButtonClicked.
		if (which == BUTTON_POSITIVE)
			onPositiveButtonClicked();
		else if (which == BUTTON_NEGATIVE)
			onNegativeButtonClicked();
		else
			onNeutralButtonClicked();
	}
	
	/**
	 * Is called when the positive button is clicked.
	 */
	protected void onPositiveButtonClicked()
	{
		dismiss();
	}
	
	/**
	 * Is called when the negative button is clicked.
	 */
	protected void onNegativeButtonClicked()
	{
		dismiss();
	}
	
	/**
	 * Is called when the neutral button is clicked.
	 */
	protected void onNeutralButtonClicked()
	{
		dismiss();
	}
}
