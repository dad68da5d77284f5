package com.gn.android.compass.controller.circle.needle.arrow.north;

/**
 * The north arrow style that will be used to paint the true north circle compass north arrow.
 */
public final class TrueNorthCircleCompassNorthArrowStyle extends CircleCompassNorthArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassNorthArrowStyle}
     */
    public TrueNorthCircleCompassNorthArrowStyle() {
        super();
        // Overrides the inherited color after super() so the true north arrow is drawn in a
        // different color from the magnetic one.
        this.setColor(0, 130, 212);
    }
    // <<<<<<<<<< Constructor - End
}
