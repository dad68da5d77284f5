package com.gn.android.compass.controller.circle.needle.cardinal;

/**
 * The circle compass cardinal text circle.
 */
public class CircleCompassCardinalTextCircle extends CardinalTextCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new cardinal text circle.
     *
     * @param availableRadiusPixels the available circle radius in pixels.
     * @param steps                 the cardinal text steps. May not be null.
     */
    public CircleCompassCardinalTextCircle(final float availableRadiusPixels, final CircleCompassCardinalTextSteps steps) {
        // Passes the steps through unchanged; a null steps argument fails in the superclass
        // constructor.
        super(availableRadiusPixels, steps);
    }
    // <<<<<<<<<< Constructor - End
}
