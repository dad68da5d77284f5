package com.gn.android.sensor.virtual.accelerometer;

/**
 * A model for an interface which implements a listener that is invoked on an accelerometer sensor changed event.
 */
public interface AccelerometerSensorListener
{

    //region Methods

    /**
     * Called when the value of an accelerometer sensor has been received.
     *
     * @param accelerometerSensor      The accelerometer sensor which received the value.
     * @param accelerometerSensorValue The received accelerometer sensor value. The same instance is used on each call.
     */
    void onAccelerometerSensorValueReceived(BaseAccelerometerSensor accelerometerSensor, AccelerometerSensorValue accelerometerSensorValue);

    //endregion

}
