package com.gn.android.common.model.network.mobil;

import android.net.NetworkInfo;

/**
 * The basic communication for this manager.
 */
public interface MobileNetworkInterface {

    /**
     * Will be called if the network state of the mobile accessor changes.
     * @param networkInfo Contains information about the mobile network.
     */
    void onMobileNetworkStateChanged(NetworkInfo networkInfo);
}
