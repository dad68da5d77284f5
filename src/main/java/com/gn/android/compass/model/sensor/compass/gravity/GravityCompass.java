/*
 * Builds a compass from the raw readings of the geomagnetic field sensor and the gravity sensor,
 * both created with the same delay and context.
 */
package com.gn.android.compass.model.sensor.compass.gravity;

import android.content.Context;

import com.gn.android.compass.model.sensor.compass.MultiSensorCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.common.exception.ArgumentNullException;

public class GravityCompass extends MultiSensorCompass {
    // constructors
    
    public GravityCompass(SensorDelay delay, Context context) {
        super("Raw Gravity Compass", delay, new GeomagneticFieldSensor(context, delay),
              new GravitySensor(context, delay), context);
    }
    
    // methods
    
    public static boolean isSupported(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        
        // Returns true only when both sensors are present; a null context throws
        // ArgumentNullException first.
        return GeomagneticFieldSensor.isSupported(context) &&
            GravitySensor.isSupported(context);
    }
}
