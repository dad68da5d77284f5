package com.gn.android.sensor.virtual.compass;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

/**
 * A compass-sensor-value, which contains the sensed (received, measured) values of the compass.
 *
 * @see CompassValue
 */
public final class CompassSensorValue {

    /**
     * The compass orientation (offset of the North) value, containing the azimuth, pitch and roll.
     */
    public CompassValue magneticNorth;
    /**
     * The accuracy of the measured values, which indicates the varying levels of accuracy of the sensor.
     */
    public SensorAccuracy accuracy;

    /**
     * The timestamp of when the values were measured.
     */
    private long timestampNanos;



    /**
     * Creates a new instance of a compass-sensor-value.
     */
    public CompassSensorValue () {

        // The default state is zero angles, unknown accuracy and timestamp 0, so a new value never
        // holds null fields.
        setMagneticNorth(new CompassValue());
        setAccuracy(SensorAccuracy.UNKNOWN);
        setTimestampNanos(0);
    }


    /**
     * Sets the compass orientation (azimuth, pitch and roll).
     *
     * @param orientation the compass value containing the magnetic north orientation values
     * @throws ArgumentNullException if the passed compass value is null
     */
    public final void setMagneticNorth(final CompassValue orientation) {
        if (orientation == null)
            throw new ArgumentNullException();


        // Stores the reference, not a copy, so later changes to the passed compass value show
        // through this object.
        this.magneticNorth = orientation;
    }

    /**
     * Sets the accuracy of the measured values, which indicates the varying levels of accuracy of the sensor.
     *
     * @param accuracy the accuracy of the sensor ({@link SensorAccuracy#UNKNOWN} for unknown)
     * @throws ArgumentNullException if the passed sensor accuracy is null
     */
    public final void setAccuracy(final SensorAccuracy accuracy) {
        if (accuracy == null)
            throw new ArgumentNullException();


        this.accuracy = accuracy;
    }

    /**
     * Sets the timestamp of when the values were measured.
     *
     * @param nanos the timestamp as time in nanoseconds
     * @throws IllegalArgumentException if the passed timestamp is negative
     */
    public final void setTimestampNanos(final long nanos) {
        // Zero is allowed and is the default; only negative values are rejected.
        if (nanos < 0)
            throw new IllegalArgumentException("The timestamp could not been set, because the passed timestamp is negative.");


        timestampNanos = nanos;
    }


    @Override
    public final boolean equals(final Object o) {

        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;


        final CompassSensorValue that = (CompassSensorValue) o;
        // Compares the compass values by content and the accuracy by identity; the null checks
        // only matter if the public fields are assigned null directly, because the setters reject
        // null.
        return timestampNanos == that.timestampNanos && !(magneticNorth != null ? !magneticNorth.equals(that.magneticNorth) : that.magneticNorth != null) && !(accuracy != that.accuracy);
    }

    @Override
    public final int hashCode() {

        int result = magneticNorth != null ? magneticNorth.hashCode() : 0;
        result = 31 * result + (accuracy != null ? accuracy.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, consistent
        // with equals.
        result = 31 * result + (int) (timestampNanos ^ (timestampNanos >>> 32));
        return result;
    }

    @Override
    public final String toString() {

        return "CompassSensorValue{" +
                "magneticNorth=" + magneticNorth +
                ", accuracy=" + accuracy +
                ", timestampNanos=" + timestampNanos +
                '}';
    }

}
