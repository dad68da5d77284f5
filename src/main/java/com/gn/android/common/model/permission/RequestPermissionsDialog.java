/*
 * Shows a permission message dialog with three buttons: Cancel, Request (positive) and Settings
 * (neutral). Pressing Request dismisses the dialog and then calls the public listener, if one is
 * set. Pressing Settings opens the system details page for this app's package and then dismisses
 * the dialog.
 */
package com.gn.android.common.model.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.app.App;

/**
 * Dialog, which informs the user about the necessity of permissions.
 */
public final class RequestPermissionsDialog extends MessageDialog {
  
  //// MEMBERS
  
  public RequestPermissionDialogListener listener = null;
  
  //// CONSTRUCTION
  
  /** Creates a new request permission dialog.
   * @param title The title.
   * @param message The message.
   * @param context The context.
   */
  public RequestPermissionsDialog(final String title, final String message, final Context context) {
    super(title, message, context);
  }
  
  //// INHERITED METHODS
  
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // The base dialog is set up before the buttons are relabelled.
    super.onCreate(savedInstanceState);
    
    // Each button gets its label and is made visible.
    final Button cancelButton = getButton(DialogInterface.BUTTON_NEGATIVE);
    cancelButton.setText("Cancel");
    cancelButton.setVisibility(View.VISIBLE);
    
    final Button requestButton = getButton(DialogInterface.BUTTON_POSITIVE);
    requestButton.setText("Request");
    requestButton.setVisibility(View.VISIBLE);
    
    final Button settingsButton = getButton(DialogInterface.BUTTON_NEUTRAL);
    settingsButton.setText("Settings");
    settingsButton.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onDialogPositiveButtonClicked(final BaseDialog sender) {
    super.onDialogPositiveButtonClicked(sender);
    
    // The dialog is dismissed before the listener is called. If the listener is null, the press
    // only closes the dialog.
    dismiss();
    
    if (listener != null) listener.onRequestPermissionDialogRequestPermissions();
  }
  
  @Override
  public void onDialogNeutralButtonClicked(final BaseDialog sender) {
    super.onDialogNeutralButtonClicked(sender);
    
    // The package name used in the settings request comes from an App built on the application
    // context.
    final App currentApp = new App(getContext().getApplicationContext());
    
    // Opens the system settings page of this app.
    final Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    // A "package" scheme URI, with the package name as its scheme-specific part, selects this
    // app's entry.
    intent.setData(Uri.fromParts("package", currentApp.packageName, null));
    // The new-task flag lets the settings page start from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    currentApp.context.startActivity(intent);
    dismiss();
  }
}
