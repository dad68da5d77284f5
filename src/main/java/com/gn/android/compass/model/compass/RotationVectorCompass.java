/*
 * Derives a magnetic north heading from rotation vector readings: each reading is turned into a
 * rotation matrix, calcMagneticNorthDegree turns that matrix into degrees, and listeners get the
 * result through raiseOnCompassChangedEvent. The constructor takes the delay before the context,
 * which is the reverse of OrientationCompass. It creates a RotationVectorSensor and subscribes to
 * it. Starting and stopping call the base class first and then the sensor, and the hardware
 * properties come from the sensor.
 */
package com.gn.android.compass.model.compass;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.RotationVectorSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

public class RotationVectorCompass extends Compass implements SensorListener
{
    // ///////////////////////////////////////////////////////////////////
    // members
    // ///////////////////////////////////////////////////////////////////
    private final RotationVectorSensor sensor;

    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    /**
     * @param delay
     *            The sensor delay describes the sensors measuring delay time.
     * @param contxt
     *            The current context.
     */
    public RotationVectorCompass(final SensorDelay delay, final Context contxt) {
        super(contxt, delay);

        if (contxt == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // Subscribing here makes every reading from the sensor arrive at onSensorValueReceived.
        sensor = new RotationVectorSensor(contxt, delay);
        sensor.addListener(this);
    }

    // ///////////////////////////////////////////////////////////////////
    // properties
    // ///////////////////////////////////////////////////////////////////
    private RotationVectorSensor getSensor() {
        return sensor;
    }

    // ///////////////////////////////////////////////////////////////////
    // actions
    // ///////////////////////////////////////////////////////////////////
    @TargetApi(9)
    @Override
    public void onSensorValueReceived(final SensorValue value) {
        // getRotationMatrixFromVector exists from API level 9 onward. The TargetApi annotation
        // only affects lint and does not check the level at runtime.
        try {
            // This buffer receives the 3x3 rotation matrix in row-major order, which is why it has
            // 9 elements.
            final float[] rotationMatrix = new float[9];
            // The raw sensor values are passed as they are. Unlike OrientationCompass, no
            // correction for screen rotation is applied here.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, value.getValues());
            // A CompassException thrown from this point onward is caught below and the reading is
            // dropped.
            final double magneticNorth = calcMagneticNorthDegree(rotationMatrix);
            raiseOnCompassChangedEvent(magneticNorth);
        } catch (final CompassException ex) {
            // ignored
        }
    }

    @Override
    public void startMeasuring() {
        super.startMeasuring();
        getSensor().startMeasuring();
    }

    @Override
    public void stopMeasuring() {
        super.stopMeasuring();
        getSensor().stopMeasuring();
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        // Static, so callers can check availability before they construct the compass.
        return RotationVectorSensor.isSupported(context);
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public SensorType getType() {
        // Always reports OTHER, not the type of the wrapped sensor.
        return SensorType.OTHER;
    }

    @Override
    public float getResolution() {
        // This getter and the ones after it pass the RotationVectorSensor's values through
        // unchanged.
        return getSensor().getResolution();
    }

    @Override
    public float getPower() {
        return getSensor().getPower();
    }

    @Override
    public float getMaximumRange() {
        return getSensor().getMaximumRange();
    }

    @Override
    public int getVersion() {
        return getSensor().getVersion();
    }

    @Override
    public int getMinDelay() {
        return getSensor().getMinDelay();
    }

    @Override
    public SensorAccuracy getAccuracy() {
        return getSensor().getAccuracy();
    }

    @Override
    public String getName() {
        return "Rotation Vector Compass";
    }
}
