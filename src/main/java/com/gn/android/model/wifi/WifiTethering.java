package com.gn.android.model.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Facade to the default android hotspot logic.
 */
public class WifiTethering
{
    /**
     * The current context.
     */
    private final Context context;

    /**
     * The current context.
     * 
     * @return
     */
    private Context getContext()
    {
        return this.context;
    }

    /**
     * Creates a new wifi tethering facade instance.
     * 
     * @param context
     *            the current context
     */
    public WifiTethering(Context context)
    {
        this.context = context;
    }

    /**
     * Opens the wireless settings of the device.
     */
    public void openSettings()
    {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-activity context may need extra intent flags; none are
        // set here.
        this.getContext().startActivity(intent);
    }

    /**
     * Gets a value indicating whether the device supports the Wi-Fi tethering.
     * 
     * @return returns <value>true</value> if the device supports the Wi-Fi tethering <else/> otherwise <value>false</value>
     */
    public boolean isSupported()
    {
        boolean isSupported = false;

        // Unlike the other methods, there is no null check on the manager, so a missing service
        // throws inside the try and is reported as unsupported.
        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);

        try
        {
            // Support means all three hidden access point methods exist on the manager's own
            // class; any one missing makes the result false.
            wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            wifiManager.getClass().getDeclaredMethod("setWifiApEnabled",
                    WifiConfiguration.class, Boolean.TYPE);
            wifiManager.getClass().getDeclaredMethod("getWifiApState");

            isSupported = true;
        }
        catch (Exception e)
        {
        }

        return isSupported;
    }

    /**
     * Turns the tethering on or off.
     * 
     * @param enabled
     *            set to <value>true</value> to turn it on <else/> set to <value>false</value> it
     *            shall be turned off
     */
    public void setEnabled(boolean enabled)
    {
        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            throw new RuntimeException(
                    "The wifi tethering could not been enabled, because the wifi manager could not been retrieved.");
        }
        // Wi-Fi is always switched off first, even when tethering is being turned off, and a
        // refusal aborts before the access point call.
        if (!wifiManager.setWifiEnabled(false))
        {
            throw new RuntimeException(
                    "The wifi tethering could not been enabled, because the wifi could not been disabled.");
        }

        // The access point is started with the device's saved hotspot settings, including their
        // password.

        Method method;
        try
        {
            // getMethod also finds public inherited methods, while isSupported only checks methods
            // declared on the class itself, so the two checks can disagree.
            method = wifiManager.getClass().getMethod("setWifiApEnabled",
                    WifiConfiguration.class, Boolean.TYPE);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }

        try
        {
            // The result of the reflective call is not checked, so a refused switch is not
            // reported.
            method.invoke(wifiManager, null, enabled);
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (InvocationTargetException e)
        {
            // The wrapped InvocationTargetException often has a null message; the real cause is in
            // the cause chain.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Gets the tethering state.
     * 
     * @param enabled
     *            not used
     * @return the current tethering state
     */
    public WifiTetheringState getState(boolean enabled)
    {
        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            throw new RuntimeException(
                    "The wifi tethering state could not been retrieved, because the wifi manager could not been retrieved.");
        }

        Method method;
        try
        {
            method = wifiManager.getClass().getMethod("getWifiApState");
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }

        int apStateValue;
        try
        {
            // Unboxing throws if the hidden method returns null.
            apStateValue = (Integer) method.invoke(wifiManager);
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }

        WifiTetheringState wifiTetheringState = WifiTetheringState.fromStateValue(apStateValue);
        // Values with no matching enum constant are mapped to the unknown state, so this method
        // never returns null.
        if (wifiTetheringState == null)
        {
            wifiTetheringState = WifiTetheringState.WIFI_AP_STATE_UNKNOWN;
        }
        return wifiTetheringState;
    }

    /**
     * Gets the Wi-Fi tethering enabled state.
     * 
     * @return returns <value>true</value> if the Wi-Fi tethering is enabled <else/> otherwise <value>false</value>
     */
    public boolean isEnabled()
    {
        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(
                Context.WIFI_SERVICE);
        Method method;
        try
        {
            // Declared methods only, matching the check in isSupported.
            method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(
                    "The tethering state could not been retrieved, because the device does not support a tethering state test function.",
                    e);
        }
        catch (SecurityException e)
        {
            throw new RuntimeException(
                    "The tethering state could not been retrieved, because the device does not support a tethering state test function.",
                    e);
        }

        try
        {
            Object returnValue = method.invoke(wifiManager);
            // The hidden method is expected to return a boolean; another type causes a
            // ClassCastException.
            return (Boolean) returnValue;
        }
        catch (IllegalArgumentException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
