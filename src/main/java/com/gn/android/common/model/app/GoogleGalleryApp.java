/*
 * App bound to the fixed package name com.google.android.gallery3d.
 */
package com.gn.android.common.model.app;

import android.content.Context;

public class GoogleGalleryApp extends App {

    public GoogleGalleryApp(Context context) {
        super(context, "com.google.android.gallery3d");
    }
}
