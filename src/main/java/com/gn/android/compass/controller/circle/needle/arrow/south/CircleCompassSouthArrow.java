package com.gn.android.compass.controller.circle.needle.arrow.south;

import com.gn.android.view.draw.circle.arrow.ArrowCircleStep;

/**
 * The south arrow of the circle compass.
 */
public class CircleCompassSouthArrow extends ArrowCircleStep {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new circle compass south arrow.
     *
     * @param availableRadiusPixels the available circle radius in pixels.
     * @param style the paint style that will be used to paint the circle compass south arrow.
     */
    public CircleCompassSouthArrow(final float availableRadiusPixels, final CircleCompassSouthArrowStyle style) {
        // The south arrow is far smaller than the north arrow: radius 100 gives 8 and 5 pixels.
        // The angle 180 degrees points down.
        super(
            0.08F * availableRadiusPixels, 0.05F * availableRadiusPixels, 180.0F /* Down ... the point that indicates the south */, style);
    }
    // <<<<<<<<<< Constructor - End
}
