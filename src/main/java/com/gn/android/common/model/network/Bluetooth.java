package com.gn.android.common.model.network;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.gn.android.common.model.information.FeatureInformation;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class manages the Android device Bluetooth.
 */
public class Bluetooth
{
    // Members

	/**
	 * Stores the context.
	 */
    private final Context context;

    /**
     * Stores the feature information object, so that the information cache variable can be used.
     */
    private final FeatureInformation featureInfo;


    // Constructors

    /**
     * Creates the related object.
     * @param context The application context.
     */
    public Bluetooth(Context context)
    {
        if(context == null)
        {
            throw new ArgumentNullException();
        }

        this.context = context;

        // The feature info is created once, so repeated isSupported() calls reuse its cache.
        this.featureInfo = new FeatureInformation(context);
    }


    // Getters And Setters

    /**
     * Returns the context.
     * @return Returns the context.
     */
    public Context getContext()
    {
        return this.context;
    }

    private FeatureInformation getFeatureInfo()
    {
        return featureInfo;
    }


    // Further Methods

    /**
     * Checks if the device supports Bluetooth.
     * @return Returns if Bluetooth is supported.
     */
    public boolean isSupported()
    {
        return this.getFeatureInfo().hasFeature("android.hardware.bluetooth");
    }

    /**
     * Checks if the Bluetooth is enabled.
     * @return Returns if Bluetooth is enabled.
     */
    public boolean isEnabled()
    {
        // The message mentions setting although this method only reads the state.
        if(!this.isSupported())
        {
            throw new RuntimeException("Bluetooth could not been set, because this device does not support it.");
        }

        BluetoothAdapter bluetoothAdapter;
        boolean bluetoothEnabled;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The hardware feature flag and the adapter can disagree, so both are checked.
        if(bluetoothAdapter == null)
        {
            throw new RuntimeException("The Bluetooth state could not been checked, because the device does not support Bluetooth.");
        }

        bluetoothEnabled = bluetoothAdapter.isEnabled();

        return bluetoothEnabled;
    }

    /**
     * Activates the phone's Bluetooth.
     * @param activate Specifies if the Bluetooth should be activated or deactivated.
     */
    public void setEnabled(boolean activate)
    {
        if(!this.isSupported())
        {
            throw new RuntimeException("The Bluetooth state could not been set, because Bluetooth is not supported.");
        }

        BluetoothAdapter bluetoothAdapter;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if(bluetoothAdapter == null)
        {
            throw new RuntimeException("The Bluetooth state could not been set, because Bluetooth is not supported.");
        }

        boolean result;

        if(activate)
        {
            // Enabling is skipped when Bluetooth is already on, so a repeat call does not throw.
            if(!bluetoothAdapter.isEnabled())
            {
                // A false result means the request was rejected. A true result only means the
                // change has started, so isEnabled() may lag briefly.
                result = bluetoothAdapter.enable();

                if(!result)
                {
                    throw new RuntimeException("Bluetooth could not been enabled, because of an unexspected error.");
                }
            }
        }
        else
        {
            if(bluetoothAdapter.isEnabled())
            {
                // The same rule applies to disable: a true return means the shutdown has started,
                // not that it is finished.
                result = bluetoothAdapter.disable();

                if(!result)
                {
                    throw new RuntimeException("Bluetooth could not been disabled, because of an unexspected error.");
                }
            }
        }
    }

}
