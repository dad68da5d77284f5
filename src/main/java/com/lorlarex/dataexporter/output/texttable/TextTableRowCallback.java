/*
 * Adds per-row text-table layout hooks to the row and cell callbacks. Each hook gets the row
 * details and a default for a divider, minimum height or border flag.
 */
package com.lorlarex.dataexporter.output.texttable;

import com.lorlarex.dataexporter.model.DataExporterCallback;
import com.lorlarex.dataexporter.model.RowDetails;

public interface TextTableRowCallback extends DataExporterCallback {

    String getLeftDivider(RowDetails details, String defaultDivider);

    int getMinRowHeight(RowDetails details, int defaultMinRowHeight);

    String getRightDivider(RowDetails details, String defaultDivider);

    boolean isDisplayRowBorder(RowDetails details, boolean defaultDisplayRowBorder);
}
