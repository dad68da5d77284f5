/*
 * Keeps a compass heading, its sensor accuracy, a degree formatter and a text color manager for a
 * cardinal point label. A refresh flag is raised whenever a setter changes the heading, the
 * accuracy or the color manager. Construction runs the base view's setup first, then init, which
 * sets the defaults and the typeface.
 */
package com.gn.android.compass.controller.circle.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.gn.android.compass.controller.circle.CircleCompassTextColorManager;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.virtual.compass.CompassDegreeFormatter;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/**
 * A circle compass text view that shows a compass' cardinal point (N, NW, W, SW, S, SE, E, NE).
 */
public class CardinalPointTextView extends CircleCompassValueTextView {

    private double compassDegrees;
    private SensorAccuracy compassAccuracy;
    public boolean refreshNeeded;
    private CompassDegreeFormatter formatter;
    private CircleCompassTextColorManager textColorManager;

    public CardinalPointTextView(final Context context) {
        super(context);
        init();
    }

    public CardinalPointTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardinalPointTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public double getCompassDegrees() {
        return compassDegrees;
    }

    /**
     * Accepts only finite headings in [0, 360). Double.compare tells 0.0 and -0.0 apart, so
     * passing -0.0 after 0.0 clears the range check and still flags a refresh.
     */
    public void setCompassDegrees(final double compassDegrees) {
        if (compassDegrees < 0 || compassDegrees >= 360 || Double.isInfinite(compassDegrees) || Double.isNaN(compassDegrees)) {
            throw new IllegalArgumentException("The compass degrees could not been set, because the passed compass degrees \"" +
                    compassDegrees + "\" are invalid.");
        }

        if (Double.compare(compassDegrees, this.compassDegrees) != 0) {
            this.compassDegrees = compassDegrees;
            setRefreshNeeded(true);
        }
    }

    public SensorAccuracy getCompassAccuracy() {
        return compassAccuracy;
    }

    public void setCompassAccuracy(final SensorAccuracy compassAccuracy) {
        if (compassAccuracy == null) {
            throw new ArgumentNullException();
        }

        // Compared by identity, so setting the same accuracy again leaves the flag as it is.
        if (compassAccuracy != this.compassAccuracy) {
            this.compassAccuracy = compassAccuracy;
            setRefreshNeeded(true);
        }
    }

    /**
     * Sets the flag directly with no comparison; init uses this to force the first refresh.
     */
    public void setRefreshNeeded(final boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    private CompassDegreeFormatter getFormatter() {
        return formatter;
    }

    /**
     * Null is rejected, and replacing the formatter does not raise the refresh flag.
     */
    private void setFormatter(final CompassDegreeFormatter formatter) {
        if (formatter == null) {
            throw new ArgumentNullException();
        }

        this.formatter = formatter;
    }

    public CircleCompassTextColorManager getTextColorManager() {
        return textColorManager;
    }

    public void setTextColorManager(final CircleCompassTextColorManager textColorManager) {
        if (textColorManager == null) {
            throw new ArgumentNullException();
        }

        if (textColorManager != this.textColorManager) {
            this.textColorManager = textColorManager;
            setRefreshNeeded(true);
        }
    }

    /**
     * The heading field already holds 0.0, so setCompassDegrees(0) alone flags nothing; the
     * explicit setRefreshNeeded(true) makes sure a first refresh is pending. The formatter is
     * built for the US locale rather than the device locale.
     */
    private void init() {
        setCompassDegrees(0);
        setCompassAccuracy(SensorAccuracy.UNKNOWN);
        setRefreshNeeded(true);
        setFormatter(new CompassDegreeFormatter(Locale.US));
        setTextColorManager(new CircleCompassTextColorManager(getResources()));

        // The base constructor has already set this font; outside edit mode it is read from the
        // assets again here.
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/reformation-sans-regular.ttf");
            setTypeface(typeface);
        }
    }

}
