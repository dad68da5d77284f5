package com.gn.android.sensor.virtual.compass;

/**
 * A model of an exception that indicates that the compass in the current hardware is not supported.
 */
public final class CompassNotSupportedException extends RuntimeException
{

    //region Constructor

    public CompassNotSupportedException()
    {
        // This is unchecked, so callers are not forced to declare or catch it.
        super();
    }

    public CompassNotSupportedException(String message)
    {
        super(message);
    }

    //endregion

}
