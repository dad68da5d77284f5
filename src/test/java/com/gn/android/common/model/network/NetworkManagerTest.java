/*
 * Changes the active network through the connectivity shadow and asks NetworkManager after each
 * step. A fresh Robolectric environment starts with a connected network. The connecting state
 * counts as having internet but not as connected. No active network makes both false, so the two
 * methods only differ while connecting.
 */
package com.gn.android.common.model.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Connectivity: connected, connecting and offline. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

	@Test
	public void connectedConnectingAndOffline() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkManager manager = new NetworkManager(context);
		assertTrue(manager.isConnected());
		assertTrue(manager.hasInternetConnection());

		// The arguments are the detailed state, type Wi-Fi, subtype 0, available true, and the
		// state CONNECTING.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(manager.isConnected());
		assertTrue(manager.hasInternetConnection());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(manager.isConnected());
		assertFalse(manager.hasInternetConnection());
	}
}
