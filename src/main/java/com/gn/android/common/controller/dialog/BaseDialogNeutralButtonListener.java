package com.gn.android.common.controller.dialog;

/**
 * Instances of this type can be used as a target object which receives the information that the neutral button of the {@link BaseDialog} was clicked.
 */
public interface BaseDialogNeutralButtonListener {
	/**
	 * This is called after the neutral button of a {@link BaseDialog} was clicked.
	 * @param dialog The dialog the listener was added to, which sent the event. 
	 */
	public void onDialogNeutralButtonClicked(BaseDialog dialog);
}
