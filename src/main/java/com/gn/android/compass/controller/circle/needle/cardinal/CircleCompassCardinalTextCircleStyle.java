/*
 * Builds the six text styles used for the compass cardinal labels, from the smallest by-points
 * labels up to the bold north and south letters, all sized in proportion to the available circle
 * radius. The constructor calls one static factory per style, and each factory validates the
 * radius and context on its own before filling a new TextCircleStepStyle. All factories share one
 * static typeface, loaded lazily from the app assets the first time a style is built outside edit
 * mode. After that it is reused by every later style, whichever context is passed.
 */
package com.gn.android.compass.controller.circle.needle.cardinal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;
import com.gn.common.exception.ArgumentNullException;

/**
 * The circle compass cardinal text circle style.
 */
public final class CircleCompassCardinalTextCircleStyle extends CardinalTextCircleStyle {
    // >>>>>>>>>> Attribute - Begin
    /**
     * The typeface that will be used.
     */
    private static Typeface typeface = Typeface.DEFAULT;
    // <<<<<<<<<< Attribute - End
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new circle compass cardinal text circle style.
     *
     * @param availableRadiusPixels the available circle radius in pixels. Has to be greater than or equals zero.
     * @param isInEditMode          indicates if this method in called in edit mode.
     * @param context               the context. May not be null.
     * @throws ArgumentNullException    thrown if the passed "context" was null.
     * @throws IllegalArgumentException <br>
     *                                  <ul>
     *                                  <li>If the passed radius is negative.</li>
     *                                  <li>If the passed radius as an infinite floating point value.</li>
     *                                  <li>If the passed radius is "not a number" (NaN).</li>
     *                                  </ul>
     *
     */
    public CircleCompassCardinalTextCircleStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Java evaluates these six arguments left to right, so an invalid radius or null context
        // is reported by the very small style factory before any other style is built. A radius of
        // zero passes every check and yields styles with zero text size and zero letter spacing.
        super(CircleCompassCardinalTextCircleStyle.createVerySmallCardinalsStyle(availableRadiusPixels, isInEditMode, context), CircleCompassCardinalTextCircleStyle.createSmallCardinalsStyle(
                availableRadiusPixels, isInEditMode, context), CircleCompassCardinalTextCircleStyle.createMiddleCardinalsStyle(availableRadiusPixels, isInEditMode, context),
                CircleCompassCardinalTextCircleStyle.createBigCardinalsStyle(availableRadiusPixels, isInEditMode, context), CircleCompassCardinalTextCircleStyle.createNorthCardinalStyle(
                availableRadiusPixels, isInEditMode, context), CircleCompassCardinalTextCircleStyle.createSouthCardinalStyle(availableRadiusPixels, isInEditMode, context));
    }
    // <<<<<<<<<< Constructor - End
    // >>>>>>>>>> User interface
    private static TextCircleStepStyle createVerySmallCardinalsStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            // A NaN radius makes the "less than zero" test false, so the separate isNaN test is
            // needed to reject it; zero and all positive finite values are accepted.
            throw new IllegalArgumentException("The circle compass very small cardinal text style could not been created, because the passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        // The context is checked up front so a null fails here with ArgumentNullException, before
        // any style object is created.
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setColorDitherEnabled(true);
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        // Text size scales with the radius: for a radius of 400 pixels this gives 12 pixels,
        // against 24 for the small labels and 48 for the middle, big, north and south labels.
        style.setTextSizePixels(0.030F * availableRadiusPixels);
        // The typeface comes from shared static state, so every style built by this class ends up
        // with the same font object once it has been loaded.
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        // Letter spacing is only applied on SDK 21 and later; below that the default spacing of
        // the style stays. For a radius of 400 pixels the value set is 0.072.
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Same steps as the very small style, except that the size factor is 0.06, twice the very
     * small factor.
     */
    private static TextCircleStepStyle createSmallCardinalsStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass small cardinal text style could not been created, because the passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setColorDitherEnabled(true);
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        style.setTextSizePixels(0.06F * availableRadiusPixels);
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Unlike the very small and small styles, this factory makes no dither call, so the style
     * keeps whatever dither setting TextCircleStepStyle starts with. Its size factor of 0.12 is
     * twice that of the small labels.
     */
    private static TextCircleStepStyle createMiddleCardinalsStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass middle small cardinal text style could not been created, becausethe passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        style.setTextSizePixels(0.12F * availableRadiusPixels);
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Builds settings identical to the middle style, but as a separate style object, so either one
     * can be changed without affecting the other.
     */
    private static TextCircleStepStyle createBigCardinalsStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass big cardinal text style could not been created, because the passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        style.setTextSizePixels(0.12F * availableRadiusPixels);
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Same size and alignment as the big style; the only difference is that the text ends up bold.
     */
    private static TextCircleStepStyle createNorthCardinalStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass north cardinal text style could not been created, because the passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        style.setTextSizePixels(0.12F * availableRadiusPixels);
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        // This later call overrides the false set a few lines above, so the north label is drawn
        // bold; removing it would leave the text non-bold.
        style.setTextBold(true); // Bold
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Mirrors the north style: same size factor, same typeface and finally bold text.
     */
    private static TextCircleStepStyle createSouthCardinalStyle(final float availableRadiusPixels, final boolean isInEditMode, final Context context) {
        // Parameter checks.
        if (availableRadiusPixels < 0.0F || Float.isInfinite(availableRadiusPixels) || Float.isNaN(availableRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass south cardinal text style could not been created, because the passed radius \""
                    + availableRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Create the style.
        TextCircleStepStyle style = new TextCircleStepStyle();
        style.setColor();
        style.setTextAlign(Paint.Align.CENTER);
        style.setTextBold(false);
        style.setTextSizePixels(0.12F * availableRadiusPixels);
        style.setTypeface(CircleCompassCardinalTextCircleStyle.getTypeface(isInEditMode, context));
        style.setTextBold(true); // Bold
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            style.setLetterSpacing(0.00018F * availableRadiusPixels);
        }
        // Return the style.
        return style;
    }
    /**
     * Returns the current typeface.
     */
    private static Typeface getTypeface(final boolean isInEditMode, final Context context) {
        // Checked again here because the context is needed to reach the assets when the font is
        // loaded.
        if (context == null) {
            throw new ArgumentNullException();
        }
        // Load the font from the assets only once and never in edit mode.
        if ((CircleCompassCardinalTextCircleStyle.typeface == Typeface.DEFAULT) && (!isInEditMode)) {
            // The comparison with Typeface.DEFAULT is by reference, so once the font has been
            // loaded the field no longer matches DEFAULT and the asset is not read again. In edit
            // mode the field stays DEFAULT and the default typeface is returned; a later call
            // outside edit mode then loads the asset.
            CircleCompassCardinalTextCircleStyle.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/orbitron-bold.ttf");
        }
        // Return the typeface.
        return CircleCompassCardinalTextCircleStyle.typeface;
    }
    // <<<<<<<<<< User interface
}
