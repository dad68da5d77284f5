/*
 * Controls the Wi-Fi hotspot by calling hidden methods of the system WifiManager through
 * reflection on its runtime class. Each operation fetches the WifiManager service again from the
 * stored context instead of keeping it in a field. Support is probed by looking up three method
 * names. Enabling first turns off station Wi-Fi and then toggles the access point. Reading the
 * state maps the returned int onto WifiTetheringState. Lookup and invocation failures are rethrown
 * as RuntimeException with the original exception as the cause.
 */
package com.gn.android.common.model.network.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiTethering {

	private final Context context;

	public WifiTethering( final Context context ) {
		this.context = context;
	}

	private Context getContext() {
		return this.context;
	}

	public void openSettings() {
		final Intent intent = new Intent( Settings.ACTION_WIRELESS_SETTINGS );
		getContext().startActivity( intent );
	}

	public boolean isSupported() {
		boolean isSupported = false;
		final WifiManager wifiManager = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
		try {
			// getDeclaredMethod only finds methods declared on the runtime class itself, not
			// inherited ones, and any exception from the three lookups leaves the result false.
			wifiManager.getClass().getDeclaredMethod( "isWifiApEnabled" );
			wifiManager.getClass().getDeclaredMethod( "setWifiApEnabled", WifiConfiguration.class, boolean.class );
			wifiManager.getClass().getDeclaredMethod( "getWifiApState" );
			isSupported = true;
		}
		catch (Exception e) {
			// Any missing hidden method means tethering is not supported
		}
		return isSupported;
	}

	public void setEnabled( final boolean enabled ) {
		final WifiManager wifiManager = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
		if (wifiManager == null)
			throw new RuntimeException( "The wifi tethering could not been enabled, because the wifi manager could not been retrieved." );

		// Station Wi-Fi is switched off first even when enabled is false, and if the platform
		// refuses, the method throws before the access point call is made.
		boolean setEnabledToFalseSucceeded = wifiManager.setWifiEnabled( false );
		if (setEnabledToFalseSucceeded == false)
			throw new RuntimeException( "The wifi tethering could not been enabled, because the wifi could not been disabled." );

		// The access point is started with the system's saved hotspot configuration, which keeps
		// the user's name and security settings.

		Method setWifiApEnabled;
		try {
			// Unlike the lookups in isSupported and isEnabled, getMethod finds public methods,
			// including inherited ones.
			setWifiApEnabled = wifiManager.getClass().getMethod( "setWifiApEnabled", WifiConfiguration.class, boolean.class );
		}
		catch (NoSuchMethodException e) {
			throw new RuntimeException( e.getMessage(), e );
		}

		try {
			// The boolean is autoboxed for the reflective call, and any exception thrown inside
			// the hidden method arrives wrapped in InvocationTargetException.
			setWifiApEnabled.invoke( wifiManager, null, enabled );
		}
		catch (IllegalArgumentException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (InvocationTargetException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
	}

	public WifiTetheringState getState( final boolean autoDetectPlatformIfNeeded ) {
		final WifiManager wifiManager = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
		if (wifiManager == null)
			throw new RuntimeException( "The wifi tethering state could not been retrieved, because the wifi manager could not been retrieved." );

		Method getWifiApState;
		try {
			getWifiApState = wifiManager.getClass().getMethod( "getWifiApState" );
		}
		catch (NoSuchMethodException e) {
			throw new RuntimeException( e.getMessage(), e );
		}

		int stateValue;
		try {
			// The hidden method's int result arrives boxed as an Integer, and this cast unboxes
			// it.
			stateValue = (Integer) getWifiApState.invoke( wifiManager );
		}
		catch (IllegalArgumentException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (InvocationTargetException e) {
			throw new RuntimeException( e.getMessage(), e );
		}

		WifiTetheringState state = null;
		// fromStateValue accepts both numbering schemes, so 3 and 13 both give
		// WIFI_AP_STATE_ENABLED. A value such as 7 matches nothing, so it becomes
		// WIFI_AP_STATE_UNKNOWN rather than null.
		state = WifiTetheringState.fromStateValue( stateValue );
		if (state == null)
			state = WifiTetheringState.WIFI_AP_STATE_UNKNOWN;

		return state;
	}

	public boolean isEnabled() {
		final WifiManager wifiManager = (WifiManager) getContext().getSystemService( Context.WIFI_SERVICE );
		Method isWifiApEnabledMethod;
		try {
			// A missing method or a security refusal is rethrown with an explanatory message,
			// whereas isSupported swallows the same failure and returns false.
			isWifiApEnabledMethod = wifiManager.getClass().getDeclaredMethod( "isWifiApEnabled" );
		}
		catch (NoSuchMethodException |SecurityException e) {
			throw new RuntimeException( "The tethering state could not been retrieved, because the device does not support a tethering state test function.", e );
		}
		try {
			return (Boolean) isWifiApEnabledMethod.invoke( wifiManager );
		}
		catch (IllegalArgumentException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
		catch (InvocationTargetException e) {
			throw new RuntimeException( e.getMessage(), e );
		}
	}

}
