package com.gn.common.utility;

import com.gn.common.exception.ArgumentNullException;

/**
 * Hilfsmethoden für {@link String}.
 */
public class StringUtilities {
  /**
   * Privater Konstruktor zum Verbergen des öffentlichen Konstruktors.
   */
  private StringUtilities() {
  }

  /**
   * Entfernt alle beliebig vielen beginnenden und endenden Zeichen "c" im String "s".
   * 
   * @param c
   *          Das zu entfernende Zeichen
   * @param s
   *          Der String in welchem das Zeichen entfernt werden soll
   * @return Der bearbeitete String
   */
  public static String trim(char c, String s)
  {
    int firstNon = 0;
    int lastNon = -1;

    // Null input throws IllegalArgumentException, not ArgumentNullException as elsewhere in this
    // class.
    if (s == null)
      throw new IllegalArgumentException("Der übergebene String konnte nicht bearbeitet werden, da der Parameter " + "[null] ist.");

    char[] chars = s.toCharArray();

    // If every character equals c, firstNon stays 0 and lastNon stays -1, yielding substring(0,
    // 0), the empty string.
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] != c) {
        firstNon = i;
        break;
      }
    }

    for (int i = chars.length - 1; i >= 0; i--) {
      if (chars[i] != c) {
        lastNon = i;
        break;
      }
    }

    // Example: trim('x', "xxabxx") gives firstNon 2, lastNon 3 and returns "ab".
    return s.substring(firstNon, lastNon + 1);
  }

  /**
   * Extrahiert eine Teilzeichenfolge von rechts.
   * 
   * @param str
   *          die Zeichenfolge aus der extrahiert werden soll
   * @param length
   *          Die Anzahl der zu extrahierenden Zeichen.
   */
  public static String rightSubString(String str, int length) {
    if (str == null) {
      throw new ArgumentNullException("Die Unterzeichenfolge konnte nicht extrahiert werden, da die Parametervariable der übergebenen Zeichenfolge [null] ist.");
    }
    if (length < 0) {
      throw new IllegalArgumentException("Die Unterzeichenfolge konnte nicht extrahiert werden, da die Anzahl der zu extrahierenden Zeichen negativ ist.");
    }
    // length equal to the string length is allowed and returns the whole string; zero returns "".
    if (str.length() < length) {
      throw new IllegalArgumentException("Die Unterzeichenfolge konnte nicht extrahiert werden, da die Anzahl der zu extrahierenden Zeichen größer ist als die Anzahl der Zeichen der übergebenen Zeichenfolge.");
    }

    // Example: "abcdef" with length 2 starts at index 4 and returns "ef".
    int beginIndex = str.length() - length;
    String result = str.substring(beginIndex);

    return result;
  }

  /**
   * Macht alle Strings im übergebenen Array gleich lang, wobei mit dem übergebenen Zeichen
   * aufgefüllt wird (wenn ein einfache Stringlänge gemacht werden kann).
   * 
   * @param a
   *          Das Array in welchem die Strings gleich lang gemacht werden sollen.
   * @param c
   *          Das Zeichen mit dem die Strings aufgefüllt werden (wenn ein einfache Stringlänge
   *          gemacht werden kann).
   */
  public static String[] makeStringLengthsEqual(String[] a, char c) {
    if (a == null) {
      throw new ArgumentNullException("Die Zeichenkette konnte nicht alle gleich lang gemacht werden, da die Parametervariable des übergebnenen Array's [null] ist.");
    }

    // das längste Element berechnen
    int length = 0;
    // A null element throws a NullPointerException here.
    for (String s : a) {
      if (s.length() > length) {
        length = s.length();
      }
    }

    // übergebene Elemente auf diese Länge bringen
    String[] result = new String[a.length];
    for (int i = 0; i < a.length; i++) {
      String resultString = a[i];
      // Padding goes on the right: ["1", "123"] with ' ' becomes ["1  ", "123"]; strings already
      // at the longest length are kept as they are.
      if (resultString.length() < length) {
        StringBuilder whitespace = new StringBuilder(resultString);
        while (whitespace.length() < length) {
          whitespace.append(c);
        }
        resultString = whitespace.toString();
      }
      result[i] = resultString;
    }

    return result;
  }

  /**
   * Rückt alle Zeichenketten im übergebenen Array ein.
   * 
   * @param strings
   *          Das Array in welchem Zeichenketten eingerückt werden sollen.
   * @param indent
   *          Die Anzahl der Leerzeichen, welche vor den Strings hinzugefügt werden.
   * @return Die eingerückten Strings.
   */
  public static String[] indentStrings(String[] strings, int indent) {
    if (strings == null) {
      throw new ArgumentNullException("Die Zeichenketten konnten nicht eingerückt werden, da die Parametervariable des übergebenen Array's [null] ist.");
    }
    // Checked before the loop so a negative indent fails even for an empty array.
    if (indent < 0) {
      throw new IllegalArgumentException("Die Zeichenketten konnten nicht eingerückt werden, da die übergebene Anzahl der Einrückungen negativ ist.");
    }

    String[] result = new String[strings.length];
    for (int i = 0; i < strings.length; i++) {
      result[i] = indentString(strings[i], indent);
    }

    return result;
  }

  /**
   * Rückt die übergebene Zeichenketten ein.
   * 
   * @param str
   *          Die Zeichenkette in welches eingerückt werden soll.
   * @param indent
   *          Die Anzahl der Leerzeichen, welche vor dem String hinzugefügt werden.
   * @return Die eingerückte Zeichenkette.
   */
  public static String indentString(String str, int indent) {
    if (str == null) {
      throw new ArgumentNullException("Die übergebene Zeichenkette konnt nicht eingerückt werden, da die Parametervariable der Zeichenkette [null] ist.");
    }
    if (indent < 0) {
      throw new IllegalArgumentException("Die übergebene Zeichenkette konnte nicht eingerückt werden, da die übergebene Anzahl der Einrückungen negativ ist.");
    }

    StringBuilder result = new StringBuilder(str);

    for (int i = 0; i < indent; i++) {
      // Each insert at position 0 shifts the whole builder, so cost grows with indent times string
      // length; indent 0 returns an equal copy.
      result.insert(0, " ");
    }

    return result.toString();
  }

}
