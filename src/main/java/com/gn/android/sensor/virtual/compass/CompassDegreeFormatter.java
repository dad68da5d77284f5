package com.gn.android.sensor.virtual.compass;

import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/**
 * A model of a formatter, which formats normalized compass degrees to string.
 */
public final class CompassDegreeFormatter
{

    //region Fields

    /**
     * The number of fraction digits of the degrees.
     */
    public final int fractionDigitCount;

    /**
     * Indicates, if the degree symbol should be shown.
     */
    public final boolean showUnitSymbol;

    /**
     * The locale.
     */
    public final Locale locale;

    /**
     * The string builder, which should be used for formatting.
     */
    public final StringBuilder stringBuilder;

    //endregion

    //region Constructor

    public CompassDegreeFormatter(Locale displayLocale)
    {
        if (displayLocale == null)
        {
            throw new ArgumentNullException();
        }

        // Fixed defaults: no fraction digits and no degree symbol. Only the locale can be chosen
        // by the caller.
        this.fractionDigitCount = 0;
        this.showUnitSymbol = false;
        this.locale = displayLocale;
        // A single builder is shared by every format call of this instance, so the instance must
        // not be used from several threads at once.
        this.stringBuilder = new StringBuilder(10);
    }

    //endregion

}
