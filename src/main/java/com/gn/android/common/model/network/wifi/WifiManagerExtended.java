/*
 * Wraps the platform Wi-Fi and connectivity services so callers can switch Wi-Fi on or off, ask
 * whether it is enabled or connected, and read the signal level and network name of the current
 * connection. Listeners are kept in a list. The first listener added registers one broadcast
 * receiver for Wi-Fi state changes, and each broadcast passes the current enabled flag to every
 * listener. Both services are looked up once in the constructor, which throws if either is
 * missing, so the other methods use them without checking again.
 */
package com.gn.android.common.model.network.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gn.android.common.model.information.FeatureInformation;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public class WifiManagerExtended {

	/**
	 * Returned by getSignalStrength when the level cannot be computed; it lies outside the normal
	 * 0 to 1 range, so callers can tell the two apart.
	 */
	public final static float UNKNOWN_SIGNAL_STRENGTH = -1f;

	private final LinkedList<WifiListener> listeners;

	private final WifiManager wifiManager;
	private final ConnectivityManager connectivityManager;
	private final BroadcastReceiver broadcastReceiver;
	private final Context context;

	public WifiManagerExtended( final Context context ) {
		if (context == null)
			throw new ArgumentNullException();

		this.context = context;
		this.listeners = new LinkedList<WifiListener>();

		this.wifiManager = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
		if (this.wifiManager == null)
			throw new RuntimeException( "The wifi instance could not been created, because the Wi-Fi service could not been retrieved." );

		this.connectivityManager = (ConnectivityManager) getContext().getSystemService( Context.CONNECTIVITY_SERVICE );
		if (this.connectivityManager == null)
			throw new RuntimeException( "The wifi instance could not been created, because the connectivity service could not been retrieved." );

		// The receiver ignores the intent's extras and asks the manager whether Wi-Fi is enabled,
		// so listeners only ever receive true or false and never an intermediate state.
		this.broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive( Context context, Intent intent ) {
				raiseOnStateChangedEvent( getWifiManager().isWifiEnabled() );
			}

		};
	}

	public Context getContext() {
		return this.context;
	}

	private BroadcastReceiver getBroadcastReceiver() {
		return this.broadcastReceiver;
	}

	private LinkedList<WifiListener> getListeners() {
		return this.listeners;
	}

	public WifiManager getWifiManager() {
		return this.wifiManager;
	}

	public ConnectivityManager getConnectivityManager() {
		return this.connectivityManager;
	}

	public void setActive( final boolean active ) {
		final WifiManager manager = getWifiManager();
		// setWifiEnabled returns false when the platform refuses the change, and that refusal is
		// turned into an exception rather than ignored.
		if (manager.setWifiEnabled( active ) == false)
			throw new RuntimeException( "The Wi-Fi state could not been set, because of an unexspected error." );
	}

	public boolean isEnabled() {
		return getWifiManager().isWifiEnabled();
	}

	public boolean isConnected() {
		return getWifiNetworkInfo() == null ? false : getWifiNetworkInfo().isConnected();
	}

	public NetworkInfo getWifiNetworkInfo() {
		final ConnectivityManager manager = getConnectivityManager();
		if (manager == null)
			return null;
		else
			return manager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
	}

	public void addListener( final WifiListener listener ) {
		if (listener == null)
			throw new ArgumentNullException();

		getListeners().add( listener );

		// Only the step from zero to one listener registers the receiver, so it is registered once
		// no matter how many listeners are added.
		if (getListeners().size() == 1)
			registerBroadcastReceiver();
	}

	public void removeListener( final WifiListener listener ) {
		if (listener == null)
			throw new ArgumentNullException();

		if (getListeners().size() == 1)
			unregisterBroadcastReceiver();

		getListeners().remove( listener );
	}

	public boolean isListenerRegistered( final WifiListener listener ) {
		if (listener == null)
			throw new ArgumentNullException();

		return getListeners().contains( listener );
	}

	private void registerBroadcastReceiver() {
		final IntentFilter intentFilter = new IntentFilter( WifiManager.WIFI_STATE_CHANGED_ACTION );
		getContext().registerReceiver( getBroadcastReceiver(), intentFilter );
	}

	private void unregisterBroadcastReceiver() {
		getContext().unregisterReceiver( getBroadcastReceiver() );
	}

	private void raiseOnStateChangedEvent( final boolean isWifiOn ) {
		// Iterating over a copy lets a listener add or remove listeners from inside its callback
		// without breaking iteration of the shared list.
		for (final WifiListener listener : new LinkedList<WifiListener>(getListeners())) {
			listener.onWifiStateChanged( isWifiOn );
		}
	}

	/**
	 * Returns the signal level of the wifi.
	 * @return float between 0 and 1. 0 means minimum level and 1 means maximum level.
	 */
	public float getSignalStrength() {
		final WifiInfo wifiInfo = getWifiManager().getConnectionInfo();
		final int rssi = wifiInfo.getRssi();

		int level;
		double tmpLevel;
		try {
			// With 101 levels the platform maps the RSSI to an integer from 0 to 100, so dividing
			// by 100 gives the documented 0 to 1 range; for example, level 75 becomes 0.75.
			level = WifiManager.calculateSignalLevel( rssi, 101 );
			tmpLevel = level / 100d;
		}
		catch (ArithmeticException e) {
			tmpLevel = UNKNOWN_SIGNAL_STRENGTH;
		}

		return (float) tmpLevel;
	}

	public String getSsid() {
		WifiInfo info = getWifiManager().getConnectionInfo();
		String ssid = info.getSSID();
		// A null SSID or the literal 0x string is reported as Unknown SSID. Otherwise double
		// quotes and angle brackets become spaces and the ends are trimmed, so a quoted name such
		// as "Home" comes back as Home.
		if (ssid == null || ssid.equals( "0x" ) == true)
			ssid = "Unknown SSID";
		else
			ssid = ssid.replace( '"', ' ' ).replace( '<', ' ' ).replace( '>', ' ' ).trim();
		return ssid;
	}

	public static boolean isSupported( final Context context ) {
		if (context == null)
			throw new ArgumentNullException();

		final FeatureInformation featureInformation = new FeatureInformation( context );
		return featureInformation.hasFeature( "android.hardware.wifi" );
	}

}
