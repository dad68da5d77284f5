package com.gn.android.model.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gn.common.exception.ArgumentNullException;

/**
 * A manager which can be used to get the current device's network state. 
 */
public class NetworkManager {

	/**
	 * The application context of the device. 
	 */
	private final Context context;
	
	/**
	 * Creates a new network manager instance with the passed parameter.
	 * @param context The application context of the device. 
	 * @throws ArgumentNullException Thrown if the passed parameter is null. 
	 * @see #context
	 * @see #getContext()
	 */
	public NetworkManager(final Context context) {
		if (context == null)
			throw new ArgumentNullException();
		
		this.context = context;
	}
	
	/**
	 * The application context of the device.
	 * @return <p>The context.</p>
	 * <p>Will never be <code>null</code>.</p>
	 * @see #context
	 * @see NetworkManager(Context)
	 */
	public Context getContext() {
		return this.context;
	}
	
	/**
	 * Returns if the device is connected to any network.
	 * @return If a connection is present.
	 * @throws RuntimeException Thrown if the connectivity manager could not been retrieved.
	 */
	public boolean isConnected() {
		final ConnectivityManager connectivityManager = (ConnectivityManager)this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null if the service is unavailable. That case is reported as
		// an exception, not as "not connected".
		if (connectivityManager == null)
			throw new RuntimeException("The network connection state could not been retrieved, because the connectivity manager could not been retrieved.");
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network yields null, which counts as not connected. A network that exists but
		// is still connecting also returns false.
		return networkInfo == null ? false : networkInfo.isConnected();
	}
	
}
