/*
 * Covers the two compass settings as strings in storage: the sampling interval as an Android delay
 * id mapped by SensorSamplingInterval.getByAndroidId, and the last orientation as an id mapped by
 * DisplayOrientationType.findById. One test reads the defaults of a fresh install, the other
 * writes through one CompassSettings and reads back through a second one on the same context.
 */
package com.gn.android.compass.model.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.gn.android.common.model.display.DisplayOrientationType;
import com.gn.android.sensor.SensorSamplingInterval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The last display orientation and the sampling interval, read and written as the compass screen does. */
@RunWith(RobolectricTestRunner.class)
public class CompassSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** As CircleCompassFragment reads the interval: the stored Android delay id. */
    private static SensorSamplingInterval readInterval(CompassSettings settings) {
        // Integer.valueOf throws NumberFormatException if the stored string is not a number.
        return SensorSamplingInterval.getByAndroidId(Integer.valueOf(settings.getSensorSamplingInterval().settingsEntry.read()));
    }

    @Test
    public void freshInstallReadsTheDefaults() {
        CompassSettings settings = new CompassSettings(context);
        assertSame(SensorSamplingInterval.MEDIUM, readInterval(settings));
        assertSame(DisplayOrientationType.PORTRAIT,
                DisplayOrientationType.findById(Integer.valueOf(settings.getLastDisplayOrientation().settingsEntry.read())));
    }

    @Test
    public void valuesRoundTripThroughANewCompassSettings() {
        CompassSettings settings = new CompassSettings(context);
        settings.getLastDisplayOrientation().settingsEntry.write(String.valueOf(DisplayOrientationType.LANDSCAPE_REVERSE.id));
        // "0" is the delay id that maps to SMALL, as the assertion on the reread settings shows.
        settings.getSensorSamplingInterval().settingsEntry.write("0");

        // A second instance sees the first one's writes, so the values live in the context's
        // storage, not in the object.
        CompassSettings reread = new CompassSettings(context);
        assertEquals(String.valueOf(DisplayOrientationType.LANDSCAPE_REVERSE.id), reread.getLastDisplayOrientation().settingsEntry.read());
        assertSame(SensorSamplingInterval.SMALL, readInterval(reread));
    }
}
