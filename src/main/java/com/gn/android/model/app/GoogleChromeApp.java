/*
 * Represents the Chrome browser by its fixed package name.
 */
package com.gn.android.model.app;

import android.content.Context;

public class GoogleChromeApp extends App
{
   public GoogleChromeApp(Context context)
   {
      super(context, "com.android.chrome");
   }
}
