/*
 * Represents the stock camera app by its fixed package name.
 */
package com.gn.android.model.app;

import android.content.Context;

public class GoogleCameraApp extends App
{
   public GoogleCameraApp(Context context)
   {
      super(context, "com.android.camera");
   }
}
