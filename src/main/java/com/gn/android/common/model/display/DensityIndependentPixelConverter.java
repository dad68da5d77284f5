package com.gn.android.common.model.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.gn.common.exception.ArgumentNullException;

/**
 * A class, which is able to convert the universal Density-independent Pixels (dp) to the concrete images (which are stored as pixels) on the particular target display.
 */
public final class DensityIndependentPixelConverter {
  
  //// ATTRIBUTES
  
  public final Context context;
  
  //// CONSTRUCTION
  
  /** Creates a new density independent pixel converter.
   * @param context The current context.
   * @throws ArgumentNullException If the current context is null.
   */
  public DensityIndependentPixelConverter(final Context context) {
    super();
    
    if (context == null) throw new ArgumentNullException();
    this.context = context;
  }
  
  //// METHODS
  
  /** Converts the universal Density-independent Pixels (dp) to the concrete images (which are stored as pixels) on the particular target display.<br>
   * Handle the returned pixels value as some "raw" not casted float pixel value. This is necessary for a more precise further calculations with the returned pixel value.
   * @param dp The dp.
   * @return The pixel.
   * @throws ArgumentNullException If the current context is null.
   * @throws IllegalArgumentException If the passed dp is NaN or is positive or negative infinite.
   */
  public double dpToPixel(final double dp) {
    // Unreachable through the constructor, which already rejects a null context.
    if (context == null) throw new ArgumentNullException();
    // NaN and infinite input would only give NaN or infinite pixels, so it is rejected before the
    // display metrics are read.
    if (Double.isNaN(dp) || Double.isInfinite(dp)) throw new IllegalArgumentException("The dp could not been converted to pixel, because the passed dp value is invalid.");
    
    final Resources resources = context.getResources();
    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // The scale is densityDpi / DENSITY_DEFAULT (160), divided in floating point so fractional
    // scales survive. Example: 480 dpi gives 3.0, so 10 dp is 30.0 pixels. The result is not
    // rounded.
    final double pixel = (float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * dp;
    return pixel;
  }
  
  /** Converts the pixels on the particular target display to the universal Density-independent Pixels (dp); the inverse of {@link #dpToPixel(double)}.
   * @param pixel The pixel.
   * @return The dp.
   * @throws IllegalArgumentException If the passed pixel is NaN or is positive or negative infinite.
   */
  public double pixelToDp(final double pixel) {
    if (Double.isNaN(pixel) || Double.isInfinite(pixel)) throw new IllegalArgumentException("The pixel could not been converted to dp, because the passed pixel value is invalid.");
    
    final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    final double dp = pixel / ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    return dp;
  }
}
