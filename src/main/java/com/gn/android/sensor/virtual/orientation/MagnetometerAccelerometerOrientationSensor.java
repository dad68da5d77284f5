package com.gn.android.sensor.virtual.orientation;

import android.hardware.SensorManager;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.virtual.accelerometer.AccelerometerSensorListener;
import com.gn.android.sensor.virtual.accelerometer.AccelerometerSensorValue;
import com.gn.android.sensor.virtual.accelerometer.BaseAccelerometerSensor;
import com.gn.android.sensor.virtual.accelerometer.Gravity;
import com.gn.android.sensor.virtual.magnetometer.MagneticFieldStrength;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensor;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensorListener;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensorValue;
import com.gn.common.exception.ArgumentNullException;

/**
 * An orientation sensor that uses the magnetometer and accelerometer sensor.
 */
public final class MagnetometerAccelerometerOrientationSensor extends OrientationSensor implements AccelerometerSensorListener, MagnetometerSensorListener {

    /**
     * The magnetometer sensor for orientation computation. Could not be null.
     */
    private final MagnetometerSensor magnetometerSensor;

    /**
     * The accelerometer sensor for orientation computation. Could not be null.
     */
    private final BaseAccelerometerSensor accelerometerSensor;

    /**
     * The last magnetometer sensor value for orientation computation. Could not be null.
     */
    private MagnetometerSensorValue magnetometerSensorValue;

    /**
     * The last accelerometer sensor value for orientation computation. Could not be null.
     */
    private AccelerometerSensorValue accelerometerSensorValue;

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
     * @param magnetometerSensor        The magnetometer sensor for orientation computation. Must not be null.
     * @param accelerometerSensor       The accelerometer sensor for orientation computation. Must not be null.
     */
    public MagnetometerAccelerometerOrientationSensor(final MagnetometerSensor magnetometerSensor,
                                                      final BaseAccelerometerSensor accelerometerSensor) {
        // Neither sensor is null-checked; a null one fails at the listener registration below.
        super();

        this.magnetometerSensor = magnetometerSensor;
        this.accelerometerSensor = accelerometerSensor;
        this.reusableOrientation = new Orientation();
        this.reusableOrientationSensorValue = new OrientationSensorValue();
        // Seeded with empty values so the first event from either sensor has a partner value to
        // combine with.
        this.setMagnetometerSensorValue(new MagnetometerSensorValue());
        this.setAccelerometerSensorValue(new AccelerometerSensorValue());

        this.magnetometerSensor.addListener(this);
        // Registered directly on the public listener list, so no null or duplicate check applies.
        this.accelerometerSensor.listeners.add(this);
    }

    private void setMagnetometerSensorValue(final MagnetometerSensorValue value) {
        // Check whether the arguments are valid.
        if (value == null)
            throw new ArgumentNullException();

        this.magnetometerSensorValue = value;
    }

    private void setAccelerometerSensorValue(final AccelerometerSensorValue value) {
        // Check whether the arguments are valid.
        if (value == null)
            throw new ArgumentNullException();

        this.accelerometerSensorValue = value;
    }

    @Override
    public final SensorType getType() {
        return SensorType.ORIENTATION;
    }

    @Override
    public final float getResolution() {
        // The coarser (larger) resolution of the two sensors limits the combined result.
        return Math.max(this.magnetometerSensor.rawSensor.getResolution(), this.accelerometerSensor.rawSensor.getResolution());
    }

    @Override
    public final float getPower() {
        // Both sensors run together, so their power draws add up.
        return this.magnetometerSensor.rawSensor.getPower() + this.accelerometerSensor.rawSensor.getPower();
    }

    @Override
    public final int getMinDelay() {
        // Updates arrive only once the slower sensor delivers, so the larger minimum delay
        // applies.
        return Math.max(this.magnetometerSensor.rawSensor.getMinDelay(), this.accelerometerSensor.rawSensor.getMinDelay());
    }

    @Override
    public final boolean isSupported() {
        // Both raw sensors are needed; if either is missing the orientation cannot be computed.
        return this.magnetometerSensor.rawSensor.supported && this.accelerometerSensor.rawSensor.supported;
    }

    @Override
    protected final void startRawSensor() {
        this.magnetometerSensor.rawSensor.start();
        this.accelerometerSensor.rawSensor.start();
    }

    @Override
    protected final void stopRawSensor() {
        this.magnetometerSensor.rawSensor.stop();
        this.accelerometerSensor.rawSensor.stop();
    }

    /**
     * Refreshes the orientation.
     */
    private void refreshOrientation() {
        // Prepare the inputs for the rotation matrix computation.
        final MagneticFieldStrength magneticFieldStrength = this.magnetometerSensorValue.magneticFieldStrength;
        // These values are the last ones received and may be the sensors' reusable objects, so
        // they can change between events.
        final Gravity gravity = this.accelerometerSensorValue.gravity;
        if (magneticFieldStrength == null)
            throw new ArgumentNullException();
        if (gravity == null)
            throw new ArgumentNullException();

        // Update the buffer orientation.
        final Orientation orientation = this.reusableOrientation;
        final RotationMatrix rotationMatrix = orientation.bufferRotationMatrix;
        // The inclination output is not needed, so null is passed. The boolean result is ignored;
        // if the inputs are degenerate the matrix is left as the library leaves it.
        SensorManager.getRotationMatrix(rotationMatrix.rotationMatrixValues, null,
                gravity.gravityMeterPerSquaredSecondsValues, magneticFieldStrength.magneticFieldStrengthMicroTesla);
        // Setting degrees from the matrix in the same orientation object that owns the buffer
        // keeps the computation free of allocations.
        orientation.setDegrees(rotationMatrix);
    }

    /**
     * Refreshes the accuracy.
     */
    private void refreshAccuracy() {
        // Flatten the buffer orientation sensor accuracy down to the worst accuracy of both the magnetometer sensor and accelerometer sensor.
        final SensorAccuracy magnetometerAccuracy = this.magnetometerSensor.rawSensor.accuracy;
        // Accuracy is read from the raw sensors, not from the stored values. Only the
        // accelerometer accuracy is null-checked; a null magnetometer accuracy throws a
        // NullPointerException on levelId.
        final SensorAccuracy accelerometerAccuracy = this.accelerometerSensor.rawSensor.accuracy;
        if (accelerometerAccuracy == null)
            throw new ArgumentNullException();
        // The lower level id is taken as the worse accuracy; on a tie the magnetometer accuracy is
        // used.
        SensorAccuracy orientationAccuracy = magnetometerAccuracy.levelId <= accelerometerAccuracy.levelId
                ? magnetometerAccuracy
                : accelerometerAccuracy;
        this.setAccuracy(orientationAccuracy);
    }

    /**
     * Raises the sensor value changed event.
     */
    private void raiseSensorValueChangedEvent() {
        // Update the reusable orientation sensor value.
        final OrientationSensorValue sensorValue = this.reusableOrientationSensorValue;
        sensorValue.setOrientation(this.reusableOrientation);
        sensorValue.setAccuracy(this.accuracy);
        // The newer of the two input timestamps marks the combined value, e.g. 100 and 120 give
        // 120.
        sensorValue.setTimestampNanos(Math.max(this.magnetometerSensorValue.timestampNanos, this.accelerometerSensorValue.timestampNanos));

        // Raise the "sensor value changed" event.
        this.raiseSensorValueChangedEvent(sensorValue);
    }

    /**
     * Each magnetometer value triggers a new orientation, combined with the last accelerometer
     * value, whether or not it has changed.
     */
    @Override
    public final void onMagnetometerSensorValueReceived(final MagnetometerSensor sensor, final MagnetometerSensorValue sensorValue) {
        // Check whether the arguments are valid.
        if (sensor == null)
            throw new ArgumentNullException();
        if (sensorValue == null)
            throw new ArgumentNullException();

        // Update the magnetometer sensor value field.
        this.setMagnetometerSensorValue(sensorValue);

        // Refresh the data.
        this.refreshOrientation();
        // Accuracy is refreshed after the orientation and before the event, so listeners see
        // matching orientation and accuracy.
        this.refreshAccuracy();
        this.raiseSensorValueChangedEvent();
    }

    /**
     * Same order as the magnetometer path: store, recompute orientation, accuracy, then notify.
     */
    @Override
    public final void onAccelerometerSensorValueReceived(final BaseAccelerometerSensor sensor, final AccelerometerSensorValue sensorValue) {
        // Check whether the arguments are valid.
        if (sensor == null)
            throw new ArgumentNullException();
        if (sensorValue == null)
            throw new ArgumentNullException();

        // Update the accelerometer sensor value field.
        this.setAccelerometerSensorValue(sensorValue);

        // Refresh the data.
        this.refreshOrientation();
        this.refreshAccuracy();
        this.raiseSensorValueChangedEvent();
    }
}
