package com.gn.android.model.setting;

import android.content.Context;

import com.gn.common.exception.ArgumentNullException;

/**
 * The settings.
 * 
 */
public class Settings {
	
	// MEMBER VARIABLES
	
	private final Context context;
	
	// MEMBER FUNCTIONS
	
	/**
	 * The constructor.
	 * 
	 * @param context A context.
	 */
	public Settings(Context context) {
		// Every subclass depends on a non-null context, so it is rejected at construction.
		if(context == null) throw new ArgumentNullException();
		
		this.context = context;
	}
	
	/**
	 * The context.
	 * @return The context.
	 */
	protected Context getContext() {
		return this.context;
	}
	
}
