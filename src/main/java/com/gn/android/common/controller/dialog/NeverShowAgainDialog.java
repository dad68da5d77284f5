/*
 * An information dialog that the user can switch off for good, keyed by a dialog ID stored in
 * Settings. show() reads the flag for that ID and calls super.show() only when it is unset. The
 * Never Show Again button writes true under the same ID, and isDisabledByUser reads it back.
 * Dialogs built with the same ID share one flag.
 */
package com.gn.android.common.controller.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

public class NeverShowAgainDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Used as the Settings key for the suppression flag.
	 */
	private final String dialogId;
	private final Activity parentActivity;

	public NeverShowAgainDialog(String title, String message, String dialogId, Activity parentActivity) {
		super(parentActivity);
		if (title == null)
			throw new ArgumentNullException();
		if (message == null)
			throw new ArgumentNullException();
		if (dialogId == null)
			throw new ArgumentNullException();
		if (parentActivity == null)
			throw new ArgumentNullException();
		this.parentActivity = parentActivity;
		this.dialogId = dialogId;

		// window properties
		this.setTitle(title);
		this.setMessage(message);
		this.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so the user has to pick OK or Never Show Again.
		this.setCancelable(false);
		String buttonText = (String) getContext().getText(R.string.never_show_again_dialog_ok_button_text);
		this.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, this);
		String neverShowAgainButtonText = (String) getContext().getText(
				R.string.never_show_again_dialog_never_show_again_button_text);
		this.setButton(DialogInterface.BUTTON_NEGATIVE, neverShowAgainButtonText, this);
	}

	public Activity getParentActivity() {
		return parentActivity;
	}

	private String getDialogId() {
		return dialogId;
	}

	@Override
	public void show() {
		// Settings is built on the application context, so the flag does not depend on the parent
		// activity's lifetime.
		Settings settings = new Settings(this.getParentActivity().getApplicationContext());
		boolean showInformation = !settings.getNeverShowAgainStatus(this.getDialogId()).read();
		// A suppressed dialog returns without showing and without any callback; callers can check
		// isDisabledByUser first.
		if (showInformation)
			super.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.onOkButtonClicked();
		else if (which == DialogInterface.BUTTON_NEGATIVE)
			this.onNeverShowAgainButtonClicked();
	}

	protected void onOkButtonClicked() {
		dismiss();
	}

	protected void onNeverShowAgainButtonClicked() {
		Settings settings = new Settings(this.getParentActivity().getApplicationContext());
		// The flag is only ever written as true here, so once the user suppresses a dialog, this
		// class never shows it again.
		settings.getNeverShowAgainStatus(this.getDialogId()).write(true);
		dismiss();
	}

	public boolean isDisabledByUser() {
		Settings settings = new Settings(this.getParentActivity().getApplicationContext());
		boolean disabled = settings.getNeverShowAgainStatus(this.getDialogId()).read();
		return disabled;
	}
}
