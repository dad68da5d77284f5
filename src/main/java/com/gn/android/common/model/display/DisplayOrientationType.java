package com.gn.android.common.model.display;

import java.util.HashMap;

/**
 * Display orientation types.
 */
public enum DisplayOrientationType {
  
  //// CONSTANTS
  
  PORTRAIT(0, "Portrait"), PORTRAIT_REVERSE(1, "Portrait Reverse"),
  LANDSCAPE(2, "Landscape"), LANDSCAPE_REVERSE(3, "Landscape Reverse"),
  SQUARE(4, "Square");
  
  //// MEMBERS
  
  private static HashMap<Integer, DisplayOrientationType> androidIdOrientationTypeMap;
  
  public final int id;
  private final String name;
  
  //// CONSTRUCTION
  
  private DisplayOrientationType(final int id, final String name) {
    
    this.id = id;
    this.name = name;
  }
  
  //// METHODS
  
  /** Returns the display orientation type for the passed id.
   * @param id The id.
   * @return The orientation or null, if there is no orientation with this id.
   */
  public static DisplayOrientationType findById(final int id) {
    // The map is built from values() on first use and kept in the static field. Reading it into a
    // local first means the lookup always uses a complete map, even if the field is assigned again
    // meanwhile.
    HashMap<Integer, DisplayOrientationType> currentAndroidIdOrientationTypeMap = androidIdOrientationTypeMap;
    
    if (currentAndroidIdOrientationTypeMap == null) {
      currentAndroidIdOrientationTypeMap = new HashMap<>();
      for (DisplayOrientationType orientationItem : values()) currentAndroidIdOrientationTypeMap.put(orientationItem.id, orientationItem);
      androidIdOrientationTypeMap = currentAndroidIdOrientationTypeMap;
    }
    
    // Ids 0 to 4 map to the constants; any other id gives null.
    final DisplayOrientationType orientation = currentAndroidIdOrientationTypeMap.get(id);
    return orientation;
  }
}
