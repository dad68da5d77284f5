/*
 * Represents the Gallery app by its fixed package name.
 */
package com.gn.android.model.app;

import android.content.Context;

public class GoogleGalleryApp extends App
{
   public GoogleGalleryApp(Context context)
   {
      super(context, "com.google.android.gallery3d");
   }
}
