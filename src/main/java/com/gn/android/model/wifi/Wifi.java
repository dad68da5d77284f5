package com.gn.android.model.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.gn.android.model.information.FeatureInformation;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

/**
 * Facade to the android default wifi logic.
 */
public class Wifi
{
    /**
     * The current context.
     */
    private final Context context;
    /**
     * The wifi broadcast receiver.
     */
    private final BroadcastReceiver broadcastReceiver;
    /**
     * The Wi-Fi listeners.
     */
    private final LinkedList<WifiListener> listeners;

    /**
     * The current context.
     * 
     * @return
     */
    public Context getContext()
    {
        return this.context;
    }

    /**
     * The wifi broadcast receiver.
     * 
     * @return
     */
    private BroadcastReceiver getBroadcastReceiver()
    {
        return this.broadcastReceiver;
    }

    /**
     * The Wi-Fi listeners.
     * 
     * @return
     */
    private LinkedList<WifiListener> getListeners()
    {
        return this.listeners;
    }

    /**
     * Creates a new Wi-Fi facade.
     * 
     * @param context
     *            the current context
     */
    public Wifi(Context context)
    {
        if (context == null)
        {
            throw new ArgumentNullException();
        }
        this.context = context;

        // The receiver ignores the intent's content and only notifies listeners, so they must
        // query the new state themselves.
        this.broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                raiseOnStateChangedEvent();
            }
        };

        // Listeners are kept in insertion order and duplicates are allowed; each added copy is
        // notified once per broadcast.
        this.listeners = new LinkedList<WifiListener>();
    }

    /**
     * Sets the Wi-Fi active.
     * 
     * @param active
     *            if <value>true</value> the Wi-Fi will be enabled <else/> otherwise it will be
     *            disabled
     */
    public void setActive(boolean active)
    {
        // Throws rather than returning false, so callers must check isSupported first on devices
        // without Wi-Fi.
        if (!this.isSupported())
        {
            throw new RuntimeException(
                    "The Wi-Fi state could not been set, because the device does not support Wi-Fi.");
        }

        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            throw new RuntimeException(
                    "The Wi-Fi state could not been set, because the wifi service could not been retrieved.");
        }

        // A false result from setWifiEnabled is turned into an exception, so a refused change is
        // never silent.
        if (!wifiManager.setWifiEnabled(active))
        {
            throw new RuntimeException(
                    "The Wi-Fi state could not been set, because of an unexspected error.");
        }
    }

    /**
     * Gets a value indicating whether the Wi-Fi is enabled.
     * 
     * @return returns <value>true</value> if the Wi-Fi is enabled <else/> otherwise <value>false</value>
     */
    public boolean isEnabled()
    {
        // Unlike isConnected, this throws on unsupported devices instead of answering false.
        if (!this.isSupported())
        {
            throw new RuntimeException(
                    "The Wi-Fi state could not been retrieved, because the device does not support Wi-Fi.");
        }

        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            throw new RuntimeException(
                    "The Wi-Fi state could not been retrieved, because the Wi-Fi service could not been retrieved.");
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Gets a value indicating whether the device supports the Wi-Fi capability.
     * 
     * @return returns <value>true</value> if the device supports the Wi-Fi capability <else/> otherwise <value>false</value>
     */
    public boolean isSupported()
    {
        return new FeatureInformation(this.getContext())
                .hasFeature(PackageManager.FEATURE_WIFI);
    }

    /**
     * Gets a value indicating whether the device is connected through Wi-Fi.
     * 
     * @return returns <value>true</value> if the device is connected through the Wi-Fi <else/>
     *         otherwise <value>false</value> (also <value>false</value> if the device does not
     *         support wifi)
     */
    public boolean isConnected()
    {
        NetworkInfo networkInfo = this.getWifiNetworkInfo();
        // A missing connectivity service or Wi-Fi network info both yield false here.
        return networkInfo == null ? false : networkInfo.isConnected();
    }

    /**
     * The Wi-Fi network information.
     * 
     * @return
     */
    public NetworkInfo getWifiNetworkInfo()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager == null ? null : connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Adds a new Wi-Fi listener.
     * 
     * @param listener
     *            the listener
     */
    public void addListener(WifiListener listener)
    {
        if (listener == null)
        {
            throw new ArgumentNullException();
        }

        this.getListeners().add(listener);
        // The receiver is registered only when the list goes from empty to one entry, so it is
        // registered once however many listeners are added.
        if (this.getListeners().size() == 1)
        {
            this.registerBroadcastReceiver();
        }
    }

    /**
     * Removes a Wi-Fi listener.
     * 
     * @param listener
     *            the listener
     */
    public void removeListener(WifiListener listener)
    {
        if (listener == null)
        {
            throw new ArgumentNullException();
        }

        // Removing a listener that was never added is ignored by the list, but if the list is then
        // empty the receiver is still unregistered.
        this.getListeners().remove(listener);
        // Once the last listener is gone the receiver is unregistered, so no broadcasts are
        // received while nobody listens.
        if (this.getListeners().isEmpty())
        {
            this.unregisterBroadcastReceiver();
        }
    }

    /**
     * Registers the broadcast receiver.
     */
    private void registerBroadcastReceiver()
    {
        // Only Wi-Fi enable state changes are observed, not connection changes.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.getContext().registerReceiver(this.getBroadcastReceiver(), filter);
    }

    /**
     * Unregisters the broadcast receiver.
     */
    private void unregisterBroadcastReceiver()
    {
        this.getContext().unregisterReceiver(this.getBroadcastReceiver());
    }

    /**
     * Raises the on state changed event on all registered handlers.
     */
    private void raiseOnStateChangedEvent()
    {
        // Iterates the live list; a listener that adds or removes listeners from inside its
        // callback will make the iteration fail.
        for (WifiListener listener : this.getListeners())
        {
            listener.onWifiStateChanged();
        }
    }
}
