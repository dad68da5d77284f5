package com.gn.android.sensor.virtual.accelerometer;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

/**
 * A model of the possible accelerometer sensor values that can be changed by an accelerometer sensor.
 */
public final class AccelerometerSensorValue
{

    //region Fields

    /**
     * The gravity the values were changed by.
     */
    public Gravity gravity;

    /**
     * Kept private so that it can only be changed through setAccuracy, which refuses null; equals
     * and hashCode still tolerate null for safety.
     */
    private SensorAccuracy accuracy;

    /**
     * The timestamp representing the time, in nanoseconds, at which the event happened.
     */
    public long timestampNanos;

    //endregion

    //region Constructor

    public AccelerometerSensorValue()
    {
        // Each setter is called here so that a fresh value already satisfies their rules: non-null
        // gravity, non-null accuracy and a non-negative timestamp.
        setGravity(new Gravity());

        setAccuracy(SensorAccuracy.UNKNOWN);

        setTimestampNanos(0L);
    }

    //endregion

    //region Properties

    /**
     * Sets the gravity the values were changed by.
     *
     * @param newGravity The new gravity the values were changed by.
     * @throws ArgumentNullException Thrown, if the passes new gravity is null.
     */
    public void setGravity(Gravity newGravity)
    {
        if (newGravity == null)
        {
            throw new ArgumentNullException();
        }

        this.gravity = newGravity;
    }

    /**
     * Sets the accuracy of the event that was possible at the time the event was thrown.
     *
     * @param newAccuracy The new accuracy of the event in the given time.
     * @throws ArgumentNullException is thrown, if the passed accuracy is null.
     */
    public void setAccuracy(SensorAccuracy newAccuracy)
    {
        if (newAccuracy == null)
        {
            throw new ArgumentNullException();
        }

        this.accuracy = newAccuracy;
    }

    /**
     * Sets the timestamp representing the time, in nanoseconds, at which the event happened.
     *
     * @param newTimestampNanos The new timestamp representing the time, in nanoseconds, at which the event happened.
     * @throws IllegalArgumentException Thrown, if the passed timestamp is negative.
     */
    public void setTimestampNanos(long newTimestampNanos)
    {
        // Zero is allowed and is the initial value, so a timestamp of 0 can mean that no event has
        // been received yet.
        if (newTimestampNanos < 0)
        {
            throw new IllegalArgumentException("The timestamp could not been set, because the passed timestamp"
                    + " is negative.");
        }

        this.timestampNanos = newTimestampNanos;
    }

    //endregion

    //region Methods

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AccelerometerSensorValue that = (AccelerometerSensorValue) o;

        if (timestampNanos != that.timestampNanos)
        {
            return false;
        }
        // Gravity compares its three components by content, so two values with equal components
        // and equal timestamps are equal even when they hold different Gravity instances.
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null)
        {
            return false;
        }
        // Identity comparison is enough because SensorAccuracy is compared as enum constants.
        return accuracy == that.accuracy;
    }

    @Override
    public final int hashCode()
    {
        int result = gravity != null ? gravity.hashCode() : 0;
        result = 31 * result + (accuracy != null ? accuracy.hashCode() : 0);
        // Folds the upper and lower 32 bits of the timestamp together, the same way Long.hashCode
        // does, so that timestamps differing only in their high bits still hash differently.
        result = 31 * result + (int) (timestampNanos ^ (timestampNanos >>> 32));
        return result;
    }

    @Override
    public final String toString()
    {
        return "AccelerometerSensorValue{" +
                "gravity=" + gravity +
                ", sensorAccuracy=" + accuracy +
                ", timestampNanos=" + timestampNanos +
                '}';
    }

    //endregion

}
