/*
 * Builds a compass from the gravity and geomagnetic field sensors, wrapping each in a weight
 * smoothing filter before it is handed to the multi-sensor compass. Both factory methods reject a
 * null context or delay, then create the raw sensor and wrap it. They run while the arguments of
 * the super call are evaluated, with the magnetic field sensor first.
 */
package com.gn.android.compass.model.sensor.compass.gravity;

import android.content.Context;

import com.gn.android.compass.model.sensor.compass.MultiSensorCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.common.exception.ArgumentNullException;

/**
 * Compass that uses the gravity to calculate the north direction
 */
public class WeightSmoothedGravityCompass extends MultiSensorCompass {
    // constructors
    
    public WeightSmoothedGravityCompass(SensorDelay delay, Context context) {
        // A null argument therefore throws ArgumentNullException before the superclass constructor
        // runs.
        super("Weight Smoothed Gravitiy Compass", delay,
              WeightSmoothedGravityCompass.createMagneticFieldSensor(context, delay),
              WeightSmoothedGravityCompass.createGravitySensor(context, delay), context);
    }
    
    // methods
    
    public static boolean isSupported(Context context) {
        // Filtering needs no extra hardware, so support matches the raw gravity compass, which
        // also rejects a null context.
        return GravityCompass.isSupported(context);
    }
    
    private static WeightSmoothingSensorFilter createMagneticFieldSensor(Context context,
                                                                         SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        } else if (delay == null) {
            throw new ArgumentNullException();
        }
        
        // Each of the three value components (x, y and z) is smoothed by a filter of its own.
        final int valueComponentCount = 3;
        
        return new WeightSmoothingSensorFilter(new GeomagneticFieldSensor(context, delay),
                                               valueComponentCount);
    }
    
    private static WeightSmoothingSensorFilter createGravitySensor(Context context, SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        } else if (delay == null) {
            throw new ArgumentNullException();
        }
        
        // Three value components, as for the magnetic field.
        final int valueComponentCount = 3;
        
        // The gravity sensor gets its own filter instance, so its smoothing state is separate from
        // that of the magnetic field sensor.
        return new WeightSmoothingSensorFilter(new GravitySensor(context, delay), valueComponentCount);
    }
}
