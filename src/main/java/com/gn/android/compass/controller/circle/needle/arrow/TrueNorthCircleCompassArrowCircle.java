package com.gn.android.compass.controller.circle.needle.arrow;

import com.gn.android.compass.controller.circle.needle.arrow.north.TrueNorthCircleCompassNorthArrow;
import com.gn.android.compass.controller.circle.needle.arrow.south.TrueSouthCircleCompassSouthArrow;

/**
 * The true north circle compass arrow circle.
 */
public final class TrueNorthCircleCompassArrowCircle extends CircleCompassArrowCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new true north circle compass arrow circle.
     *
     * @param radiusPixels the circle radius in pixels.
     */
    public TrueNorthCircleCompassArrowCircle(final float radiusPixels) {
        // The true north and true south arrows are paired with the same radius, mirroring the
        // magnetic variant but with the true styles.
        super(radiusPixels, new TrueNorthCircleCompassNorthArrow(radiusPixels), new TrueSouthCircleCompassSouthArrow(radiusPixels));
    }
    // <<<<<<<<<< Constructor - End
}
