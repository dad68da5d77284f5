package com.gn.android.common.controller.dialog;

/**
 * Instances of this type can be used as a target object which receives the information that the negative button of the {@link BaseDialog} was clicked.
 */
public interface BaseDialogNegativeButtonListener {
	/**
	 * This is called after the negative button of a {@link BaseDialog} was clicked. 
	 */
	public void onDialogNegativeButtonClicked();
}
