package com.gn.android.common.model.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.gn.common.exception.ArgumentNullException;

/**
 * Checks whether permissions are granted to this app.
 */
public final class PermissionChecker {

  //// MEMBERS

  public final Context context;

  //// CONSTRUCTION

  /** Creates a new permission checker.
   * @param context The context.
   * @throws ArgumentNullException If the passed context is null.
   */
  public PermissionChecker(final Context context) {
    // Checked here so isPermissionGranted never runs with a null context.
    if (context == null) throw new ArgumentNullException();
    this.context = context;
  }

  //// METHODS

  /** States whether the passed permission is granted now.
   * @param permission The permission, e.g. android.Manifest.permission.ACCESS_FINE_LOCATION.
   * @return True if the permission is granted, otherwise false.
   */
  public boolean isPermissionGranted(final String permission) {
    // Evaluated on every call, so a grant or revoke at runtime shows on the next call; anything
    // but PERMISSION_GRANTED gives false.
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }
}
