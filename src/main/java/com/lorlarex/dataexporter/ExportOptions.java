/*
 * Holds mutable export settings: whether headers are printed, whether HTML is escaped, and the
 * text written for null values. Each setter returns this, so calls can be chained.
 */
package com.lorlarex.dataexporter;

import com.lorlarex.dataexporter.util.Util;

public class ExportOptions {
    /**
     * Public, so it can be changed directly as well as through setPrintHeaders; defaults to true.
     */
    public boolean  printHeaders    = true;
    private boolean escapeHtml      = false;

    private String  nullString      = "";

    public String getNullString() {
        return nullString;
    }

    public ExportOptions setNullString(String nullString) {
        // Util.checkForNotNull is given the value before it is stored.
        Util.checkForNotNull(nullString, "nullString");
        this.nullString = nullString;
        return this;
    }

    public boolean isEscapeHtml() {
        return escapeHtml;
    }

    public ExportOptions setEscapeHtml(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
        return this;
    }

    public boolean isPrintHeaders() {
        return printHeaders;
    }

    public ExportOptions setPrintHeaders(boolean printHeaders) {
        this.printHeaders = printHeaders;
        return this;
    }

}
