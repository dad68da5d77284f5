/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.output.texttable;

import com.lorlarex.dataexporter.util.Util;

/**
 * The characters that frame the table: the line above and below it (one character repeated, or
 * empty for none), and the dividers left of the first, between two and right of the last column.
 */
public class TextTableExportStyle {

    private final String topBottomBorder;
    private final String leftDivider;
    private String centerLeftRightDivider;
    private final String rightDivider;

    public TextTableExportStyle(String topBottomBorder, String leftDivider, String centerLeftRightDivider,
            String rightDivider) {
        Util.checkForNotNull(topBottomBorder, "topBottomBorder");
        Util.checkForNotNull(leftDivider, "leftDivider");
        Util.checkForNotNull(rightDivider, "rightDivider");
        this.topBottomBorder = topBottomBorder;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        setCenterLeftRightDivider(centerLeftRightDivider);
    }

    public String getTopBottomBorder() {
        return topBottomBorder;
    }

    public String getLeftDivider() {
        return leftDivider;
    }

    public String getCenterLeftRightDivider() {
        return centerLeftRightDivider;
    }

    public void setCenterLeftRightDivider(String centerLeftRightDivider) {
        Util.checkForNotNull(centerLeftRightDivider, "centerLeftRightDivider");
        this.centerLeftRightDivider = centerLeftRightDivider;
    }

    public String getRightDivider() {
        return rightDivider;
    }
}
