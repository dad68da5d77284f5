package com.gn.android.sensor.virtual.magnetometer;

import android.content.Context;

import com.gn.android.sensor.RunnableSensor;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.raw.RawSensor;
import com.gn.android.sensor.raw.RawSensorListener;
import com.gn.android.sensor.raw.RawSensorValue;
import com.gn.android.sensor.raw.filter.RawSensorFilter;
import com.gn.android.sensor.raw.specific.MagneticFieldRawSensor;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

/**
 * A magnetometer sensor.
 */
public final class MagnetometerSensor implements RunnableSensor, RawSensorListener {

    /**
     * The raw magnetometer sensor.
     */
    public final MagneticFieldRawSensor rawSensor;

    /**
     * The registered listeners.
     */
    private final ArrayList<MagnetometerSensorListener> listeners;

    /**
     * The reusable magnetometer sensor value. Could not be null.
     */
    private final MagnetometerSensorValue reusableSensorValue;

    /**
     * The reusable magnetic field strength. Could not be null.
     */
    private final MagneticFieldStrength reusableMagneticFieldStrength;

    /**
     * Instantiates a new android magnetometer sensor.
     * @param rawMagneticFieldSensor            The raw magnetometer sensor. Must not be null.
     */
    private MagnetometerSensor(final MagneticFieldRawSensor rawMagneticFieldSensor) {
        // The raw sensor is not null-checked here; a null argument fails at the addListener call
        // below with a NullPointerException.
        super();

        this.rawSensor = rawMagneticFieldSensor;
        this.reusableSensorValue = new MagnetometerSensorValue();
        this.reusableMagneticFieldStrength = new MagneticFieldStrength();
        this.listeners = new ArrayList<>();
        // Registering last means the reusable buffers and listener list already exist when the
        // first raw value arrives.
        this.rawSensor.addListener(this);
    }

    /**
     * Instantiates a new, Android dependent magnetometer sensor.
     * @param samplingIntervalMicroSeconds The sampling interval microseconds.
     * @param context the Android {@code Context}.
     */
    public MagnetometerSensor(final int samplingIntervalMicroSeconds, final Context context) {
        // The sampling interval is handed to the raw sensor unchanged; this class does not
        // validate it.
        this(new MagneticFieldRawSensor(samplingIntervalMicroSeconds, context));
    }

    /**
     * Instantiates a new, Android dependent magnetometer sensor.
     * @param samplingInterval     The sampling interval. Must not be null.
     * @param context the Android {@code Context}.
     */
    public MagnetometerSensor(final SensorSamplingInterval samplingInterval, final Context context) {
        // A null samplingInterval throws a NullPointerException when its field is read.
        this(samplingInterval.intervalMicroseconds, context);
    }

    @Override
    public final SensorType getType() {
        return this.rawSensor.type;
    }

    @Override
    public final float getResolution() {
        return this.rawSensor.getResolution();
    }

    @Override
    public final float getPower() {
        return this.rawSensor.getPower();
    }

    @Override
    public final int getMinDelay() {
        return this.rawSensor.getMinDelay();
    }

    @Override
    public final boolean isSupported() {
        return this.rawSensor.supported;
    }

    /**
     * Sets the filter.
     * @param filter The filter to set. Could be null.
     */
    public final void setFilter(final RawSensorFilter filter) {
        // A null filter is accepted and stored as is.
        this.rawSensor.filter = filter;
    }

    /**
     * Adds the listener.
     * @param listener The listener to add. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code listener} is null.
     */
    public final void addListener(final MagnetometerSensorListener listener) {
        if (listener == null)
            throw new ArgumentNullException();

        // Duplicates are not rejected; a listener added twice is notified twice per value.
        this.listeners.add(listener);
    }

    /**
     * Raises the "sensor value changed" event.
     * @param sensorValue The sensor value. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code sensorValue} is null.
     */
    private void raiseSensorValueChangedEvent(final MagnetometerSensorValue sensorValue) {
        // Check whether the arguments are valid.
        if (sensorValue == null)
            throw new ArgumentNullException();

        // Notify the listeners.
        for (int i = 0; i < this.listeners.size(); i++)
            this.listeners.get(i).onMagnetometerSensorValueReceived(this, sensorValue);
    }


    /**
     * The same value object and strength object are reused for every event, so listeners see them
     * overwritten by the next raw value and must copy what they keep.
     */
    @Override
    public final void onRawSensorValueReceived(final RawSensor rawSensor,
                                               final RawSensorValue rawSensorValue) {
        // Check whether the arguments are valid.
        if (rawSensor == null)
            throw new ArgumentNullException();
        if (rawSensorValue == null)
            throw new ArgumentNullException();

        // Check whether the input dimension equals the output dimension.
        final int magneticFieldValueCount = 3;
        // Exactly three components are required; fewer would leave stale data and more would be
        // silently dropped, so both are rejected.
        if (rawSensorValue.values.length != magneticFieldValueCount)
            throw new IllegalArgumentException(
                    "The passed raw sensor value could not been processed, because it has \"" + rawSensorValue.values.length + "\" components, but " + magneticFieldValueCount + " components are expected.");

        // Get a reusable magnetometer sensor value.
        final MagnetometerSensorValue magnetometerSensorValue = this.reusableSensorValue;
        final MagneticFieldStrength reusableMagneticFieldStrength = this.reusableMagneticFieldStrength;

        // Update the reusable value(s).
        final float[] microTesla = reusableMagneticFieldStrength.magneticFieldStrengthMicroTesla;
        // Only three floats are copied because the target array is always length 3, matching the
        // check above.
        System.arraycopy(rawSensorValue.values, 0, microTesla, 0, microTesla.length);
        // Re-setting the same reusable strength each time keeps the value pointing at it even if a
        // listener replaced the field.
        magnetometerSensorValue.setMagneticFieldStrength(reusableMagneticFieldStrength);
        magnetometerSensorValue.setAccuracy(rawSensorValue.accuracy);
        // A negative raw timestamp makes this throw before any listener is notified.
        magnetometerSensorValue.setTimestampNanos(rawSensorValue.timestampNanos);

        // Raise the event.
        this.raiseSensorValueChangedEvent(magnetometerSensorValue);
    }

}
