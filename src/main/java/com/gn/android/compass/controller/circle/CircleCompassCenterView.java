package com.gn.android.compass.controller.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.compass.controller.EfficientTextView;
import com.gn.android.compass.controller.SquaredPercentLayout;
import com.gn.android.compass.controller.circle.text.CardinalPointTextView;
import com.gn.android.compass.controller.circle.text.CircleCompassHeaderTextView;
import com.gn.android.compass.controller.circle.text.CompassValueTextView;
import com.gn.android.compass.controller.circle.text.MagneticFieldStrengthTextView;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * Provides the center view of a circle compass.
 */
public class CircleCompassCenterView extends SquaredPercentLayout implements View.OnClickListener {
    /*********************************************************************************
     * ATTRIBUTES
     *********************************************************************************/

    /**
     * The last width.
     */
    private int lastWidth;

    /**
     * The last height.
     */
    private int lastHeight;

    /**
     * The listener for this view.
     */
    private CircleCompassCenterViewListener listener;

    /**
     * The background view.
     */
    private ImageView backgroundView;

    /**
     * The text view for the header of the true heading value.
     */
    private CircleCompassHeaderTextView trueHeadingHeaderTextView;

    /**
     * The text view for the true heading value.
     */
    private CompassValueTextView trueHeadingValueTextView;

    /**
     * The text view for the header of the magnetic heading value.
     */
    private CircleCompassHeaderTextView magneticHeadingHeaderTextView;

    /**
     * The text view for the magnetic heading value.
     */
    private CompassValueTextView magneticHeadingValueTextView;

    /**
     * The text view for the cardinal point of the magnetic heading value.
     */
    private CardinalPointTextView magneticHeadingCardinalPointTextView;

    /**
     * The text view for the header of the magnetic field strength text view.
     */
    private CircleCompassHeaderTextView magneticFieldStrengthHeaderTextView;

    /**
     * The text view for the magnetic field strength.
     */
    private MagneticFieldStrengthTextView magneticFieldStrengthValueTextView;

    /*********************************************************************************
     * BUILDERS
     *********************************************************************************/

    /**
     * @param context The context.
     */
    public CircleCompassCenterView(final Context context) {
        super(context);
        init();
    }

    /**
     * @param context The context.
     * @param attributeSet The attribute set.
     */
    public CircleCompassCenterView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * @param context The context.
     * @param attributeSet The attribute set.
     * @param defaultStyle The default style.
     */
    public CircleCompassCenterView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        init();
    }

    /*********************************************************************************
     * GETTERS AND SETTERS
     *********************************************************************************/

    /**
     * @return The last measured width.
     */
    private int getLastWidth() {
        return lastWidth;
    }

    /**
     * @param lastWidth The last width.
     */
    private void setLastWidth(final int lastWidth) {
        // -1 is allowed as the "not measured yet" marker set by init; any lower value is rejected.
        if (lastWidth < -1) {
            throw new IllegalArgumentException("The last width could not been set, because the passed value \"" + lastWidth + "\" is invalid.");
        }

        this.lastWidth = lastWidth;
    }

    /**
     * @return The last measured height.
     */
    private int getLastHeight() {
        return lastHeight;
    }

    /**
     * @param lastHeight The last height.
     */
    private void setLastHeight(final int lastHeight) {
        // -1 is allowed as the "not measured yet" marker set by init; any lower value is rejected.
        if (lastHeight < -1) {
            throw new IllegalArgumentException("The last height could not been set, because the passed value \"" + lastHeight + "\" is invalid.");
        }

        this.lastHeight = lastHeight;
    }

    /**
     * @return The listener of this view.
     */
    public CircleCompassCenterViewListener getListener() {
        return listener;
    }

    /**
     * @param listener The listener of this view.
     */
    public void setListener(final CircleCompassCenterViewListener listener) {
        this.listener = listener;
    }

    /**
     * @return A {@link ImageView} object for displaying the background.
     */
    private ImageView getBackgroundView() {
        return backgroundView;
    }

    /**
     * @param backgroundView An {@link ImageView} object.
     */
    private void setBackgroundView(final ImageView backgroundView) {
        if (backgroundView == null) {
            throw new ArgumentNullException();
        }

        this.backgroundView = backgroundView;
    }

    /**
     * @return An {@link CircleCompassHeaderTextView} object which displays the header of the true heading.
     */
    public CircleCompassHeaderTextView getTrueHeadingHeaderTextView() {
        return trueHeadingHeaderTextView;
    }

    /**
     * @param trueHeadingHeaderTextView An {@link CircleCompassHeaderTextView} object which displays the header of the true heading.
     */
    private void setTrueHeadingHeaderTextView(final CircleCompassHeaderTextView trueHeadingHeaderTextView) {
        if (trueHeadingHeaderTextView == null) {
            throw new ArgumentNullException();
        }

        this.trueHeadingHeaderTextView = trueHeadingHeaderTextView;
    }

    /**
     * @return An {@link CompassValueTextView} object which displays the true heading.
     */
    public CompassValueTextView getTrueHeadingValueTextView() {
        return trueHeadingValueTextView;
    }

    /**
     * @param trueHeadingValueTextView An {@link CompassValueTextView} object.
     */
    private void setTrueHeadingValueTextView(final CompassValueTextView trueHeadingValueTextView) {
        if (trueHeadingValueTextView == null) {
            throw new ArgumentNullException();
        }

        this.trueHeadingValueTextView = trueHeadingValueTextView;
    }

    /**
     * @return An {@link CircleCompassHeaderTextView} object which displays the header of the magnetic heading.
     */
    public CircleCompassHeaderTextView getMagneticHeadingHeaderTextView() {
        return magneticHeadingHeaderTextView;
    }

    /**
     * @param magneticHeadingHeaderTextView An {@link CircleCompassHeaderTextView} object which displays the header of the magnetic heading.
     */
    private void setMagneticHeadingHeaderTextView(final CircleCompassHeaderTextView magneticHeadingHeaderTextView) {
        if (magneticHeadingHeaderTextView == null) {
            throw new ArgumentNullException();
        }

        this.magneticHeadingHeaderTextView = magneticHeadingHeaderTextView;
    }

    /**
     * @return An {@link CompassValueTextView} object which displays the magnetic heading.
     */
    public CompassValueTextView getMagneticHeadingValueTextView() {
        return magneticHeadingValueTextView;
    }

    /**
     * @param magneticHeadingValueTextView An {@link CompassValueTextView} object.
     */
    private void setMagneticHeadingValueTextView(final CompassValueTextView magneticHeadingValueTextView) {
        if (magneticHeadingValueTextView == null) {
            throw new ArgumentNullException();
        }

        this.magneticHeadingValueTextView = magneticHeadingValueTextView;
    }

    /**
     * @return An {@link CardinalPointTextView} object which displays the cardinal point for the magnetic heading.
     */
    public CardinalPointTextView getMagneticHeadingCardinalPointTextView() {
        return magneticHeadingCardinalPointTextView;
    }

    /**
     * @param magneticHeadingCardinalPointTextView An {@link CardinalPointTextView} object.
     */
    private void setMagneticHeadingCardinalPointTextView(final CardinalPointTextView magneticHeadingCardinalPointTextView) {
        if (magneticHeadingCardinalPointTextView == null) {
            throw new ArgumentNullException();
        }

        this.magneticHeadingCardinalPointTextView = magneticHeadingCardinalPointTextView;
    }

    /**
     * @return The {@link CircleCompassHeaderTextView} object for displaying the header of the magnetic field strength.
     */
    public CircleCompassHeaderTextView getMagneticFieldStrengthHeaderTextView() {
        return magneticFieldStrengthHeaderTextView;
    }

    /**
     * @param magneticFieldStrengthHeaderTextView The {@link CircleCompassHeaderTextView} object for displaying the header of the magnetic field strength.
     */
    private void setMagneticFieldStrengthHeaderTextView(final CircleCompassHeaderTextView magneticFieldStrengthHeaderTextView) {
        if (magneticFieldStrengthHeaderTextView == null) {
            throw new ArgumentNullException();
        }

        this.magneticFieldStrengthHeaderTextView = magneticFieldStrengthHeaderTextView;
    }

    /**
     * @return A {@link MagneticFieldStrengthTextView} object for displaying the magnetic field strength.
     */
    public MagneticFieldStrengthTextView getMagneticFieldStrengthValueTextView() {
        return magneticFieldStrengthValueTextView;
    }

    /**
     * @param magneticFieldStrengthValueTextView A {@link MagneticFieldStrengthTextView} object for displaying the magnetic field strength.
     */
    private void setMagneticFieldStrengthValueTextView(final MagneticFieldStrengthTextView magneticFieldStrengthValueTextView) {
        if (magneticFieldStrengthValueTextView == null) {
            throw new ArgumentNullException();
        }

        this.magneticFieldStrengthValueTextView = magneticFieldStrengthValueTextView;
    }

    /*********************************************************************************
     * METHODS
     *********************************************************************************/

    /**
     * Initializes this view.
     */
    private void init() {
        // -1 for both sizes guarantees the first layout pass differs from them and computes the
        // font sizes.
        setLastWidth(-1);
        setLastHeight(-1);
        setListener(null);

        // An even diameter keeps the squared circle centred without a half-pixel offset.
        setRoundDiameterToEvenNumberEnabled(true);

        // Inflation must come before the lookups below, which return null otherwise and make the
        // setters throw.
        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_compass_center, this, true);

        setBackgroundView((ImageView) findViewById(R.id.view_circle_compass_center_background));

        // Every text view gets this view as its click listener, so onClick sees clicks from all
        // seven and maps them to three sections.
        final View trueHeadingHeaderTextView = findViewById(R.id.view_circle_compass_center_textview_true_heading_header);
        trueHeadingHeaderTextView.setOnClickListener(this);
        setTrueHeadingHeaderTextView((CircleCompassHeaderTextView) trueHeadingHeaderTextView);

        final View trueHeadingValueTextView = findViewById(R.id.view_circle_compass_center_true_heading_value);
        trueHeadingValueTextView.setOnClickListener(this);
        setTrueHeadingValueTextView((CompassValueTextView) trueHeadingValueTextView);

        final View magneticHeadingHeaderTextView = findViewById(R.id.view_circle_compass_center_magnetic_heading_header);
        magneticHeadingHeaderTextView.setOnClickListener(this);
        setMagneticHeadingHeaderTextView((CircleCompassHeaderTextView) magneticHeadingHeaderTextView);

        final View magneticHeadingValueTextView = findViewById(R.id.view_circle_compass_center_magnetic_heading_value);
        magneticHeadingValueTextView.setOnClickListener(this);
        setMagneticHeadingValueTextView((CompassValueTextView) magneticHeadingValueTextView);

        final View magneticHeadingCardinalPointTextView = findViewById(R.id.view_circle_compass_center_magnetic_heading_cardinal_point);
        magneticHeadingCardinalPointTextView.setOnClickListener(this);
        setMagneticHeadingCardinalPointTextView((CardinalPointTextView) magneticHeadingCardinalPointTextView);

        final View magneticFieldStrengthHeaderTextView = findViewById(R.id.view_circle_compass_center_magnetic_field_strength_header);
        magneticFieldStrengthHeaderTextView.setOnClickListener(this);
        setMagneticFieldStrengthHeaderTextView((CircleCompassHeaderTextView) magneticFieldStrengthHeaderTextView);

        final View magneticFieldStrengthValueTextView = findViewById(R.id.view_circle_compass_center_magnetic_field_strength_value);
        magneticFieldStrengthValueTextView.setOnClickListener(this);
        setMagneticFieldStrengthValueTextView((MagneticFieldStrengthTextView) magneticFieldStrengthValueTextView);
    }

    /**
     * Sets the font size for {@code textView}.
     *
     * @param textView The text view for which the font size should be set.
     * @param percent The percentage of the view size, in percent from 0 for "none" to 1 for "full".
     * @param viewSize The width or height of the view.
     */
    private static void setTextViewTypefaceSize(final EfficientTextView textView, final float percent, final int viewSize) {
        // The size is in raw pixels and scales with the view, e.g. a percent of 0.1 on a 400 px
        // view gives a 40 px font.
        final float textSize = percent * viewSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Sets the letter spacing of {@code textView}.
     *
     * @param textView The text view the letter spacing should be set.
     * @param viewSize The width or height of the view.
     */
    @SuppressLint("NewApi")
    private void setTextViewTypefaceLetterSpacing(final EfficientTextView textView, final int viewSize) {
        // Letter spacing exists only from API level 21, and is skipped in the layout editor, which
        // may not support the call.
        if (AndroidVersionManager.getVersionSdkNumber() >= 21 && !isInEditMode()) {
            // 0.6 / 10000 per pixel of view size, e.g. a 500 px view gives a letter spacing of
            // 0.03 em.
            final float percent = (float) (0.6 / 10000f);
            final float letterSpacing = percent * viewSize;
            textView.setLetterSpacing(letterSpacing);
        }
    }

    @Override
    protected void onLayout(final boolean isChanged, final int left, final int top, final int right, final int bottom) {
        super.onLayout(isChanged, left, top, right, bottom);

        /* The padding is included in these values. */
        final int viewWidth = right - left;
        final int viewHeight = bottom - top;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int childMeasureWidth = viewWidth - paddingLeft - paddingRight;
        final int childMeasureHeight = viewHeight - paddingTop - paddingBottom;

        // Each fraction is the child's vertical position as a share of the inner height, from the
        // top section down to the bottom one; changing one moves only that child.
        layoutChildVertically(getTrueHeadingHeaderTextView(), 0.0778139f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getTrueHeadingValueTextView(), 0.14f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getMagneticHeadingHeaderTextView(), 0.306f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getMagneticHeadingValueTextView(), 0.3725f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getMagneticHeadingCardinalPointTextView(), 0.582f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getMagneticFieldStrengthHeaderTextView(), 0.7558f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);
        layoutChildVertically(getMagneticFieldStrengthValueTextView(), 0.82f, childMeasureWidth, childMeasureHeight, paddingLeft, paddingTop);

        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        // Font sizes are recomputed only when both width and height changed since the last pass,
        // which avoids resizing text on every layout; a change in just one dimension keeps the old
        // sizes.
        if (measuredWidth != getLastWidth() && measuredHeight != getLastHeight()) {
            // The smaller side is used so text scaled from it fits inside the circle whichever
            // side is longer.
            final int minimumMeasureSize = Math.min(childMeasureWidth, childMeasureHeight);

            setTextViewTypefaceSize(getTrueHeadingHeaderTextView(), 0.042510122f, minimumMeasureSize);
            setTextViewTypefaceLetterSpacing(getTrueHeadingHeaderTextView(), minimumMeasureSize);
            setTextViewTypefaceSize(getTrueHeadingValueTextView(), 0.10323886f, minimumMeasureSize);

            setTextViewTypefaceSize(getMagneticHeadingHeaderTextView(), 0.04251012f, minimumMeasureSize);
            setTextViewTypefaceLetterSpacing(getMagneticHeadingHeaderTextView(), minimumMeasureSize);
            setTextViewTypefaceSize(getMagneticHeadingValueTextView(), 0.19f, minimumMeasureSize);
            setTextViewTypefaceSize(getMagneticHeadingCardinalPointTextView(), 0.105f, minimumMeasureSize);

            setTextViewTypefaceSize(getMagneticFieldStrengthHeaderTextView(), 0.04251012f, minimumMeasureSize);
            setTextViewTypefaceLetterSpacing(getMagneticFieldStrengthHeaderTextView(), minimumMeasureSize);
            setTextViewTypefaceSize(getMagneticFieldStrengthValueTextView(), 0.10323886f, minimumMeasureSize);

            // The measured sizes are stored only after the fonts are updated, so a failure above
            // makes the next pass try again.
            setLastWidth(measuredWidth);
            setLastHeight(measuredHeight);
        }
    }

    @Override
    public void onClick(final View view) {
        // Exceptions from the listener are caught here so a failing handler shows a bug report
        // instead of crashing the app from a click.
        try {
            final CircleCompassCenterViewListener listener = getListener();
            if (listener != null) {
                // The click is matched by view id, so each child needs a distinct id in the layout
                // for the sections to be told apart.
                final int clickedViewId = view.getId();

                if (clickedViewId == getTrueHeadingHeaderTextView().getId() || clickedViewId == getTrueHeadingValueTextView().getId()) {
                    // This passes the top section to the listener.
                    listener.onCircleCompassCenterViewTopSectionClick();
                } else if (clickedViewId == getMagneticHeadingHeaderTextView().getId() || clickedViewId == getMagneticHeadingValueTextView().getId()
                        || clickedViewId == getMagneticHeadingCardinalPointTextView().getId()) {
                    // This passes the middle section to the listener.
                    listener.onCircleCompassCenterViewMiddleSectionClick();
                } else if (clickedViewId == getMagneticFieldStrengthHeaderTextView().getId() || clickedViewId == getMagneticFieldStrengthValueTextView().getId()) {
                    // This passes the bottom section to the listener.
                    listener.onCircleCompassCenterViewBottomSectionClick();
                }
            }
        } catch (Exception ex) {
            Log.error(CircleCompassCenterView.class.getSimpleName(), ex.getMessage(), ex, getContext().getApplicationContext());
            new BugReportDialog("Error", ex.getMessage(), ex, getContext(), false).show();
        }
    }
}
