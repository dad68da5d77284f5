/*
 * Holds a circle radius and a fixed set of arrow steps that ArrowCircleDrawer walks to draw arrows
 * around the circle.
 */
package com.gn.android.view.draw.circle.arrow;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ArrowCircle implements Iterable<ArrowCircleStep> {

    // Variables
    public final float radius;
    private final Set<ArrowCircleStep> steps;

    // Constructor
    public ArrowCircle(float radius, Set<ArrowCircleStep> steps) {
        if(radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius)) throw new IllegalArgumentException("The arrow circle could not been created, because the passed radius \"" + radius + "\" is invalid.");

        this.radius = radius;
        // Copies the passed set, so later changes by the caller have no effect here. Iteration
        // follows HashSet order, not insertion order.
        this.steps = Collections.unmodifiableSet(new HashSet<>(steps));
    }

    // Methods
    @Override
    public Iterator<ArrowCircleStep> iterator() {
        return this.steps.iterator();
    }
}
