/*
 * Tests that feed fake sensor events through the shadow SensorManager into a started CompassSensor
 * and read the resulting headings and accuracies. Each test first adds only the sensor types it
 * wants used, and then builds the compass; startCompass builds it through
 * CompatibleCompassCreator, and one test builds it directly. The listener appends to the shared
 * headings and accuracies lists. reportAccuracy and send then reach the listeners that the started
 * orientation sensor registered, so sensors must be added before the compass is built and started
 * before anything is sent.
 */
package com.gn.android.sensor.virtual.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.virtual.orientation.RotationVectorOrientationSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** Heading: sensor events through a started CompassSensor give compass values. */
@RunWith(RobolectricTestRunner.class)
public class CompassSensorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
    /**
     * Filled by the compass listener, one entry per compass value, and read in arrival order by
     * the assertions.
     */
    private final List<Double> headings = new ArrayList<>();
    private final List<SensorAccuracy> accuracies = new ArrayList<>();

    private Sensor addSensor(int type) {
        // Adding the sensor to the shadow manager is what makes it available to the compass
        // creator, which is why tests call this before startCompass.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowSensorManager.addSensor(sensor);
        return sensor;
    }

    /** Creates the best compass for the added sensors, registers as its listener and starts it. */
    private CompassSensor startCompass() {
        CompassSensor compass = CompatibleCompassCreator.createBestCompassSensor(SensorSamplingInterval.MEDIUM.intervalMicroseconds, context);
        compass.addListener(value -> {
            headings.add(CompassValue.calcHeading(value.magneticNorth.azimuthDegrees));
            accuracies.add(value.accuracy);
        });
        compass.orientationSensor.start();
        return compass;
    }

    /** Android reports the accuracy of a sensor to its listener, as it does before the first event. */
    private void reportAccuracy(Sensor sensor, int androidAccuracy) {
        // Calls onAccuracyChanged only on listeners registered for this sensor, as the platform
        // would, so a listener for another sensor never sees this accuracy.
        for (SensorEventListener listener : shadowSensorManager.getListeners())
            if (shadowSensorManager.hasListener(listener, sensor))
                listener.onAccuracyChanged(sensor, androidAccuracy);
    }

    private void send(Sensor sensor, float... values) {
        // Every event carries the same timestamp of 1000 ns, so no test here relies on time
        // passing between events.
        shadowSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1000L).build(), sensor);
    }

    @Test
    public void rotationVectorFacingEastGivesHeading90AndStopUnregisters() {
        Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        CompassSensor compass = startCompass();
        reportAccuracy(rotationVector, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);

        // a quarter turn clockwise (seen from above) about the z axis: the device's top points east
        float s = (float) Math.sqrt(0.5);
        // A rotation vector is (x, y, z)·sin(θ/2) with cos(θ/2) as the fourth value. Here z is
        // -√0.5 and the fourth value is √0.5, so θ/2 is -45° and θ is -90° about z, which is a
        // clockwise quarter turn and gives azimuth 90.
        send(rotationVector, 0f, 0f, -s, s);

        assertEquals(1, headings.size());
        assertEquals(90.0, headings.get(0), 0.01);
        assertEquals(SensorAccuracy.HIGH, accuracies.get(0));

        compass.orientationSensor.stop();
        assertTrue(shadowSensorManager.getListeners().isEmpty());
    }

    @Test
    public void compatibilityModeComputesTheMissingScalarPartOfAThreeComponentVector() throws Exception {
        Sensor rotationVector = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        // the mode that a platform rejecting 5-component vectors gets
        Constructor<RotationVectorOrientationSensor> compatible = RotationVectorOrientationSensor.class.getDeclaredConstructor(int.class, boolean.class, Context.class);
        compatible.setAccessible(true);
        CompassSensor compass = new CompassSensor(compatible.newInstance(SensorSamplingInterval.MEDIUM.intervalMicroseconds, true, context));
        compass.addListener(value -> headings.add(CompassValue.calcHeading(value.magneticNorth.azimuthDegrees)));
        compass.orientationSensor.start();

        // Only x, y and z are sent. The scalar part is √(1 − 0 − 0 − 0.5) = √0.5, which gives the
        // same quaternion as the first test and so the same heading of 90.
        send(rotationVector, 0f, 0f, (float) -Math.sqrt(0.5));
        assertEquals(90.0, headings.get(0), 0.01);
    }

    @Test
    public void magnetometerAndAccelerometerGiveTheHeadingWithTheWorseAccuracy() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        CompassSensor compass = startCompass();
        reportAccuracy(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        reportAccuracy(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);

        // lying flat, the field's north component points to the device's left side: the top points east
        send(accelerometer, 0f, 0f, 9.81f);
        send(magnetometer, -20f, 0f, -40f);

        // Events from both sensors may each produce a value, so the checks read the latest entry,
        // not a fixed index.
        assertEquals(90.0, headings.get(headings.size() - 1), 0.01);
        // HIGH from the magnetometer and MEDIUM from the accelerometer give MEDIUM, the worse of
        // the two.
        assertEquals(SensorAccuracy.MEDIUM, accuracies.get(accuracies.size() - 1));

        // no contact (-1) is its own accuracy, worse than all the reported levels
        reportAccuracy(magnetometer, SensorManager.SENSOR_STATUS_NO_CONTACT);
        send(magnetometer, -20f, 0f, -40f);
        assertEquals(SensorAccuracy.NO_CONTACT, accuracies.get(accuracies.size() - 1));
        compass.orientationSensor.stop();
    }

    @Test
    public void legacyOrientationSensorSurvivesATiltPastVertical() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        startCompass();

        // Legacy orientation values are azimuth, pitch and roll in degrees. The pitch goes from 30
        // to 120, past vertical, and both events must still give heading 90.
        send(orientation, 90f, 30f, 0f);
        send(orientation, 90f, 120f, 0f);

        assertEquals(2, headings.size());
        assertEquals(90.0, headings.get(0), 0.01);
        assertEquals(90.0, headings.get(1), 0.01);
    }
}
