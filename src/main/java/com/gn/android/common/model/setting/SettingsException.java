package com.gn.android.common.model.setting;

/** Is thrown if a setting could not been read, written, removed or validated. */
public class SettingsException extends RuntimeException
{
	/**
	 * @see RuntimeException#RuntimeException()
	 */
	public SettingsException()
	{
		// Unchecked, so setting reads and writes need no throws clause for it.
		super();
	}

	/**
	 * @see RuntimeException#RuntimeException(String)
	 */
	public SettingsException(final String detailMessage)
	{
		super(detailMessage);
	}
}
