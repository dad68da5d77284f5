/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.model;

import com.lorlarex.dataexporter.util.Util;

/**
 * A column of text cells, as wide as its width says.
 */
public class StringColumn {

    private final String name;
    private int width;
    private AlignType align = AlignType.MIDDLE_LEFT;

    public StringColumn(String name) {
        Util.checkForNotNull(name, "name");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public AlignType getAlign() {
        return align;
    }

    public void setAlign(AlignType align) {
        Util.checkForNotNull(align, "align");
        this.align = align;
    }
}
