package com.gn.common.utility;

import com.lorlarex.dataexporter.model.AlignType;
import com.lorlarex.dataexporter.model.StringColumn;
import com.lorlarex.dataexporter.output.texttable.TextTableExportOptions;
import com.lorlarex.dataexporter.output.texttable.TextTableExportStyle;
import com.lorlarex.dataexporter.output.texttable.TextTableExporter;
import com.gn.common.exception.ArgumentNullException;

import java.io.PrintStream;
import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Diese Klasse enthält Utility-Methoden um Eigenschaften auf z.B. einem {@link PrintStream} auszugeben.
 */
public class PropertiesPrinter {
  /**
   * Gibt die übergebenen Eigenschaften auf dem in der Parametervariablen "output" angegebenen
   * Stream aus.
   * 
   * @param properties
   *          properties
   * @param output
   *          output
   */
  public void print(Properties properties, PrintStream output) {
    // überprüft ob die Parametervariable properties null ist.
    if (properties == null) {
      throw new ArgumentNullException();
    }
    // überprüft ob die Parametervariable output null ist.
    if (output == null) {
      throw new ArgumentNullException();
    }

    // gibt die Eigenschaften aus
    output.println(this.createString(properties));
  }

  /**
   * Erstellt einen String der die &uuml;bergebenen Eigenschaften enth&auml;lt.
   * 
   * @param properties
   *          properties
   * 
   * @return Der String der die &uuml;bergebenen Eigenschaften enth&auml;lt.
   */
  public String createString(Properties properties) {
    // überprüft ob die Parametervariable properties null ist.
    if (properties == null) {
      throw new ArgumentNullException();
    }

    // sortiert die Einträge
    TreeMap<Object, Object> sortedProperties = new TreeMap<Object, Object>(properties);

    // geht die sortierten Einträge durch, formatiert diese ordentlich für eine Textausgabe
    // und fügt diese zu der Ausgabe hinzu
    StringBuilder text = new StringBuilder();
    for (Map.Entry<Object, Object> property : sortedProperties.entrySet()) {
      // Keys and values are joined with "=" without escaping, so an "=" or newline inside them is
      // not distinguishable in the output.
      text.append(property.getKey() + "=" + property.getValue());
      text.append("\n");
    }

    if (text.length() > 0) {
      // Drops the final newline; an empty Properties yields an empty string.
      text.setLength(text.length() - 1);
    }

    return text.toString();
  }

  /**
   * Erstellt einen String der die &uuml;bergebenen Eigenschaften enth&auml;lt.
   * 
   * @param properties
   *          properties
   * @param maxKeyColumnWidth
   *          maxKeyColumnWidth
   * @param maxValueColumnWidth
   *          maxValueColumnWidth
   * @param autoWidth
   *          autoWidth
   * @return Der String der die Eigenschaften enth&auml;lt.
   */
  public String createAlignedString(Properties properties, int maxKeyColumnWidth, int maxValueColumnWidth,
      boolean autoWidth) {
    // überprüft ob die Parametervariable properties null ist.
    if (properties == null) {
      throw new ArgumentNullException();
    }
    // überprüft ob die Eigenschaft maxKeyColumnWidth mindestens 0 entspricht.
    if (maxKeyColumnWidth < 0) {
      throw new IllegalArgumentException();
    }
    // überprüft ob die Eigenschaft maxValueColumnWidth mindestens 0 entspricht.
    if (maxValueColumnWidth < 0) {
      throw new IllegalArgumentException();
    }

    // sortiert die Einträge
    TreeMap<Object, Object> sortedProperties = new TreeMap<Object, Object>(properties);

    // Spalten
    StringColumn keyColumn = new StringColumn("key");
    StringColumn valueColumn = new StringColumn("value");

    // Länge der Spalten
    int keyColumnWidth = keyColumn.getName().length();
    int valueColumnWidth = valueColumn.getName().length();

    // Berechnung der maximalen Spaltenbreiten
    for (Map.Entry<Object, Object> entry : sortedProperties.entrySet()) {
      // The casts assume String keys and values; any other type throws ClassCastException.
      String text = (String) entry.getKey();
      if (text.length() > keyColumnWidth) {
        keyColumnWidth = text.length();
      }

      text = (String) entry.getValue();
      if (text.length() > valueColumnWidth) {
        valueColumnWidth = text.length();
      }
    }

    // erhöht die Breite um ein Zeichen
    keyColumnWidth += 1;

    // ist die maximale Breite innerhalb der maximalen Grenze
    if (!autoWidth && keyColumnWidth > maxKeyColumnWidth) {
      keyColumnWidth = maxKeyColumnWidth;
    }

    // erhöht die Breite um ein Zeichen
    valueColumnWidth += 1;

    // ist die maximale Breite innerhalb der maximalen Grenze
    if (!autoWidth && valueColumnWidth > maxValueColumnWidth) {
      valueColumnWidth = maxValueColumnWidth;
    }

    // erstellt den StringWriter
    StringWriter writer = new StringWriter();

    // Textstil für den Export
    TextTableExportStyle style = new TextTableExportStyle("", "", "", "");

    // setzt den Tabellenstil
    style.setCenterLeftRightDivider("= ");

    // export Optionen Instanz
    TextTableExportOptions options = new TextTableExportOptions();

    // Option ausgabe
    options.setStyle(style);
    // Headers are suppressed, so the column names only affect the minimum width.
    options.setPrintHeaders(false);

    // erstellt ein Objekt mit dem Typ TextTableExporter
    TextTableExporter exporter = new TextTableExporter(options, writer);

    // fügt die Spalten hinzu
    exporter.addColumns(keyColumn, valueColumn);

    // fügt die Breite hinzu
    keyColumn.setWidth(keyColumnWidth);
    keyColumn.setAlign(AlignType.TOP_LEFT);
    valueColumn.setWidth(valueColumnWidth);
    valueColumn.setAlign(AlignType.TOP_LEFT);

    for (Map.Entry<Object, Object> entry : sortedProperties.entrySet()) {
      // extrahiert den Schlüssel
      String key = (String) entry.getKey();

      // extrahiert den Wert
      String value = (String) entry.getValue();

      exporter.addRow(key, value);
    }

    // beendet den Export
    exporter.finishExporting();

    // erstellt die Ausgabe als einen String
    String output = writer.toString();

    return output;
  }
}
