package com.gn.android.common.model.display;

import android.util.DisplayMetrics;

/**
 * An extended container for display metrics.
 */
public final class ExtendedDisplayMetrics {
  
  //// MEMBERS
  
  public final DisplayMetrics displayMetrics;
  
  //// CONSTRUCTION
  
  public ExtendedDisplayMetrics(final DisplayMetrics displayMetrics) {
    // The passed metrics are kept as the same reference, and null is accepted.
    super();
    
    this.displayMetrics = displayMetrics;
  }
}
