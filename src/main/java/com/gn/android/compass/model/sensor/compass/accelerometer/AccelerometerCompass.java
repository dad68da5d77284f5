/*
 * Builds a compass from the raw, unfiltered readings of the geomagnetic field sensor and the
 * accelerometer, both created with the same delay and context.
 */
package com.gn.android.compass.model.sensor.compass.accelerometer;

import android.content.Context;

import com.gn.android.compass.model.sensor.compass.MultiSensorCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

public class AccelerometerCompass extends MultiSensorCompass {
    // constructors
    
    public AccelerometerCompass(SensorDelay delay, Context context) {
        super("Raw Accelerometer Compass", delay, new GeomagneticFieldSensor(context, delay),
              new AccelerometerSensor(context, delay), context);
    }
    
    // methods
    
    public static boolean isSupported(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        
        // Returns true only when both sensors are present; a null context throws
        // ArgumentNullException before either sensor is checked.
        return GeomagneticFieldSensor.isSupported(context) &&
            AccelerometerSensor.isSupported(context);
    }
}
