package com.gn.android.common.controller.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.gn.android.common.controller.BaseActivity;

/**
 * This activity is just an arbiter for the {@link MessageDialog} class. It is used by this class to show a {@link MessageDialog} in a new task.
 */
public class MessageDialogStarterActivity extends BaseActivity {
	private MessageDialog messageDialog;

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
		if (this.messageDialog != null) return;

		// Read the dialog parameters
		final Intent intent = getIntent();
		
		final String title = intent.getStringExtra("title");
		// Rejected here in the same way BaseDialog would reject it, so a missing extra gives a
		// clearer error.
		if (title==null || title.trim().isEmpty()) throw new RuntimeException("The message activity could not show the message dialog, because no title was passed.");
		
		final String message = intent.getStringExtra("message");
		// An empty message is allowed; only a missing extra fails.
		if (message==null) throw new RuntimeException("The message activity could not show the message dialog, because no message was passed.");
		
		// Create dialog
		this.messageDialog = new MessageDialog(title, message, this);
		messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public final void onDismiss(DialogInterface dialog) {
				// The activity exists only to host the dialog, so it ends as soon as the dialog is
				// dismissed.
				finish();
			}
		});
		messageDialog.show();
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
