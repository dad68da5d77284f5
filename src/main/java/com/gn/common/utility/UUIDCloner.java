package com.gn.common.utility;

import java.util.UUID;

/**
 * Stellt Utility-Methoden zum Clonen von UUID's zur Verfügung.
 */
public class UUIDCloner {
  /**
   * A null uuid throws NullPointerException.
   */
  public static UUID clone(UUID uuid) {
    // Both 64-bit halves are copied, giving a distinct object equal to the input.
    return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
  }
}
