package com.gn.android.controller.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.R;
import com.gn.android.model.bug.SupportEmailReportSender;
import com.gn.android.model.setting.AppSettings;
import com.gn.common.exception.ArgumentNullException;

/**
 * Dialog for writing a message to support; send stays disabled until the text has something other
 * than whitespace.
 */
public class ContactDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher
{
	private View view;
	
	/**
	 * Creates a dialog ready to be shown.
	 * @param context The context to load the text from the resource bundle.
	 */
	public ContactDialog(final Context context)
	{
		super(context);
		
		/* Load view from layout resource and assign to the dialog. */
		final LayoutInflater layoutInflater = getLayoutInflater();
		// Inflated with no parent, so the layout is attached only through setView.
		final View view = layoutInflater.inflate(R.layout.contact_view, null);
		// The overridden setView keeps the view so onSendButtonClicked can find the text field
		// later.
		setView(view);
		
		/* Listen to text changes of user text to enable/disable send button. */
		final EditText userTextView = (EditText)view.findViewById(R.id.contact_view_support_text);
		// The watcher calls getButton, which gives a button only after show has built the dialog.
		userTextView.addTextChangedListener(this);
		
		/* Set general dialog properties. */
		final String title = (String)getContext().getText(R.string.contact_dialog_title);
		setTitle(title);
		setIcon(android.R.drawable.ic_dialog_info);
		setCancelable(true);
		
		/* Setup cancel button. */
		final String negativeButtonText = (String)getContext().getText(R.string.contact_dialog_button_cancel);
		setButton(Dialog.BUTTON_NEGATIVE, negativeButtonText, this);
		
		/* Setup send button. */
		final String positiveButtonText = (String)getContext().getText(R.string.contact_dialog_button_send);
		setButton(Dialog.BUTTON_POSITIVE, positiveButtonText, this);
	}
	
	private View getView()
	{
		return view;
	}
	
	@Override
	public void setView(final View view)
	{
		if (view == null)
			throw new ArgumentNullException();
		
		super.setView(view);
		this.view = view;
	}
	
	@Override
	public void show()
	{
		super.show();
		
		/* Disable send button, only enable if a message is provided by user. */
		getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		if (which == BUTTON_POSITIVE)
			onSendButtonClicked();
		else if (which == BUTTON_NEGATIVE)
			onCancelButtonClicked();
	}
	
	protected void onCancelButtonClicked()
	{
		dismiss();
	}
	
	protected void onSendButtonClicked()
	{
		/* Retrieve additional user message to send. */
		final EditText userTextView = (EditText)getView().findViewById(R.id.contact_view_support_text);
		// The text is trimmed, so leading and trailing whitespace is not sent.
		final String text = userTextView.getText().toString().trim();
		
		/* Send E-mail with additional user text. */
		final AppSettings settings = new AppSettings(getContext());
		final String recipientEmailAddress = settings.readSupportEmailAddress();
		// The third argument is passed as null.
		final SupportEmailReportSender sender = new SupportEmailReportSender(text, recipientEmailAddress, null, getContext());
		sender.send();
		
		dismiss();
	}
	
	/*
	 * TextWatcher implementation:
	 */
	
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}
	
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		final Button sendButton = getButton(AlertDialog.BUTTON_POSITIVE);
		final String text = s.toString().trim();
		
		/* Enable send button only if non-empty message is provided. */
		if (text.length() == 0)
			sendButton.setEnabled(false);
		else
			sendButton.setEnabled(true);
	}
	
	@Override
	public void afterTextChanged(final Editable s)
	{
	}
}
