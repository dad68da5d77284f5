package com.gn.common.utility;

import com.gn.common.exception.ArgumentNullException;

/**
 * Hilfsmethoden für Enumerationsklassen.
 */
public final class EnumUtilities {
  /**
   * Privater Konstruktor zum Verbergen des öffentlichen Konstruktors.
   */
  private EnumUtilities() {
  }

  /**
   * Ermittelt ob ein Wert in einer Enumeration enthalten ist.
   * 
   * @param enumType
   *          Die Enumeration mit welcher der Wert verglichen werden soll.
   * @param value
   *          Der Wert der gegen die Enumeration überprüft werden soll.
   * @return true = value ist in enumType enthalten; false = value ist nicht in enumType enthalten.
   */
  public static <E extends Enum<?>> boolean isEnumValue(Class<E> enumType, String value) {
    boolean result = false;

    // Both arguments are checked before any lookup, so a null value never reaches equals.
    if (enumType == null) {
      throw new ArgumentNullException("Es konnte nicht ermittelt werden, ob der übergebene Wert in der übergebenen Enumeration vorkommt, da die Parametervariable der übergebenen Enumeration [null] ist.");
    }
    if (value == null) {
      throw new ArgumentNullException("Es konnte nicht ermittelt werden, ob der übergebene Wert in der übergebenen Enumeration vorkommt, da die Parametervariable des übergebenen Wertes [null] ist.");
    }

    E[] enumValues = enumType.getEnumConstants();
    for (E eachEnumValue : enumValues) {
      // Matching uses toString(), not name(), so a constant that overrides toString is found by
      // that text; comparison is case-sensitive.
      if (eachEnumValue.toString().equals(value)) {
        result = true;
        break;
      }
    }

    return result;
  }
}
