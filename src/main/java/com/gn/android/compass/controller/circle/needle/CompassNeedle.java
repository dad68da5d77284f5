package com.gn.android.compass.controller.circle.needle;

import com.gn.android.compass.controller.circle.needle.arrow.CompassArrowCircle;
import com.gn.android.compass.controller.circle.needle.cardinal.CardinalTextCircle;
import com.gn.android.compass.controller.circle.needle.scala.line.DegreeLineCircle;
import com.gn.android.compass.controller.circle.needle.scala.number.DegreeNumberCircle;

/**
 * A model for a compass needle, which is built up from independent elements.
 */
public class CompassNeedle {

    //region Variables

    /**
     * The scala line circle.
     */
    final DegreeLineCircle degreeLineCircle;

    /**
     * The scala degree number circle.
     */
    final DegreeNumberCircle degreeNumberCircle;

    /**
     * The arrow circle.
     */
    final CompassArrowCircle compassArrowCircle;

    /**
     * The cardinal texts circle.
     */
    final CardinalTextCircle cardinalTextCircle;

    //endregion

    //region Constructor

    /**
     * Creates a new compass needle.
     * @param degreeLineCircle The degree line circle.
     * @param degreeNumberCircle The degree number circle.
     * @param compassArrowCircle The compass arrow circle.
     * @param cardinalTextCircle The cardinal texts circle.
     */
    public CompassNeedle(DegreeLineCircle degreeLineCircle,
                         DegreeNumberCircle degreeNumberCircle,
                         CompassArrowCircle compassArrowCircle,
                         CardinalTextCircle cardinalTextCircle) {
        // Member Variables
        this.degreeLineCircle = degreeLineCircle;
        // The elements are stored without null checks and are final, so a needle's parts cannot be
        // replaced after it is built.
        this.degreeNumberCircle = degreeNumberCircle;
        this.compassArrowCircle = compassArrowCircle;
        this.cardinalTextCircle = cardinalTextCircle;
    }

    //endregion
}
