/*
 * Builds a compass from the same two sensors as the raw accelerometer compass, but wraps each
 * sensor in a weight smoothing filter before it reaches the multi-sensor compass. The two factory
 * methods check their arguments, create the raw sensor with the given context and delay, and wrap
 * it. They run while the arguments of the super call are evaluated, with the magnetic field sensor
 * first.
 */
package com.gn.android.compass.model.sensor.compass.accelerometer;

import android.content.Context;

import com.gn.android.compass.model.sensor.compass.MultiSensorCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.common.exception.ArgumentNullException;

/**
 * Compass that uses the weight smoothed accelerometer and magnetic field data
 */
public class WeightSmoothedAccelerometerCompass extends MultiSensorCompass {
    // constructors
    
    public WeightSmoothedAccelerometerCompass(SensorDelay delay, Context context) {
        // A null context or delay throws ArgumentNullException from the first factory method,
        // before the superclass constructor runs.
        super("Weight Smoothed Accelerometer Compass", delay,
              WeightSmoothedAccelerometerCompass.createMagneticFieldSensor(context, delay),
              WeightSmoothedAccelerometerCompass.createAccelerometerSensor(context, delay), context);
    }
    
    // methods
    
    public static boolean isSupported(Context context) {
        // Smoothing needs no extra hardware, so support is the same as for the raw accelerometer
        // compass, including the ArgumentNullException on a null context.
        return AccelerometerCompass.isSupported(context);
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
    
    private static WeightSmoothingSensorFilter createAccelerometerSensor(Context context, SensorDelay delay) {
        if (context == null) {
            throw new ArgumentNullException();
        } else if (delay == null) {
            throw new ArgumentNullException();
        }
        
        // Three value components, as for the magnetic field.
        final int valueComponentCount = 3;
        
        // The accelerometer gets its own filter instance, separate from the one around the
        // magnetic field sensor.
        return new WeightSmoothingSensorFilter(new AccelerometerSensor(context, delay), valueComponentCount);
    }
}
