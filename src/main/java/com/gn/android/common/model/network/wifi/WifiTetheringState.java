package com.gn.android.common.model.network.wifi;

/**
 * Hotspot states keyed by the integer the platform reports; -1 only marks an unmatched value.
 */
public enum WifiTetheringState {

	WIFI_AP_STATE_UNKNOWN( -1 ),
	WIFI_AP_STATE_DISABLING( 0 ),
	WIFI_AP_STATE_DISABLED( 1 ),
	WIFI_AP_STATE_ENABLING( 2 ),
	WIFI_AP_STATE_ENABLED( 3 ),
	WIFI_AP_STATE_FAILED( 4 );

	private final int state;

	private WifiTetheringState( final int state ) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * Linear search; accepts both the 0-4 and the 10-14 platform values and
	 * returns null when no constant matches the given value.
	 */
	public static WifiTetheringState fromStateValue( final int stateValue ) {
		WifiTetheringState found = null;
		for (WifiTetheringState state : values()) {
			if (state.getState() == stateValue
					|| (state.getState() >= 0 && state.getState() + 10 == stateValue)) {
				found = state;
				break;
			}
		}
		return found;
	}

}
