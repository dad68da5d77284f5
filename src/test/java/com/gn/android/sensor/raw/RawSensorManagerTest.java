/*
 * Registers four hardware sensors with the sensor manager shadow and checks the raw sensor list
 * built from them. Two have types with a specific raw sensor class; the hinge angle and the vendor
 * type are listed under the type name Other. Each raw sensor becomes a line of its type name and
 * sensor name, and counters check that each known type gets its specific class once.
 */
package com.gn.android.sensor.raw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gn.android.sensor.raw.specific.MagneticFieldRawSensor;
import com.gn.android.sensor.raw.specific.StepCounterRawSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.Set;
import java.util.TreeSet;

/** The sensor list of the "compass not supported" report: one raw sensor per hardware sensor. */
@RunWith(RobolectricTestRunner.class)
public class RawSensorManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void addSensor(int type, String name) {
        // A shadow-built sensor of the given type, named so it can be told apart in the output.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    @Test
    public void listsEveryHardwareSensorWithItsTypeName() {
        addSensor(Sensor.TYPE_MAGNETIC_FIELD, "AK8975 Magnetometer");
        addSensor(Sensor.TYPE_STEP_COUNTER, "Step Counter");
        addSensor(Sensor.TYPE_HINGE_ANGLE, "Hinge");   // a type newer than the library
        addSensor(65537, "Vendor Sensor");             // a vendor type

        // A sorted set makes the comparison independent of the list order.
        Set<String> lines = new TreeSet<>();
        int magnetometers = 0, stepCounters = 0;
        for (RawSensor sensor : new RawSensorManager(context).sensors) {
            lines.add(sensor.getType().getName() + ": " + sensor.getName());
            // Counts the specific subclasses so a sensor listed under the right name but built as
            // a generic raw sensor still fails.
            magnetometers += sensor instanceof MagneticFieldRawSensor ? 1 : 0;
            stepCounters += sensor instanceof StepCounterRawSensor ? 1 : 0;
        }

        // TreeSet sorts whole lines alphabetically, which gives Magnetic Field, then both Other
        // lines by sensor name, then Step Counter.
        assertEquals("[Magnetic Field: AK8975 Magnetometer, Other: Hinge, Other: Vendor Sensor, Step Counter: Step Counter]", lines.toString());
        assertEquals(1, magnetometers);
        assertEquals(1, stepCounters);
    }
}
