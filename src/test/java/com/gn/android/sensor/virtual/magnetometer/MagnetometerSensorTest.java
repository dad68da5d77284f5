/*
 * Checks the magnetometer wrapper under Robolectric. A shadow magnetic-field sensor is registered
 * with the shadow SensorManager. The wrapper's raw sensor is started, and fake events sent to the
 * manager's listeners then reach the wrapper's own listener, which records each field-strength
 * vector and its accuracy. The tests check the vector length, how accuracy codes map to
 * SensorAccuracy, and how the weight-smoothing filter turns a step input into a gradual rise.
 */
package com.gn.android.sensor.virtual.magnetometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.raw.filter.WeightSmoothingRawSensorFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** Field strength and the smoothing filter, fed through the magnetometer the compass screen starts. */
@RunWith(RobolectricTestRunner.class)
public class MagnetometerSensorTest {

    /**
     * JUnit builds a new instance for each test, so these lists start empty in every test and
     * index 0 is always that test's first event.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final List<float[]> received = new ArrayList<>();
    private final List<SensorAccuracy> accuracies = new ArrayList<>();
    private Sensor hardware;
    private MagnetometerSensor magnetometer;

    @Before
    public void startMagnetometer() {
        // The shadow sensor is added to the manager before the wrapper is created and started, and
        // every event sent later names this same sensor.
        hardware = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(hardware);
        magnetometer = new MagnetometerSensor(SensorSamplingInterval.BIG, context);
        magnetometer.addListener((sensor, value) -> {
            // A clone is stored, so each recorded entry keeps the values it had when its event
            // arrived.
            received.add(value.magneticFieldStrength.magneticFieldStrengthMicroTesla.clone());
            accuracies.add(value.accuracy);
        });
        // Starting the raw sensor registers it with the manager; sendSensorEventToListeners only
        // reaches registered listeners, so without this call no event would arrive.
        magnetometer.rawSensor.start();
    }

    private void send(float x, float y, float z) {
        // The timestamp is fixed because no assertion depends on it.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(hardware).setValues(new float[] {x, y, z}).setTimestamp(5L).build());
    }

    private static double norm(float[] v) {
        // as the compass screen shows it: the vector norm in µT
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    @Test
    public void fieldStrengthIsTheVectorNormInMicroTesla() {
        // The accuracy is set before the event, so the event that follows reports LOW.
        magnetometer.rawSensor.onAccuracyChanged(hardware, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        // The length is sqrt(30² + (-40)² + 0²) = sqrt(2500) = 50 µT.
        send(30f, -40f, 0f);
        assertEquals(50.0, norm(received.get(0)), 1e-4);
        assertEquals(SensorAccuracy.LOW, accuracies.get(0));

        magnetometer.rawSensor.onAccuracyChanged(hardware, 42);   // a code Android does not define
        send(30f, -40f, 0f);
        assertEquals(SensorAccuracy.UNKNOWN, accuracies.get(1));
    }

    @Test
    public void weightSmoothingFilterSmoothsAStepByItsWeight() {
        magnetometer.setFilter(new WeightSmoothingRawSensorFilter(0.25));
        send(40f, 40f, -40f);
        send(40f, 40f, -40f);
        send(40f, 40f, -40f);
        // 0.25 of the new value plus 0.75 of the last filtered one, starting from 0
        assertEquals(10.0, received.get(0)[0], 1e-4);
        // Second event: 0.25 * 40 + 0.75 * 10 = 17.5.
        assertEquals(17.5, received.get(1)[1], 1e-4);
        // Third event on z: the filtered values run -10, then -17.5, then 0.25 * -40 + 0.75 *
        // -17.5 = -23.125.
        assertEquals(-23.125, received.get(2)[2], 1e-4);
    }
}
