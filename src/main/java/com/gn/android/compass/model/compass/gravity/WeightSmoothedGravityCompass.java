/*
 * Same construction as GravityCompass, except that each sensor is wrapped in a
 * WeightSmoothingSensorFilter created with the value 3 before DynamicCompass receives it. Support
 * is taken from GravityCompass.isSupported. The constructor takes the delay before the context.
 */
package com.gn.android.compass.model.compass.gravity;

import android.content.Context;

import com.gn.android.compass.model.compass.DynamicCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

public class WeightSmoothedGravityCompass extends DynamicCompass
{
    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    public WeightSmoothedGravityCompass(final SensorDelay delay, final Context contxt) {
        // The helpers are evaluated as arguments, so a null context or delay is rejected before
        // the DynamicCompass constructor runs.
        super(contxt, delay, createMagneticFieldSensor(contxt, delay), createGravitySensor(contxt, delay));
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public String getName() {
        return "Gravitiy Compass";
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        // Uses the same rule as the unfiltered gravity compass: both sensors must exist and the
        // context must not be null.
        return GravityCompass.isSupported(context);
    }

    // ///////////////////////////////////////////////////////////////////
    // private static methods
    // ///////////////////////////////////////////////////////////////////
    private static WeightSmoothingSensorFilter createMagneticFieldSensor(final Context context, final SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // The literal 3 is repeated in the gravity helper, so the two filters stay identical only
        // if both are changed together.
        return new WeightSmoothingSensorFilter(new MagneticFieldSensor(context, delay), 3);
    }

    private static WeightSmoothingSensorFilter createGravitySensor(final Context context, final SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // The gravity sensor gets the same filter wrapping as the magnetic field sensor.
        return new WeightSmoothingSensorFilter(new GravitySensor(context, delay), 3);
    }
}
