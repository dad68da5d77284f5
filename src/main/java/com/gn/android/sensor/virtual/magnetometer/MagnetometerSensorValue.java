package com.gn.android.sensor.virtual.magnetometer;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

/**
 * A sensor value of the {@link MagnetometerSensor}.
 */
public final class MagnetometerSensorValue {

    /**
     * The magnetic field strength.
     */
    public MagneticFieldStrength magneticFieldStrength;

    /**
     * The timestamp nanoseconds since system boot.
     */
    public long timestampNanos;

    /**
     * The sensor accuracy.
     */
    public SensorAccuracy accuracy;

    /**
     * Instantiates a new sensor value.
     */
    public MagnetometerSensorValue() {
        super();

        // Start from a valid state: a zero strength, unknown accuracy and timestamp 0, so no field
        // is null.
        this.setMagneticFieldStrength(new MagneticFieldStrength());
        this.setAccuracy(SensorAccuracy.UNKNOWN);
        this.setTimestampNanos(0);
    }

    /**
     * Sets the magnetic field strength.
     * @param strength The magnetic field strength to set. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code strength} is null.
     */
    public final void setMagneticFieldStrength(final MagneticFieldStrength strength) {
        if (strength == null)
            throw new ArgumentNullException();
        // The reference is stored, not copied; later changes to the passed strength show through
        // this value.
        this.magneticFieldStrength = strength;
    }

    /**
     * Sets the sensor accuracy.
     * @param value The accuracy to set. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code value} is null.
     */
    public final void setAccuracy(final SensorAccuracy value) {
        if (value == null)
            throw new ArgumentNullException();
        this.accuracy = value;
    }

    /**
     * Sets the timestamp nanoseconds since system boot.
     * @param value The timestamp nanoseconds since system boot to set.
     * @throws IllegalArgumentException Thrown, if the parameter {@code value} is negative.
     */
    public final void setTimestampNanos(final long value) {
        // Zero is allowed; only negative timestamps are rejected.
        if (value < 0)
            throw new IllegalArgumentException("The timestamp could not been set, because the passed timestamp is negative.");
        this.timestampNanos = value;
    }

    /**
     * Values are equal when timestamp, strength components and accuracy all match.
     */
    @Override
    public final boolean equals(final Object object) {
        boolean result;

        if (this == object)
            result = true;
        else if ((object == null) || (getClass() != object.getClass()))
            result = false;
        else {
            MagnetometerSensorValue other = (MagnetometerSensorValue) object;
            if (this.timestampNanos != other.timestampNanos)
                result = false;
            else if (this.magneticFieldStrength != null ? !this.magneticFieldStrength.equals(other.magneticFieldStrength) : other.magneticFieldStrength != null)
                result = false;
            else result = this.accuracy == other.accuracy;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int result = (this.magneticFieldStrength != null ? this.magneticFieldStrength.hashCode() : 0);
        result = 31 * result + (this.accuracy != null ? this.accuracy.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does.
        result = 31 * result + (int) (this.timestampNanos ^ (this.timestampNanos >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "MagnetometerSensorValue{" +
                "magneticFieldStrength=" + this.magneticFieldStrength +
                ", sensorAccuracy=" + this.accuracy +
                ", timestampNanos=" + this.timestampNanos +
                '}';
    }
}
