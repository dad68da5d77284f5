package com.gn.android.common.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.common.model.app.AppWebsiteOpener;

/**
 * {@link AlertDialog} that asks the user to rate this app.
 */
public class SimpleRatingDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Builds the dialog from string resources; both buttons route their clicks to this dialog's
	 * own onClick.
	 */
	public SimpleRatingDialog(final Context context) {
		super(context);
		
		final String title = (String)getContext().getText(R.string.simple_rate_dialog_title);
		setTitle(title);
		
		// String.format with no arguments still parses the text, so a literal percent sign in the
		// resource must be written as %% or this throws.
		final String message = String.format((String)getContext().getText(R.string.simple_rate_dialog_message));
		setMessage(message);
		
		final String dontRateText = (String)getContext().getText(R.string.simple_rate_dialog_button_dont_rate);
		setButton(DialogInterface.BUTTON_NEGATIVE, dontRateText, this);
		
		final String rateText = (String)getContext().getText(R.string.simple_rate_dialog_button_rate);
		setButton(DialogInterface.BUTTON_POSITIVE, rateText, this);
		
		setIcon(android.R.drawable.ic_dialog_info);
		
		setCancelable(true);
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Clicks other than the two buttons are ignored; a back press or outside touch just
		// cancels because the dialog is cancelable.
		if(which == DialogInterface.BUTTON_POSITIVE)
			onRateButtonClicked();
		else if(which == DialogInterface.BUTTON_NEGATIVE)
			onDontRateButtonClicked();
	}
	
	/**
	 * This method is called when the "rate" button has been clicked.
	 */
	protected void onRateButtonClicked() {
		// The opener is built from this dialog's context on each click, so nothing is kept between
		// clicks.
		final AppWebsiteOpener opener = new AppWebsiteOpener(getContext());
		opener.tryOpen();
		dismiss();
	}
	
	/**
	 * This method is called when the "don't rate" button has been clicked.
	 */
	protected void onDontRateButtonClicked() {
		dismiss();
	}
}
