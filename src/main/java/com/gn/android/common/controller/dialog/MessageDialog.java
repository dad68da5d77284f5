package com.gn.android.common.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.common.exception.ArgumentNullException;

/**
 * Info dialog with a single OK button; every button just dismisses, so subclasses override the
 * hooks.
 */
public class MessageDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public MessageDialog(String title, String message, Context context) {
		super(context);
		if (title == null)
			throw new ArgumentNullException();
		if (message == null)
			throw new ArgumentNullException();
		this.setMessage(message);
		this.setTitle(title);
		this.setIcon(android.R.drawable.ic_dialog_info);

		// buttons
		this.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.onPositiveButtonClicked();
		else if (which == DialogInterface.BUTTON_NEGATIVE)
			this.onNegativeButtonClicked();
		else
			// DialogInterface.BUTTON_NEUTRAL
			this.onNeutralButtonClicked();
	}

	protected void onPositiveButtonClicked() {
		dismiss();
	}

	protected void onNegativeButtonClicked() {
		dismiss();
	}

	protected void onNeutralButtonClicked() {
		dismiss();
	}
}
