/*
 * Shows the compass heading as text, colored by sensor accuracy and blinking while accuracy is
 * poor. The setters store the heading, accuracy, availability and color manager, and they raise a
 * private refresh flag only when a value changes. refresh then rebuilds the text, color and blink
 * state once and clears the flag, so it can be called on every sensor update without repeating the
 * work. When the value is marked unavailable, the text reads "OFF" instead.
 */
package com.gn.android.compass.controller.circle.text;

import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.compass.controller.circle.CircleCompassTextColorManager;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.virtual.compass.CompassDegreeFormatter;
import com.gn.common.exception.ArgumentNullException;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A TextView that shows a circle compass text, e.g. the compass degrees.
 */
public class CompassValueTextView extends CircleCompassValueTextView {

    private double compassDegrees;
    private SensorAccuracy compassAccuracy;
    /**
     * When false, refresh shows "OFF" in the UNKNOWN accuracy color instead of the heading.
     */
    private boolean compassValueAvailable;
    /**
     * Set by any setter that changes state and cleared at the end of refresh; refresh does nothing
     * while it is false.
     */
    private boolean refreshNeeded;
    private CompassDegreeFormatter formatter;
    private CircleCompassTextColorManager textColorManager;

    public CompassValueTextView(final Context context) {
        super(context);
        init();
    }

    public CompassValueTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompassValueTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public double getCompassDegrees() {
        return compassDegrees;
    }

    /**
     * Accepts finite headings in [0, 360): 359.9 passes, but 360 throws.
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

        if (compassAccuracy != this.compassAccuracy) {
            this.compassAccuracy = compassAccuracy;
            setRefreshNeeded(true);
        }
    }

    public void setCompassValueAvailable(final boolean compassValueAvailable) {
        if (compassValueAvailable != this.compassValueAvailable) {
            this.compassValueAvailable = compassValueAvailable;
            setRefreshNeeded(true);
        }
    }

    private void setRefreshNeeded(final boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    private CompassDegreeFormatter getFormatter() {
        return formatter;
    }

    private void setFormatter(final CompassDegreeFormatter formatter) {
        if (formatter == null) {
            throw new ArgumentNullException();
        }

        this.formatter = formatter;
    }

    private CircleCompassTextColorManager getTextColorManager() {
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
     * The boolean field starts false, so setCompassValueAvailable(true) changes it and flags a
     * refresh. The explicit setRefreshNeeded(true) ensures the first refresh runs either way.
     */
    private void init() {
        setCompassDegrees(0);
        setCompassAccuracy(SensorAccuracy.UNKNOWN);
        setCompassValueAvailable(true);
        setRefreshNeeded(true);
        setFormatter(new CompassDegreeFormatter(Locale.US));
        setTextColorManager(new CircleCompassTextColorManager(getResources()));
    }

    /**
     * Must be called after the setters to apply their changes, since the setters themselves do not
     * touch the displayed text or color.
     */
    public final void refresh() {
        if (refreshNeeded) {
            if (compassValueAvailable) {
                final double compassDegrees = getCompassDegrees();
                final CompassDegreeFormatter formatter = getFormatter();

                final String compassDegreesText;
                if (Double.isNaN(compassDegrees)) {
                    compassDegreesText = "NaN";
                } else if (compassDegrees == Double.NEGATIVE_INFINITY) {
                    compassDegreesText = "-\u221E";
                } else if (compassDegrees == Double.POSITIVE_INFINITY) {
                    compassDegreesText = "\u221E";
                } else {
                    final int fractionDigitCount = formatter.fractionDigitCount;

                    // Format the value.
                    String compassDegreesTextInternal;
                    // With zero fraction digits the cast truncates toward zero, so 359.7 shows as
                    // "359" rather than rounding up to 360.
                    if (fractionDigitCount == 0) {
                        compassDegreesTextInternal = String.valueOf((int) compassDegrees);
                    } else {
                        // Create the corresponding number format.
                        final NumberFormat format = NumberFormat.getNumberInstance(formatter.locale);
                        format.setMinimumFractionDigits(fractionDigitCount);
                        format.setMaximumFractionDigits(fractionDigitCount);

                        compassDegreesTextInternal = format.format(compassDegrees);
                    }

                    // Append the unit symbol.
                    if (formatter.showUnitSymbol) {
                        final StringBuilder stringBuilder = formatter.stringBuilder;
                        // The formatter's StringBuilder is shared, so it is emptied before use;
                        // "45" then becomes "45" followed by the degree sign.
                        stringBuilder.setLength(0);
                        stringBuilder.append(compassDegreesTextInternal);
                        stringBuilder.append("\u00b0");
                        compassDegreesTextInternal = stringBuilder.toString();
                    }

                    compassDegreesText = compassDegreesTextInternal;
                }
                setTextWhenChanged(compassDegreesText);

                // The color follows the accuracy. LOW, UNRELIABLE and INVALID also start the
                // blink, and any other accuracy stops it.
                final SensorAccuracy accuracy = getCompassAccuracy();
                final int textColor = getTextColorManager().getColor(accuracy);
                setTextColorWhenChanged(textColor);

                if (accuracy == SensorAccuracy.LOW || accuracy == SensorAccuracy.UNRELIABLE || accuracy == SensorAccuracy.INVALID) {
                    startBlinking();
                } else {
                    stopBlinking();
                }
            } else {
                setTextWhenChanged("OFF");

                final int textColor = getTextColorManager().getColor(SensorAccuracy.UNKNOWN);
                setTextColorWhenChanged(textColor);
                stopBlinking();
            }

            // Cleared after either branch, so later calls do nothing until a setter changes
            // something.
            setRefreshNeeded(false);
        }
    }

}
