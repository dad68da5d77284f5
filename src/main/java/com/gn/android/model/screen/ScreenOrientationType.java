package com.gn.android.model.screen;

import com.gn.common.exception.ArgumentNullException;

/**
 * A list of possible screen orientation values. 
 */
public enum ScreenOrientationType {

	/**
	 * The screen orientation portrait.
	 */
	PORTRAIT(0, "Portrait"),
	/**
	 * The screen orientation portrait reverse.
	 */
	PORTRAIT_REVERSE(1, "Portrait Reverse"),
	/**
	 * The screen orientation landscape.
	 */
	LANDSCAPE(2, "Landscape"),
	/**
	 * The screen orientation landscape reverse.
	 */
	LANDSCAPE_REVERSE(3, "Landscape Reverse"),
	/**
	 * The screen orientation square.
	 */
	SQUARE(4, "Square");
	
	/**
	 * The id.
	 */
	private final int id;
	/**
	 * The name of the object.
	 */
	private final String name;
	
	/**
	 * Creates a new screen orientation type with the passed value.
	 * @param id The id.
	 * @param name The name. Must not be <code>null</code>.
	 */
	ScreenOrientationType(final int id, final String name) {
		if (name == null)
			throw new ArgumentNullException();
		
		// parse matches on id, not on ordinal. Reordering the constants keeps stored ids valid as
		// long as the numbers stay unique.
		this.id = id;
		this.name = name;
	}
	
	/**
	 * The id.
	 * @return The id.
	 * @see #id
	 * @see ScreenOrientationType(int, String)
	 */
	public int getId() {
		return this.id;
	}
	/**
	 * The name of the object.
	 * @return <p>The name. </p>
	 * <p>Will never be <code>null</code>.</p>
	 * @see #name
	 * @see ScreenOrientationType(int, String)
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Parses the passed value to a screen orientation.
	 * @param id The id to parse.
	 * @return The matching screen orientation. <code>null</code> if no match could be found. 
	 */
	public static ScreenOrientationType parse(final int id) {
		ScreenOrientationType foundOrientation = null;
		// values() returns a new array on every call. An unknown id, such as 5 or -1, returns
		// null, so callers must handle null.
		for (final ScreenOrientationType currentOrientation : ScreenOrientationType.values()) {
			if (currentOrientation.getId() == id) {
				foundOrientation = currentOrientation;
				break;
			}
		}
		return foundOrientation;
	}
	
}
