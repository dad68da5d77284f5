package com.gn.android.common.controller.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.gn.common.exception.ArgumentNullException;

/**
 * This class is a simple enhancement for the Android alert dialog. 
 */
public abstract class BaseDialog extends AlertDialog implements DialogInterface.OnClickListener, BaseDialogNegativeButtonListener, BaseDialogNeutralButtonListener, BaseDialogPositiveButtonListener {
	// Properties
	/** The title, which is shown at the top of the dialog. */
	String title;
	/** The original context, which was passed during the construction. */
	public final Context originalContext;
	
	// Flags
	/** Indicates whether the {@link #onCreate(Bundle)} method was finished. */
	public boolean isInitialized;
	
	// Listeners
	/** The listener which is used by the {@link #onDialogNegativeButtonClicked()} event method. */
	private BaseDialogNegativeButtonListener negativeButtonListener;
	/** The listener which is used by the {@link #onDialogPositiveButtonClicked(BaseDialog)} event method. */
	private BaseDialogPositiveButtonListener positiveButtonListener;
	/** The listener which is used by the {@link #onDialogNeutralButtonClicked(BaseDialog)} event method. */
	private BaseDialogNeutralButtonListener neutralButtonListener;
	
	/**
	 * @param title {@link #title}.
	 * @param context {@link #originalContext}.
	 * @throws ArgumentNullException Thrown if {@code title}/{@code context} is {@code null}.
	 * @throws IllegalArgumentException Thrown if  {@code title} doesn't contain any character.
	 */
	public BaseDialog(String title, Context context) {
		// Call super constructor
		super(context);
		
		// Check parameters
		if (title==null) throw new ArgumentNullException();
		// Whitespace-only titles are rejected, for example "  " fails while " A " is accepted and
		// kept untrimmed.
		if (title.trim().isEmpty()) throw new IllegalArgumentException("The base dialog could not been created, because the passed title doesn't contain any character.");
		// This check comes after super(context), so a null context may already fail inside the
		// superclass first.
		if (context==null) throw new ArgumentNullException();
		
		// Initialize properties
		this.originalContext = context;
		// setTitle is overridden and also stores the value in the title field, which subclasses
		// pass on to starter activities.
		setTitle(title);
		
		// Initialize flags
		setCancelable(true);
		isInitialized = false;
		
		// Initialize buttons
		setButton(DialogInterface.BUTTON_POSITIVE, "NON_EMPTY_STRING", this); // Note the dummy text is used to create the buttons and will be cleared in onCreate
		setButton(DialogInterface.BUTTON_NEGATIVE, "NON_EMPTY_STRING", this); // Note the dummy text is used to create the buttons and will be cleared in onCreate
		setButton(DialogInterface.BUTTON_NEUTRAL, "NON_EMPTY_STRING", this); // Note the dummy text is used to create the buttons and will be cleared in onCreate
		
		// Initialize listeners
		negativeButtonListener = this;
		positiveButtonListener = this;
		neutralButtonListener = this;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setTitle(CharSequence title) {
		// The cast below assumes a String; any other CharSequence fails with ClassCastException
		// after the super call has already applied it.
		if (title==null) throw new ArgumentNullException();
		super.setTitle(title);
		this.title = (String)title;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every value other than negative and positive is treated as neutral.
		if (which==DialogInterface.BUTTON_NEGATIVE) {
			if (negativeButtonListener!=null) {
				negativeButtonListener.onDialogNegativeButtonClicked();
			}
		} else if (which==DialogInterface.BUTTON_POSITIVE) {
			if (positiveButtonListener!=null) {
				positiveButtonListener.onDialogPositiveButtonClicked(this);
			}
		} else {
			if (neutralButtonListener!=null) {
				neutralButtonListener.onDialogNeutralButtonClicked(this);
			}
		}
	}
	
	/**
	 * Subclasses call this first and then re-show only the buttons they use, so the default is a
	 * dialog with no visible buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Call super method
		super.onCreate(savedInstanceState);
		
		// Configure buttons
		final Button negativeButton = this.getButton(DialogInterface.BUTTON_NEGATIVE);
		// Setting the text to empty and the visibility to GONE removes the placeholder from view
		// even though the button object remains.
		negativeButton.setText("");
		negativeButton.setVisibility(View.GONE);
		
		final Button positiveButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setText("");
		positiveButton.setVisibility(View.GONE);
		
		final Button neutralButton = this.getButton(DialogInterface.BUTTON_NEUTRAL);
		neutralButton.setText("");
		neutralButton.setVisibility(View.GONE);
		
		// Mark dialog has initialized
		isInitialized = true;
	}
}
