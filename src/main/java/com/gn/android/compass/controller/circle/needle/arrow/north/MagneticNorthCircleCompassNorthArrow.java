package com.gn.android.compass.controller.circle.needle.arrow.north;

/**
 * The magnetic north circle compass north arrow.
 */
public final class MagneticNorthCircleCompassNorthArrow extends CircleCompassNorthArrow {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassNorthArrow}
     */
    public MagneticNorthCircleCompassNorthArrow(final float radiusPixels) {
        // A fresh style instance is created for each arrow, so changing one arrow's paint does not
        // affect another.
        super(radiusPixels, new MagneticNorthCircleCompassNorthArrowStyle());
    }
    // <<<<<<<<<< Constructor - End
}
