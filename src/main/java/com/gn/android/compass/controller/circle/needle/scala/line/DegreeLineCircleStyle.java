package com.gn.android.compass.controller.circle.needle.scala.line;

import com.gn.android.view.draw.circle.line.LineScalaCircleStepStyle;

/**
 * A utility base class for all concrete degree line circle styles.
 */
public class DegreeLineCircleStyle {
    /**
     * The style of the lines drawn for the small angle steps.
     */
    final LineScalaCircleStepStyle smallStepStyle;

    /**
     * The style of the lines drawn for the middle angle steps (every 5 degrees).
     */
    final LineScalaCircleStepStyle middleStepStyle;

    /**
     * The style of the lines drawn for the big angle steps (every 10 degrees).
     */
    final LineScalaCircleStepStyle bigStepStyle;

    /**
     * @param smallStepStyle  Specifies how to draw the small angle steps.
     * @param middleStepStyle Specifies how to draw the middle angle steps.
     * @param bigStepStyle    Specifies how to draw the big angle steps.
     */
    public DegreeLineCircleStyle(LineScalaCircleStepStyle smallStepStyle, LineScalaCircleStepStyle middleStepStyle, LineScalaCircleStepStyle bigStepStyle) {
        // The styles are stored without null checks; a null here only fails later when
        // DegreeLineCircle builds its steps or draws.
        this.smallStepStyle = smallStepStyle;
        this.middleStepStyle = middleStepStyle;
        this.bigStepStyle = bigStepStyle;
    }
}
