/*
 * Holds one orientation reading: the orientation, the accuracy it was reported with and a
 * non-negative timestamp in nanoseconds. The constructor starts from a fresh Orientation, unknown
 * accuracy and timestamp 0. Each setter rejects null or negative input, so values set through the
 * setters stay valid. equals and hashCode use the same three fields, so the two stay consistent.
 */
package com.gn.android.sensor.virtual.orientation;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

public final class OrientationSensorValue {

    // Variables
    public Orientation orientation;
    public SensorAccuracy accuracy;
    public long timestampNanos;

    // Constructors
    public OrientationSensorValue() {
        this.setOrientation(new Orientation());
        this.setAccuracy(SensorAccuracy.UNKNOWN);
        this.setTimestampNanos(0);
    }

    public final void setOrientation(Orientation orientation) {
        if(orientation == null) throw new ArgumentNullException();

        this.orientation = orientation;
    }
    public final void setAccuracy(SensorAccuracy accuracy) {
        if(accuracy == null) throw new ArgumentNullException();

        this.accuracy = accuracy;
    }
    public final void setTimestampNanos(long timestampNanos) {
        if(timestampNanos < 0) throw new IllegalArgumentException("The timestamp could not been set, because the passed timestamp is invalid.");

        this.timestampNanos = timestampNanos;
    }

    // Methods
    @Override
    public final String toString() {
        return "OrientationSensorValue{" +
                "orientation=" + orientation +
                ", accuracy=" + accuracy +
                ", timestampNanos=" + timestampNanos +
                '}';
    }

    /**
     * Accuracy is compared by reference, while orientation is compared through its own equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrientationSensorValue that = (OrientationSensorValue) o;

        if (timestampNanos != that.timestampNanos) return false;
        if (orientation != null ? !orientation.equals(that.orientation) : that.orientation != null)
            return false;
        return accuracy == that.accuracy;
    }

    @Override
    public final int hashCode() {
        int result = orientation != null ? orientation.hashCode() : 0;
        result = 31 * result + (accuracy != null ? accuracy.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves; for
        // 4294967297 (2^32 + 1) both halves are 1, so this term adds 0.
        result = 31 * result + (int) (timestampNanos ^ (timestampNanos >>> 32));
        return result;
    }
}
