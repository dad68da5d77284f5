package com.gn.android.sensor.virtual.orientation;

import com.gn.android.sensor.RunnableSensor;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorException;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

/**
 * Base for orientation sensors that wrap a raw sensor. start and stop guard the running flag, and
 * subclasses push results to listeners through raiseSensorValueChangedEvent.
 */
public abstract class OrientationSensor implements RunnableSensor {

    // Variables
    public final ArrayList<OrientationSensorListener> listeners;
    SensorAccuracy accuracy;
    private boolean running;

    // Constructor
    public OrientationSensor() {
        // configure the instance
        this.listeners = new ArrayList<>();
        // Accuracy is never null. It starts as UNKNOWN until the first raw value reports a real
        // accuracy.
        this.setAccuracy(SensorAccuracy.UNKNOWN);
        this.running = false;
    }

    // region protected methods
    protected abstract void startRawSensor();
    protected abstract void stopRawSensor();

    /**
     * Rejects null so that getters and events can always read a non-null accuracy.
     */
    protected final void setAccuracy(SensorAccuracy accuracy) {
        if(accuracy == null) throw new ArgumentNullException();

        this.accuracy = accuracy;
    }
    // endregion

    public final void start() {
        // check if the sensor is already running
        if(this.running) throw new SensorException("The orientation sensor could not been started, because it's already running.");

        // check if the sensor is supported
        if(!this.isSupported()) throw new SensorException("The orientation sensor could not been started, because it's not supported by this device.");

        // configure the instance
        this.setAccuracy(SensorAccuracy.UNKNOWN);

        // start the raw sensor
        this.startRawSensor();

        // configure the instance
        this.running = true;
    }

    /**
     * Unlike start, stop does not check the running flag, so stopping a sensor that is not running
     * still calls stopRawSensor.
     */
    public final void stop() {
        // check if the sensor is supported
        if(!this.isSupported()) throw new SensorException("The orientation sensor could not been stopped, because it's not supported by this device.");

        // stop the raw sensor
        this.stopRawSensor();

        // configure the instance
        this.running = false;
    }

    /**
     * Listeners are called in insertion order on the calling thread. The same value instance may
     * be reused by the caller for later events, so listeners should copy it if they keep it.
     */
    public final void raiseSensorValueChangedEvent(OrientationSensorValue value) {
        if(value == null) throw new ArgumentNullException();

        // An index loop rather than an iterator, so a listener added during dispatch is also
        // called and no ConcurrentModificationException is thrown.
        for(int i = 0; i < this.listeners.size(); i++)
            this.listeners.get(i).onOrientationSensorValueReceived(this, value);
    }
}
