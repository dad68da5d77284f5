package com.gn.android.sensor.virtual.accelerometer;

import android.content.Context;

import com.gn.android.sensor.raw.specific.AccelerometerRawSensor;

/**
 * A sensor, which has some signal correlation to the accelerometer sensing element.
 */
public final class AccelerometerSensor extends BaseAccelerometerSensor
{

    //region Constructor

    /**
     * Creates a new accelerometer sensor instance.
     *
     * @param samplingIntervalMicroseconds The interval, in microseconds, between two samples.
     * @param applicationContext           The context to retrieve the system sensor service from.
     */
    public AccelerometerSensor(int samplingIntervalMicroseconds, Context applicationContext)
    {
        //NullPointerExceptions can't be avoided
        super(new AccelerometerRawSensor(samplingIntervalMicroseconds, applicationContext));
    }

    //endregion

}
