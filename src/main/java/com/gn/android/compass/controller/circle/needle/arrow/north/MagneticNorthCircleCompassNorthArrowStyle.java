package com.gn.android.compass.controller.circle.needle.arrow.north;

/**
 * The north arrow style that will be used to paint the magnetic north circle compass north arrow.
 */
public final class MagneticNorthCircleCompassNorthArrowStyle extends CircleCompassNorthArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassNorthArrowStyle}
     */
    public MagneticNorthCircleCompassNorthArrowStyle() {
        super();
        // Sets the same RGB values as the base style, so the magnetic north arrow keeps the base
        // color.
        this.setColor(212, 61, 0);
    }
    // <<<<<<<<<< Constructor - End
}
