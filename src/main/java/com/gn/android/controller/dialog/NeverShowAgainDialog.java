package com.gn.android.controller.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gn.android.common.R;
import com.gn.android.model.setting.AppSettings;
import com.gn.common.exception.ArgumentNullException;

/**
 * Dialog with a "never show again" button; the choice is stored in AppSettings under dialogId.
 */
public class NeverShowAgainDialog extends AlertDialog implements DialogInterface.OnClickListener
{
	private final Activity parentActivity;
	/**
	 * Key for the stored status; dialogs that share an id share the setting.
	 */
	private final String dialogId;
	
	/**
	 * Creates a dialog ready to be shown.
	 * @param message The message to show. <b>Must not be null.</b>
	 * @param title The title of the dialog. <b>Must not be null.</b>
	 * @param dialogId The id of the dialog. <b>Must not be null.</b>
	 * @param parentActivity The parent activity. <b>Must not be null.</b>
	 */
	public NeverShowAgainDialog(final String title, final String message, final String dialogId, final Activity parentActivity)
	{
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
		
		setTitle(title);
		setMessage(message);
		setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so the user has to press one of the two buttons.
		setCancelable(false);
		
		/* Add "OK" button to dialog. */
		{
			final String okButtonText = (String)getContext().getText(R.string.never_show_again_dialog_ok_button_text);
			setButton(BUTTON_POSITIVE, okButtonText, this);
		}
		
		/* Add "Never show again" button to dialog. */
		{
			final String neverShowAgainButtonText = (String)getContext().getText(R.string.never_show_again_dialog_never_show_again_button_text);
			setButton(BUTTON_NEGATIVE, neverShowAgainButtonText, this);
		}
	}
	
	public Activity getParentActivity()
	{
		return parentActivity;
	}
	
	private String getDialogId()
	{
		return dialogId;
	}
	
	@Override
	public void show()
	{
		// The application context is used to read settings rather than the activity.
		final AppSettings settings = new AppSettings(getParentActivity().getApplicationContext());
		final boolean show = !settings.readNeverShowAgainDialogStatus(getDialogId());
		// Once disabled, show does nothing, so a later dismiss or callback may see a dialog that
		// never appeared.
		if (show)
			super.show();
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		if (which == BUTTON_POSITIVE)
			onOkButtonClicked();
		else if (which == BUTTON_NEGATIVE)
			onNeverShowAgainButtonClicked();
	}
	
	protected void onOkButtonClicked()
	{
		dismiss();
	}
	
	protected void onNeverShowAgainButtonClicked()
	{
		final AppSettings settings = new AppSettings(getParentActivity().getApplicationContext());
		// Writes true only; nothing shown here clears the stored status again.
		settings.writeNeverShowAgainDialogStatus(getDialogId(), true);
		dismiss();
	}
	
	/**
	 * Reads the stored value fresh each call, so a change made elsewhere is seen at once.
	 */
	public boolean isDisabledByUser()
	{
		final AppSettings settings = new AppSettings(getParentActivity().getApplicationContext());
		final boolean disabled = settings.readNeverShowAgainDialogStatus(getDialogId());
		return disabled;
	}
}
