package com.gn.android.model.wifi;

/**
 * Android Wi-Fi tethering states.
 */
public enum WifiTetheringState
{
    /**
     * The tethering state could not been retrieved.
     */
    WIFI_AP_STATE_UNKNOWN(-1),
    /**
     * The tethering is disabling.
     */
    WIFI_AP_STATE_DISABLING(0),
    /**
     * The tethering is disabled.
     */
    WIFI_AP_STATE_DISABLED(1),
    /**
     * The tethering is enabling.
     */
    WIFI_AP_STATE_ENABLING(2),
    /**
     * The tethering is enabled.
     */
    WIFI_AP_STATE_ENABLED(3),
    /**
     * The tethering switch failed.
     */
    WIFI_AP_STATE_FAILED(4);

    /**
     * The (Android) value of the current state.
     */
    private final int state;

    /**
     * The (Android) value of the current state.
     * 
     * @return
     */
    public int getState()
    {
        return this.state;
    }

    /**
     * Creates a new instance.
     * 
     * @param state
     *            the (Android) value of current the state
     */
    private WifiTetheringState(int state)
    {
        this.state = state;
    }

    /**
     * Gets the state with a given state value.
     * 
     * @param stateValue
     *            the state value
     * @return the state if there is a state with the given state value <else/> otherwise <value>null</value>
     */
    public static WifiTetheringState fromStateValue(int stateValue)
    {
        // Linear scan of all constants; returns the first match, so state values must stay unique.
        WifiTetheringState result = null;
        for (WifiTetheringState wifiTetheringState : WifiTetheringState.values())
        {
            // Current platform releases report the same states offset by ten (10 to 14).
            if (wifiTetheringState.getState() == stateValue
                    || (wifiTetheringState.getState() >= 0 && wifiTetheringState.getState() + 10 == stateValue))
            {
                result = wifiTetheringState;
                break;
            }
        }
        // Null when nothing matches, for example 5; getState in WifiTethering maps that to the
        // unknown state.
        return result;
    }
}
