package com.gn.android.compass.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import android.support.annotation.NonNull;

import com.gn.common.exception.ArgumentNullException;

/**
 * A {@link ViewGroup} where the width and height of every child is set by the smaller one of width and height. The parent view has to measure
 * the height and width of the {@link SquaredLayout}.
 */
public class SquaredLayout extends ViewGroup {

    // region Fields
    public boolean roundDiameterToEvenNumberEnabled;
    // endregion

    // region Constructors
    public SquaredLayout(@NonNull final Context context) {
        super(context);

        // Even rounding is off unless enabled later; every constructor sets this explicitly.
        setRoundDiameterToEvenNumberEnabled(false);
    }

    public SquaredLayout(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);

        setRoundDiameterToEvenNumberEnabled(false);
    }

    public SquaredLayout(@NonNull final Context context, @NonNull final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setRoundDiameterToEvenNumberEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquaredLayout(@NonNull final Context context, @NonNull final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setRoundDiameterToEvenNumberEnabled(false);
    }
    // endregion

    // region Properties
    public void setRoundDiameterToEvenNumberEnabled(final boolean roundDiameterToEvenNumberEnabled) {
        this.roundDiameterToEvenNumberEnabled = roundDiameterToEvenNumberEnabled;
    }
    // endregion

    protected int getWidthWithoutPadding() {
        // Clamped to 0 so that padding larger than the measured size never yields a negative
        // diameter.
        int width = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (width < 0)
            width = 0;

        return width;
    }

    protected int getHeightWithoutPadding() {
        int height = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        if (height < 0)
            height = 0;

        return height;
    }

    /**
     * The largest square that fits inside the padding, e.g. 300 by 200 with 10 padding on each
     * side gives 180.
     */
    public int getDiameterWithoutPadding() {
        return Math.min(this.getWidthWithoutPadding(), this.getHeightWithoutPadding());
    }

    /**
     * Rounds the value to the smaller even integer.
     */
    private static int roundToSmallerEvenInt(final int value) {
        // Negative values are rejected, since decrementing an odd negative value would move away
        // from zero.
        if (value < 0)
            throw new IllegalArgumentException("The value could not been rounded to the next smaller even number, because the passed value is negative.");

        int roundedValue = value;
        // Odd values drop by one, e.g. 301 becomes 300; even values and 0 are returned unchanged.
        if (roundedValue % 2 != 0)
            roundedValue--;
        return roundedValue;
    }

    /**
     * Measures the {@link View#measure(int, int)} of the child, so that the width and the height of the child is equal to the passed diameter.
     *
     * @param child                        The {@link View} which should be measured.
     * @param diameter                     The new width and height of the child.
     * @param roundDiameterToEventNumber   If this flag is set, the child diameter is rounded to the smaller even number.
     */
    public static void measureSquaredChild(@NonNull final View child, final int diameter, final boolean roundDiameterToEventNumber) {
        // Check the arguments
        if (child == null)
            throw new ArgumentNullException();
        if (diameter < 0)
            throw new IllegalArgumentException("The child could not been measured, because the passed diameter is negative.");

        final int childDiameter;
        // Rounding is applied to the child only; the diameter argument itself must already be
        // non-negative.
        if (roundDiameterToEventNumber)
            childDiameter = roundToSmallerEvenInt(diameter);
        else
            childDiameter = diameter;

        // Measure the child
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(childDiameter, MeasureSpec.EXACTLY);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(childDiameter, MeasureSpec.EXACTLY);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Layouts the passed {@link View} to specified position in the parent {@link View}.
     *
     * @param childView                      The {@link View} which should be layout.
     * @param x                              The x-position to layout the {@link View} in the parent.
     * @param y                              The y-position to layout the {@link View} in the parent.
     * @param centerHorizontally             A flag specifying if the {@link View} should be centered horizontally.
     * @param centerVertically               A flag specifying if the {@link View} should be centered vertically.
     * @param parentWidthWithoutPadding      The width of the parent {@link View} without the padding.
     * @param parentHeightWithoutPadding     The height of the parent {@link View} without the padding.
     * @param parentPaddingLeft              The padding left of the parent {@link View}.
     * @param parentPaddingTop               The padding top of the parent {@link View}.
     */
    protected static void layoutChild(@NonNull final View childView, int x, int y, final boolean centerHorizontally,
                                      final boolean centerVertically, final int parentWidthWithoutPadding, final int parentHeightWithoutPadding,
                                      final int parentPaddingLeft, final int parentPaddingTop) {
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
        final int childWidth = childView.getMeasuredWidth();
        final int childHeight = childView.getMeasuredHeight();

        final int childLeft;
        if (centerHorizontally)
            childLeft = (int) ((parentWidthWithoutPadding - childWidth) / 2f + parentPaddingLeft);
        else
            childLeft = x + parentPaddingLeft;

        final int childTop;
        if (centerVertically)
            childTop = (int) ((parentHeightWithoutPadding - childHeight) / 2f + parentPaddingTop);
        else
            childTop = y + parentPaddingTop;

        final int childRight = childLeft + childWidth;
        final int childBottom = childTop + childHeight;
        childView.layout(childLeft, childTop, childRight, childBottom);
    }

    /**
     * Layouts the passed {@link View} to the middle of the parent {@link View}.
     *
     * @param childView                    The {@link View} which should be layout.
     * @param parentWidthWithoutPadding    The width of the parent {@link View} without the padding.
     * @param parentHeightWithoutPadding   The height of the parent {@link View} without the padding.
     * @param parentPaddingLeft            The padding left of the parent {@link View}.
     * @param parentPaddingTop             The padding top of the parent {@link View}.
     */
    public static void layoutChildCentered(@NonNull final View childView, final int parentWidthWithoutPadding, final int parentHeightWithoutPadding,
                                           final int parentPaddingLeft, final int parentPaddingTop) {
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

        // x and y are passed as 0 because both flags request centering and the offsets are then
        // ignored.
        layoutChild(childView, 0, 0, true, true, parentWidthWithoutPadding, parentHeightWithoutPadding, parentPaddingLeft, parentPaddingTop);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int suggestedMinimumWidth = this.getSuggestedMinimumWidth();
        final int suggestedMinimumHeight = this.getSuggestedMinimumHeight();

        // Each branch leaves the value meant as measured width in heightSize and the measured
        // height in widthSize, because setMeasuredDimension below receives them in the order
        // (heightSize, widthSize). With both modes EXACTLY the swap here is undone there, so the
        // exact sizes are kept unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            final int temp = heightSize;
            heightSize = widthSize;
            widthSize = temp;
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            final int temp = Math.min(widthSize, heightSize);
            heightSize = widthSize;
            widthSize = temp;
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
            final int temp = Math.min(widthSize, heightSize);
            widthSize = heightSize;
            heightSize = temp;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(widthSize, heightSize);
            if (this.roundDiameterToEvenNumberEnabled)
                widthSize = roundToSmallerEvenInt(widthSize);
            heightSize = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.UNSPECIFIED) {
            if (this.roundDiameterToEvenNumberEnabled)
                widthSize = roundToSmallerEvenInt(widthSize);
            heightSize = widthSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.EXACTLY) {
            widthSize = heightSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.AT_MOST) {
            if (this.roundDiameterToEvenNumberEnabled)
                widthSize = roundToSmallerEvenInt(heightSize);
            else
                widthSize = heightSize;
            heightSize = widthSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            widthSize = Math.min(suggestedMinimumWidth, suggestedMinimumHeight);
            if (this.roundDiameterToEvenNumberEnabled)
                widthSize = roundToSmallerEvenInt(widthSize);
            heightSize = widthSize;
        } else {
            widthSize = Math.min(suggestedMinimumWidth, suggestedMinimumHeight);
            if (this.roundDiameterToEvenNumberEnabled)
                widthSize = roundToSmallerEvenInt(widthSize);
            heightSize = widthSize;
        }
        // Arguments are deliberately in (heightSize, widthSize) order; see the branches above.
        this.setMeasuredDimension(heightSize, widthSize);

        // Must run after setMeasuredDimension, because the diameter is read from the measured size
        // just set, minus the padding.
        final int diameter = this.getDiameterWithoutPadding();
        // Children get the padded diameter as size (measureChildren subtracts the padding added
        // here) but keep this layout's own modes, so an UNSPECIFIED spec still reaches them as
        // UNSPECIFIED.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(diameter + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec));
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(diameter + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.getMode(heightMeasureSpec));
        this.measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, int l, int t, int r, int b) {
        // Get the padding of the container
        final int paddingLeft = this.getPaddingLeft();
        final int paddingTop = this.getPaddingTop();
        final int paddingRight = this.getPaddingRight();
        final int paddingBottom = this.getPaddingBottom();

        // Size comes from the layout bounds rather than the measured size, clamped to 0 like the
        // getters above.
        int widthNoPadding = r - l - paddingLeft - paddingRight;
        if (widthNoPadding < 0)
            widthNoPadding = 0;
        int heightNoPadding = b - t - paddingTop - paddingBottom;
        if (heightNoPadding < 0)
            heightNoPadding = 0;

        // Layout the children
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            @NonNull final View child = this.getChildAt(i);
            // GONE children are skipped; INVISIBLE ones are still positioned so they keep their
            // place.
            if (child.getVisibility() != GONE)
                layoutChild(child, 0, 0, false, false, widthNoPadding, heightNoPadding, paddingLeft, paddingTop);
        }
    }
}
