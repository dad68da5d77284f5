/*
 * Formats a log record as a multi-line text block: a timestamp and the level, then the indented
 * message, then the thrown exception's class, message and stack trace, closed by a dashed
 * separator line. Each optional part is written only when the record holds it. The indentation and
 * stack trace text come from the utility helpers.
 */
package com.gn.common.io.logging;

import com.gn.common.utility.ExceptionUtilities;
import com.gn.common.utility.StringUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class SimpleLogFileFormatter extends Formatter
{
	// CONST
	private final int TAB_SIZE=4;

	// CONS
	public SimpleLogFileFormatter()
	{

	}

	@Override
	public String format(LogRecord record)
	{
		// getMillis is the event time in epoch milliseconds, so the stamp shows when the record
		// was created, not when it is formatted.
		Date eventDate=new Date(record.getMillis());
		// The pattern uses HH, a 24-hour clock. A new formatter is made per call because
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFormatter=new SimpleDateFormat("dd.MM.yyyy 'at' HH:mm:ss");
		StringBuilder logTextBuilder=new StringBuilder();
		logTextBuilder.append(dateFormatter.format(eventDate));
		logTextBuilder.append(": ");
		// The level goes on the timestamp line, after ": ". With no level, no newline is written,
		// so the "Message:" header follows directly on that line.
		if (record.getLevel()!=null)
		{
			logTextBuilder.append(record.getLevel());
			logTextBuilder.append("\n");
		}
		// getMessage is the raw message; record parameters are not substituted into it.
		if (record.getMessage()!=null)
		{
			logTextBuilder.append(createErrorMessageString(record.getMessage()));
			logTextBuilder.append("\n");
		}
		if (record.getThrown()!=null)
		{
			logTextBuilder.append(createExceptionString(record.getThrown()));
			logTextBuilder.append("\n");
			// Only the top throwable's own frames are printed; its causes are not followed.
			logTextBuilder.append(createStackTraceString(record.getThrown().getStackTrace()));
			logTextBuilder.append("\n");
		}
		logTextBuilder.append(createSepLine());
		logTextBuilder.append("\n");
		return logTextBuilder.toString();
	}

	private String createErrorMessageString(String message)
	{
		return "Message:\n"+StringUtilities.indentString(message, TAB_SIZE);
	}

	private String createExceptionString(Throwable throwable)
	{
		String s;
		if (throwable==null)
		{
			s="";
		} else
		{
			StringBuilder exceptionStringBuilder=new StringBuilder();
			exceptionStringBuilder.append(throwable.getClass().getName());
			exceptionStringBuilder.append(":\n");
			// Without a message, only the "ClassName:" line is emitted, and format then adds the
			// newline after it.
			if (throwable.getMessage()!=null)
			{
				exceptionStringBuilder.append(StringUtilities.indentString(throwable.getMessage(), TAB_SIZE));
			}
			s=exceptionStringBuilder.toString();
		}
		return s;
	}

	private String createStackTraceString(StackTraceElement[] stackTraceElements)
	{
		return ExceptionUtilities.createStackTraceString(stackTraceElements);
	}

	private String createSepLine()
	{
		return "----------------------------------------------------------------------------------------------------------------------------";
	}

}
