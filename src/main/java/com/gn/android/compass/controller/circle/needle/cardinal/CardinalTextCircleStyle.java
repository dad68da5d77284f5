package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.view.draw.circle.text.TextCircleStepStyle;

/**
 * Style of the text circle, which is used for the cardinal points, like "N", "NNE", ... <br>
 */
public class CardinalTextCircleStyle {
    // >>>>>>>>>> Attribute - Begin
    /**
     * The style that be applied to the very small cardinals ("NBE", "NEBN", ...).
     */
    final TextCircleStepStyle verySmallCardinalsStyle;
    /**
     * The style that be applied to the small cardinals ("NNE", "ENE", ...).
     */
    final TextCircleStepStyle smallCardinalsStyle;
    /**
     * The style that be applied to the middle cardinals ("NE", "SE", ...).
     */
    final TextCircleStepStyle middleCardinalsStyle;
    /**
     * The style that be applied to the big cardinals ("N", "S", ...).
     */
    final TextCircleStepStyle bigCardinalsStyle;
    /**
     * The style that be applied to the north cardinal point ("N").
     */
    final TextCircleStepStyle northCardinalStyle;
    /**
     * The style that be applied to the south cardinal point ("S").
     */
    final TextCircleStepStyle southCardinalStyle;
    // <<<<<<<<<< Attribute - End
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new cardinal text circle step style.
     *
     * @param verySmallCardinalsStyle the style that will be applied to the very small cardinals ("NBE", "NEBN", ...).
     * @param smallCardinalsStyle the style that will be applied to the small cardinals ("NNE", "ENE", ...).
     * @param middleCardinalsStyle the style that will be applied to the middle cardinals ("NE", "SE", ...).
     * @param bigCardinalsStyle the style that will be applied to the big cardinals ("N", "S", ...).
     * @param northCardinalStyle the style that will be applied on the north cardinal point ("N").
     * @param southCardinalStyle the style that will be applied on the south cardinal point ("S").
     */
    public CardinalTextCircleStyle(final TextCircleStepStyle verySmallCardinalsStyle, final TextCircleStepStyle smallCardinalsStyle, final TextCircleStepStyle middleCardinalsStyle,
        final TextCircleStepStyle bigCardinalsStyle, final TextCircleStepStyle northCardinalStyle, final TextCircleStepStyle southCardinalStyle) {
        // The styles are stored as passed, without null checks; a null style is only noticed when
        // a step using it is created or painted.
        this.verySmallCardinalsStyle = verySmallCardinalsStyle;
        this.smallCardinalsStyle = smallCardinalsStyle;
        this.middleCardinalsStyle = middleCardinalsStyle;
        this.bigCardinalsStyle = bigCardinalsStyle;
        this.northCardinalStyle = northCardinalStyle;
        this.southCardinalStyle = southCardinalStyle;
    }
    // <<<<<<<<<< Constructor - End
}
