/*
 * Builds a compass from an unfiltered magnetic field sensor and an unfiltered accelerometer,
 * leaving the combining work to DynamicCompass. Only the support check and the display name are
 * defined here.
 */
package com.gn.android.compass.model.compass.accelerometer;

import android.content.Context;

import com.gn.android.compass.model.compass.DynamicCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

public class AccelerometerCompass extends DynamicCompass
{
    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    public AccelerometerCompass(final Context contxt, final SensorDelay delay) {
        // The magnetic field sensor is passed before the accelerometer. No null check happens in
        // this class before both sensors are constructed.
        super(contxt, delay, new MagneticFieldSensor(contxt, delay), new AccelerometerSensor(contxt, delay));
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        // A null context is rejected here, while the sensors' own isSupported methods are not.
        if (context == null) {
            throw new ArgumentNullException();
        }

        // Both sensors must be available. If the magnetic field sensor is missing, the
        // accelerometer is not queried.
        return (MagneticFieldSensor.isSupported(context) && AccelerometerSensor.isSupported(context));
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public String getName() {
        return "Raw Accelerometer Compass";
    }
}
