package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.sensor.virtual.compass.CardinalPoint;
import com.gn.android.view.draw.circle.text.TextCircleStep;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;
import java.util.Set;

/**
 * The steps of the cardinal text circle, used to show the cardinal text points ("N", "NNE", "NE", ...) on the circle.
 */
public class CircleCompassCardinalTextSteps {
    // >>>>>>>>>> Attribute - Begin
    /**
     * Contains the steps of the cardinal text circle.
     *
     * @see #createDefaultVerySmallSteps(int, CardinalTextCircleStyle)
     * @see #createDefaultSmallSteps(int, CardinalTextCircleStyle)
     * @see #createDefaultMiddleSteps(int, CardinalTextCircleStyle)
     */
    final HashSet<TextCircleStep> steps;
    // <<<<<<<<<< Attribute - End
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create the cardinal text steps.
     *
     * @param verySmallCardinalSteps very small steps ("NBE", "NEBN", "NEBE", ...). You could create an default set via "#createDefaultVerySmallSteps". May not be null.
     * @param smallCardinalSteps     small steps ("NNE", "ENE", ...). You could create an default set via "#createDefaultSmallSteps". May not be null.
     * @param middleCardinalSteps    middle steps ("NE", "SE", ...). You could create an default set via "#createDefaultMiddleSteps". May not be null.
     * @param bigCardinalSteps       big steps ("N", "S", ...). May not be null.
     * @throws ArgumentNullException if an argument has been passed, which has been null.
     */
    public CircleCompassCardinalTextSteps(final Set<? extends TextCircleStep> verySmallCardinalSteps, final Set<? extends TextCircleStep> smallCardinalSteps,
                                          final Set<? extends TextCircleStep> middleCardinalSteps, final Set<? extends TextCircleStep> bigCardinalSteps) {
        // Parameter checks.
        if (verySmallCardinalSteps == null) {
            // Only three of the four sets are checked; a null big set throws a
            // NullPointerException in addAll instead.
            throw new ArgumentNullException();
        }
        if (smallCardinalSteps == null) {
            throw new ArgumentNullException();
        }
        if (middleCardinalSteps == null) {
            throw new ArgumentNullException();
        }
        // Create the steps.
        this.steps = new HashSet<>();
        this.steps.addAll(verySmallCardinalSteps);
        this.steps.addAll(smallCardinalSteps);
        this.steps.addAll(middleCardinalSteps);
        this.steps.addAll(bigCardinalSteps);
    }
    // <<<<<<<<<< Constructor - End
    // >>>>>>>>>> User interface
    /**
     * Creates the default very small cardinal steps, which are not visible.
     *
     * @param verySmallCardinalsAlignment the alignment of the very small cardinals ("NBE", "NEBN", ...). May not be 0.
     * @param style                       the style of the full cardinal text circle. May not be null.
     * @throws ArgumentNullException if an argument has been passed, which has been null or 0.
     * @see #createDefaultSmallSteps(int, CardinalTextCircleStyle)
     * @see #createDefaultMiddleSteps(int, CardinalTextCircleStyle)
     */
    protected static HashSet<CardinalTextStep> createDefaultVerySmallSteps(final int verySmallCardinalsAlignment, final CardinalTextCircleStyle style) {
        // Parameter checks.
        if (verySmallCardinalsAlignment == 0 /* Not defined. */) {
            // An alignment of 0 counts as unset and is reported as a null argument.
            throw new ArgumentNullException();
        }
        if (style == null) {
            throw new ArgumentNullException();
        }
        // Prepare.
        final int textAlignAdjustment = verySmallCardinalsAlignment;
        // Reads the package-private style field directly; if the style object was built with a
        // null entry, each step gets a null style.
        final TextCircleStepStyle verySmallStyle = style.verySmallCardinalsStyle;
        // Create the steps.
        HashSet<CardinalTextStep> verySmallSteps = new HashSet<CardinalTextStep>();
        // All sixteen very small points are created with visible set to false, so they are laid
        // out but not shown unless changed later.
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NBE, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NEBN, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NEBE, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.EBN, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.EBS, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SEBE, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SEBS, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SBE, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SBW, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SWBS, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.SWBW, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.WBS, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.WBN, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NWBW, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NWBN, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        verySmallSteps.add(new CardinalTextStep(CardinalPoint.NBW, textAlignAdjustment, 0.0F /* Default */, false, verySmallStyle));
        // Return the steps:
        return verySmallSteps;
    }
    /**
     * Creates the default small cardinal steps.
     *
     * @param smallCardinalsAlignment the alignment of the small cardinals ("NNE", "ENE", ...). May not be 0.
     * @param style                   the style of the full cardinal text circle. May not be null.
     * @throws ArgumentNullException if an argument has been passed, which has been null or 0.
     * @see #createDefaultVerySmallSteps(int, CardinalTextCircleStyle)
     * @see #createDefaultMiddleSteps(int, CardinalTextCircleStyle)
     */
    protected static HashSet<CardinalTextStep> createDefaultSmallSteps(final int smallCardinalsAlignment, final CardinalTextCircleStyle style) {
        // Parameter checks.
        if (smallCardinalsAlignment == 0 /* Not defined. */) {
            // An alignment of 0 counts as unset and is reported as a null argument.
            throw new ArgumentNullException();
        }
        if (style == null) {
            throw new ArgumentNullException();
        }
        // Prepare.
        final int textAlignAdjustment = smallCardinalsAlignment;
        final TextCircleStepStyle smallStyle = style.smallCardinalsStyle;
        // Create the steps.
        HashSet<CardinalTextStep> smallSteps = new HashSet<CardinalTextStep>();
        // These eight points are visible, sit at offset 0, and share one style instance.
        smallSteps.add(new CardinalTextStep(CardinalPoint.NNE, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.ENE, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.ESE, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.SSE, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.SSW, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.WSW, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.WNW, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        smallSteps.add(new CardinalTextStep(CardinalPoint.NNW, textAlignAdjustment, 0.0F /* Default */, true, smallStyle));
        // Return the default steps.
        return smallSteps;
    }
    /**
     * Creates the default middle cardinal steps.
     *
     * @param middleCardinalsAlignment the alignment of the middle cardinals ("NE", "SE", ...). May not be 0.
     * @param style                    the style of the full cardinal text circle. May not be null.
     * @throws ArgumentNullException if an argument has been passed, which has been null or 0.
     * @see #createDefaultVerySmallSteps(int, CardinalTextCircleStyle)
     * @see #createDefaultSmallSteps(int, CardinalTextCircleStyle)
     */
    protected static HashSet<CardinalTextStep> createDefaultMiddleSteps(final int middleCardinalsAlignment, final CardinalTextCircleStyle style) {
        // Parameter checks.
        if (middleCardinalsAlignment == 0 /* Not defined. */) {
            // An alignment of 0 counts as unset and is reported as a null argument.
            throw new ArgumentNullException();
        }
        if (style == null) {
            throw new ArgumentNullException();
        }
        // Prepare.
        final int textAlignAdjustment = middleCardinalsAlignment;
        final TextCircleStepStyle middleStyle = style.middleCardinalsStyle;
        // Create the steps.
        HashSet<CardinalTextStep> middleSteps = new HashSet<CardinalTextStep>();
        // There is no default factory for the four big points; the caller has to supply that set.
        middleSteps.add(new CardinalTextStep(CardinalPoint.NE, textAlignAdjustment, 0.0F /* Default */, true, middleStyle));
        middleSteps.add(new CardinalTextStep(CardinalPoint.SE, textAlignAdjustment, 0.0F /* Default */, true, middleStyle));
        middleSteps.add(new CardinalTextStep(CardinalPoint.SW, textAlignAdjustment, 0.0F /* Default */, true, middleStyle));
        middleSteps.add(new CardinalTextStep(CardinalPoint.NW, textAlignAdjustment, 0.0F /* Default */, true, middleStyle));
        // Return the default steps
        return middleSteps;
    }
    // <<<<<<<<<< User interface
}
