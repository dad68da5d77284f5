/*
 * A dialog in which the user types a promotion code that a PromotionManagerInterface checks and
 * applies. The constructor inflates the layout, keeps the code field and registers the dialog as
 * the field's text watcher; onCreate labels the cancel and ok buttons, starts ok disabled and
 * hides the neutral button. Each text change enables ok only when the trimmed input is not empty.
 * Pressing ok validates the trimmed code: a valid code brings a success message, is processed and
 * closes the dialog, while an invalid one brings an error message and leaves the dialog open for
 * another try.
 */
package com.gn.android.marketing.controller.promotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.promotion.PromotionManagerInterface;
import com.gn.common.exception.ArgumentNullException;

public class PromotionCodeDialog extends BaseDialog implements TextWatcher
{
    /**
     * Given by the caller; it decides validity, the two message texts and what processing a valid
     * code triggers.
     */
    private final PromotionManagerInterface promotionManager;

    @SuppressWarnings("unused")
    private PromotionCodeDialogListener promotionListener;

    /**
     * Final and set in the constructor, so the positive click handler can always read it.
     */
    private final EditText codeTextView;


    /**
     * Creates a promotion code dialog.
     * 
     * @param context
     *            The activity.
     */
    @SuppressLint("InflateParams")
    public PromotionCodeDialog(final Context context, final PromotionManagerInterface promotionManager)
    {
        super((String) context.getText(R.string.dialog_promotion_code_title), context);

        if (context == null)
        {
            throw new ArgumentNullException();
        }
        this.promotionManager = promotionManager;

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, then attached to the dialog by setView.
        View dialogView = inflater.inflate(R.layout.dialog_promotion_code, null);
        if (dialogView == null)
        {
            throw new RuntimeException("The promotion code dialog could not been created, because the layout could not been inflated.");
        }
        // Sets the view.
        setView(dialogView);

        // Gets the edit text.
        codeTextView = (EditText) dialogView.findViewById(R.id.dialog_promotion_code_edittext);
        if (codeTextView == null)
        {
            throw new RuntimeException("The promotion code dialog could not been created, because the code text view could not been retrieved.");
        }
        // Makes onTextChanged run on every edit, which keeps the ok button's enabled state in step
        // with the input.
        codeTextView.addTextChangedListener(this);

        setCancelable(true);

        promotionListener = null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Context context = getContext();

        // The cancel button.
        Button cancelButton = getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setText(context.getText(R.string.dialog_promotion_code_button_cancel));
        cancelButton.setVisibility(View.VISIBLE);


        // The ok button.
        Button okButton = getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setText(context.getText(R.string.dialog_promotion_code_button_ok));
        okButton.setVisibility(View.VISIBLE);
        // Disabled at the start because the field starts empty; onTextChanged enables it once text
        // appears.
        okButton.setEnabled(false);
        // The alert dialog dismisses on every button press; this listener replaces that, so a
        // refused code leaves the dialog open (a valid code dismisses it below).
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onDialogPositiveButtonClicked(PromotionCodeDialog.this);
            }
        });

        // The neutral button.
        Button neutralButton = getButton(DialogInterface.BUTTON_NEUTRAL);
        // Hidden here; AppOfTheDayPromotionDialog makes it visible again after calling this
        // method.
        neutralButton.setText("");
        neutralButton.setVisibility(View.GONE);
    }


    @Override
    public void afterTextChanged(Editable s)
    {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Enables the ok button only if a promotion code was entered.
        String promotionCode = s.toString().trim();
        Button okButton = getButton(DialogInterface.BUTTON_POSITIVE);
        // Example: three spaces trim to length 0, so ok stays disabled; " AB " trims to "AB" and
        // enables it.
        if (promotionCode.length() == 0)
        {
            okButton.setEnabled(false);
        }
        else
        {
            okButton.setEnabled(true);
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDialogNegativeButtonClicked()
    {
        // Final, so in every subclass cancel only closes the dialog.
        dismiss();
    }


    /**
     * Does nothing here; AppOfTheDayPromotionDialog overrides it to store its do-not-show-again
     * flag.
     */
    @Override
    public void onDialogNeutralButtonClicked(BaseDialog dialog)
    {
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDialogPositiveButtonClicked(final BaseDialog dialog)
    {

        // Gets the promotion code.
        Editable promotionCodeEditable = codeTextView.getText();
        if (promotionCodeEditable == null)
        {
            throw new RuntimeException("The send button click, could not been executed, because the support editable could not been retrieved.");
        }
        // Trimmed the same way as in onTextChanged, so the text that enabled the button is the
        // text that gets checked, with no leading or trailing spaces.
        String promotionCode = promotionCodeEditable.toString().trim();

        // Gets the promotion manager.
        PromotionManagerInterface promotionManager = this.promotionManager;
        Context context = getContext();

        boolean isPromotionCodeValid = promotionManager.isPromotionCodeValid(promotionCode);
        if (isPromotionCodeValid)
        {

            // Shows the valid promotion code message.

            String messageDialogTitle = (String) context.getText(R.string.dialog_promotion_code_is_valid_title);
            String messageBodyText = promotionManager.getValidPromotionMessage();
            MessageDialog messageDialog = new MessageDialog(messageDialogTitle, messageBodyText, context);
            // The result message is shown as a separate dialog before this one is dismissed, so it
            // stays on screen after this dialog closes.
            messageDialog.show();


            // Processes the promotion code.
            promotionManager.processPromotionCode(promotionCode);

            // Dismisses the dialog.
            dismiss();

            if (promotionListener != null)
            {
            }
        }
        else
        {
            // Shows the invalid promotion code message.

            String messageDialogTitle = (String) context.getText(R.string.dialog_promotion_code_is_invalid_title);
            // Nothing here dismisses the dialog, so the user can correct the code and press ok
            // again.
            String messageBodyText = promotionManager.getInvalidPromotionMessage();

            MessageDialog messageDialog = new MessageDialog(messageDialogTitle, messageBodyText, context);
            messageDialog.show();
        }
    }
}
