/*
 * Describes a sensor by its type, power, resolution, minimum delay and whether it is supported.
 */
package com.gn.android.sensor;

public interface Sensor {

    public SensorType getType();

    public float getPower();

    public float getResolution();

    public int getMinDelay();

    public boolean isSupported();

}
