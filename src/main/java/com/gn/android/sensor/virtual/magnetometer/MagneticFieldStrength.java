/*
 * Holds one three-component magnetic field reading in a fixed float array and bases equality,
 * hashing and text output on that array's contents.
 */
package com.gn.android.sensor.virtual.magnetometer;

import java.util.Arrays;

/**
 * A magnetic field strength with values for the 3D-space.
 */
public final class MagneticFieldStrength {

    /**
     * The magnetic field strength values.
     */
    public final float[] magneticFieldStrengthMicroTesla = new float[3];

    @Override
    public final boolean equals(final Object object) {
        boolean result;

        if (this == object)
            result = true;
        else if ((object == null) || (getClass() != object.getClass()))
            result = false;
        else {
            final MagneticFieldStrength other = (MagneticFieldStrength) object;
            // Compares element by element, so separate instances holding the same three values are
            // equal.
            result = Arrays.equals(this.magneticFieldStrengthMicroTesla, other.magneticFieldStrengthMicroTesla);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Content-based like equals; since the array stays writable, the hash changes whenever its
        // values do.
        return (this.magneticFieldStrengthMicroTesla != null ? Arrays.hashCode(this.magneticFieldStrengthMicroTesla) : 0);
    }

    @Override
    public final String toString() {
        return "MagneticFieldStrength{valuesInMicroTesla=" + Arrays.toString(this.magneticFieldStrengthMicroTesla) + "}";
    }
}
