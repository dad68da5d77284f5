package com.gn.android.common.model.exception;

/**
 * This class represents an exception thrown when a feature is not supported by the app.
 *
 */
public class FeatureNotSupportedException extends RuntimeException
{
    /**
     * Fixed version id for serialization.
     */
    private static final long serialVersionUID = -8865481937165648464L;

    /**
     * Unchecked, so callers need not declare it.
     */
    public FeatureNotSupportedException()
    {
        super();
    }

    public FeatureNotSupportedException(String detailMessage)
    {
        super(detailMessage);
    }

    public FeatureNotSupportedException(Throwable throwable)
    {
        super(throwable);
    }

    public FeatureNotSupportedException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
    
}
