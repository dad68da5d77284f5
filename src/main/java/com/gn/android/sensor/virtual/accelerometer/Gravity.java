package com.gn.android.sensor.virtual.accelerometer;

import java.util.Arrays;

/**
 * A model of the possible values related to an acceleration.
 * <p/>
 * All values are in SI units (m/s^2).
 */
public final class Gravity
{

    //region Fields

    /**
     * The array with the three gravity components the device is exposed to, in units of m/s^2. Please remark, that the
     * orientation of the axes depend on the device orientation.
     */
    public final float[] gravityMeterPerSquaredSecondsValues;

    //endregion

    //region Constructor

    public Gravity()
    {
        // Always exactly three components, one per axis, and all of them start at 0.
        this.gravityMeterPerSquaredSecondsValues = new float[3];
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

        Gravity gravity = (Gravity) o;

        return Arrays.equals(gravityMeterPerSquaredSecondsValues, gravity.gravityMeterPerSquaredSecondsValues);

    }

    @Override
    public final int hashCode()
    {
        // The field is final and always assigned in the constructor, so the null branch never
        // applies.
        return gravityMeterPerSquaredSecondsValues != null ? Arrays.hashCode(gravityMeterPerSquaredSecondsValues) : 0;
    }

    @Override
    public final String toString()
    {
        return "Gravity{" +
                "valuesInMeterPerSquaredSecond=" + Arrays.toString(gravityMeterPerSquaredSecondsValues) +
                '}';
    }

    //endregion

}
