/*
 * Picks an orientation source for a compass by building four candidate orientation sensors at the
 * same sampling interval and taking the first that reports support. The order is rotation vector,
 * magnetometer with gravity, magnetometer with accelerometer, then legacy. Argument checks run
 * before any sensor is built, so a negative interval or a null context throws without creating
 * sensors. Each fused candidate gets its own magnetometer, and both raw sensors of a pair are
 * smoothed with filters built from one alpha derived from the interval. The chosen sensor is
 * wrapped in a CompassSensor, which subscribes itself to that sensor's listeners.
 */
package com.gn.android.sensor.virtual.compass;

import android.content.Context;

import com.gn.android.sensor.raw.filter.WeightSmoothingRawSensorFilter;
import com.gn.android.sensor.virtual.accelerometer.AccelerometerSensor;
import com.gn.android.sensor.virtual.accelerometer.GravitySensor;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensor;
import com.gn.android.sensor.virtual.orientation.LegacyOrientationSensor;
import com.gn.android.sensor.virtual.orientation.MagnetometerAccelerometerOrientationSensor;
import com.gn.android.sensor.virtual.orientation.OrientationSensor;
import com.gn.android.sensor.virtual.orientation.RotationVectorOrientationSensor;
import com.gn.common.exception.ArgumentNullException;

/**
 * A compatible compass creator class, which simplifies the creation of compatible (compatible to the current device) compass-sensors.
 */
public final class CompatibleCompassCreator {

    /**
     * Creates the best and compatible compass-sensor (depending on the currently used device).
     *
     * @param samplingIntervalMicroseconds the desired sampling interval microseconds, which defines the rate (in microseconds) at which the underlying sensor shall provide data to the application
     * @param context the context needed to get the system-services
     * @return the compass-sensor, which uses the best supported orientation-sensor to create compass-values
     * @throws IllegalArgumentException if the passed sampling interval microseconds are negative
     * @throws ArgumentNullException if the passed context is null
     */
    public static CompassSensor createBestCompassSensor(final int samplingIntervalMicroseconds, final Context context)
    {
        // Stays null only until the selection below, which assigns it on every branch, so the
        // CompassSensor constructor never receives null here.
        OrientationSensor orientationSensor = null;

        // The interval is checked before the context, so a call with -1 and a null context throws
        // IllegalArgumentException rather than ArgumentNullException; an interval of 0 passes
        // every check.
        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The compatible orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();
        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The compatible orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();


        //create sensors
        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The rotation vector orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();
        // Built before support is known: every candidate is constructed up front, so the selection
        // below only compares isSupported results.
        final OrientationSensor sensor_rotationVector = new RotationVectorOrientationSensor(samplingIntervalMicroseconds, context);

        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The magnetometer and gravity orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();
        // One alpha, computed from the interval, feeds both filters of this pair, so the
        // magnetometer and gravity readings are smoothed with the same weight.
        final double gravitySmoothingAlpha = WeightSmoothingRawSensorFilter.getDefaultSmoothingAlpha(samplingIntervalMicroseconds);
        final MagnetometerSensor gravityMagnetometerSensor = new MagnetometerSensor(samplingIntervalMicroseconds, context);
        // Each raw sensor gets its own new filter instance even though the alpha is shared, so no
        // filter object is shared between the two inputs.
        gravityMagnetometerSensor.setFilter(new WeightSmoothingRawSensorFilter(gravitySmoothingAlpha));
        final GravitySensor gravitySensor = new GravitySensor(samplingIntervalMicroseconds, context);
        gravitySensor.setFilter(new WeightSmoothingRawSensorFilter(gravitySmoothingAlpha));
        final OrientationSensor sensor_magnetometerGravity = new MagnetometerAccelerometerOrientationSensor(gravityMagnetometerSensor, gravitySensor);

        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The magnetometer and accelerometer orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();
        final double accelerometerSmoothingAlpha = WeightSmoothingRawSensorFilter.getDefaultSmoothingAlpha(samplingIntervalMicroseconds);
        final MagnetometerSensor accelerometerMagnetometerSensor = new MagnetometerSensor(samplingIntervalMicroseconds, context);
        accelerometerMagnetometerSensor.setFilter(new WeightSmoothingRawSensorFilter(accelerometerSmoothingAlpha));
        final AccelerometerSensor accelerometerSensor = new AccelerometerSensor(samplingIntervalMicroseconds, context);
        accelerometerSensor.setFilter(new WeightSmoothingRawSensorFilter(accelerometerSmoothingAlpha));
        // Uses the same fusion class as the gravity pair, fed by its own magnetometer and a
        // filtered accelerometer. It is chosen only when the rotation vector and gravity
        // candidates are both unsupported.
        final OrientationSensor sensor_magnetometerAccelerometer = new MagnetometerAccelerometerOrientationSensor(accelerometerMagnetometerSensor, accelerometerSensor);

        if (samplingIntervalMicroseconds < 0)
            throw new IllegalArgumentException("The legacy orientation sensor could not been created, because the passed sampling interval microseconds \""
                    + samplingIntervalMicroseconds + "\" are invalid.");
        if (context == null)
            throw new ArgumentNullException();
        final OrientationSensor sensor_legacy = new LegacyOrientationSensor(samplingIntervalMicroseconds, context);


        //get sensors
        if (sensor_rotationVector.isSupported())
        {
            // The rotation vector wins whenever it is supported, and the other three candidates
            // are then left unused.
            orientationSensor = sensor_rotationVector;
        }
        else
        {
            if (sensor_magnetometerGravity.isSupported())
            {
                orientationSensor = sensor_magnetometerGravity;
            }
            else if (sensor_magnetometerAccelerometer.isSupported())
            {
                orientationSensor = sensor_magnetometerAccelerometer;
            }
            else if (sensor_legacy.isSupported())
            {
                orientationSensor = sensor_legacy;
            }
            else
            {   //no sensor is supported, fall back to the rotation-vector sensor
                // With no candidate supported, the rotation vector sensor is still returned. The
                // resulting CompassSensor then reports isSupported as false, because that call
                // delegates to this sensor, so callers should check it.
                orientationSensor = sensor_rotationVector;
            }
        }


        // The CompassSensor constructor adds itself to the chosen sensor's listener list, so
        // compass values are derived only from this one source.
        return new CompassSensor(orientationSensor);
    }

}
