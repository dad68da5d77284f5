/*
 * Checks PropertiesPrinter: createString gives sorted key=value lines, and createAlignedString
 * gives a padded table whose value column can wrap. Negative column widths are refused.
 */
package com.gn.common.utility;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class PropertiesPrinterTest {

	private static Properties properties() {
		Properties properties = new Properties();
		properties.setProperty("model", "Pixel");
		properties.setProperty("brand", "Google");
		properties.setProperty("sdk", "35");
		return properties;
	}

	@Test
	public void propertiesArePrintedSortedAsKeyValueLines() {
		// Keys come out sorted, with no newline after the last line; empty properties give an
		// empty string.
		assertEquals("brand=Google\nmodel=Pixel\nsdk=35", new PropertiesPrinter().createString(properties()));
		assertEquals("", new PropertiesPrinter().createString(new Properties()));
	}

	@Test
	public void propertiesArePrintedAsAlignedTable() {
		PropertiesPrinter printer = new PropertiesPrinter();
		// With widths 0 and 0, the key column is as wide as the longest key (5, "brand") and the
		// value column as wide as the longest value (6, "Google"). Shorter entries are padded with
		// spaces, and each line ends with a newline.
		assertEquals(
				"brand = Google \n" +
				"model = Pixel  \n" +
				"sdk   = 35     \n",
				printer.createAlignedString(properties(), 0, 0, true));
		// narrow value column: longer values go on on the next line of their row, the divider on every line
		assertEquals(
				"brand = Goog\n" +
				"      = le  \n" +
				"model = Pixe\n" +
				"      = l   \n" +
				"sdk   = 35  \n",
				printer.createAlignedString(properties(), 20, 4, false));
	}

	@Test
	public void negativeColumnWidthsAreRefusedAlike() {
		// The first pair makes the first width negative and the second pair the second, so each
		// must throw.
		for (int[] widths : new int[][] { { -1, 4 }, { 4, -1 } }) {
			try {
				new PropertiesPrinter().createAlignedString(properties(), widths[0], widths[1], false);
				throw new AssertionError("a negative width must be refused");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
