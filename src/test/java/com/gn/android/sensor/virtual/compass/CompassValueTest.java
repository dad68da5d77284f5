/*
 * Plain arithmetic checks that need no Android runtime: azimuth sums wrap into 0 to 360, the
 * heading mirrors the needle azimuth, and the cardinal point lookup maps degrees to sectors, with
 * 360 refused by both calcHeading and find.
 */
package com.gn.android.sensor.virtual.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Heading arithmetic of CompassValue and the CardinalPoint lookup. */
public class CompassValueTest {

    @Test
    public void azimuthSumsWrapIntoZeroTo360AndHeadingIsTheNeedleMirrored() {
        // 350 + 20 = 370 wraps to 10; 10 - 30 = -20 wraps to 340; 270 + 90 lands on 0, not 360.
        assertEquals(10.0, CompassValue.addAzimuthDegrees(350.0, 20.0), 1e-9);
        assertEquals(340.0, CompassValue.addAzimuthDegrees(10.0, -30.0), 1e-9);
        assertEquals(0.0, CompassValue.addAzimuthDegrees(270.0, 90.0), 1e-9);
        // The needle at 270 mirrors to a heading of 90.
        assertEquals(90.0, CompassValue.calcHeading(270.0), 1e-9);
        try {
            CompassValue.calcHeading(360.0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void cardinalPointLookup() {
        assertSame(CardinalPoint.NE, CardinalPoint.find(44.0));
        // 359 still maps to north across the wraparound.
        assertSame(CardinalPoint.N, CardinalPoint.find(359.0));
        assertEquals("NE", CardinalPoint.find(44.0).shortAbbreviation);
        try {
            // 360 lies outside the accepted range, like in calcHeading.
            CardinalPoint.find(360.0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
