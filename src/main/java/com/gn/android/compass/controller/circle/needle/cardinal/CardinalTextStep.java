package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.sensor.virtual.compass.CardinalPoint;
import com.gn.android.view.draw.circle.text.TextCircleStep;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;

/**
 * The cardinal text step.
 */
public final class CardinalTextStep extends TextCircleStep {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new cardinal text circle step, which shows the short abbreviation of the cardinal point at its middle degrees.
     *
     * @param cardinalPoint         the cardinal point object that indicates what text will be shown. May not be null.
     * @param textAlignAdjustmentId the text align adjustment.
     * @param translateBottom       the translation, which will be applied on the cardinal text step, before it will be painted on the canvas. In this case it means, that the text step will be move "to the bottom".
     * @param visible               if true, the text step will be shown.
     * @param style                 the paint style.
     */
    public CardinalTextStep(final CardinalPoint cardinalPoint, final int textAlignAdjustmentId, final float translateBottom, final boolean visible, final TextCircleStepStyle style) {
        // The step is placed at the cardinal point's middle degrees and shows its short
        // abbreviation. A null cardinal point throws a NullPointerException here.
        super((float) cardinalPoint.middleDegrees, cardinalPoint.shortAbbreviation, textAlignAdjustmentId, translateBottom, visible, style);
    }
    // <<<<<<<<<< Constructor - End
}
