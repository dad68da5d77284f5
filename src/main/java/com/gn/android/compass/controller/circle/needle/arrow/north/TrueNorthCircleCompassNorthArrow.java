package com.gn.android.compass.controller.circle.needle.arrow.north;

/**
 * The true north circle compass north arrow.
 */
public final class TrueNorthCircleCompassNorthArrow extends CircleCompassNorthArrow {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassNorthArrow}
     */
    public TrueNorthCircleCompassNorthArrow(final float radiusPixels) {
        // Uses the true north style, which differs from the magnetic one only in color.
        super(radiusPixels, new TrueNorthCircleCompassNorthArrowStyle());
    }
    // <<<<<<<<<< Constructor - End
}
