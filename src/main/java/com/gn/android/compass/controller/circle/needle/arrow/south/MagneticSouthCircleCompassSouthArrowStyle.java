package com.gn.android.compass.controller.circle.needle.arrow.south;

/**
 * The south arrow style that will be used to paint the magnetic south circle compass south arrow.
 */
public final class MagneticSouthCircleCompassSouthArrowStyle extends CircleCompassSouthArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassSouthArrowStyle}
     */
    public MagneticSouthCircleCompassSouthArrowStyle() {
        super();
        // Repeats the base color, so the magnetic south arrow matches the magnetic north arrow.
        this.setColor(212, 61, 0);
    }
    // <<<<<<<<<< Constructor - End
}
