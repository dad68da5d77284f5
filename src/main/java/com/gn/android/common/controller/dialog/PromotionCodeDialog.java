/*
 * Lets the user enter a promotion code and checks it with a PromotionManagerInterface. The
 * constructor inflates the layout, registers the dialog as the edit field's TextWatcher and sets
 * the Cancel (neutral) and OK (positive) buttons. show() fetches the buttons and disables OK, and
 * onTextChanged enables OK only for non-blank input, so show() has to run before typing. On OK the
 * trimmed code is checked: a valid code shows the manager's success message, is processed and
 * closes this dialog; an invalid code shows the manager's failure message.
 */
package com.gn.android.common.controller.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.R;
import com.gn.android.common.model.marketing.promotion.PromotionManagerInterface;
import com.gn.common.exception.ArgumentNullException;

/**
 * Lets the user enter a promotion code, which is checked by the promotion
 * manager. The result is shown to the user by a message dialog.
 */
public class PromotionCodeDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher {

	private final PromotionManagerInterface promotionManager;
	private final EditText codeTextView;
	/**
	 * Stays null until show() runs initButtons, because the buttons exist only once the dialog is
	 * shown.
	 */
	private Button okButton;
	private Button cancelButton;

	public EditText getCodeTextView() {
		return codeTextView;
	}

	public Button getOkButton() {
		return okButton;
	}

	public void setOkButton(Button okButton) {
		if (okButton == null)
			throw new ArgumentNullException();
		this.okButton = okButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	public void setCancelButton(Button cancelButton) {
		if (cancelButton == null)
			throw new ArgumentNullException();
		this.cancelButton = cancelButton;
	}

	public PromotionManagerInterface getPromotionManager() {
		return promotionManager;
	}

	public PromotionCodeDialog(Activity activity, PromotionManagerInterface promotionManager) {
		super(activity);
		if (activity == null)
			throw new ArgumentNullException();
		if (promotionManager == null)
			throw new ArgumentNullException();
		this.promotionManager = promotionManager;

		// view layout
		View view = this.getLayoutInflater().inflate(R.layout.dialog_promotion_code, null);
		if (view == null)
			throw new RuntimeException(
					"The promotion code dialog could not been created, because the layout could not been inflated.");
		setView(view);

		// initialize text view (that is a edit text view)
		this.codeTextView = (EditText) view.findViewById(R.id.dialog_promotion_code_textview);
		if (this.codeTextView == null)
			throw new RuntimeException(
					"The promotion code dialog could not been created, because the code text view could not been retrieved.");
		this.codeTextView.addTextChangedListener(this);

		// window properties
		String title = (String) getContext().getText(R.string.dialog_promotion_code_title);
		this.setTitle(title);
		this.setIcon(android.R.drawable.ic_dialog_info);
		this.setCancelable(true);
		String cancelButtonText = (String) getContext().getText(R.string.dialog_promotion_code_button_cancel);
		// Cancel uses the neutral slot; onClick dismisses on BUTTON_NEUTRAL accordingly.
		this.setButton(DialogInterface.BUTTON_NEUTRAL, cancelButtonText, this);
		String okButtonText = (String) getContext().getText(R.string.dialog_promotion_code_button_ok);
		this.setButton(DialogInterface.BUTTON_POSITIVE, okButtonText, this);
	}

	@Override
	public void show() {
		super.show();

		this.initButtons();
		// The code field starts empty, so OK starts disabled.
		this.getOkButton().setEnabled(false);
	}

	/**
	 * Must run after super.show(), otherwise getButton returns null and the RuntimeException is
	 * thrown.
	 */
	private void initButtons() {
		Button cancelButton = this.getButton(PromotionCodeDialog.BUTTON_NEUTRAL);
		if (cancelButton == null)
			throw new RuntimeException(
					"The promotion code dialog could not been created, because the cancel button could not been retrieved.");
		this.setCancelButton(cancelButton);
		Button okButton = this.getButton(PromotionCodeDialog.BUTTON_POSITIVE);
		if (okButton == null)
			throw new RuntimeException(
					"The promotion code dialog could not been created, because the ok button could not been retrieved.");
		this.setOkButton(okButton);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == PromotionCodeDialog.BUTTON_POSITIVE)
			this.onOkButtonClicked();
		else if (which == PromotionCodeDialog.BUTTON_NEUTRAL)
			this.dismiss();
	}

	protected void onOkButtonClicked() {
		// get text
		Editable editable = this.getCodeTextView().getText();
		if (editable == null)
			throw new RuntimeException(
					"The send button click, could not been executed, because the support editable could not been retrieved.");
		// Surrounding whitespace is removed, so " ABC " is checked as "ABC".
		String promotionCode = editable.toString().trim();

		// check
		PromotionManagerInterface promotionManager = this.getPromotionManager();
		// The same trimmed code is passed to both isPromotionCodeValid and processPromotionCode.
		boolean isCodeValid = promotionManager.isPromotionCodeValid(promotionCode);
		if (isCodeValid) {
			String title = (String) getContext().getText(R.string.dialog_promotion_code_is_valid_title);
			String message = promotionManager.getValidPromotionMessage();
			MessageDialog messageDialog = new MessageDialog(title, message, getContext());
			// The success message is shown before processPromotionCode runs, so it appears even if
			// processing then throws.
			messageDialog.show();
			promotionManager.processPromotionCode(promotionCode);
			this.dismiss();
		} else {
			String title = (String) getContext().getText(R.string.dialog_promotion_code_is_invalid_title);
			// On an invalid code, processPromotionCode is never called.
			String message = promotionManager.getInvalidPromotionMessage();
			MessageDialog messageDialog = new MessageDialog(title, message, getContext());
			messageDialog.show();
		}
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
		// Blank input such as "  " keeps OK disabled; any non-whitespace character enables it.
		String code = s.toString().trim();

		if (code.length() == 0)
			this.getOkButton().setEnabled(false);
		else
			this.getOkButton().setEnabled(true);
	}
}
