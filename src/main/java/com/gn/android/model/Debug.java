package com.gn.android.model;

public class Debug {
	/*
	 * Debug and productive mode can be activated and deactivated here. 
	 */
	private static final boolean DEBUG_MODUS_ENABLED         = false;
	
	private static final boolean DENSITY_LABEL_VISIBLE       = true;
	
	/**
	 * Both branches yield true, so the handler is enabled whether or not debug mode is on.
	 */
	private static final boolean CUSTOM_EXCEPTION_HANDLER_ENABLED = DEBUG_MODUS_ENABLED == false ? true : true;
	
	private static final boolean FLURRY_ACTIVE = true;
	
	/**
	 * Checks if the App is in Debug mode or in Production mode.
	 * @return Returns true if the app is in the debugging modus.
	 */
	public static final boolean isDebugModusEnabled() {
		boolean result = DEBUG_MODUS_ENABLED;
		
		return result;
	}
	
	/**
	 * To edit stack traces more easily, the app contains a special exception handler.
	 * @return Returns true if the custom exception handler is active.
	 */
	public static boolean isCustomExceptionHandlerEnabled() {
		// Both branches return the same constant; the debug flag has no effect on the result.
		boolean result = isDebugModusEnabled() == false ? CUSTOM_EXCEPTION_HANDLER_ENABLED : CUSTOM_EXCEPTION_HANDLER_ENABLED;
		
		return result;
	}
	
	/**
	 * The label which is showing the density (for example "xhdpi") in the settings.
	 */
	public static boolean isDensityLabelVisible() {
		// Visible only in debug mode, and then only when DENSITY_LABEL_VISIBLE is also true.
		final boolean result = isDebugModusEnabled() ? DENSITY_LABEL_VISIBLE : false;
		
		return result;
	}
	
	/**
	 * Flurry is a statistics tool.
	 */
	public static boolean isFlurryActive() {
		// Both branches return FLURRY_ACTIVE, so the mode does not change it.
		final boolean result = isDebugModusEnabled() == false ? FLURRY_ACTIVE : FLURRY_ACTIVE;
		
		return result;
	}
}
