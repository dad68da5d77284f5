package com.gn.android.common.model.network.wifi;

/**
 * The interface for an android wifi listener.
 */
public interface WifiListener {

	/**
	 * Will be called, if the wifi state changed.
	 * @param wifiOn
	 *            A boolean indicating whether the Wi-Fi is on or not.
	 */
	public void onWifiStateChanged( final boolean wifiOn );

}
