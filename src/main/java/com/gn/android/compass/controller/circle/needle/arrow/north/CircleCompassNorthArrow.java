package com.gn.android.compass.controller.circle.needle.arrow.north;

import com.gn.android.view.draw.circle.arrow.ArrowCircleStep;

/**
 * The north arrow of the circle compass.
 */
public class CircleCompassNorthArrow extends ArrowCircleStep {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new circle compass north arrow.
     *
     * @param availableRadiusPixels the available circle radius in pixels.
     * @param style                 the paint style that will be used to paint the circle compass north arrow.
     */
    /*
     * This constructor has to be created, because we need to guarantee that the north arrow could only be used with instances of the class CircleCompassNorthArrowStyle.
     */
    public CircleCompassNorthArrow(final float availableRadiusPixels, final CircleCompassNorthArrowStyle style) {
        // Sizes are fractions of the radius, for example radius 100 gives 32 and 26 pixels. The
        // angle 0 degrees points up, so this arrow marks north.
        super(0.32F * availableRadiusPixels, 0.26F * availableRadiusPixels, 0.0F /* Up ... the point that indicates the north */, style);
    }
    // <<<<<<<<<< Constructor - End
}
