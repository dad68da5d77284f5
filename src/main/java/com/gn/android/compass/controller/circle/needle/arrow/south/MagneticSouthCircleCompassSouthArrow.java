package com.gn.android.compass.controller.circle.needle.arrow.south;

/**
 * The magnetic south circle compass south arrow.
 */
public final class MagneticSouthCircleCompassSouthArrow extends CircleCompassSouthArrow {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassSouthArrow}
     */
    public MagneticSouthCircleCompassSouthArrow(final float radiusPixels) {
        // A new style object is built per arrow, so arrows never share paint state.
        super(radiusPixels, new MagneticSouthCircleCompassSouthArrowStyle());
    }
    // <<<<<<<<<< Constructor - End
}
