/*
 * Checks LocationFormatter.format: a hemisphere letter instead of a sign, whole degrees and
 * minutes, and seconds with at most two decimals.
 */
package com.gn.android.location;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coordinates as the location info box shows them. */
@RunWith(RobolectricTestRunner.class)
public class LocationFormatterTest {

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void degreesMinutesSecondsWithHemisphereLettersOnly() {
        // 48.1367333 gives 48°, 0.1367333 × 60 = 8.204 gives 8', and 0.204 × 60 = 12.24''; 11.5755
        // gives 11°, 0.5755 × 60 = 34.53 gives 34', and 0.53 × 60 = 31.8''.
        assertEquals("N 48°8'12.24'' E 11°34'31.8''", LocationFormatter.format(at(48.1367333, 11.5755)));
        // Negative values take S and W. For -12.5125, 0.5125 × 60 = 30.75 gives 30' and 0.75 × 60
        // = 45''; whole seconds show without decimals, and -0.5 gives 0°30'0''.
        assertEquals("S 12°30'45'' W 0°30'0''", LocationFormatter.format(at(-12.5125, -0.5)));
        // Seconds that round up to 60 are carried into the minutes.
        assertEquals("N 12°6'0'' E 0°30'0''", LocationFormatter.format(at(12.1, 0.5)));
    }
}
