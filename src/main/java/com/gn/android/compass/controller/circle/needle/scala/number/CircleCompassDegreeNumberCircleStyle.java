/*
 * Builds the paint style for the circle compass degree numbers. Text size and letter spacing scale
 * with the circle radius, and a bundled font is loaded unless the style is built in edit mode.
 */
package com.gn.android.compass.controller.circle.needle.scala.number;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * The style of a {@link DegreeNumberCircle} for the compass in the circle view.
 */
public final class CircleCompassDegreeNumberCircleStyle extends DegreeNumberCircleStyle {

    public CircleCompassDegreeNumberCircleStyle(final float circleRadiusPixels, final boolean isEditMode, final Context context) {
        super();
        // The radius must be finite and non-negative because it scales the text. Zero is accepted
        // and gives zero-size text.
        if (circleRadiusPixels < 0 || Float.isInfinite(circleRadiusPixels) || Float.isNaN(circleRadiusPixels)) {
            throw new IllegalArgumentException("The circle compass degree number circle style could not been created, because the passed " +
                    "radius \"" + circleRadiusPixels + "\" is invalid.");
        }
        if (context == null) {
            throw new ArgumentNullException();
        }

        setColor();
        setColorDitherEnabled(true);
        setTextAlign(Paint.Align.CENTER);
        setTextBold(false);
        // For a radius of 500 px the text size is 0.10 * 500 = 50 px.
        setTextSizePixels(DEFAULT_TEXT_SIZE_TO_RADIUS_PERCENT * circleRadiusPixels);

        // Letter spacing is only set on SDK 21 and above; a 500 px radius gives 0.05.
        if (AndroidVersionManager.getVersionSdkNumber() >= 21) {
            setLetterSpacing(0.0001F * circleRadiusPixels);
        }
        // In edit mode no font is read from the assets, so the default typeface stays.
        if (!isEditMode) {
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/neon-nanoborg-edited.ttf");
            setTypeface(typeface);
        }
    }

}
