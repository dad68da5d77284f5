package com.gn.android.location.geomagneticfield;

import static org.junit.Assert.assertEquals;

import android.hardware.GeomagneticField;
import android.location.Location;

import com.gn.android.sensor.virtual.compass.CompassValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** True north: the declination for the current place and date, added to the magnetic heading. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedGeomagneticFieldTest {

    @Test
    public void declinationOfTheFixTurnsTheMagneticHeadingIntoTheTrueHeading() {
        Location seattle = new Location("gps");
        seattle.setLatitude(47.6);
        seattle.setLongitude(-122.3);
        seattle.setAltitude(50);

        float declination = new ExtendedGeomagneticField(seattle).geomagneticField.getDeclination();
        // The platform model at the current time is the reference, so the result does not depend
        // on the day the test runs.
        float expected = new GeomagneticField(47.6f, -122.3f, 50f, System.currentTimeMillis()).getDeclination();
        assertEquals(expected, declination, 0.01f);
        assertEquals(15.0, declination, 3.0);   // east declination in the Pacific Northwest

        // as the compass screen computes it: true north needle = magnetic north needle - declination
        double magneticNorth = 270.0;   // device facing magnetic east
        // With 15 degrees of declination: 270 - 15 = 255 for the needle, read back as a heading of
        // 90 + 15 = 105.
        double trueNorth = CompassValue.addAzimuthDegrees(magneticNorth, -declination);
        assertEquals(90.0 + declination, CompassValue.calcHeading(trueNorth), 1e-4);
    }
}
