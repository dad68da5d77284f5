package com.gn.android.sensor.virtual.orientation;

import android.content.Context;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.raw.RawSensor;
import com.gn.android.sensor.raw.RawSensorListener;
import com.gn.android.sensor.raw.RawSensorValue;
import com.gn.android.sensor.raw.specific.OrientationRawSensor;
import com.gn.common.exception.ArgumentNullException;

/**
 * A wrapped, legacy orientation sensor.
 */
public final class LegacyOrientationSensor extends OrientationSensor implements RawSensorListener {

    /**
     * The raw orientation sensor.
     */
    private final OrientationRawSensor rawSensor;

    /**
     * The reusable orientation. Could not be null.
     */
    private final Orientation reusableOrientation;

    /**
     * The reusable orientation sensor value. Could not be null.
     */
    private final OrientationSensorValue reusableOrientationSensorValue;

    /**
     * Instantiates a new instance.
     * @param orientationRawSensor     The raw orientation sensor. Must not be null.
     */
    private LegacyOrientationSensor(final OrientationRawSensor orientationRawSensor) {
        // The raw sensor is not null-checked; null fails at addListener with a
        // NullPointerException.
        super();

        this.rawSensor = orientationRawSensor;
        this.reusableOrientation = new Orientation();
        this.reusableOrientationSensorValue = new OrientationSensorValue();

        // Registered after the reusable buffers exist, so an early raw value finds them ready.
        this.rawSensor.addListener(this);
    }

    /**
     * Instantiates a new, Android dependent orientation sensor.
     * @param samplingIntervalMicroSeconds The sampling interval microseconds.
     * @param context the Android {@code Context}.
     * @see #LegacyOrientationSensor(OrientationRawSensor)
     */
    public LegacyOrientationSensor(final int samplingIntervalMicroSeconds, final Context context) {
        this(new OrientationRawSensor(samplingIntervalMicroSeconds, context));
    }

    @Override
    public final SensorType getType() {
        return SensorType.ORIENTATION;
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

    @Override
    protected final void startRawSensor() {
        this.rawSensor.start();
    }

    @Override
    protected final void stopRawSensor() {
        this.rawSensor.stop();
    }

    @Override
    public final void onRawSensorValueReceived(final RawSensor rawSensor, final RawSensorValue rawSensorValue) {
        // Check whether the arguments are valid.
        if (rawSensor == null)
            throw new ArgumentNullException();
        if (rawSensorValue == null)
            throw new ArgumentNullException();

        // Check whether the passed sensor value dimension is valid.
        final float[] values = rawSensorValue.values;
        // At least three components are needed; any extra components are ignored.
        if (values.length < 3)
            throw new IllegalArgumentException("The raw sensor value could not been processed, because the passed raw sensor value component count \"" + values.length + "\" is invalid.");

        // Get a reusable orientation.
        final Orientation orientation = this.reusableOrientation;

        // Update the reusable orientation.
        // The legacy azimuth ranges from 0° to 360°; map it to -180°..+180°, invalid values become NaN.
        double azimuth = values[0];
        // Negative azimuths are outside the legacy range and become NaN.
        if (azimuth < 0)
            azimuth = Double.NaN;
        else if (!((azimuth >= 0) && (azimuth <= 180))) {
            // Values in (180, 360) are shifted down by 360, e.g. 270 becomes -90; exactly 360 or
            // above becomes NaN.
            if ((azimuth > 180) && (azimuth < 360))
                azimuth = -(360 - azimuth);
            else
                azimuth = Double.NaN;
        }
        orientation.setAzimuthDegrees(azimuth);
        // The legacy pitch ranges from -180° to +180°; beyond -90..90 (tilted past vertical) it becomes NaN.
        orientation.setPitchDegrees(((values[1] >= -90) && (values[1] <= 90)) ? values[1] : Double.NaN);
        // Roll is negated to match the sign used by the other orientation sensors.
        orientation.setRollDegrees(-values[2]);

        // Update the reusable sensor value.
        final SensorAccuracy accuracy = rawSensorValue.accuracy;
        // The sensor's own accuracy is updated before the event, so listeners reading it see the
        // new value.
        this.setAccuracy(accuracy);

        final OrientationSensorValue orientationSensorValue = this.reusableOrientationSensorValue;
        // The same orientation and value objects are reused for every event; listeners must copy
        // what they keep.
        orientationSensorValue.setOrientation(orientation);
        orientationSensorValue.setAccuracy(accuracy);
        orientationSensorValue.setTimestampNanos(rawSensorValue.timestampNanos);

        // Raise the event.
        this.raiseSensorValueChangedEvent(orientationSensorValue);
    }
}
