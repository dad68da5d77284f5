/*
 * Robolectric tests that BaseActivity and BaseFragment catch failures thrown by their delegate
 * methods and show a BugReportDialog. Screen fails in onCreate or adds a failing Part, depending
 * on the "fail" intent extra, and fails on every menu item. Counters and flags record which hooks
 * still ran. A failing create or fragment view is fatal: resources are freed and the dialog offers
 * Close, which finishes the screen. A failing menu item is not fatal: the dialog offers Continue,
 * and Report sends a mail intent while the screen stays open.
 */
package com.gn.android.common.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.android.common.controller.bug.BugReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The error handling of every screen: a failing delegate shows the bug report dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void aFailingCreateShowsTheCrashDialogWhoseCloseFinishesTheScreen() {
		// The "create" extra makes onCreateDelegate throw before any other part of the screen is
		// set up.
		Screen screen = Robolectric.buildActivity(Screen.class, new Intent().putExtra("fail", "create")).setup().get();
		assertTrue(screen.isFatalErrorOccurred());
		// freed is only checked to be positive, so the test holds however often freeResources is
		// called.
		assertTrue(screen.freed > 0);
		// After the fatal create failure, onResumeDelegate is never reached.
		assertFalse(screen.resumed);

		BugReportDialog dialog = (BugReportDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The message names the lifecycle method that failed, while the exception's own text
		// appears only in the exception section.
		assertEquals("Executing Activity.onCreate() failed", text(dialog, R.id.dialog_bug_report_textview_message));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bug_report_linearlayout_close_section).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_bug_report_linearlayout_continue_section).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_bug_report_linearlayout_exception_section).getVisibility());

		// "Show Info" expands the exception, "Hide Info" folds it again.
		Button info = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Show Info", info.getText().toString());
		// The neutral button toggles the exception section and leaves the dialog open, as the
		// asserts below confirm.
		info.performClick();
		AppInitActivityTest.idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bug_report_linearlayout_exception_section).getVisibility());
		assertEquals("IllegalStateException", text(dialog, R.id.bug_report_dialog_textview_exception_section_title));
		assertEquals("create failed", text(dialog, R.id.dialog_bug_report_textview_exception_section_text));
		assertEquals("Hide Info", info.getText().toString());
		assertTrue(dialog.isShowing());

		Button close = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Close", close.getText().toString());
		// Close both dismisses the dialog and finishes the screen, because the failure was fatal.
		close.performClick();
		AppInitActivityTest.idle();
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aFailingMenuItemOffersContinueAndReportSendsTheBugMail() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// The menu callback is called directly with item id 1, and Screen's delegate throws for
		// any item.
		screen.onOptionsItemSelected(new RoboMenuItem(1));
		AppInitActivityTest.idle();
		// A menu failure is not fatal, which is why the dialog shows the continue section instead
		// of close.
		assertFalse(screen.isFatalErrorOccurred());

		BugReportDialog dialog = (BugReportDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bug_report_linearlayout_continue_section).getVisibility());
		assertEquals("Continue", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		Button report = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Report", report.getText().toString());
		report.performClick();
		AppInitActivityTest.idle();

		// Report starts an ACTION_SEND intent whose text carries the exception message "item
		// failed".
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@examplesoft.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("item failed"));
		assertFalse(dialog.isShowing());
		// The screen stays open after reporting, unlike after a fatal failure.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aFailingFragmentShowsTheCrashDialogAndFreesItsResources() {
		// The "fragment" extra makes Screen add Part with commitNow, so the fragment exists and
		// fails during activity setup.
		Screen screen = Robolectric.buildActivity(Screen.class, new Intent().putExtra("fail", "fragment")).setup().get();
		Part part = (Part) screen.getSupportFragmentManager().findFragmentByTag("part");
		assertTrue(part.isFatalErrorOccurred());
		assertTrue(part.freed > 0);
		BugReportDialog dialog = (BugReportDialog) ShadowDialog.getLatestDialog();
		// The message names Fragment.onCreateView, so the failure is reported by the fragment
		// rather than the screen.
		assertEquals("Executing Fragment.onCreateView(...) failed", text(dialog, R.id.dialog_bug_report_textview_message));
		assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	private static String text(BugReportDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** A screen whose delegates fail on request ("fail" extra: create or fragment; menu items always fail). */
	public static class Screen extends BaseActivity {
		/**
		 * Counts calls to freeResources, so the tests can check that the failure path released
		 * resources.
		 */
		int freed;
		/**
		 * Set only by onResumeDelegate, so it stays false when a fatal create failure keeps the
		 * screen from resuming.
		 */
		boolean resumed;

		@Override protected void onBeforeCreateDelegate() {}
		@Override protected void onCreateDelegate(Bundle savedInstanceState) {
			// Calling equals on the literal means a missing extra, which is null, simply fails the
			// check.
			if ("create".equals(getIntent().getStringExtra("fail")))
				throw new IllegalStateException("create failed");
			if ("fragment".equals(getIntent().getStringExtra("fail")))
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Part(), "part").commitNow();
		}
		@Override protected void onAfterCreateDelegate() {}
		@Override protected void onResumeDelegate() { resumed = true; }
		@Override protected void onPauseDelegate() {}
		@Override protected void onDestroyDelegate() {}
		@Override protected void freeResources() { freed++; }
		/**
		 * Every item fails, so any id passed to onOptionsItemSelected brings up the dialog.
		 */
		@Override protected boolean onOptionsItemSelectedDelegate(MenuItem item) {
			throw new IllegalArgumentException("item failed");
		}
	}

	/** A fragment whose view cannot be created. */
	public static class Part extends BaseFragment {
		/**
		 * Counts calls to freeResources, which the fragment test expects after the failed view
		 * creation.
		 */
		int freed;

		@Override protected void onCreateDelegate() {}
		@Override protected View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container) {
			// Throwing here makes every attempt to create Part's view fail, which is the fatal
			// fragment case.
			throw new IllegalStateException("view failed");
		}
		@Override protected void onResumeDelegate() {}
		@Override protected void onPauseDelegate() {}
		@Override protected void freeResources() { freed++; }
	}
}
