package com.gn.android.compass.controller.circle.needle.arrow;

import com.gn.android.view.draw.circle.arrow.ArrowCircle;
import com.gn.android.view.draw.circle.arrow.ArrowCircleStep;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;

/**
 * The compass arrow circle.
 */
public class CompassArrowCircle extends ArrowCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Please notice, do always only use a specific compass arrow circle, for example the circle compass north arrow circle or even more specific the magnetic north circle compass north arrow circle.
     *
     * @param radiusPixels         the circle radius in pixels.
     * @param arrowCircleStepNorth the arrow circle step that indicates the north on the arrow circle. May not be null.
     * @param arrowCircleStepSouth the arrow circle step that indicates the south on the arrow circle. May not be null.
     * @throws ArgumentNullException    if an argument has been passed, which has been null.
     */
    public CompassArrowCircle(final float radiusPixels, final ArrowCircleStep arrowCircleStepNorth, final ArrowCircleStep arrowCircleStepSouth) {
        // The steps are built in a static helper because Java allows no statements before the
        // super call; the null checks therefore run before the base arrow circle sees any step.
        super(radiusPixels, CompassArrowCircle.createSteps(arrowCircleStepNorth, arrowCircleStepSouth));
    }
    // <<<<<<<<<< Constructor - End
    // >>>>>>>>>> User interface
    private static HashSet<ArrowCircleStep> createSteps(final ArrowCircleStep arrowCircleStepNorth, final ArrowCircleStep arrowCircleStepSouth) {
        // Both checks run before the set is built, so a null step never reaches the HashSet or the
        // base class.
        if (arrowCircleStepNorth == null) {
            throw new ArgumentNullException();
        }
        if (arrowCircleStepSouth == null) {
            throw new ArgumentNullException();
        }
        // A HashSet keeps no order, so drawing order cannot rely on north coming before south. If
        // both arguments are equal by equals, the set holds only one step.
        HashSet<ArrowCircleStep> steps = new HashSet<>();
        steps.add(arrowCircleStepNorth);
        steps.add(arrowCircleStepSouth);
        return steps;
    }
    // <<<<<<<<<< User interface
}
