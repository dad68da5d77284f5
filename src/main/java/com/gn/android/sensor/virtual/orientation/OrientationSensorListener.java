/*
 * Callback that receives each orientation value an OrientationSensor dispatches to its listeners.
 */
package com.gn.android.sensor.virtual.orientation;

public interface OrientationSensorListener {

    // Methods
    void onOrientationSensorValueReceived(OrientationSensor sensor, OrientationSensorValue value);
}
