/*
 * Checks that the log formatter prints a record's date as day.month.year, followed by a 24-hour
 * time and the level, with the message after that.
 */
package com.gn.common.io.logging;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class SimpleLogFileFormatterTest {

	private static String format(int hour) {
		Calendar time = Calendar.getInstance();
		// Calendar months count from 0, so MARCH is used. This gives 4 March 2020 at hour:05:06.
		time.set(2020, Calendar.MARCH, 4, hour, 5, 6);
		LogRecord record = new LogRecord(Level.WARNING, "disk full");
		record.setMillis(time.getTimeInMillis());
		return new SimpleLogFileFormatter().format(record);
	}

	@Test
	public void eveningTimeIsPrintedOnA24HourClock() {
		String morning = format(9);
		// Hour 21 tells a 24-hour clock apart from a 12-hour one, which would print 09 for both
		// times.
		String evening = format(21);
		assertTrue(morning, morning.startsWith("04.03.2020 at 09:05:06: WARNING\n"));
		assertTrue(evening, evening.startsWith("04.03.2020 at 21:05:06: WARNING\n"));
		assertTrue(evening.contains("disk full"));
	}
}
