package com.gn.common.utility;

import java.io.File;

/**
 * Hilfsmethoden für Datei- bzw. Verzeichnis-Pfade.
 */
public class PathUtility {
  /**
   * Liefert das Working-Directory.
   * 
   * @return Das Working-Directory.
   */
  public static File getWorkingDirectory() {
    // Resolves to the process's current directory at call time, as given by the user.dir property.
    return new File(System.getProperty("user.dir"));
  }
}
