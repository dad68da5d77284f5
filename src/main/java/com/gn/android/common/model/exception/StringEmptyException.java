package com.gn.android.common.model.exception;

/**
 * This class represents an exception thrown if a string became empty.
 * 
 */
public class StringEmptyException extends RuntimeException
{
    /**
     * Unchecked; it declares no serialVersionUID, unlike the other exceptions here.
     */
    public StringEmptyException()
    {
        super();
    }

    public StringEmptyException(String detailMessage)
    {
        super(detailMessage);
    }

    public StringEmptyException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public StringEmptyException(Throwable throwable)
    {
        super(throwable);
    }
}
