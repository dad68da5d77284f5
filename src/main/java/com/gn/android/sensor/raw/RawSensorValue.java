package com.gn.android.sensor.raw;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

/**
 * Container class which holds all relevant data of an sensor value at a specific time, which are
 * retrieved by a sensor event
 */
public final class RawSensorValue
{
    /* Members */
    /**
     * Values according to Android documentation
     */
    @SuppressWarnings("NullableProblems")
    public final float[] values;

    /**
     * Accuracy value
     */
    public SensorAccuracy accuracy;

    /**
     * Timestamp value
     */
    public long timestampNanos;

    /* Constructors/Destructor */
    /**
     * Create a sensor value container
     *
     * @param componentCount Number of components off the sensor
     */
    public RawSensorValue(final int componentCount)
    {
        super();

        /* Validate arguments */
        if(componentCount <= 0)
        {
            throw new IllegalArgumentException("The raw sensor value could not been created, because the passed component count \"" + componentCount + "\" is invalid.");
        }

        /* Initialize members */
        this.values = new float[componentCount];
        this.setAccuracy(SensorAccuracy.UNKNOWN);
        // Zero is the only timestamp allowed before the first event, since the setter rejects
        // negatives.
        this.setTimestampNanos(0L);
    }

    /* Methods */
    /**
     * Assign accuracy to the sensor value
     *
     * @param accuracy Source accuracy value of the sensor
     */
    public final void setAccuracy(final SensorAccuracy accuracy)
    {
        if(accuracy == null)
        {
            throw new ArgumentNullException();
        }
        this.accuracy = accuracy;
    }

    /**
     * Set timestamp to the sensor value
     *
     * @param timestampNanos Timestamp of the sensor event in nanoseconds
     */
    public final void setTimestampNanos(final long timestampNanos)
    {
        /* validate arguments */
        if(timestampNanos < 0)
        {
            throw new IllegalArgumentException("The timestamp could not been set, because the passed timestamp is negative.");
        }

        this.timestampNanos = timestampNanos;
    }

    /**
     * Assign value to the sensor value by making a deep copy
     *
     * @param rawSensorValues Array/collection of the source sensor values of the sensor
     */
    public final void setByCopy(final float[] rawSensorValues)
    {
        if(rawSensorValues == null)
        {
            throw new ArgumentNullException();
        }
        else if(rawSensorValues.length != this.values.length)
        {
            throw new IllegalArgumentException("The raw sensor values could not been copied, because the passed raw sensor value array contains " + rawSensorValues.length + " entries, but " + this.values.length + " entries were expected.");
        }

        // The copy replaces every element, so no values from an earlier event remain.
        System.arraycopy(rawSensorValues, 0, this.values, 0, this.values.length);
    }

    /* Equality */
    @Override
    public final boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }
        else if(o == null || this.getClass() != o.getClass())
        {
            return false;
        }

        final RawSensorValue that = (RawSensorValue) o;

        return this.timestampNanos == that.timestampNanos &&
               Arrays.equals(this.values, that.values) &&
               this.accuracy == that.accuracy;
    }

    @Override
    public final int hashCode()
    {
        int result = Arrays.hashCode(this.values);
        result = 31 * result + (this.accuracy != null ? this.accuracy.hashCode() : 0);
        // The long timestamp is folded into an int by XOR of its high and low halves, which is
        // consistent with the timestamp check in equals.
        result = 31 * result + (int) (this.timestampNanos ^ (this.timestampNanos >>> 32));

        return result;
    }

    @Override
    public final String toString()
    {
        return "RawSensorValue{" +
               "values=" + Arrays.toString(this.values) +
               ", accuracy=" + this.accuracy +
               ", timestampNanos=" + this.timestampNanos +
               '}';
    }
}
