package com.gn.android.sensor.virtual.orientation;

import android.hardware.SensorManager;

import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

/**
 * The orientation.
 */
public final class Orientation {

    /**
     * The azimuth degrees.
     * @see #setAzimuthDegrees(double)
     */
    public double azimuthDegrees;

    /**
     * The pitch degrees.
     * @see #setPitchDegrees(double)
     */
    public double pitchDegrees;

    /**
     * The roll degrees.
     * @see #setRollDegrees(double)
     */
    public double rollDegrees;

    /**
     * The buffer values for the radian computation. Could not be null.
     */
    private final float[] bufferRadianValues = new float[3];


    /**
     * The buffer rotation matrix. Could not be null.
     */
    final RotationMatrix bufferRotationMatrix = new RotationMatrix();

    /**
     * Instantiates a new instance.
     */
    public Orientation() {
        super();

        // Start at zero degrees so every angle holds a valid value before the first update.
        this.setAzimuthDegrees(0);
        this.setPitchDegrees(0);
        this.setRollDegrees(0);
    }

    /**
     * Sets the azimuth degrees.
     * @param value The azimuth degrees to set. Set {@link Double#NaN} for invalid values.
     * @throws IllegalArgumentException Thrown, if the parameter {@code value} is invalid.
     */
    public final void setAzimuthDegrees(final double value) {
        // Check whether the parameters are valid.
        // Note that the azimuth angle can only be between −π (−180°) and +π (+180°).
        if (((value < -180) || (value > 180)) && !Double.isInfinite(value))
            throw new IllegalArgumentException("The azimuth degrees could not been set, because the passed value \"" + value + "\" is invalid.");

        // NaN passes the check because every comparison with NaN is false; infinities are allowed
        // explicitly. Any other value outside -180..180 is rejected.
        this.azimuthDegrees = value;
    }

    /**
     * Sets the pitch degrees.
     * @param value The pitch degrees to set. Set {@link Double#NaN} for invalid values.
     * @throws IllegalArgumentException Thrown, if the parameter {@code value} is invalid.
     */
    public final void setPitchDegrees(final double value) {
        // Check whether the parameters are valid.
        // Note that the pitch angle can only be between −½π (−90°) and +½π (+90°).
        if (((value < -90) || (value > 90)) && !Double.isInfinite(value))
            throw new IllegalArgumentException("The pitch degrees could not been set, because the passed value \"" + value + "\" is invalid.");

        // As with azimuth, NaN and infinities pass; finite values outside -90..90 throw.
        this.pitchDegrees = value;
    }

    /**
     * Sets the roll degrees.
     * @param value The roll degrees to set. Set {@link Double#NaN} for invalid values.
     * @throws IllegalArgumentException Thrown, if the parameter {@code value} is invalid.
     */
    public final void setRollDegrees(final double value) {
        // Check whether the parameters are valid.
        // Note that the roll angle can only be between −π (−180°) and +π (+180°).
        if (((value < -180) || (value > 180)) && !Double.isInfinite(value))
            throw new IllegalArgumentException("The roll degrees could not been set, because the passed value \"" + value + "\" is invalid.");

        // As with azimuth, NaN and infinities pass; finite values outside -180..180 throw.
        this.rollDegrees = value;
    }


    /**
     * Sets the degrees for a given rotation matrix.
     * @param rotationMatrix The rotation matrix. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code rotationMatrix} is null.
     */
    public final void setDegrees(final RotationMatrix rotationMatrix) {
        // Check whether the parameters are valid.
        if (rotationMatrix == null)
            throw new ArgumentNullException();
        // Only a 3x3 matrix of 9 values is accepted.
        if (rotationMatrix.rotationMatrixValues.length != 9)
            throw new IllegalArgumentException(
                    "The orientation vector could not been set, because the passed rotation matrix has a lengths of "
                            + "\"" + rotationMatrix.rotationMatrixValues.length + "\", but a lengths of 9 is expected."
            );

        // Get a reused, orientation float buffer.
        final float[] rotation = rotationMatrix.rotationMatrixValues;
        final float[] orientation = this.bufferRadianValues;
        // Cleared so that values from the previous call cannot leak into this one.
        Arrays.fill(orientation, 0);

        // Compute the orientation values.
        SensorManager.getOrientation(rotation, orientation);

        // Update the reusable orientation.
        double degree = Math.toDegrees(orientation[0]);
        // Out-of-range results become NaN instead of making the setter throw. The other angles are
        // set the same way below.
        this.setAzimuthDegrees(((degree >= -180) && (degree <= 180)) ? degree : Double.NaN);

        degree = Math.toDegrees(orientation[1]);
        // Pitch has the narrower range of -90..90 degrees.
        this.setPitchDegrees(((degree >= -90) && (degree <= 90)) ? degree : Double.NaN);

        degree = Math.toDegrees(orientation[2]);
        this.setRollDegrees(((degree >= -180) && (degree <= 180)) ? degree : Double.NaN);
    }

    /**
     * Equality also compares the internal buffers, so two orientations with the same angles but
     * different buffer contents are not equal. Double.compare makes NaN equal to NaN.
     */
    @Override
    public final boolean equals(final Object object) {
        boolean result;
        if (this == object)
            result = true;
        else if ((object == null) || (getClass() != object.getClass()))
            result = false;
        else {
            Orientation other = (Orientation) object;
            if (Double.compare(other.azimuthDegrees, azimuthDegrees) != 0)
                result = false;
            else if (Double.compare(other.pitchDegrees, pitchDegrees) != 0)
                result = false;
            else if (Double.compare(other.rollDegrees, rollDegrees) != 0)
                result = false;
            else if (!Arrays.equals(this.bufferRadianValues, other.bufferRadianValues))
                result = false;
            else
                result =
                        (this.bufferRotationMatrix != null)
                                ? this.bufferRotationMatrix.equals(other.bufferRotationMatrix)
                                : (other.bufferRotationMatrix == null);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        long temp;
        int result;
        // Each double is folded from its bit pattern, matching Double.compare in equals so NaN
        // hashes consistently.
        temp = Double.doubleToLongBits(this.azimuthDegrees);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.pitchDegrees);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.rollDegrees);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + Arrays.hashCode(this.bufferRadianValues);
        result = 31 * result + (this.bufferRotationMatrix != null ? this.bufferRotationMatrix.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return
                "Orientation{" +
                        "azimuthDegrees=" + this.azimuthDegrees +
                        ", pitchDegrees=" + this.pitchDegrees +
                        ", rollDegrees=" + this.rollDegrees +
                        ", bufferRadianValues=" + Arrays.toString(this.bufferRadianValues) +
                        ", bufferRotationMatrix=" + this.bufferRotationMatrix +
                        '}';
    }
}
