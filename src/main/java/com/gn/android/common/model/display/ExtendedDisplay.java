package com.gn.android.common.model.display;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * An extended display information container.
 */
public final class ExtendedDisplay {
  
  //// MEMBERS
  
  private final Context context;
  private final ContentResolver contentResolver;
  private final Display display;
  
  public final ExtendedDisplayMetrics adjustedMetrics;
  private final ExtendedDisplayMetrics logicalMetrics;
  
  //// CONSTRUCTION
  
  /** Creates the information container for the default device display.
   * @param context The context to create the information container for.
   * @throws ArgumentNullException If the passed context is null.
   * @throws RuntimeException If the default display could not been retrieved.
   */
  public ExtendedDisplay(final Context context) {
    this(getDefaultDisplay(context), context);
  }
  
  /** Returns the default display.
   * @param context The current context.
   * @return The display.
   * @throws ArgumentNullException If the passed context is null.
   * @throws RuntimeException If the default display could not been retrieved.
   */
  private static Display getDefaultDisplay(final Context context) {
    if (context == null) throw new ArgumentNullException();
    
    // Throws for a null context before it is used, and fails fast if there is no window manager or
    // default display.
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) throw new RuntimeException("The default display could not been returned, because the window manager could not been retrieved.");
    
    final Display defaultDisplay = windowManager.getDefaultDisplay();
    if (defaultDisplay == null) throw new RuntimeException("The default display could not been returned, because the window manager returned a null display.");
    return defaultDisplay;
  }
  
  /** Creates the information container for a specific display.
   * @param display The display to create the information container for.
   * @param context The context to create the information container for.
   * @throws ArgumentNullException If the passed display or the context is null.
   * @throws RuntimeException If the content resolver could not be retrieved.
   */
  @SuppressLint("NewApi")
  private ExtendedDisplay(final Display display, final Context context) {
    super();
    
    if (display == null) throw new ArgumentNullException();
    if (context == null) throw new ArgumentNullException();
    this.display = display; // Set first, because this value is used later.
    this.context = context;
    this.contentResolver = context.getContentResolver();
    if (contentResolver == null) throw new RuntimeException("The extended display instance could not been created, because the content resolver could not been retrieved.");
    
    // The adjusted metrics are filled by Display.getMetrics, which describes the area available to
    // the app.
    final DisplayMetrics adjustedMetricsInstance = new DisplayMetrics();
    display.getMetrics(adjustedMetricsInstance);
    adjustedMetrics = new ExtendedDisplayMetrics(adjustedMetricsInstance);
    
    final DisplayMetrics logicalMetricsInstance;
    // getRealMetrics exists only from API 17. Below that, the logical metrics keep the values of a
    // fresh, unfilled DisplayMetrics.
    if (AndroidVersionManager.getVersionSdkNumber() < 17) {
      logicalMetricsInstance = new DisplayMetrics();
    } else {
      logicalMetricsInstance = new DisplayMetrics();
      this.display.getRealMetrics(logicalMetricsInstance);
    }
    logicalMetrics = new ExtendedDisplayMetrics(logicalMetricsInstance);
  }

  //// METHODS
  
  /** Returns the current device display rotation.
   * @return The rotation.
   * @throws RuntimeException If the display rotation could not been retrieved or if it is invalid.
   */
  public DisplayRotation getRotation() {
    // An id not known to DisplayRotation becomes an exception here, so callers never receive a
    // null rotation.
    final int rotationId = display.getRotation();
    final DisplayRotation rotation = DisplayRotation.findRotation(rotationId);
    if (rotation == null) throw new RuntimeException("The display rotation could not been retrieved, because the display returned an invalid rotation id \"" + rotationId + "\"");
    return rotation;
  }

  /** Returns the "natural" orientation of the device.<br>
   * Example: If the return value is portrait, then the device will be in portrait mode, when its rotation is set to 0°, 180°, -180°.
   * @return The natural orientation.
   * @throws RuntimeException If the display orientation could not been determined because the display rotation is invalid.
   * @see #getOrientation()
   */
  public DisplayOrientationType getNaturalOrientation() {
    // Width and height come from the adjusted metrics as seen at the current rotation, not from
    // the natural orientation.
    final int displayWidth = adjustedMetrics.displayMetrics.widthPixels;
    final int displayHeight = adjustedMetrics.displayMetrics.heightPixels;
    final DisplayRotation rotation = getRotation();
    final DisplayOrientationType orientation;
    // At 0 and 180 degrees the current width and height equal the natural ones, so they are
    // compared directly. Equal sides give SQUARE.
    if ((rotation == DisplayRotation.ROTATION_0) || (rotation == DisplayRotation.ROTATION_180)) {
      if (displayWidth < displayHeight) orientation = DisplayOrientationType.PORTRAIT;
      else if (displayWidth > displayHeight) orientation = DisplayOrientationType.LANDSCAPE;
      else orientation = DisplayOrientationType.SQUARE;
    } else if ((rotation == DisplayRotation.ROTATION_90) || (rotation == DisplayRotation.ROTATION_270)) {
      // At 90 and 270 degrees width and height are swapped relative to the natural orientation.
      // Example: 1080x1920 while rotated 90 degrees means a natural LANDSCAPE device.
      if (displayWidth < displayHeight) orientation = DisplayOrientationType.LANDSCAPE;
      else if (displayWidth > displayHeight) orientation = DisplayOrientationType.PORTRAIT;
      else orientation = DisplayOrientationType.SQUARE;
    } else throw new RuntimeException("The display orientation could not been determined, because the display rotation \"" + rotation + "\" is invalid.");
    return orientation;
  }
  
  /** Returns the device orientation in a human representation.<br>
   * Reverse orientations (e.g. portrait reverse, landscape reverse) are also supported.
   * @return The orientation.
   * @throws RuntimeException If the display orientation could not been determined, because the display rotation or the natural rotation is invalid.
   * @see #getNaturalOrientation()
   */
  public DisplayOrientationType getOrientation() {
    final DisplayRotation rotation = getRotation();
    final DisplayOrientationType naturalOrientation = getNaturalOrientation();
    
    final DisplayOrientationType orientation;
    // A square device is treated like a portrait one: 0 gives PORTRAIT, 90 LANDSCAPE, 180
    // PORTRAIT_REVERSE, 270 LANDSCAPE_REVERSE.
    if ((naturalOrientation == DisplayOrientationType.PORTRAIT) || (naturalOrientation == DisplayOrientationType.SQUARE)) {
      switch (rotation) {
        case ROTATION_0:
          orientation = DisplayOrientationType.PORTRAIT;
          break;
          
        case ROTATION_90:
          orientation = DisplayOrientationType.LANDSCAPE;
          break;
          
        case ROTATION_180:
          orientation = DisplayOrientationType.PORTRAIT_REVERSE;
          break;
          
        case ROTATION_270:
          orientation = DisplayOrientationType.LANDSCAPE_REVERSE;
          break;
          
        default:
          throw new RuntimeException("The display orientation could not been determined, because the display rotation \"" + rotation + "\" is invalid.");
      }
    } else if (naturalOrientation == DisplayOrientationType.LANDSCAPE) {
      // On a natural landscape device the platform turns to portrait by 270 degrees and to reverse
      // portrait by 90 degrees.
      switch (rotation) {
        case ROTATION_0:
          orientation = DisplayOrientationType.LANDSCAPE;
          break;
          
        case ROTATION_90:
          orientation = DisplayOrientationType.PORTRAIT_REVERSE;
          break;
          
        case ROTATION_180:
          orientation = DisplayOrientationType.LANDSCAPE_REVERSE;
          break;
          
        case ROTATION_270:
          orientation = DisplayOrientationType.PORTRAIT;
          break;
          
        default:
          throw new RuntimeException("The display orientation could not been determined, because the display rotation \"" + rotation + "\" is invalid.");
      }
    } else throw new RuntimeException("The display orientation could not been determined, because the display natural orientation \"" + naturalOrientation + "\" is invalid.");
    return orientation;
  }
}
