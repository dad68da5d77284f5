package com.gn.android.common.model.screen;

import com.gn.common.exception.ArgumentNullException;

/**
 * Handles the different screen orientation modes that can be set and retrieved.
 */
public enum ScreenOrientationType
{
    // ATTRIBUTES
    /**
     * The most natural orientation to hold your device in.
     */
    PORTRAIT(0,  "Portrait"),
    /**
     * Turn your device upside down, compared to the usual portrait orientation.
     */
    PORTRAIT_REVERSE(1, "Portrait Reverse"),
    /**
     * Turn your device by 90 degrees from the portrait orientation.
     */
    LANDSCAPE(2, "Landscape"),
    /**
     * Turn your device by 90 degrees in the other direction from the portrait orientation.
     */
    LANDSCAPE_REVERSE(3, "Landscape Reverse"),
    /**
     * Not a real orientation. Since orientations of a square display are not determinable SQUARE is used to identify this context.
     */
    SQUARE(4, "Square");

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final int id;

    /**
     * Internal.
     */
    private final String name;

    // CONSTRUCTOR
    /**
     * @param id The identifier.
     * @param name Must not be <code>null</code>.
     */
    private ScreenOrientationType(final int id, final String name)
    {
        // The name is returned by getName, so a null name is refused when the constant is created.
        if (name == null) throw new ArgumentNullException();

        this.id = id;
        this.name = name;
    }

    // GETTER
    /**
     * @return Internal.
     */
    public int getId() { return this.id; }
    /**
     * @return Internal.
     */
    public String getName() { return this.name; }

    // METHODS
    /**
     * Retrieves and returns the enumeration element with the passed identifier.
     *
     * @param id The identifier for whose the instance should be found.
     *
     * @return The enum element's instance with the passed identifier or <code>null</code> if the screen orientation with the passed identifier could not been found.
     */
    public static ScreenOrientationType find(final int id)
    {
        // This is a linear scan over the five constants with ids 0 to 4. An unmatched id such as 5
        // or -1 returns null rather than throwing, so callers must check the result.
        ScreenOrientationType result = null;
        for (ScreenOrientationType screenOrientation : ScreenOrientationType.values())
            if (screenOrientation.getId() == id)
            {
                result = screenOrientation;
                break;
            }

        return result;
    }
}
