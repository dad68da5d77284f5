/*
 * Builds a compass from an unfiltered magnetic field sensor and a gravity sensor, leaving the
 * combining work to DynamicCompass. Only the support check and the display name are defined here.
 */
package com.gn.android.compass.model.compass.gravity;

import android.content.Context;

import com.gn.android.compass.model.compass.DynamicCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

public class GravityCompass extends DynamicCompass
{
    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    public GravityCompass(final Context contxt, final SensorDelay delay) {
        // The magnetic field sensor goes first, then the gravity sensor. Arguments are passed on
        // without any null check in this class.
        super(contxt, delay, new MagneticFieldSensor(contxt, delay), new GravitySensor(contxt, delay));
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        // Only this method rejects a null context; the per-sensor checks are called afterwards.
        if (context == null) {
            throw new ArgumentNullException();
        }

        // Both sensors are required. The gravity check is skipped when the magnetic field sensor
        // is unavailable.
        return(MagneticFieldSensor.isSupported(context) && GravitySensor.isSupported(context));
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public String getName() {
        return "Raw Gravity Compass";
    }
}
