package com.gn.common.utility;

/**
 * Hilfsmethoden für char-Variablen.
 */
public class CharacterUtilities {
  /**
   * Stellt die {@code Character#valueOf(char)}-Methode zur Verfügung wobei der übergebene String
   * genau ein Zeichen oder kein Zeichen lang sein darf.
   * 
   * @param text
   *          null oder ein String mit genau einem Zeichen.
   * @return Ein Character dessen Wert dem interpretierten Wert des Strings entspricht, wobei null
   *         als null interpretiert wird, sowie ein String mit keinem Zeichen.
   * @throws IllegalArgumentException
   *           der String enthält mehr als ein Zeichen
   */
  public static Character valueOf(String text) {
    // Null and the empty string both yield null; only a string of length one produces a Character.
    Character result = null;

    if (text != null && text.length() != 0) {
      // Longer input is rejected rather than silently truncated to its first character.
      if (text.length() > 1) {
        throw new IllegalArgumentException("Der String konnte nicht in ein char konvertiert werden, da der String mehr als ein Zeichen enthält.");
      }

      result = text.charAt(0);
    }

    return result;
  }
}
