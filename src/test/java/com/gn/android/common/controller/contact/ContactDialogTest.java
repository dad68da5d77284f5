/*
 * Exercises the contact dialog on a plain test screen. The Send button's enabled state is checked
 * as the text field changes. Send is then clicked and the recorded mail intent is read. Finally a
 * fresh dialog is cancelled to show that no intent follows. Each dialog is shown before its
 * buttons and text field are looked up.
 */
package com.gn.android.common.controller.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gn.android.common.controller.dialog.DialogsTest.click;

/** The contact dialog: Send only for a text that is not blank; Send writes the support mail. */
@RunWith(RobolectricTestRunner.class)
public class ContactDialogTest {

	@Test
	public void sendIsEnabledOnlyForATextAndStartsTheSupportMail() {
		Activity activity = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
		ContactDialog dialog = new ContactDialog(activity);
		dialog.show();
		Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		EditText text = dialog.findViewById(R.id.dialog_contact_edittext_support);
		assertEquals("Send", send.getText().toString());
		assertFalse(send.isEnabled());
		// Whitespace alone counts as blank, so Send stays disabled.
		text.setText("   ");
		assertFalse(send.isEnabled());
		// Leading and trailing spaces are allowed here. The mail body is only checked for
		// containing the inner sentence.
		text.setText("  The needle points south. ");
		assertTrue(send.isEnabled());

		click(send);
		assertFalse(dialog.isShowing());
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@examplesoft.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("The needle points south."));

		// A new dialog is needed because Send has already dismissed the first one.
		dialog = new ContactDialog(activity);
		dialog.show();
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
		// getNextStartedActivity removes what it returns, and the mail intent was already taken
		// above. So null here means Cancel started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
