/*
 * Formats a log record as its raw message plus a newline, dropping level, time and exception; a
 * null message prints as "null".
 */
package com.gn.common.io.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class SimpleConsoleFormatter extends Formatter
{
	@Override
	public String format(LogRecord record)
	{
		return new StringBuilder(String.valueOf(record.getMessage())).append("\n").toString();
	}

}
