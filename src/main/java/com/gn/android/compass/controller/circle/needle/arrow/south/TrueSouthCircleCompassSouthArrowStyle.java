package com.gn.android.compass.controller.circle.needle.arrow.south;

/**
 * The south arrow style that will be used to paint the true south circle compass south arrow.
 */
public final class TrueSouthCircleCompassSouthArrowStyle extends CircleCompassSouthArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassSouthArrowStyle}
     */
    public TrueSouthCircleCompassSouthArrowStyle() {
        super();
        // Overrides the base color after super(), giving the same RGB values as the true north
        // style.
        this.setColor(0, 130, 212);
    }
    // <<<<<<<<<< Constructor - End
}
