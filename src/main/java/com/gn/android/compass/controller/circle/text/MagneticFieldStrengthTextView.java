/*
 * Holds a magnetic field strength in microtesla with its sensor accuracy, a formatter and a text
 * color manager for a circle compass value text. The setters for the strength, the accuracy and
 * the color manager check their input and raise the public refresh flag when the stored value
 * changes. init sets the defaults right after the base view's own setup.
 */
package com.gn.android.compass.controller.circle.text;

import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.compass.controller.circle.CircleCompassTextColorManager;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.virtual.magnetometer.MagneticFieldStrengthFormatter;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

public class MagneticFieldStrengthTextView extends CircleCompassValueTextView {

    private double strengthMicroTesla;
    private SensorAccuracy strengthAccuracy;
    public boolean refreshNeeded;
    private MagneticFieldStrengthFormatter formatter;
    private CircleCompassTextColorManager textColorManager;

    public MagneticFieldStrengthTextView(final Context context) {
        super(context);
        init();
    }

    public MagneticFieldStrengthTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MagneticFieldStrengthTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public double getStrengthMicroTesla() {
        return strengthMicroTesla;
    }

    /**
     * Any finite non-negative strength is accepted, with no upper bound: 48.5 passes, while -1,
     * NaN or infinity throw.
     */
    public void setStrengthMicroTesla(final double strengthMicroTesla) {
        if (strengthMicroTesla < 0 || Double.isInfinite(strengthMicroTesla) || Double.isNaN(strengthMicroTesla)) {
            throw new IllegalArgumentException("The magnetic field strength could not been set, because the passed value " +
                    "\"" + strengthMicroTesla + "\" is invalid.");
        }

        if (Double.compare(strengthMicroTesla, this.strengthMicroTesla) != 0) {
            this.strengthMicroTesla = strengthMicroTesla;
            setRefreshNeeded(true);
        }
    }

    public SensorAccuracy getStrengthAccuracy() {
        return strengthAccuracy;
    }

    public void setStrengthAccuracy(final SensorAccuracy strengthAccuracy) {
        if (strengthAccuracy == null) {
            throw new ArgumentNullException();
        }

        // Compared by identity, so setting the same accuracy again leaves the flag unchanged.
        if (strengthAccuracy != this.strengthAccuracy) {
            this.strengthAccuracy = strengthAccuracy;
            setRefreshNeeded(true);
        }
    }

    /**
     * Overwrites the flag unconditionally, so callers can clear it as well as set it.
     */
    public void setRefreshNeeded(final boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public MagneticFieldStrengthFormatter getFormatter() {
        return formatter;
    }

    /**
     * Rejects null; unlike the other setters, it never raises the refresh flag.
     */
    private void setFormatter(final MagneticFieldStrengthFormatter formatter) {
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
     * The strength already holds 0.0, so setStrengthMicroTesla(0) flags nothing by itself. The
     * accuracy change from null to UNKNOWN and the explicit setRefreshNeeded(true) both set it.
     * The formatter uses the US locale, not the device's.
     */
    private void init() {
        setStrengthMicroTesla(0);
        setStrengthAccuracy(SensorAccuracy.UNKNOWN);
        setRefreshNeeded(true);
        setFormatter(new MagneticFieldStrengthFormatter(Locale.US));
        setTextColorManager(new CircleCompassTextColorManager(getResources()));
    }

}
