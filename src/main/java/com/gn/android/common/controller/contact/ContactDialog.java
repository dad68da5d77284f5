package com.gn.android.common.controller.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.R;
import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.bug.SupportEmailReportSender;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class represents a dialog, which is able to create a support email. To do that the user has to describe the problem. 
 */
@SuppressLint("InflateParams")
public final class ContactDialog extends BaseDialog implements TextWatcher {
	// Dialog views
	private final EditText supportTextView;

	/**
	 * @param context {@link #originalContext}.
	 * @throws ArgumentNullException Thrown if {@code context} is {@code null}.
	 * @throws RuntimeException Thrown if the dialog could not been created.
	 */
	public ContactDialog(Context context) {
		// The context is dereferenced here for the title before the null check below runs, so a
		// null context fails with a NullPointerException rather than ArgumentNullException.
		super((String) context.getText(R.string.dialog_contact_title), context);
		if (context==null) throw new ArgumentNullException();
		
		// Inflate the contact dialog
		final View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_contact, null);
		// Inflating with a null root means the layout's own root layout parameters are not
		// applied; the dialog window supplies them once the view is set.
		if (dialogLayout==null) throw new RuntimeException("The contact dialog could not been created, because the layout could not been inflated.");
		
		// Set view of the contact dialog
		setView(dialogLayout);
		
		// Create contact dialog
		supportTextView = (EditText) dialogLayout.findViewById(R.id.dialog_contact_edittext_support);
		// The dialog cannot work without this field, because both the send action and the enabling
		// of the send button read it.
		if (supportTextView==null) throw new RuntimeException("The contact dialog could not been created, because the support text view could not been retrieved.");
		// Registered only after the view is found, so every edit re-evaluates whether the send
		// button may be enabled.
		supportTextView.addTextChangedListener(this);
	}
	
	// Methods from base class
	/** {@inheritDoc} */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// Call super method
		super.onCreate(savedInstanceState);
		
		// Get context
		final Context context = getContext();
		
		// Initialize negative button
		final Button negativeButton = this.getButton(DialogInterface.BUTTON_NEGATIVE);
		// Runs after the base class has hidden and cleared all three buttons, so each button used
		// here has to be made visible again.
		negativeButton.setText(context.getText(R.string.dialog_contact_button_cancel));
		negativeButton.setVisibility(View.VISIBLE);
		
		// Initialize positive button
		final Button positiveButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setText(context.getText(R.string.dialog_contact_button_send));
		positiveButton.setVisibility(View.VISIBLE);
		// Starts disabled because the text field begins empty; onTextChanged enables it once
		// non-whitespace text is typed.
		positiveButton.setEnabled(false);
		
		// Initialize neutral button
		final Button neutralButton = this.getButton(DialogInterface.BUTTON_NEUTRAL);
		// The neutral button was created with placeholder text and stays hidden for this dialog.
		neutralButton.setText("");
		neutralButton.setVisibility(View.GONE);
	}
	
	// Methods from interfaces
	/** {@inheritDoc} */
	@Override
	public final void onDialogNegativeButtonClicked() {
		// Does nothing
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * The implementation of this method send a support email.
	 * 
	 * @throws RuntimeException Thrown if the send button click, could not been executed, because the support editable could not been retrieved.
	 */
	@Override
	public final void onDialogPositiveButtonClicked(BaseDialog dialog) {
		// Get support text
		final Editable supportEditable = supportTextView.getText();
		// The text is trimmed so leading or trailing whitespace is not sent; the button state uses
		// the same trimmed test, so the text sent here is never empty.
		if (supportEditable==null) throw new RuntimeException("The send button click, could not been executed, because the support editable could not been retrieved.");
		final String supportText = supportEditable.toString().trim();
		
		// Get context
		final Context context = getContext();
		
		// Send support email
		final String recipientEmailAddress = (new Settings(context)).getSupportEmailAddress().read();
		// The recipient is read from settings on each send, so a changed support address applies
		// without recreating the dialog.
		final SupportEmailReportSender reportSender = new SupportEmailReportSender(supportText, recipientEmailAddress, AppRuntimeInfo.getAppStartDate(), context);
		reportSender.send();
		
		// Dismiss this contact dialog
		this.dismiss();
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onDialogNeutralButtonClicked(BaseDialog dialog) {
		// Does nothing
	}
	
	// Methods from TextWatcher
	/** {@inheritDoc} */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Does nothing
	}

	/** {@inheritDoc} */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Check if any character is present
		final String trimmedText = s.toString().trim();
		// This can fire before onCreate if text is set early, in which case the button may not
		// exist yet.
		final Button positiveButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
		// Whitespace-only input counts as empty, for example "   " keeps send disabled.
		if (trimmedText.length()==0) {
			positiveButton.setEnabled(false);
		} else {
			positiveButton.setEnabled(true);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void afterTextChanged(Editable s) {
		// Does nothing
	}
}
