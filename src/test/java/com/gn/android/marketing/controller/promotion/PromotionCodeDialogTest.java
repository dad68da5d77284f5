/*
 * Opens the promotion code dialog through its settings entry, using the helpers of the marketing
 * preference test, and drives its buttons. It checks that the positive button stays disabled for
 * an empty or blank code. A refused code shows an error message while the dialog stays open, and
 * neither the pro flag nor the startup promotion setting changes. The negative button then closes
 * the dialog.
 */
package com.gn.android.marketing.controller.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.preference.MarketingPreferenceFragmentTest;
import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.promotion.AppOfTheDayPromotionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The promotion code dialog, opened from its settings entry. */
@RunWith(RobolectricTestRunner.class)
public class PromotionCodeDialogTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okNeedsACodeAndTodayEveryCodeIsRefusedWhileTheDialogStaysOpen() {
		MarketingPreferenceFragmentTest.tap(MarketingPreferenceFragmentTest.show(), R.string.preference_enter_promotion_code_key);
		// The tap starts no activity, so the dialog is taken as the latest one shown.
		PromotionCodeDialog dialog = (PromotionCodeDialog) ShadowDialog.getLatestDialog();
		EditText code = dialog.findViewById(R.id.dialog_promotion_code_edittext);
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		// Whitespace alone counts as no code, so the button stays disabled.
		code.setText("   ");
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		// Surrounding spaces are kept in the field; the code inside them is enough to enable the
		// button.
		code.setText(" AppOfTheDay ");
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

		// The right code, but outside its 2015 window: refused.
		assertFalse(AppOfTheDayPromotionManager.isTodayAppOfTheDay());
		// The code is checked in the click handler, and idling the looper lets the message dialog
		// come up.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Dialog message = ShadowDialog.getLatestDialog();
		assertTrue(message instanceof MessageDialog);
		assertEquals("The promotion code is invalid.", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
		// The refused code stays in the open dialog for correction.
		assertTrue(dialog.isShowing());
		assertEquals(" AppOfTheDay ", code.getText().toString());
		// A refusal leaves the pro flag unset and keeps the startup promotion setting switched on.
		assertFalse(new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().read());
		assertTrue((Boolean) new MarketingSettings(RuntimeEnvironment.getApplication()).get(R.string.preference_show_promotion_dialog_at_startup_key).read());

		// Cancelling closes the dialog once the looper runs.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}
}
