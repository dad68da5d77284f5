package com.gn.android.common.model.setting;

/** Is thrown if a setting could not been read, written, removed or validated. */
public class SettingsException extends RuntimeException
{
	/**
	 * @see RuntimeException#RuntimeException()
	 */
	public SettingsException()
	{
		super();
	}

	/**
	 * @see RuntimeException#RuntimeException(String)
	 */
	public SettingsException(final String detailMessage)
	{
		super(detailMessage);
	}

	/**
	 * @see RuntimeException#RuntimeException(String, Throwable)
	 */
	public SettingsException(String detailMessage, final Throwable throwable)
	{
		super(detailMessage, throwable);
	}

	/**
	 * @see RuntimeException#RuntimeException(Throwable)
	 */
	public SettingsException(final Throwable throwable)
	{
		super(throwable);
	}
}
