package com.gn.android.compass.controller.circle.needle.arrow;

import com.gn.android.compass.controller.circle.needle.arrow.north.MagneticNorthCircleCompassNorthArrow;
import com.gn.android.compass.controller.circle.needle.arrow.south.MagneticSouthCircleCompassSouthArrow;

/**
 * The magnetic north circle compass arrow circle.
 */
public final class MagneticNorthCircleCompassArrowCircle extends CircleCompassArrowCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new magnetic north circle compass arrow circle.
     *
     * @param radiusPixels the circle radius in pixels.
     */
    public MagneticNorthCircleCompassArrowCircle(final float radiusPixels) {
        // Each arrow gets the same radius as the circle, so the arrow sizes scale with it; the
        // magnetic north and magnetic south arrows are paired here.
        super(radiusPixels, new MagneticNorthCircleCompassNorthArrow(radiusPixels), new MagneticSouthCircleCompassSouthArrow(radiusPixels));
    }
    // <<<<<<<<<< Constructor - End
}
