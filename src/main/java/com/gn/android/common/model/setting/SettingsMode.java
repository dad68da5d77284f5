package com.gn.android.common.model.setting;

import android.annotation.SuppressLint;

/**
 * The settings mode is necessary for android's handling of shared preferences.
 */
public enum SettingsMode {

    /**
     * Only the creating application (or applications sharing its user id) can access the shared preferences.
     */
    PRIVATE(android.content.Context.MODE_PRIVATE),

    /**
     * Flag that gives all applications permission to read this file.
     *
     * @deprecated
     */
    @Deprecated
    WORLD_READABLE(android.content.Context.MODE_WORLD_READABLE),

    /**
     * Flag that gives all applications permission to write to this file.
     *
     * @deprecated
     */
    @Deprecated
    WORLD_WRITEABLE(android.content.Context.MODE_WORLD_WRITEABLE),

    /**
     * This mode is for using shared preferences across processes; the file is checked for modifications on load.
     */
    @SuppressLint("InlinedApi")
    MULTI_PROCESS(android.content.Context.MODE_MULTI_PROCESS);

    /**
     * Holds the Context mode flag that is passed to Android when the shared preferences are
     * opened.
     */
    private final int value;

    /**
     * Instantiates an settings mode.
     *
     * @param value The value to create the settings mode for.
     */
    SettingsMode(int value) {
        // Each constant just mirrors the matching Context flag, so the value depends on the
        // platform constant and not on ordinal().
        this.value = value;
    }

    /**
     * Gets the settings mode as int.
     *
     * @return The value of this SettingsMode.
     */
    public int getValue() {
        return this.value;
    }
}
