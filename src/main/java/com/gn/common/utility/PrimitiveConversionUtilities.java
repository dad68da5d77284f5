package com.gn.common.utility;

/**
 * Utility-Klasse für primitive Daten-Typen-Konvertierungen.
 */
public class PrimitiveConversionUtilities {
  /**
   * Konvertiert ein Byte, das auf einen Integer ohne Vorzeichenerweiterung umgewandelt werden
   * kann, in ein Integer ohne Vorzeichenerweiterung.
   * 
   * @param signedByte
   *          Ein Byte, das auf einen Integer ohne Vorzeichenerweiterung umgewandelt werden kann.
   * @return Der signedByte als Integer ohne Vorzeichenerweiterung.
   */
  public static int toUnsignedByte(byte signedByte) {
    // Masking keeps the low eight bits without sign extension: byte -1 becomes 255, -128 becomes
    // 128.
    return signedByte & 0xFF;
  }

  /**
   * Konvertiert ein Integer ohne Vorzeichenerweiterung, dass im Bereich von 0 bis 255 liegt, in
   * eine gleichwertiges Byte ohne Vorzeichenerweiterung.
   * 
   * @param unsignedByte
   *          Ein Integer ohne Vorzeichenerweiterung das im Bereich von 0 bis 255 liegt
   * @return Der unsignedByte als Byte ohne Vorzeichenerweiterung.
   */
  public static byte fromUnsignedByte(int unsignedByte) {
    // Values outside 0..255 are not rejected; only their low eight bits are kept, so 256 becomes 0
    // and 255 becomes byte -1.
    return Integer.valueOf(unsignedByte & 0xFF).byteValue();
  }
}
