package com.gn.common.utility;

/**
 * Hilfsmethoden für {@link Exception}s.
 */
public class ExceptionUtilities {
  /**
   * Returns an empty string for a null array; each element becomes one indented line, joined by
   * newlines with no trailing newline.
   */
  public static String createStackTraceString(StackTraceElement[] stackTraceElements) {
    if (stackTraceElements != null) {
      // die LineNumbers zu Strings konvertieren und alle Strings gleich lang machen,
      // damit diese ordentlich ausgerichtet dargestellt werden können
      String[] lineNumbersToStringArray = new String[stackTraceElements.length];
      for (int i = 0; i < stackTraceElements.length; i++) {
        // Padding is appended on the right, so line numbers are left-aligned; -2 (native method)
        // pads like any other value, e.g. "7 " beside "42".
        lineNumbersToStringArray[i] = String.valueOf(stackTraceElements[i].getLineNumber());
      }
      lineNumbersToStringArray = StringUtilities.makeStringLengthsEqual(lineNumbersToStringArray, ' ');

      StringBuilder result = new StringBuilder();

      result.append("Stack Trace:\n");
      for (int i = 0; i < stackTraceElements.length; i++) {
        StackTraceElement stackTraceElement = stackTraceElements[i];
        String entry = "line " + lineNumbersToStringArray[i] + " at " + stackTraceElement.getClassName() + "."
            + stackTraceElement.getMethodName() + "(...)";
        // jeder Eintrag wird eingerückt
        entry = StringUtilities.indentString(entry, 4);

        result.append(entry);
        // Omitting the last separator keeps the result free of a trailing newline.
        if (i < (stackTraceElements.length - 1)) {
          result.append("\n");
        }
      }

      return result.toString();
    }
    else {
      return "";
    }
  }
}
