package com.gn.android.compass.controller.circle.needle.arrow;

import com.gn.android.compass.controller.circle.needle.arrow.north.CircleCompassNorthArrow;
import com.gn.android.compass.controller.circle.needle.arrow.south.CircleCompassSouthArrow;

/**
 * The circle compass arrow circle.
 */
public class CircleCompassArrowCircle extends CompassArrowCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new circle compass arrow circle.
     *
     * @param radiusPixels the circle radius in pixels.
     * @param arrowCircleStepNorth the arrow circle step that indicates the north on the arrow circle. May not be null.
     * @param arrowCircleStepSouth the arrow circle step that indicates the south on the arrow circle. May not be null.
     * @throws ArgumentNullException if an argument has been passed, which has been null.
     */
    /*
     * This constructor has to be created, because we need to guarantee that the compass arrow circle could only be used with instances of the class CircleCompassNorthArrow and CircleCompassSouthArrow.
     */
    public CircleCompassArrowCircle(float radiusPixels, CircleCompassNorthArrow arrowCircleStepNorth, CircleCompassSouthArrow arrowCircleStepSouth) {
        // Narrowing the parameter types to the circle compass arrow classes keeps generic arrow
        // circle steps out; both arrows are passed on unchanged and a null one is rejected by the
        // base class with an ArgumentNullException.
        super(radiusPixels, arrowCircleStepNorth, arrowCircleStepSouth);
    }
    // <<<<<<<<<< Constructor - End
}
