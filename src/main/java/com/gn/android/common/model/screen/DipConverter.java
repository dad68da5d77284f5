package com.gn.android.common.model.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.gn.common.exception.ArgumentNullException;

/**
 * Converts a screen dimension in pixel (px) to density-independent pixel (dp) and vice versa.
 *
 *
 * <h1>Implementation Remarks</h1> The conversion uses the display density in dpi relative to the baseline density of <code>160</code> dpi.
 */
public class DipConverter
{

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final Context context;

    // CONSTRUCTOR
    /**
     * @param context Must not be <code>null</code>.
     */
    public DipConverter(final Context context)
    {
        // A null context would only fail later, inside the conversions, so it is rejected here.
        if (context == null) throw new ArgumentNullException();

        this.context = context;
    }
    // GETTER
    /**
     * @return Internal.
     */
    public Context getContext() { return this.context; }

    // METHODS
    /**
     * Converts a dimension in dp to the equivalent px value.
     *
     * @param dp The value in dp.
     *
     * @return The px equivalent to dp depending on device density.
     */
    public float dpToPixel(float dp)
    {
        // Gets the resources.
        final Resources resources = this.getContext().getResources();
        // Gets the display metrics.
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Computes and returns the final value.
        final float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        // The factor is densityDpi / 160, read fresh on every call so density changes are picked
        // up. At 240 dpi the factor is 1.5, so 10 dp gives 15 px. At 160 dpi the value is
        // unchanged.
        return px;
    }
    /**
     * Converts a dimension in px to the equivalent dp value.
     *
     * @param px The value in px.
     *
     * @return The dp equivalent to px depending on device density.
     */
    public float pixelToDp(float px)
    {
        // Gets the resources.
        final Resources resources = this.getContext().getResources();
        // Gets the display metrics.
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Computes and returns the final value.
        final float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        // This is the inverse of dpToPixel. At 240 dpi, 15 px gives 10 dp. The result is not
        // rounded, so callers needing whole pixels must round it themselves.
        return dp;
    }
}
