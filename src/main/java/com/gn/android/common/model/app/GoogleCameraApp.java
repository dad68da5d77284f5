/*
 * App bound to the fixed package name com.android.camera.
 */
package com.gn.android.common.model.app;

import android.content.Context;

public class GoogleCameraApp extends App {

    public GoogleCameraApp(Context context) {
        super(context, "com.android.camera");
    }
}
