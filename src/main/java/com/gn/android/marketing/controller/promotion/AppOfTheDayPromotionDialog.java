/*
 * A promotion-code dialog for the app-of-the-day offer that the user can silence for good. It
 * reuses PromotionCodeDialog with an AppOfTheDayPromotionManager and, after the parent's onCreate,
 * shows again the neutral button the parent hides, labelled as don't show again. A stored
 * do-not-show-again flag, keyed by the dialog's id string, decides whether show displays anything,
 * and a neutral click sets that flag and closes the dialog, so later show calls do nothing.
 */
package com.gn.android.marketing.controller.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.promotion.AppOfTheDayPromotionManager;

public final class AppOfTheDayPromotionDialog extends PromotionCodeDialog
{
	public AppOfTheDayPromotionDialog(final Context context)
	{
		super(context, new AppOfTheDayPromotionManager(context));
	}

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        // Must run first: the parent's onCreate hides the neutral button and sets up the other
        // two, and the lines below override that.
        super.onCreate(savedInstanceState);

        Button button = getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setVisibility(View.VISIBLE);

        button = getButton(DialogInterface.BUTTON_POSITIVE);
        button.setVisibility(View.VISIBLE);

        // The don't show again button.
        button = getButton(DialogInterface.BUTTON_NEUTRAL);
        button.setText(getContext().getText(R.string.dialog_appoftheday_button_dont_show_again));
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public final void show()
    {
        Context context = getContext();
        Settings settings = new Settings(context.getApplicationContext());
        String dialogId = (String) context.getText(R.string.dialog_id_appoftheday);
        // The flag is read fresh on each show call, so a write made by an earlier instance takes
        // effect.
        boolean isDoNotShowAgain = settings.getDoNotShowAgainStatus(dialogId).read();
        boolean showDialog = !isDoNotShowAgain;
        if (showDialog)
        {
            super.show();
        }
    }

    @Override
    public final void onDialogNeutralButtonClicked(final BaseDialog dialog)
    {
        // The parent's handler is empty, so storing the flag below is the whole effect of this
        // button.
        super.onDialogNeutralButtonClicked(dialog);

        Context context = getContext();
        String dialogId = (String) context.getText(R.string.dialog_id_appoftheday);
        Settings settings = new Settings(context.getApplicationContext());
        settings.getDoNotShowAgainStatus(dialogId).write(true);

        dismiss();
    }
}
