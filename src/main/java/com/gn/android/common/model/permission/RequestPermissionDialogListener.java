package com.gn.android.common.model.permission;

/**
 * Notified after the request button is pressed, once the dialog is already dismissed.
 */
public interface RequestPermissionDialogListener {
  //// METHODS
  
  /** Called when the dialog request permissions button was pressed.
   */
  void onRequestPermissionDialogRequestPermissions();
}
