package com.gn.android.model.wifi;

/**
 * A Wi-Fi state listener.
 */
public interface WifiListener
{
    /**
     * Is called when the Wi-Fi state changes between enabled / disabled.
     */
    void onWifiStateChanged();
}
