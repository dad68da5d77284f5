package com.gn.android.sensor.virtual.magnetometer;

import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/**
 * A magnetic field strength string formatter.
 */
public final class MagneticFieldStrengthFormatter {

    /**
     * The string builder used for formatting.
     */
    public final StringBuilder stringBuilder;

    /**
     * The show unit symbols.
     */
    public final boolean showUnitSymbols;

    /**
     * The format fraction digit count.
     */
    public final int fractionDigitCount;

    /**
     * The locale to use for number formatting.
     */
    public final Locale locale;

    /**
     * Instantiates a new instance.
     * @param locale The locale to use for number formatting. Must not be null.
     * @throws ArgumentNullException Thrown, if the parameter {@code locale} is null.
     */
    public MagneticFieldStrengthFormatter(final Locale locale) {
        super();

        // Check whether the arguments are valid or not.
        if (locale == null)
            throw new ArgumentNullException();

        // These are fixed here and never taken from a parameter, so every formatter shows no unit
        // symbols and zero fraction digits.
        this.showUnitSymbols = false;
        this.fractionDigitCount = 0;
        this.locale = locale;
        // The builder is created once per formatter with a starting capacity of 10 characters; it
        // grows if a formatted value needs more.
        this.stringBuilder = new StringBuilder(10);
    }

}
