package com.gn.common.utility;

import com.gn.common.exception.ArgumentNullException;

public class StringBuilderUtilities {
  /**
   * Setzt den übergebenen {@link StringBuilder} wieder auf dessen
   * Startzustand zurück ohne dabei ein neues Objekt zu erstellen.
   * 
   * @param stringBuilder
   *          stringBuilder die wieder auf den Starzustand zurückgesetzt werden soll.
   */
  public static void reset(StringBuilder stringBuilder) {
    if (stringBuilder == null) {
      throw new ArgumentNullException();
    }

    // Clears content while keeping the same instance and its allocated capacity.
    if (stringBuilder.length() != 0) {
      stringBuilder.delete(0, stringBuilder.length());
    }
  }
}
