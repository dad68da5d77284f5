package com.gn.android.compass.controller.circle.needle.arrow.south;

/**
 * The true south circle compass south arrow.
 */
public final class TrueSouthCircleCompassSouthArrow extends CircleCompassSouthArrow {
    // >>>>>>>>>> Constructor - Begin
    /**
     * {@link CircleCompassSouthArrow}
     */
    public TrueSouthCircleCompassSouthArrow(final float radiusPixels) {
        // Uses the true south style so the south arrow matches the true north color.
        super(radiusPixels, new TrueSouthCircleCompassSouthArrowStyle());
    }
    // <<<<<<<<<< Constructor - End
}
