/*
 * Placeholder app with zero resource ids, rank zero and both pro flags off.
 */
package com.gn.android.common.controller.app;

import android.content.Context;

public class MockDeveloperApp extends DeveloperApp {

	public MockDeveloperApp(Context context) {
		super(context, "", 0, 0, 0, false, false);
	}
}
