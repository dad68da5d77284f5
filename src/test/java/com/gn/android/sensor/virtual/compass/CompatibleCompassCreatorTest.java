/*
 * Checks the order in which the compass creator prefers sensor sources: rotation vector, then
 * magnetometer with gravity, then magnetometer with accelerometer, then the legacy orientation
 * sensor. Each test registers a set of hardware sensors, creates the compass, starts its
 * orientation sensor and reads back which raw sensors registered listeners. The set of their types
 * shows which source won. A device with only an accelerometer yields an unsupported compass.
 */
package com.gn.android.sensor.virtual.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.raw.RawSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.EnumSet;
import java.util.Set;

/** The best compass: which orientation sensor CompatibleCompassCreator picks for the device's sensors. */
@RunWith(RobolectricTestRunner.class)
public class CompatibleCompassCreatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    /** Adds the hardware sensors, creates the best compass, starts it and returns the types of the raw sensors it listens to. */
    private Set<SensorType> startBestCompass(int... androidTypes) {
        for (int type : androidTypes)
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type));
        // The same sampling interval is used in every test, so only the available sensors differ.
        CompassSensor compass = CompatibleCompassCreator.createBestCompassSensor(SensorSamplingInterval.BIG.intervalMicroseconds, context);
        assertTrue(compass.isSupported());
        // Started so its raw sensors register with the shadow manager, whose listeners are read
        // back below.
        compass.orientationSensor.start();
        Set<SensorType> types = EnumSet.noneOf(SensorType.class);
        for (SensorEventListener listener : shadowOf(sensorManager).getListeners())
            types.add(((RawSensor) listener).type);
        return types;
    }

    @Test
    public void rotationVectorWinsWhereTheDeviceHasOne() {
        // Every other source is present as well, so the rotation vector wins by preference, not by
        // availability.
        assertEquals(EnumSet.of(SensorType.ROTATION_VECTOR), startBestCompass(Sensor.TYPE_ROTATION_VECTOR,
                Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION));
    }

    @Test
    public void magnetometerAndGravityComeNext() {
        assertEquals(EnumSet.of(SensorType.MAGNETIC_FIELD, SensorType.GRAVITY), startBestCompass(
                Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION));
    }

    @Test
    public void magnetometerAndAccelerometerWithoutGravity() {
        assertEquals(EnumSet.of(SensorType.MAGNETIC_FIELD, SensorType.ACCELEROMETER), startBestCompass(
                Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION));
    }

    @Test
    public void legacyOrientationSensorAsLastResort() {
        // Without a magnetometer the accelerometer makes no pair, so the orientation sensor is
        // used.
        assertEquals(EnumSet.of(SensorType.ORIENTATION), startBestCompass(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION));
    }

    @Test
    public void withoutUsableSensorsTheCompassIsUnsupported() {
        // An accelerometer alone satisfies none of the sources.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CompassSensor compass = CompatibleCompassCreator.createBestCompassSensor(SensorSamplingInterval.BIG.intervalMicroseconds, context);
        assertFalse(compass.isSupported());
        assertFalse(compass.orientationSensor.isSupported());
    }
}
