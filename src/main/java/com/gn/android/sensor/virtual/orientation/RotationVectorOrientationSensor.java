/*
 * Turns readings of the rotation-vector raw sensor into orientation values. The instance registers
 * itself as that sensor's listener and converts each vector to a rotation matrix with
 * SensorManager. It then lets Orientation derive its degrees from the matrix and dispatches the
 * result through the base class. Starting and stopping are forwarded to the raw sensor, and
 * support, resolution, power and minimum delay are read from it. One Orientation and one
 * OrientationSensorValue are reused for every reading, so listeners receive the same object each
 * time and the next reading overwrites its contents.
 */
package com.gn.android.sensor.virtual.orientation;

import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.raw.RawSensor;
import com.gn.android.sensor.raw.RawSensorListener;
import com.gn.android.sensor.raw.RawSensorValue;
import com.gn.android.sensor.raw.specific.RotationVectorRawSensor;
import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

public final class RotationVectorOrientationSensor extends OrientationSensor implements RawSensorListener {

    // Variables
    private final RotationVectorRawSensor rawSensor;
    /**
     * Chosen once per instance when it is built; when true, five-component vectors are cut to four
     * before the conversion.
     */
    private final boolean compatibilityModeEnabled;
    private final OrientationSensorValue reusableOrientationSensorValue;
    private final Orientation reusableOrientation;

    // Constructor
    private RotationVectorOrientationSensor(RotationVectorRawSensor rawSensor, boolean compatibilityModeEnabled) {
        // configure the instance
        this.rawSensor = rawSensor;
        this.compatibilityModeEnabled = compatibilityModeEnabled;
        this.reusableOrientation = new Orientation();
        this.reusableOrientationSensorValue = new OrientationSensorValue();

        // Registering here at construction means this instance receives the raw sensor's readings
        // once that sensor runs.
        this.rawSensor.addListener(this);
    }
    private RotationVectorOrientationSensor(int samplingIntervalMicroseconds, boolean compatibilityModeEnabled, Context context) {
        this(new RotationVectorRawSensor(samplingIntervalMicroseconds, context), compatibilityModeEnabled);
    }
    public RotationVectorOrientationSensor(int samplingIntervalMicroseconds, Context context) {
        // Probes the platform with a five-component vector each time an instance is built, to
        // decide the compatibility mode.
        this(samplingIntervalMicroseconds, RotationMatrixCompatibilityModeTester.isCompatibilityModeNeeded(), context);
    }

    // Methods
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
    public final void onRawSensorValueReceived(RawSensor sensor, RawSensorValue value) {
        if(sensor == null) throw new ArgumentNullException();
        if(value == null) throw new ArgumentNullException();
        // Rotation vectors may carry three, four or five components; any other count is rejected
        // before any state is changed.
        if(value.values.length < 3 || value.values.length > 5) throw new IllegalArgumentException("The raw sensor value could not been processed, because the passed raw sensor value has " + value.values.length + " components, but 3, 4 or 5 components are expected.");

        // configure the instance
        SensorAccuracy accuracy = value.accuracy;
        // The sensor's accuracy follows the accuracy of the latest raw reading.
        this.setAccuracy(accuracy);

        // compute the orientation from the rotation vector
        Orientation orientation = this.reusableOrientation;
        float[] rawRotationVector = value.values;
        boolean compatibilityModeEnabled = this.compatibilityModeEnabled;
        if(rawRotationVector == null) throw new ArgumentNullException();
        int length = rawRotationVector.length;
        if(length < 3 || length > 5) throw new IllegalArgumentException("The orientation instance could not been set, because the passed rotation vector has a length of \"" + length + "\", but a length between 3, 4 or 5 is expected.");

        // The matrix is taken from the reused Orientation and is overwritten on each reading.
        RotationMatrix bufferRotationMatrix = orientation.bufferRotationMatrix;
        if(rawRotationVector == null) throw new ArgumentNullException();
        int matrixVectorLength = rawRotationVector.length;
        if(matrixVectorLength < 3 || matrixVectorLength > 5) throw new IllegalArgumentException("The rotation matrix could not been set, because the passed rotation vector has a length of \"" + matrixVectorLength + "\", but a length between 3, 4 or 5 is expected.");

        // in compatibility mode only the first 4 components of a 5-component vector are passed to the sensor manager
        float[] rotationVector;
        // Copies the first 4 components. Shorter vectors are passed as they are, so the platform
        // computes a missing scalar part itself instead of reading a zero.
        if(compatibilityModeEnabled && matrixVectorLength > 4) {
            rotationVector = bufferRotationMatrix.compatibilityRotationVector;
            Arrays.fill(rotationVector, 0F);
            // With five components, min(5, 4) copies indices 0 to 3 and drops index 4.
            System.arraycopy(rawRotationVector, 0, rotationVector, 0, Math.min(matrixVectorLength, rotationVector.length));
        } else {
            rotationVector = rawRotationVector;
        }
        // Fills the nine matrix values from the vector; Orientation then derives its angles from
        // that matrix.
        SensorManager.getRotationMatrixFromVector(bufferRotationMatrix.rotationMatrixValues, rotationVector);
        orientation.setDegrees(bufferRotationMatrix);

        // configure the reusable orientation sensor value
        OrientationSensorValue orientationSensorValue = this.reusableOrientationSensorValue;
        orientationSensorValue.setOrientation(orientation);
        orientationSensorValue.setAccuracy(accuracy);
        // A negative raw timestamp makes this throw IllegalArgumentException before any listener
        // is notified.
        orientationSensorValue.setTimestampNanos(value.timestampNanos);

        // raise the event
        this.raiseSensorValueChangedEvent(orientationSensorValue);
    }

    @Override
    protected final void startRawSensor() {
        // Called by the base class start only after its running and support checks have passed.
        this.rawSensor.start();
    }
    @Override
    protected final void stopRawSensor() {
        this.rawSensor.stop();
    }
}
