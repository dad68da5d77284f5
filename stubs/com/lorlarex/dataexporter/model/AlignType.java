/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.model;

/**
 * Where the text of a cell stands: vertically (top or middle of the row) and horizontally (left).
 */
public enum AlignType {
    TOP_LEFT,
    MIDDLE_LEFT
}
