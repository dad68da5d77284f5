/*
 * Bundles the float buffers a rotation-vector reading is written into: nine values that
 * SensorManager fills as a 3x3 matrix, a second nine-value array, and a four-value vector used in
 * compatibility mode. The arrays are allocated once and written in place by code in this package,
 * so one instance can be reused for every reading.
 */
package com.gn.android.sensor.virtual.orientation;

import java.util.Arrays;

public final class RotationMatrix {

    // Variables
    final float[] rotationMatrixValues;
    private final float[] bufferRotationMatrixValues;
    final float[] compatibilityRotationVector;

    // Constructor
    public RotationMatrix() {
        // configure the instance
        this.rotationMatrixValues = new float[9];
        this.bufferRotationMatrixValues = new float[9];
        this.compatibilityRotationVector = new float[4];
    }

    // Methods
    @Override
    public final String toString() {
        return "RotationMatrix{" +
                "rotationMatrixValues=" + Arrays.toString(rotationMatrixValues) +
                ", bufferRotationMatrixValues=" + Arrays.toString(bufferRotationMatrixValues) +
                ", compatibilityRotationVector=" + Arrays.toString(compatibilityRotationVector) +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RotationMatrix that = (RotationMatrix) o;

        // Compares array contents, not array identity. Because the contents change in place, an
        // instance kept in a hash-based collection may no longer be found after a write.
        if (!Arrays.equals(rotationMatrixValues, that.rotationMatrixValues)) return false;
        if (!Arrays.equals(bufferRotationMatrixValues, that.bufferRotationMatrixValues))
            return false;
        return Arrays.equals(compatibilityRotationVector, that.compatibilityRotationVector);
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(rotationMatrixValues);
        result = 31 * result + Arrays.hashCode(bufferRotationMatrixValues);
        result = 31 * result + Arrays.hashCode(compatibilityRotationVector);
        return result;
    }

}
