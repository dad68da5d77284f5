/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.model;

/**
 * Details of a row, handed to a {@link DataExporterCallback}.
 */
public class RowDetails {
}
