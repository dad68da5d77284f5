/*
 * Wraps one non-null android.hardware.Sensor and implements the library's Sensor interface by
 * passing resolution, power and minimum delay straight through to it and mapping its integer type
 * to a SensorType. Equality and hash code follow the wrapped Android sensor, so two wrappers
 * around the same sensor compare equal.
 */
package com.gn.android.sensor.hardware;

import com.gn.android.sensor.Sensor;
import com.gn.android.sensor.SensorType;
import com.gn.common.exception.ArgumentNullException;

/**
 * Sensor instance of a hardware sensor
 */
public final class HardwareSensor implements Sensor
{
    /* Members */
    public final android.hardware.Sensor androidSensor;

    /* Constructors/Destructors */
    public HardwareSensor(android.hardware.Sensor androidSensor)
    {
        super();

        // Every getter dereferences androidSensor without a check, so a null sensor is refused
        // here instead of failing later.
        if(androidSensor == null)
        {
            throw new ArgumentNullException();
        }

        /* initialize members */
        this.androidSensor = androidSensor;
    }

    @Override
    public final SensorType getType()
    {
        // The Android integer type is translated through SensorType.getByAndroidId; RawSensor
        // compares this result with the type it was asked for.
        return SensorType.getByAndroidId(this.androidSensor.getType());
    }

    @Override
    public final float getResolution()
    {
        return this.androidSensor.getResolution();
    }

    @Override
    public final float getPower()
    {
        return this.androidSensor.getPower();
    }

    @Override
    public final int getMinDelay()
    {
        return this.androidSensor.getMinDelay();
    }

    @Override
    public final boolean isSupported()
    {
        // Always true, because an instance only exists around an actual Android sensor, whereas a
        // RawSensor can be built without one.
        return true;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }
        else if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        final HardwareSensor that = (HardwareSensor) o;

        return !(this.androidSensor != null ? !this.androidSensor.equals(that.androidSensor) : that.androidSensor != null);
    }

    @Override
    public final int hashCode()
    {
        return this.androidSensor !=null ? this.androidSensor.hashCode() : 0;
    }

    @Override
    public final String toString()
    {
        return "HardwareSensor{" +
               "androidSensor=" + this.androidSensor +
               '}';
    }
}
