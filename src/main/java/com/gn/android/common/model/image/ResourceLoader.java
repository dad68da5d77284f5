package com.gn.android.common.model.image;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * Loads drawables through the getDrawable overload that matches the running API level.
 */
public final class ResourceLoader {
  
  //// METHODS
  
  /** Loads and returns the drawable resource.
   * @param resources The resources.
   * @param id The drawable resource id.
   * @return The drawable.
   * @throws ArgumentNullException If the resources instance is null.
   */
  @SuppressLint("NewApi")
  @SuppressWarnings("deprecation")
  public static Drawable loadDrawable(final Resources resources, final int id) {
    if (resources == null) throw new ArgumentNullException();
    
    final Drawable drawable;
    // From API 21 the theme argument is null, so no theme attributes are applied.
    if (AndroidVersionManager.getVersionSdkNumber() < 21) drawable = resources.getDrawable(id); // No Resources.Theme parameter field available.
    else drawable = resources.getDrawable(id, null);
    return drawable;
  }
}
