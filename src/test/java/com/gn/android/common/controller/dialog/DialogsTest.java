/*
 * Robolectric tests that show each message dialog on a fully set-up activity, press its buttons
 * through click and then check what follows. They check whether the dialog is still showing, the
 * "never again" choice stored under a dialog id, and the intent that the shadow activity or
 * application records. The click helper idles the main looper after each press, so dismissals and
 * listener calls have run before any assertion. The last test starts dialogs from the application
 * context and drives the starter activity built from the recorded intent, so each step there needs
 * the intent popped by the step before it.
 */
package com.gn.android.common.controller.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gn.android.common.controller.BaseActivityTest;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The message dialogs: their buttons, their "never again" choices and the two starter activities. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * JUnit makes a new test-class instance for each test method, so every test gets its own
	 * activity, taken through create, start and resume by setup().
	 */
	private final Activity activity = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();

	@Test
	public void doNotShowAgainIsStoredPerDialogIdAndHonouredAtTheNextShow() {
		DoNotShowAgainDialog dialog = new DoNotShowAgainDialog("Title", "The message.", "first", activity);
		dialog.show();
		// On this dialog the neutral button is the "never again" choice, and the positive button
		// is a plain OK.
		Button never = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Don't show again", never.getText().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(never);
		assertFalse(dialog.isShowing());

		// A new dialog with the same id "first" finds the stored choice and stays hidden, while id
		// "second" has no stored choice and shows, so the choice is keyed by the id and not by the
		// title or message.
		DoNotShowAgainDialog again = new DoNotShowAgainDialog("Title", "The message.", "first", activity);
		again.show();
		assertFalse(again.isShowing());
		DoNotShowAgainDialog other = new DoNotShowAgainDialog("Title", "The message.", "second", activity);
		other.show();
		assertTrue(other.isShowing());
	}

	@Test
	public void neverShowAgainAndTheGetProVersionDialogOpenTheStorePageOrStaySilent() {
		NeverShowAgainDialog dialog = new NeverShowAgainDialog("Title", "The message.", "tip", activity);
		dialog.show();
		// On NeverShowAgainDialog the negative button is the one that disables it.
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(dialog.isDisabledByUser());
		new NeverShowAgainDialog("Title", "The message.", "tip", activity).show();
		// The latest dialog is still the first one, which shows that the second show() never
		// displayed anything.
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		GetProVersionNeverShowAgainDialog pro = new GetProVersionNeverShowAgainDialog("com.gn.android.compass.pro", activity);
		pro.show();
		assertEquals("Not now", pro.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		click(pro.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(pro.isShowing());
		assertEquals("market://details?id=com.gn.android.compass.pro", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(pro.isDisabledByUser());
	}

	@Test
	public void yesNoDialogHandsYesToItsListener() {
		YesNoMessageDialog dialog = new YesNoMessageDialog("Title", "Really?", activity);
		// A one-element array serves as the counter because the lambda may only capture
		// effectively final locals.
		final int[] answers = new int[1];
		dialog.setYesButton((d, which) -> answers[0]++);
		dialog.show();
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(1, answers[0]);
	}

	@Test
	public void proVersionAvailabilityDialogClosesWithOkOrOpensTheProStorePage() {
		ProVersionAvailabilityDialog dialog = new ProVersionAvailabilityDialog(activity);
		dialog.show();
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		dialog = new ProVersionAvailabilityDialog(activity);
		dialog.show();
		Button store = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Open Store Page", store.getText().toString());
		click(store);
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.gn.android.compass.pro", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void browserNotFoundDialogLinksTheMarketPageUnchanged() {
		BrowserNotFoundDialog dialog = new BrowserNotFoundDialog(activity);
		dialog.show();
		// The linked text view is found by searching the whole decor view tree, because its exact
		// position in the dialog layout is not fixed here.
		Spanned text = (Spanned) findLinkedText(dialog.getWindow().getDecorView()).getText();
		StringBuilder urls = new StringBuilder();
		for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class))
			urls.append(span.getURL()).append(' ');
		assertTrue(urls.toString(), urls.toString().contains("market://details?id=com.gn.android.compass "));
		assertFalse(urls.toString(), urls.toString().contains("http://market"));
		assertTrue(urls.toString(), urls.toString().contains("https://play.google.com/store/apps/details?id=com.gn.android.compass"));
	}

	@Test
	public void theStarterActivitiesShowTheDialogsFromTheApplicationContextAndOkClosesThem() {
		Application application = RuntimeEnvironment.getApplication();
		new MessageDialog("Note", "From the background.", application).showWithNewActivityTask();
		Intent intent = shadowOf(application).getNextStartedActivity();
		assertEquals(MessageDialogStarterActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The starter is built from the recorded intent, so it sees the same extras that
		// showWithNewActivityTask put in.
		ActivityController<MessageDialogStarterActivity> controller = Robolectric.buildActivity(MessageDialogStarterActivity.class, intent).setup();
		Activity starter = controller.get();
		// The starter creates and shows the dialog during setup(), so the latest dialog is the one
		// it made.
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		// A pause and resume (the screen locked and unlocked) keeps the one dialog.
		controller.pause().resume();
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertTrue(dialog.isShowing());
		assertEquals("From the background.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// A message dialog has one OK button, which closes it (and so ends the starter).
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		assertTrue(starter.isFinishing());

		new DoNotShowAgainDialog("Tip", "A tip.", "tip", application).showWithNewActivityTask();
		intent = shadowOf(application).getNextStartedActivity();
		assertEquals("tip", intent.getStringExtra("dialogId"));
		ActivityController<DoNotShowAgainDialogStarterActivity> tipController = Robolectric.buildActivity(DoNotShowAgainDialogStarterActivity.class, intent).setup();
		starter = tipController.get();
		DoNotShowAgainDialog tip = (DoNotShowAgainDialog) ShadowDialog.getLatestDialog();
		tipController.pause().resume();
		assertEquals(tip, ShadowDialog.getLatestDialog());
		click(tip.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertTrue(starter.isFinishing());
		// Once "never again" is chosen, a later start of the starter shows nothing and ends at once.
		assertTrue(Robolectric.buildActivity(DoNotShowAgainDialogStarterActivity.class, intent).setup().get().isFinishing());
	}

	private static TextView findLinkedText(View view) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains("market://"))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findLinkedText(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * performClick only starts the button's handling; idling the main looper runs whatever it
	 * posted, such as the dismissal and the listener calls, before the caller asserts.
	 */
	public static void click(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
