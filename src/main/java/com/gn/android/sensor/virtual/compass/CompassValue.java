package com.gn.android.sensor.virtual.compass;

/**
 * Compass value class, which contains compass (compass orientation) values in degrees.
 * The rotations are defined by the azimuth, pitch and roll.
 *
 * @see CompassSensorValue
 */
public final class CompassValue {

    /**
     * The azimuth degrees, in the range from 0.0 (including) to 360.0 (excluding).
     */
    public double azimuthDegrees;
    /**
     * The pitch degrees, in the range from -90.0 (including) to 90.0 (including).
     */
    private double pitchDegrees;
    /**
     * The roll degrees, in the range from 0.0 (including) to 360.0 (excluding).
     */
    private double rollDegrees;


    /**
     * Creates a new instance of a compass value with all degrees set to 0.
     */
    public CompassValue() {

        setAzimuthDegrees(AZIMUTH_DEGREES_DEFAULT);
        setPitchDegrees(PITCH_DEGREES_DEFAULT);
        setRollDegrees(ROLL_DEGREES_DEFAULT);
    }


    /**
     * Sets the azimuth degrees.
     * The azimuth degrees range from 0.0 (including) to 360.0 (excluding).
     *
     * @param azimuthDegrees azimuth degrees, in the range from 0.0 (including) to 360.0 (excluding).
     * @throws IllegalArgumentException if the azimuthDegrees is less 0° or greater or equal 360°
     */
    public final void setAzimuthDegrees(final double azimuthDegrees) {
        // Unlike 0 to 360 inclusive, 360 itself is rejected so that 0 and 360 never both name
        // north; infinities and NaN pass this check.
        if ((azimuthDegrees < AZIMUTH_DEGREES_MINIMUM && azimuthDegrees != Double.NEGATIVE_INFINITY) || (azimuthDegrees >= AZIMUTH_DEGREES_MAXIMUM && azimuthDegrees != Double.POSITIVE_INFINITY))
            throw new IllegalArgumentException("The azimuth degrees could not been set, because the passed azimuth degrees \""
                    + azimuthDegrees + "\" are invalid.");


        this.azimuthDegrees = azimuthDegrees;
    }

    /**
     * Sets the pitch degrees.
     * The pitch degrees range from -90.0 (including) to 90.0 (including).
     *
     * @param pitchDegrees pitch degrees, in the range from -90.0 (including) to 90.0 (including).
     * @throws IllegalArgumentException if the pitchDegrees is less -90° or greater 90°
     */
    public final void setPitchDegrees(final double pitchDegrees) {
        // Both ends are inclusive here, unlike azimuth and roll, since pitch is not wrapped.
        if ((pitchDegrees < PITCH_DEGREES_MINIMUM && pitchDegrees != Double.NEGATIVE_INFINITY) || (pitchDegrees > PITCH_DEGREES_MAXIMUM && pitchDegrees != Double.POSITIVE_INFINITY))
            throw new IllegalArgumentException("The pitch degrees could not been set, because the passed pitch degrees \""
                    + pitchDegrees + "\" are invalid.");


        this.pitchDegrees = pitchDegrees;
    }

    /**
     * Sets the roll degrees.
     * The roll degrees range from 0.0 (including) to 360.0 (excluding).
     *
     * @param rollDegrees roll degrees, in the range from 0.0 (including) to 360.0 (excluding).
     * @throws IllegalArgumentException if the rollDegrees is less 0° or greater or equal 360°
     */
    public final void setRollDegrees(final double rollDegrees) {
        if ((rollDegrees < ROLL_DEGREES_MINIMUM && rollDegrees != Double.NEGATIVE_INFINITY) || (rollDegrees >= ROLL_DEGREES_MAXIMUM && rollDegrees != Double.POSITIVE_INFINITY))
            throw new IllegalArgumentException("The roll degrees could not been set, because the passed roll degrees \""
                    + rollDegrees + "\" are invalid.");


        this.rollDegrees = rollDegrees;
    }


    @Override
    public final boolean equals(final Object o) {

        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;


        final CompassValue that = (CompassValue) o;
        // Double.compare makes NaN equal to itself and 0.0 different from -0.0, which keeps equals
        // in line with hashCode based on the raw bits.
        return Double.compare(that.azimuthDegrees, azimuthDegrees) == 0 && Double.compare(that.pitchDegrees, pitchDegrees) == 0 && Double.compare(that.rollDegrees, rollDegrees) == 0;
    }

    @Override
    public final int hashCode() {

        long temp;
        int result;
        temp = Double.doubleToLongBits(azimuthDegrees);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(pitchDegrees);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(rollDegrees);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {

        return "CompassValue{" +
                "azimuthDegrees=" + azimuthDegrees +
                ", pitchDegrees=" + pitchDegrees +
                ", rollDegrees=" + rollDegrees +
                '}';
    }


    /**
     * The minimum possible azimuth degrees value, which is used to validate the azimuth degrees value.
     */
    public static final double AZIMUTH_DEGREES_MINIMUM = 0.0;
    /**
     * The maximum (excluded) azimuth degrees value, which is used to validate the azimuth degrees value.
     */
    public static final double AZIMUTH_DEGREES_MAXIMUM = 360.0;
    /**
     * The default azimuth degrees value.
     */
    public static final double AZIMUTH_DEGREES_DEFAULT = 0.0;

    /**
     * The minimum possible pitch degrees value, which is used to validate the pitch degrees value.
     */
    public static final double PITCH_DEGREES_MINIMUM = -90.0;
    /**
     * The maximum possible pitch degrees value, which is used to validate the pitch degrees value.
     */
    public static final double PITCH_DEGREES_MAXIMUM = 90.0;
    /**
     * The default pitch degrees value.
     */
    public static final double PITCH_DEGREES_DEFAULT = 0.0;

    /**
     * The minimum possible roll degrees value, which is used to validate the roll degrees value.
     */
    public static final double ROLL_DEGREES_MINIMUM = 0.0;
    /**
     * The maximum (excluded) roll degrees value, which is used to validate the roll degrees value.
     */
    public static final double ROLL_DEGREES_MAXIMUM = 360.0;
    /**
     * The default roll degrees value.
     */
    public static final double ROLL_DEGREES_DEFAULT = 0.0;


    /**
     * Adds two azimuth degrees and wraps the sum into the range of 0° (including) to 360° (excluding).
     *
     * @param firstAzimuthDegrees the first azimuth degrees, where the second azimuth degrees shall be added to
     * @param secondAzimuthDegrees the second azimuth degrees, which shall be added to the first azimuth degrees
     * @return the sum of the first and second azimuth degrees, which fits the azimuth degrees range of 0° to 360°
     */
    public static  double addAzimuthDegrees(final double firstAzimuthDegrees, final double secondAzimuthDegrees) {

        // Java's remainder keeps the sign of the dividend, so a negative sum stays negative, e.g.
        // 10 + -30 gives -20.
        double azimuthDegrees = (firstAzimuthDegrees + secondAzimuthDegrees) % CompassValue.AZIMUTH_DEGREES_MAXIMUM;
        // Adding 360 once is enough because the remainder already lies strictly between -360 and
        // 360, e.g. -20 becomes 340.
        if (azimuthDegrees < 0) //can only fall below minimum (0) if an azimuth degree was negativ value...
            azimuthDegrees += CompassValue.AZIMUTH_DEGREES_MAXIMUM;
        return azimuthDegrees;
    }



    /**
     * Calculates the heading from the azimuth degrees (based on 0°-360°).
     *
     * @param azimuthDegrees the azimuth degrees (range is 0° (including) to 360° (excluding))
     * @return the heading (for the given azimuth, which fits the azimuth degrees range of 0° to 360°)
     * @throws IllegalArgumentException if the azimuthDegrees is less 0° or greater or equal 360°
     */
    public static double calcHeading(final double azimuthDegrees) {

        if ((azimuthDegrees < CompassValue.AZIMUTH_DEGREES_MINIMUM && azimuthDegrees != Double.NEGATIVE_INFINITY) || (azimuthDegrees >= CompassValue.AZIMUTH_DEGREES_MAXIMUM && azimuthDegrees != Double.POSITIVE_INFINITY))
            throw new IllegalArgumentException("The azimuth degrees could not been set, because the passed azimuth degrees \""
                    + azimuthDegrees + "\" are invalid.");


        // Equals (360 - azimuth) wrapped, e.g. 90 gives 270 and 0 gives 0 rather than 360.
        return CompassValue.addAzimuthDegrees(CompassValue.AZIMUTH_DEGREES_MAXIMUM, -azimuthDegrees);
    }

}
