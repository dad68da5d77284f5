/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.output.texttable;

import com.lorlarex.dataexporter.ExportOptions;
import com.lorlarex.dataexporter.util.Util;

public class TextTableExportOptions extends ExportOptions {

    private TextTableExportStyle style;

    public TextTableExportStyle getStyle() {
        return style;
    }

    public TextTableExportOptions setStyle(TextTableExportStyle style) {
        Util.checkForNotNull(style, "style");
        this.style = style;
        return this;
    }
}
