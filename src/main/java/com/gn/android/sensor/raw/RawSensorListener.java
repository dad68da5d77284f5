package com.gn.android.sensor.raw;

/**
 * Listener class for raw sensor instances, which should be notified by method call, when the raw
 * sensor value has been updated by fetching some in real time.
 *
 * Important:
 * - The raw sensor value instance is reused and changes every time when a real time update occurs
 */
public interface RawSensorListener
{
    /**
     * Method callback, which indicates that new raw sensor data were available.
     *
     * Important:
     * - The raw sensor value instance is reused and changes every time when a real time update occurs
     *
     * @param rawSensor      Raw sensor, which updated/receive some new in real time
     * @param rawSensorValue Corresponding new updated value of the given raw sensor
     */
    void onRawSensorValueReceived(final RawSensor rawSensor, final RawSensorValue rawSensorValue);
}
