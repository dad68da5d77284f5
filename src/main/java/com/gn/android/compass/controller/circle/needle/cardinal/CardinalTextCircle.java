package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.view.draw.circle.text.TextCircle;

import java.util.Collections;

/**
 * The cardinal text circle.
 */
public class CardinalTextCircle extends TextCircle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new cardinal text circle.
     *
     * @param availableRadiusPixels the available circle radius in pixels.
     * @param steps                 the cardinal text circle steps, which will be placed on the circle.
     */
    public CardinalTextCircle(final float availableRadiusPixels, final CircleCompassCardinalTextSteps steps) {
        // The set is wrapped read-only, but it is a view over the steps object's set, so later
        // changes to that set still show through. A null steps argument throws a
        // NullPointerException here.
        super(availableRadiusPixels, Collections.unmodifiableSet(steps.steps));
    }
    // <<<<<<<<<< Constructor - End
}
