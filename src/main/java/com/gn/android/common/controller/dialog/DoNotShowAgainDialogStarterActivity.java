package com.gn.android.common.controller.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.gn.android.common.controller.BaseActivity;

/**
 * This activity is just an arbiter for the {@link DoNotShowAgainDialog} class. It is used by this class to show a {@link DoNotShowAgainDialog} in a new task.
 */
public class DoNotShowAgainDialogStarterActivity extends BaseActivity {
	private DoNotShowAgainDialog shownDialog;

	@Override protected final void onBeforeCreateDelegate() {
		// Does nothing
	}
	@Override protected final void onAfterCreateDelegate() {
		// Does nothing
	}
	
	@Override
	protected final void onCreateDelegate(Bundle savedInstanceState) {
		// Does nothing
	}

	@Override
	protected final void onResumeDelegate() {
		if (this.shownDialog != null) return;

		// Read the dialog parameters
		final Intent intent = getIntent();
		
		// Title validation here mirrors BaseDialog, so a bad intent fails with a clear message
		// rather than inside the constructor.
		final String title = intent.getStringExtra("title");
		if (title==null || title.trim().isEmpty()) throw new RuntimeException("The never show again activity could not show the never show again dialog, because no title was passed.");
		
		final String message = intent.getStringExtra("message");
		if (message==null) throw new RuntimeException("The never show again activity could not show the never show again dialog, because no message was passed.");
		
		final String dialogId = intent.getStringExtra("dialogId");
		if (dialogId==null) throw new RuntimeException("The never show again activity could not show the never show again dialog, because no dialog id was passed.");
		// An empty id is rejected here although the dialog constructor accepts one, since all
		// dialogs without an id would share one setting.
		if (dialogId.isEmpty()) throw new RuntimeException("The never show again activity could not show the never show again dialog, because the passed dialog id doesn't contain any character.");
	
		// Create dialog
		final DoNotShowAgainDialog messageDialog = new DoNotShowAgainDialog(title, message, dialogId, this);
		this.shownDialog = messageDialog;
		
		messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				// Finishing on dismiss closes this otherwise empty activity together with the
				// dialog.
				finish();
			}
		});
		// If the never-show-again setting is already stored, show does nothing and no dismiss
		// fires, so the otherwise empty activity finishes here.
		messageDialog.show();
		if (!messageDialog.isShowing()) finish();
	}

	@Override
	protected final void onDestroyDelegate() {
		// Does nothing
	}
	@Override
	protected final void onPauseDelegate() {
		// Does nothing
	}
	@Override
	protected final void freeResources() {
		// Does nothing
	}
}
