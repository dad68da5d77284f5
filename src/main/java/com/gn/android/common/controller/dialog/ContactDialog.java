/*
 * Collects free text from the user and emails it to the support address stored in Settings. The
 * constructor inflates the layout, registers the dialog as the edit field's TextWatcher and sets
 * the Cancel and Send buttons. show() fetches the real button objects and disables Send, and
 * onTextChanged uses those buttons to enable Send only while the trimmed text is non-empty. show()
 * therefore has to run before the user can type. Sending trims the text, hands it to a
 * SupportEmailReportSender without attachment, and dismisses the dialog.
 */
package com.gn.android.common.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.R;
import com.gn.android.common.model.bug.SupportEmailReportSender;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

/**
 * Dialog in which the user enters a support text, which is then sent by email
 * to the support email address.
 */
public class ContactDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher {

	private final EditText supportTextView;
	/**
	 * Stays null until show() calls initButtons, since AlertDialog creates its buttons only when
	 * shown.
	 */
	private Button sendButton;
	private Button cancelButton;

	public EditText getSupportTextView() {
		return supportTextView;
	}

	public Button getSendButton() {
		return sendButton;
	}

	public void setSendButton(Button sendButton) {
		if (sendButton == null)
			throw new ArgumentNullException();
		this.sendButton = sendButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	public void setCancelButton(Button cancelButton) {
		if (cancelButton == null)
			throw new ArgumentNullException();
		this.cancelButton = cancelButton;
	}

	public ContactDialog(Context context) {
		super(context);
		if (context == null)
			throw new ArgumentNullException();

		// view layout
		View view = this.getLayoutInflater().inflate(R.layout.dialog_contact, null);
		if (view == null)
			throw new RuntimeException(
					"The contact dialog could not been created, because the layout could not been inflated.");
		setView(view);

		// initialize text view (that is a edit text view)
		supportTextView = (EditText) view.findViewById(R.id.contact_view_support_text);
		if (supportTextView == null)
			throw new RuntimeException(
					"The contact dialog could not been created, because the support text view could not been retrieved.");
		supportTextView.addTextChangedListener(this);

		// window properties
		String title = (String) getContext().getText(R.string.contact_dialog_title);
		setTitle(title);
		setIcon(android.R.drawable.ic_dialog_info);
		setCancelable(true);
		String cancelButtonText = (String) getContext().getText(R.string.contact_dialog_button_cancel);
		setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, this);
		String sendButtonText = (String) getContext().getText(R.string.contact_dialog_button_send);
		setButton(DialogInterface.BUTTON_POSITIVE, sendButtonText, this);
	}

	/**
	 * Fails loudly if called before the dialog is shown, because getButton returns null at that
	 * point.
	 */
	private void initButtons() {
		Button cancelButton = this.getButton(ContactDialog.BUTTON_NEGATIVE);
		if (cancelButton == null)
			throw new RuntimeException(
					"The contact dialog could not been created, because the cancel button could not been retrieved.");
		this.setCancelButton(cancelButton);
		Button sendButton = this.getButton(ContactDialog.BUTTON_POSITIVE);
		if (sendButton == null)
			throw new RuntimeException(
					"The contact dialog could not been created, because the send button could not been retrieved.");
		this.setSendButton(sendButton);
	}

	@Override
	public void show() {
		super.show();

		// the dialog buttons exist only once the dialog is shown
		this.initButtons();
		// The field starts empty, so Send starts disabled and onTextChanged enables it later.
		this.getSendButton().setEnabled(false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Other button codes are ignored; no neutral button is set on this dialog.
		if (which == ContactDialog.BUTTON_POSITIVE)
			this.onSendButtonClicked();
		else if (which == ContactDialog.BUTTON_NEGATIVE)
			this.onCancelButtonClicked();
	}

	protected void onCancelButtonClicked() {
		dismiss();
	}

	protected void onSendButtonClicked() {
		// get text
		Editable editable = this.getSupportTextView().getText();
		if (editable == null)
			throw new RuntimeException(
					"The send button click, could not been executed, because the support editable could not been retrieved.");
		// The text is trimmed before sending, so leading and trailing blank lines are not mailed.
		String text = editable.toString().trim();

		// get recipient
		Settings settings = new Settings(getContext());
		String recipientEmailAddress = settings.getSupportEmailAddress().read();

		// send support mail
		SupportEmailReportSender sender = new SupportEmailReportSender(text, recipientEmailAddress, null,
				getContext());
		sender.send();

		// close
		dismiss();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only input such as "   " trims to length 0 and keeps Send disabled; "hi "
		// enables it.
		String text = s.toString().trim();

		if (text.length() == 0)
			this.getSendButton().setEnabled(false);
		else
			this.getSendButton().setEnabled(true);
	}
}
