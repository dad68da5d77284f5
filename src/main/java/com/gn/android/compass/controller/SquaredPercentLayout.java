package com.gn.android.compass.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.NonNull;

import com.gn.common.exception.ArgumentNullException;

/**
 * A {@link android.view.ViewGroup} where the location of every child is set by his position in percent. The parent view has to measure the height and width of
 * the {@link SquaredPercentLayout}.
 */
public class SquaredPercentLayout extends SquaredLayout {

    public SquaredPercentLayout(@NonNull final Context context) {
        super(context);
    }

    public SquaredPercentLayout(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredPercentLayout(@NonNull final Context context, @NonNull final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquaredPercentLayout(@NonNull final Context context, @NonNull final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measures the {@link View#measure(int, int)} of the child, so that the width and the height of the child is equal to the passed diameter.
     *
     * @param child                            The {@link View} which should be measured.
     * @param diameterPercent                  The new width and height of the child in percent of the passed maximum diameter.
     * @param maxDiameter                      The maximum diameter of the parent view.
     * @param roundDiameterToEventNumber       If this flag is set, the child diameter is rounded to the smaller even number.
     */
    public static void measureSquaredChild(@NonNull final View child, final float diameterPercent, final int maxDiameter,
                                           final boolean roundDiameterToEventNumber) {
        // Check the arguments
        if (child == null)
            throw new ArgumentNullException();
        // NaN and infinity are rejected because casting them to int would give a meaningless
        // diameter.
        if (diameterPercent < 0 || Float.isInfinite(diameterPercent) || Float.isNaN(diameterPercent))
            throw new IllegalArgumentException("The child could not been measured, because the passed diameter \"" + diameterPercent + "\" is invalid.");
        if (maxDiameter < 0)
            throw new IllegalArgumentException("The child could not been measured, because the passed max. diameter is negative.");

        // Measure the child
        final int diameter = (int) (maxDiameter * diameterPercent);
        // Delegates to the pixel variant, which also applies the optional even rounding.
        measureSquaredChild(child, diameter, roundDiameterToEventNumber);
    }

    /**
     * Layouts the passed {@link View} to specified position in the parent {@link View}.
     *
     * @param childView                      The {@link View} which should be layout.
     * @param yPercent                       The y-position to layout the {@link View} in the parent in percent of the parent height.
     * @param parentWidthWithoutPadding      The width of the parent {@link View} without the padding.
     * @param parentHeightWithoutPadding     The height of the parent {@link View} without the padding.
     * @param parentPaddingLeft              The padding left of the parent {@link View}.
     * @param parentPaddingTop               The padding top of the parent {@link View}.
     */
    public static void layoutChildVertically(@NonNull final View childView, final float yPercent, final int parentWidthWithoutPadding,
                                             final int parentHeightWithoutPadding, final int parentPaddingLeft, final int parentPaddingTop) {
        // Check the arguments
        if (childView == null)
            throw new ArgumentNullException();
        if (parentWidthWithoutPadding < 0)
            throw new IllegalArgumentException("The child could not been layout, because the passed parent width is negative.");
        if (parentHeightWithoutPadding < 0)
            throw new IllegalArgumentException("The child could not been layout, because the passed parent height is negative.");
        if (parentPaddingLeft < 0)
            throw new IllegalArgumentException("The child could not been layout, because the passed parent padding left is negative.");
        if (parentPaddingTop < 0)
            throw new IllegalArgumentException("The child could not been layout, because the passed parent padding top is negative.");

        // Layout the child
        final int x = (int) (parentWidthWithoutPadding * 0f + parentPaddingLeft);
        // yPercent is a fraction of the padded height, e.g. 0.25 of 400 gives 100; layoutChild adds
        // parentPaddingTop, so with top padding 10 the child ends up at 110.
        final int y = (int) (parentHeightWithoutPadding * yPercent);
        layoutChild(childView, x, y, true, false, parentWidthWithoutPadding, parentHeightWithoutPadding, parentPaddingLeft, parentPaddingTop);
    }
}
