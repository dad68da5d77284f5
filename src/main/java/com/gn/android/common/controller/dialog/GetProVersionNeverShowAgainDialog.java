/*
 * A never-show-again dialog that advertises a pro version and can open its app store page. One
 * constructor reads title, message and dialog ID from string resources; the other takes title and
 * message and uses the fixed ID "getProVersion". Both replace the base OK button with an Open
 * button and add a neutral Don't Open button. The inherited Never Show Again button and the stored
 * suppression check in show() stay in effect.
 */
package com.gn.android.common.controller.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.common.exception.ArgumentNullException;

public class GetProVersionNeverShowAgainDialog extends NeverShowAgainDialog {

	private final String proVersionPackageName;

	public GetProVersionNeverShowAgainDialog(String proVersionPackageName, Activity parentActivity) {
		super((String) parentActivity.getText(R.string.get_pro_version_dialog_title),
				(String) parentActivity.getText(R.string.get_pro_version_dialog_message),
				(String) parentActivity.getText(R.string.get_pro_version_dialog_id), parentActivity);
		if (proVersionPackageName == null)
			throw new ArgumentNullException();
		this.proVersionPackageName = proVersionPackageName;
		String buttonText = (String) parentActivity
				.getText(R.string.get_pro_version_dialog_open_button_text);
		// Setting BUTTON_POSITIVE again replaces the OK label set by the base constructor; this
		// dialog remains the listener.
		this.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, this);
		String dontOpenButtonText = (String) parentActivity
				.getText(R.string.get_pro_version_dialog_dont_open_button_text);
		this.setButton(DialogInterface.BUTTON_NEUTRAL, dontOpenButtonText, this);
	}

	public GetProVersionNeverShowAgainDialog(String title, String message, String proVersionPackageName,
			Activity parentActivity) {
		// All instances built with this constructor share the "getProVersion" ID, so suppressing
		// one suppresses them all.
		super(title, message, "getProVersion", parentActivity);
		if (proVersionPackageName == null)
			throw new ArgumentNullException();
		this.proVersionPackageName = proVersionPackageName;

		// buttons
		String buttonText = (String) getContext().getText(R.string.get_pro_version_dialog_open_button_text);
		this.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, this);
		String dontOpenButtonText = (String) getContext().getText(
				R.string.get_pro_version_dialog_dont_open_button_text);
		this.setButton(DialogInterface.BUTTON_NEUTRAL, dontOpenButtonText, this);
	}

	private String getProVersionPackageName() {
		return proVersionPackageName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The base runs first: on positive it dismisses, on negative it stores the
		// never-show-again flag. Only after that does this class add its own open action.
		super.onClick(dialog, which);
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.onOpenButtonClicked();
		else if (which == DialogInterface.BUTTON_NEUTRAL)
			this.onDontOpenButtonClicked();
	}

	protected void onDontOpenButtonClicked() {
		this.dismiss();
	}

	/**
	 * Opens the pro version's details page through AppWebsiteOpener, then dismisses the dialog.
	 */
	protected void onOpenButtonClicked() {
		String packageName = this.getProVersionPackageName();
		if (packageName == null)
			throw new RuntimeException(
					"The pro version Google Play page could not been opened, because the pro version package name could not been retrieved.");
		AppWebsiteOpener opener = new AppWebsiteOpener(getContext(), packageName);
		opener.openAppDetailsInAppStore();
		this.dismiss();
	}
}
