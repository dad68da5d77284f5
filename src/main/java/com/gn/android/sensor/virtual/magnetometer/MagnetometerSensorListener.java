package com.gn.android.sensor.virtual.magnetometer;

/**
 * A listener for magnetometer sensor events.
 */
public interface MagnetometerSensorListener {

    /**
     * Called on magnetometer sensor value received.
     * @param sensor      The magnetometer sensor. Must not be null.
     * @param sensorValue The sensor value. Must not be null.
     */
    void onMagnetometerSensorValueReceived(final MagnetometerSensor sensor, final MagnetometerSensorValue sensorValue);
}
