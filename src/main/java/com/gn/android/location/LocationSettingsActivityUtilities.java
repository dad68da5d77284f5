/*
 * Opens the system location source settings screen. The constructor checks once whether any
 * installed activity handles that intent and keeps the answer in settingsActivitySupported. open()
 * throws LocationManagerException when it is false, and otherwise starts the screen from the
 * stored context.
 */
package com.gn.android.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.gn.android.location.provider.LocationManagerException;
import com.gn.common.exception.ArgumentNullException;

/**
 * Utilities for opening the location settings activity.
 */
public final class LocationSettingsActivityUtilities
{
  /**
   * Fixed at construction and not rechecked when open() is called.
   */
  public final boolean settingsActivitySupported;
  private final Context context;

  /**
   * Creates a new <code>LocationSettingsActivityUtilities</code> for the specified context.
   *
   * @param context A context.
   */
  public LocationSettingsActivityUtilities(final Context context)
  {
    if (context == null)
    {
      throw new ArgumentNullException();
    }

    this.context = context;

    // Check if the activity with the intent exists
    Context applicationContext = context.getApplicationContext();
    PackageManager packageManager = applicationContext.getApplicationContext().getPackageManager();

    // resolveActivity returns null when no activity can handle the intent.
    settingsActivitySupported = (createLocationSettingsActivityIntent()).resolveActivity(packageManager) != null;
  }

  public final void open()
  {
    Intent settingsActivityIntent = createLocationSettingsActivityIntent();
    Context context = this.context;

    if (!settingsActivitySupported)
    {
      throw new LocationManagerException("The location settings could not been opened, because the location settings activity was not found.");
    }

    // Starting an activity from a context that may not be an activity requires the NEW_TASK flag.
    settingsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(settingsActivityIntent);
  }

  /**
   * A new intent is made on each call, so the flag set in open() never touches the intent resolved
   * in the constructor.
   */
  private static Intent createLocationSettingsActivityIntent()
  {
    return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
  }
}
