/*
 * Stand-in for com.lorlarex.dataexporter, another maker's library that no registry serves:
 * a small replacement written from the calls of com.gn.common.utility.PropertiesPrinter and of the
 * four files of that library in src/main/java. It writes a plain aligned text table.
 */
package com.lorlarex.dataexporter.output.texttable;

import com.lorlarex.dataexporter.model.AlignType;
import com.lorlarex.dataexporter.model.StringColumn;
import com.lorlarex.dataexporter.util.Util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes rows of text as a table: every cell padded to the width of its column, text longer than
 * the width wrapped onto further lines of the row. The rows are kept until
 * {@link #finishExporting()}, so column widths may be set after the columns were added.
 */
public class TextTableExporter {

    private final TextTableExportOptions options;
    private final Writer writer;
    private final List<StringColumn> columns = new ArrayList<StringColumn>();
    private final List<String[]> rows = new ArrayList<String[]>();

    public TextTableExporter(TextTableExportOptions options, Writer writer) {
        Util.checkForNotNull(options, "options");
        Util.checkForNotNull(writer, "writer");
        this.options = options;
        this.writer = writer;
    }

    public void addColumns(StringColumn... columns) {
        this.columns.addAll(Arrays.asList(columns));
    }

    public void addRow(String... cells) {
        rows.add(cells.clone());
    }

    public void finishExporting() {
        int[] widths = new int[columns.size()];
        for (int c = 0; c < widths.length; c++) {
            widths[c] = columns.get(c).getWidth();
        }

        TextTableExportStyle style = options.getStyle();
        StringBuilder out = new StringBuilder();
        String border = border(style, widths);
        out.append(border);
        if (options.isPrintHeaders()) {
            String[] names = new String[columns.size()];
            for (int c = 0; c < names.length; c++) {
                names[c] = columns.get(c).getName();
            }
            writeRow(out, style, widths, names);
            out.append(border);
        }
        for (String[] row : rows) {
            writeRow(out, style, widths, row);
        }
        out.append(border);

        try {
            writer.write(out.toString());
            writer.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private String text(String cell) {
        return cell == null ? options.getNullString() : cell;
    }

    private String border(TextTableExportStyle style, int[] widths) {
        if (style.getTopBottomBorder().isEmpty()) {
            return "";
        }
        int length = style.getLeftDivider().length() + style.getRightDivider().length();
        for (int c = 0; c < widths.length; c++) {
            length += widths[c] + (c > 0 ? style.getCenterLeftRightDivider().length() : 0);
        }
        StringBuilder line = new StringBuilder();
        while (line.length() < length) {
            line.append(style.getTopBottomBorder());
        }
        line.setLength(length);
        return line.append('\n').toString();
    }

    private void writeRow(StringBuilder out, TextTableExportStyle style, int[] widths, String[] cells) {
        // splits each cell into lines of its column's width
        List<List<String>> lines = new ArrayList<List<String>>();
        int height = 1;
        for (int c = 0; c < cells.length; c++) {
            List<String> cellLines = new ArrayList<String>();
            String text = text(cells[c]);
            int width = Math.max(widths[c], 1);
            for (int start = 0; start < text.length(); start += width) {
                cellLines.add(text.substring(start, Math.min(text.length(), start + width)));
            }
            lines.add(cellLines);
            height = Math.max(height, cellLines.size());
        }

        for (int l = 0; l < height; l++) {
            out.append(style.getLeftDivider());
            for (int c = 0; c < cells.length; c++) {
                if (c > 0) {
                    out.append(style.getCenterLeftRightDivider());
                }
                List<String> cellLines = lines.get(c);
                int top = columns.get(c).getAlign() == AlignType.MIDDLE_LEFT ? (height - cellLines.size()) / 2 : 0;
                String line = l - top >= 0 && l - top < cellLines.size() ? cellLines.get(l - top) : "";
                out.append(line);
                for (int i = line.length(); i < widths[c]; i++) {
                    out.append(' ');
                }
            }
            out.append(style.getRightDivider()).append('\n');
        }
    }
}
