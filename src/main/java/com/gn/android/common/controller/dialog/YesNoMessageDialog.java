package com.gn.android.common.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.common.exception.ArgumentNullException;

/**
 * A dialog with a message and a yes and no button.
 */
public class YesNoMessageDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
	private static final String YES_BUTTON_TEXT = "Yes";
	private static final String NO_BUTTON_TEXT = "No";
	
	/**
	 * @param title The title of the dialog.
	 * @param message The message of the dialog.
	 * @param context A context.
	 * @throws ArgumentNullException if one of the parameters is null.
	 */
	public YesNoMessageDialog(final String title, final String message, final Context context) {
		super(context);
		
		// The checks run after super(context), so a null title or message still creates the
		// underlying dialog before the exception is thrown.
		if(title == null)
			throw new ArgumentNullException();
		if(message == null)
			throw new ArgumentNullException();
		
		setMessage(message);
		setTitle(title);
		
		setIcon(android.R.drawable.ic_dialog_info);
		
		// Both buttons use this dialog as their listener until setYesButton or setNoButton
		// replaces it, after which the matching on...ButtonClicked hook is no longer called.
		setButton(DialogInterface.BUTTON_POSITIVE, YES_BUTTON_TEXT, this);
		setButton(DialogInterface.BUTTON_NEGATIVE, NO_BUTTON_TEXT, this);
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(which == DialogInterface.BUTTON_POSITIVE)
			onPositiveButtonClicked();
		else if(which == DialogInterface.BUTTON_NEGATIVE)
			onNegativeButtonClicked();
		else // The "neutral" button should never been used because the button count is limited to two (yes and no button).
			onNeutralButtonClicked();
	}

	/**
	 * This method is called when the positive button (the "yes" button) has been clicked.
	 */
	protected void onPositiveButtonClicked() {
		// Subclasses that override these hooks must call dismiss themselves if they want the
		// dialog to close.
		dismiss();
	}
	
	/**
	 * This method is called when the negative button (the "no" button) has been clicked.
	 */
	protected void onNegativeButtonClicked() {
		dismiss();
	}
	
	/**
	 * This method is called when the neutral button has been clicked.
	 */
	protected void onNeutralButtonClicked() {
		dismiss();
	}
	
	/**
	 * Changes the listener of the "yes" button.
	 * This is a shortcut for calling {@link #setButton(int, CharSequence, DialogInterface.OnClickListener)}.
	 * @param listener The new click listener.
	 * @throws ArgumentNullException if the listener is null.
	 */
	public void setYesButton(final DialogInterface.OnClickListener listener) {
		if(listener == null)
			throw new ArgumentNullException();
		
		// Replacing the listener keeps the fixed "Yes" text; the dialog no longer dismisses itself
		// unless the new listener does it.
		setButton(DialogInterface.BUTTON_POSITIVE, YES_BUTTON_TEXT, listener);
	}
	
	/**
	 * Changes the listener of the "no" button.
	 * This is a shortcut for calling {@link #setButton(int, CharSequence, DialogInterface.OnClickListener)}.
	 * @param listener The new click listener.
	 * @throws ArgumentNullException if the listener is null.
	 */
	public void setNoButton(final DialogInterface.OnClickListener listener) {
		if(listener == null)
			throw new ArgumentNullException();
		
		setButton(DialogInterface.BUTTON_NEGATIVE, NO_BUTTON_TEXT, listener);
	}
}
