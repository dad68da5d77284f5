/*
 * Shows an error dialog when the device cannot provide a compass. The constructor checks the
 * activity, loads the title and message from resources and builds an exception whose message lists
 * every sensor the device reports, so the bug report dialog can carry that list.
 */
package com.gn.android.compass.controller;

import android.app.Activity;
import android.content.Context;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.sensor.raw.RawSensor;
import com.gn.android.sensor.raw.RawSensorManager;
import com.gn.android.sensor.virtual.compass.CompassNotSupportedException;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

public final class CompassNotSupportedAlertDialog extends BugReportDialog {
  /**
   * Alert dialog which get shown if the compass could not been used.
   */
  public CompassNotSupportedAlertDialog(Activity activity) {
    // Java needs the super call first, so the null check runs inside the first argument. Arguments
    // are evaluated left to right, so the check happens before activity.getText is called.
    super((String) requireActivity(activity).getText(R.string.dialog_compass_not_supported_title), (String) activity.getText(R.string.dialog_compass_not_supported_message), createException(activity), activity, true);
  }

  // =================
  // ARGUMENT VALIDATION
  // =================
  private static Activity requireActivity(Activity activity) {
    if (activity == null) {
      throw new ArgumentNullException();
    }

    return activity;
  }

  private static CompassNotSupportedException createException(Context context) {
    if (context == null) {
      throw new ArgumentNullException();
    }

    // The 4000-character starting capacity lets a typical sensor list grow without reallocation,
    // and trimToSize later frees the unused room.
    StringBuilder supportedSensorsStringBuilder = new StringBuilder(4000);
    Context applicationContext = context.getApplicationContext();
    for (RawSensor sensor : new RawSensorManager(applicationContext).sensors) {
      // Each sensor becomes one line of the form type name, colon, sensor name.
      supportedSensorsStringBuilder.append(sensor.getType().getName()).append(": ").append(sensor.getName()).append("\n");
    }
    supportedSensorsStringBuilder.trimToSize();
    // The sensor list follows a fixed explanatory header separated by blank lines.
    String exceptionMessage = "The compass could not been created, because this device does not fulfill all needed requirements.\n\n" + "Device supported sensors:\n\n" + supportedSensorsStringBuilder;

    return new CompassNotSupportedException(exceptionMessage);
  }
}
