package com.gn.android.common.controller.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.common.exception.ArgumentNullException;

/**
 * Info dialog with a single OK button; every button just dismisses, so subclasses override the
 * hooks.
 */
public class MessageDialog extends BaseDialog {

	/** The message, which is shown below the title. */
	String message;

	public MessageDialog(String title, String message, Context context) {
		super(title, context);
		if (title == null)
			throw new ArgumentNullException();
		if (message == null)
			throw new ArgumentNullException();
		this.message = message;
		this.setMessage(message);
		this.setTitle(title);
		this.setIcon(android.R.drawable.ic_dialog_info);
	}

	/**
	 * Shows the OK button (the positive one) after the base class has hidden all buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// buttons
		final Button positiveButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setText("OK");
		positiveButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows this dialog from any context (e.g. the application context) through the
	 * {@link MessageDialogStarterActivity}, which is started in a new task.
	 */
	public void showWithNewActivityTask() {
		final Intent intentDialogActivity = new Intent(getContext(), MessageDialogStarterActivity.class);
		intentDialogActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentDialogActivity.putExtra("title", this.title);
		intentDialogActivity.putExtra("message", this.message);
		getContext().startActivity(intentDialogActivity);
	}

	@Override
	public void onDialogPositiveButtonClicked(BaseDialog dialog) {
		this.onPositiveButtonClicked();
	}

	@Override
	public void onDialogNegativeButtonClicked() {
		this.onNegativeButtonClicked();
	}

	@Override
	public void onDialogNeutralButtonClicked(BaseDialog dialog) {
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
