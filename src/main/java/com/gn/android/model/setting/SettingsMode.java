package com.gn.android.model.setting;

import android.content.Context;

/**
 * The settings modes.
 * 
 */
public enum SettingsMode {
	
	// VALUES
	
	PRIVATE(Context.MODE_PRIVATE),
	/**
	 * Deprecated platform modes are kept only so their constants remain available.
	 */
	@Deprecated WORLD_READABLE(Context.MODE_WORLD_READABLE),
	@Deprecated WORLD_WRITEABLE(Context.MODE_WORLD_WRITEABLE),
	MULTI_PROCESS(Context.MODE_MULTI_PROCESS);
	
	// MEMBER VARIABLES
	
	private final int value; // The settings mode's value.
	
	// CONSTRUCTORS
	
	/**
	 * Creates a new enumeration.
	 * 
	 * @param value The settings mode's value.
	 */
	private SettingsMode(int value) {
		// Holds the raw platform flag that getValue hands to the preferences API.
		this.value = value;
	}
	
	// MEMBER FUNCTIONS
	
	/**
	 * The settings mode's value.
	 * 
	 * @return The settings mode's value.
	 */
	public int getValue() {
		return this.value;
	}
	
}
