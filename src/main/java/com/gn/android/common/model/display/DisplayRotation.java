package com.gn.android.common.model.display;

import android.view.Surface;

import java.util.HashMap;

/**
 * {@link android.view.Display} rotations.
 */
public enum DisplayRotation {
  
  //// CONSTANTS
  
  ROTATION_0(Surface.ROTATION_0, 0), ROTATION_90(Surface.ROTATION_90, 90), ROTATION_180(Surface.ROTATION_180, 180), ROTATION_270(Surface.ROTATION_270, 270);
  
  //// MEMBERS
  
  private static HashMap<Integer, DisplayRotation> androidIdEnumMap;
  
  private final int androidId;
  public final int rotationDegrees;
  
  //// CONSTRUCTION
  
  private DisplayRotation(final int androidId, final int rotationDegrees) {

    this.androidId = androidId;
    this.rotationDegrees = rotationDegrees;
  }
  
  //// METHODS
  
  /** Returns the display rotation for the passed Android OS rotation id.
   * The id mapping is created only once, so it is no problem to call this method constantly.
   * @param id The rotation id.
   * @return The rotation or null, if the id is unknown.
   */
  public static DisplayRotation findRotation(final int id) {
    // The map is built on first use, keyed by the Surface.ROTATION_* constants. The local copy
    // means the lookup always sees a fully filled map.
    HashMap<Integer, DisplayRotation> currentAndroidIdEnumMap = androidIdEnumMap;
    
    if (currentAndroidIdEnumMap == null) {
      currentAndroidIdEnumMap = new HashMap<>();
      for (DisplayRotation rotation : values()) currentAndroidIdEnumMap.put(rotation.androidId, rotation);
      androidIdEnumMap = currentAndroidIdEnumMap;
    }
    
    // Any id that is not one of the four Surface rotation constants gives null.
    final DisplayRotation rotation = currentAndroidIdEnumMap.get(id);
    return rotation;
  }
}
