/*
 * App bound to the fixed package name com.android.chrome.
 */
package com.gn.android.common.model.app;

import android.content.Context;

public class GoogleChromeApp extends App {

    public GoogleChromeApp(Context context) {
        super(context, "com.android.chrome");
    }
}
