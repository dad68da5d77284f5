/*
 * Works like AccelerometerCompass, but each of its two sensors is wrapped in a
 * WeightSmoothingSensorFilter created with the value 3 before DynamicCompass receives it.
 * Availability is decided by AccelerometerCompass.isSupported, so the filters add no requirements
 * of their own. The constructor takes the delay before the context.
 */
package com.gn.android.compass.model.compass.accelerometer;

import android.content.Context;

import com.gn.android.compass.model.compass.DynamicCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

public class WeightSmoothedAccelerometerCompass extends DynamicCompass
{
    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    public WeightSmoothedAccelerometerCompass(final SensorDelay delay, final Context contxt) {
        // The helper calls are argument expressions, so their null checks run before the
        // DynamicCompass constructor does. The magnetic field sensor is created first.
        super(contxt, delay, createMagneticFieldSensor(contxt, delay), createAccelerometerSensor(contxt, delay));
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public String getName() {
        return "Accelerometer Compass";
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        // Supported exactly when the unfiltered accelerometer compass is supported, which includes
        // throwing on a null context.
        return AccelerometerCompass.isSupported(context);
    }

    // ///////////////////////////////////////////////////////////////////
    // private static methods
    // ///////////////////////////////////////////////////////////////////
    private static WeightSmoothingSensorFilter createMagneticFieldSensor(final Context context, final SensorDelay delay) {
        // The same two checks are repeated in both helpers, so each helper rejects null on its
        // own.
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // Both helpers pass the same literal 3 to the filter. Changing it in only one helper would
        // make the two sensors smooth differently.
        return new WeightSmoothingSensorFilter(new MagneticFieldSensor(context, delay), 3);
    }

    private static WeightSmoothingSensorFilter createAccelerometerSensor(final Context context, final SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // The raw accelerometer is wrapped the same way as the magnetic field sensor above.
        return new WeightSmoothingSensorFilter(new AccelerometerSensor(context, delay), 3);
    }
}
