package com.gn.android.common.model.exception;

/**
 * This class represents an exception thrown when an Android device runs an incompatible system version, e.g. the app requires a higher API level as the current one.
 * 
 */
public class UncompatibleAndroidVersionException extends RuntimeException
{
    /**
     * Fixed version id for serialization.
     */
    private static final long serialVersionUID = -6417714588610919126L;

    /**
     * Unchecked, so callers need not declare it.
     */
    public UncompatibleAndroidVersionException()
    {
        super();
    }

    public UncompatibleAndroidVersionException(String detailMessage)
    {
        super(detailMessage);
    }

    public UncompatibleAndroidVersionException(Throwable throwable)
    {
        super(throwable);
    }

    public UncompatibleAndroidVersionException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
