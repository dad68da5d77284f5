package com.gn.android.marketing.controller.app;

import android.content.Context;

/** Represents a mock developer app which can be used if no app is going to be displayed by special views. */
public final class MockDeveloperApp extends DeveloperApp
{
	// constructors
	/** Initializes the MockDeveloperApp class.
	 * @param context The context. Can't be null. */
	public MockDeveloperApp(Context context)
	{
		// Its rank and resource ids are all zero, so it equals any other MockDeveloperApp.
		super(context, "", 0, 0, 0, false, false);
	}
}
