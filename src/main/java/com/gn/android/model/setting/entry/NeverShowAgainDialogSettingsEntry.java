package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * The never show again status of a dialog.
 * 
 */
public class NeverShowAgainDialogSettingsEntry extends BooleanSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param dialogIdentifier The dialogs identifier.
	 * @param context The context.
	 */
	public NeverShowAgainDialogSettingsEntry(String dialogIdentifier, Context context) {
		// Null checks run inside getDialogKey, which is evaluated before super, so a null
		// identifier fails before any entry exists.
		super(context, NeverShowAgainDialogSettingsEntry.getDialogKey(dialogIdentifier, context), readDefaultValue(R.string.preferences_never_show_again_dialog_defaultValue, context));
	}
	
	// MEMBER FUNCTIONS
	
	/**
	 * Get the dialog key.
	 * 
	 * @param dialogIdentifier The dialogs identifier.
	 * @param context The context.
	 * @return The dialog key.
	 */
	private static String getDialogKey(String dialogIdentifier, Context context) {
		if(dialogIdentifier == null) throw new ArgumentNullException();
		if(context == null) throw new ArgumentNullException();
		// Example: identifier "intro" gives "<dialog key>.intro".
		return context.getText(R.string.preferences_never_show_again_dialog_key) + "." + dialogIdentifier;
	}
	
}
