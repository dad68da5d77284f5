package com.gn.android.sensor.virtual.compass;

/**
 * A compass sensor listener, which is notified if a compass-sensor-value has been received.
 *
 * @see CompassSensorValue
 */
public interface CompassSensorListener {

    /**
     * Called if a compass-sensor-value has been received.
     * This function could be called very often and should be used very carefully regarding performance.
     * The passed compass-sensor-value may be reused by the raiser, so it must be deep cloned in this function, if it shall be used later (outside of this function).
     *
     * @param compassSensorValue the compass-sensor-value containing the received compass-values (the parameter is never null)
     */
    public void onCompassSensorValueReceived(final CompassSensorValue compassSensorValue);

}
