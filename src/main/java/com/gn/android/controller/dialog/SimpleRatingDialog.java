/*
 * Shows a cancelable dialog asking the user to rate the app; the rate button hands off to
 * AppWebsiteOpener.tryOpen, and both buttons then dismiss the dialog.
 */
package com.gn.android.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.model.app.AppWebsiteOpener;

public class SimpleRatingDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	public SimpleRatingDialog(final Context context)
	{
		super(context);
		
		/* Set the title. */
		final String title = (String)getContext().getText(R.string.simple_rate_dialog_title);
		setTitle(title);
		
		/* Set the message. */
		final String message = String.format((String)getContext().getText(R.string.simple_rate_dialog_message));
		setMessage(message);
		
		/* Setup buttons. */
		final String dontRateText = (String)getContext().getText(R.string.simple_rate_dialog_button_dont_rate);
		setButton(BUTTON_NEGATIVE, dontRateText, this);
		final String rateText = (String)getContext().getText(R.string.simple_rate_dialog_button_rate);
		setButton(BUTTON_POSITIVE, rateText, this);
		
		setIcon(android.R.drawable.ic_dialog_info);
		setCancelable(true);
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// Any other which value is ignored, and cancelling by back key does not reach this
		// listener.
		if (which == BUTTON_POSITIVE)
			onRateButtonClicked();
		else if (which == BUTTON_NEGATIVE)
			onDontRateButtonClicked();
	}
	
	protected void onRateButtonClicked()
	{
		final AppWebsiteOpener opener = new AppWebsiteOpener(getContext());
		opener.tryOpen();
		// Dismissal happens once tryOpen returns, whatever it opened.
		dismiss();
	}
	
	protected void onDontRateButtonClicked()
	{
		dismiss();
	}
}
