package com.gn.android.sensor.virtual.accelerometer;

import android.content.Context;

import com.gn.android.sensor.raw.specific.GravityRawSensor;

/**
 * A sensor, which renders the acceleration that gravity contributes to the data reported by the device's accelerometer.
 */
public final class GravitySensor extends BaseAccelerometerSensor
{

    //region Constructor

    /**
     * Creates a new gravity sensor instance.
     *
     * @param samplingIntervalMicroseconds The interval, in microseconds, between two samples.
     * @param applicationContext           The context to retrieve the system sensor service from.
     */
    public GravitySensor(int samplingIntervalMicroseconds, Context applicationContext)
    {
        // The raw sensor is created here, so each gravity sensor owns its own raw sensor and
        // registers itself as that sensor's listener.
        super(new GravityRawSensor(samplingIntervalMicroseconds, applicationContext));
    }

    //endregion

}
