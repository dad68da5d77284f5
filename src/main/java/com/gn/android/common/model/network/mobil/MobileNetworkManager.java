package com.gn.android.common.model.network.mobil;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.gn.android.common.model.information.FeatureInformation;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

/**
 * This class manages the mobile network.
 */
public class MobileNetworkManager {

    // Attributes

    /**
     * Stores the context where the manager works in.
     */
    private final Context context;

    /**
     * The actual connectivity manager. This is the basic instance for managing the network.
     */
    private final ConnectivityManager manager;

    /**
     * Stores the connectivity receiver which manages the connection.
     */
    private final BroadcastReceiver receiver;

    /**
     * Stores the given listeners which manage the status.
     */
    private final LinkedList<MobileNetworkInterface> listeners;

    private final FeatureInformation featureInfo;


    // Constructor

    /**
     * Sets up the context for this object.
     *
     * @param context The context which will be used.
     */
    public MobileNetworkManager(Context context) {

        // Code
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;

        // Resolved once and kept for the object's life. Construction fails if the service is
        // missing.
        this.manager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (this.manager == null) {
            throw new RuntimeException("The MobileNetwork manager could not been created, because the connectivity service could not been retrieved.");
        }

        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter only admits CONNECTIVITY_ACTION, but the action is checked again
                // before use.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // The mobile network state is read fresh on each broadcast and may be null.
                    // Listeners must handle that.
                    NetworkInfo networkInfo = MobileNetworkManager.this.getManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    MobileNetworkManager.this.raiseOnConnectivityChanged(networkInfo);
                }
            }
        };

        this.listeners = new LinkedList<MobileNetworkInterface>();

        this.featureInfo = new FeatureInformation(this.context);
    }


    // Getters And Setters

    /**
     * Returns the context where the manager is working in.
     *
     * @return Returns the actual context.
     */
    private Context getContext() {
        return this.context;
    }

    /**
     * Returns the connectivity manager of the object.
     *
     * @return Returns the actual manager field.
     */
    private ConnectivityManager getManager() {
        return this.manager;
    }

    /**
     * Returns the broadcast receiver of the object.
     *
     * @return Returns the actual receiver field.
     */
    private BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    /**
     * The listeners which has been added.
     *
     * @return Returns the actual field value.
     */
    private LinkedList<MobileNetworkInterface> getListeners() {
        return this.listeners;
    }


    private FeatureInformation getFeatureInfo() {
        return featureInfo;
    }


    // Further Methods

    /**
     * Opens the mobile network settings
     */
    public void openMobileSettings() {

        // Variables Declaration
        Intent intent;

        // Code
        intent = createSettingsIntent();

        this.getContext().startActivity(intent);

    }

    /**
     * Targets a component in com.android.phone by name. If that package differs on a device,
     * isSettingsActivitySupported() reports false.
     */
    private Intent createSettingsIntent() {

        // Variables Declaration
        Intent intent;
        ComponentName componentName;

        // Code
        intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);

        // Before API 11 the mobile settings lived in a different activity of the same package.
        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.HONEYCOMB) {
            componentName = new ComponentName("com.android.phone", "com.android.phone.Settings");
        } else {
            componentName = new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings");
        }

        intent.setComponent(componentName);

        return intent;
    }

    /**
     * Checks if the settings activity works properly.
     *
     * @return Returns if the settings activity supports this action.
     */
    public boolean isSettingsActivitySupported() {

        // Variables Declaration
        Intent intent;
        List<ResolveInfo> resolveActivityList;
        boolean supported;

        // Code
        intent = this.createSettingsIntent();

        resolveActivityList = this.getContext().getPackageManager().queryIntentActivities(intent, 0);

        supported = !resolveActivityList.isEmpty();

        return supported;
    }

    /**
     * Checks if a mobile network can be used.
     *
     * @return True if it is possible to connect to mobile networks. Otherwise false.
     */
    public boolean isSupported() {

        // Variables Declaration
        ConnectivityManager manager;
        boolean supported;

        // Code
        supported = false;

        // Requires both the telephony feature and the connectivity service.
        if (this.getFeatureInfo().hasFeature("android.hardware.telephony")) {
            manager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                supported = true;
            }
        }

        return supported;
    }

    /**
     * This method will check if the mobile network is currently connected or not.
     *
     * @return True if the network is enabled and connected.
     */
    public boolean isEnabled() {

        // Variables Declaration
        NetworkInfo info;

        // Code
        info = this.getManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A null entry for the mobile type means no mobile network, which is reported as false.
        return info != null ? info.isConnected() : false;
    }


    /**
     * Connects the BroadcastReceiver to the listener for intercepting changes in the connection sate.
     */
    private void registerConnectivityBroadcastReceiver() {

        // Code
        IntentFilter intFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the stored context, so it stays registered until the last listener is
        // removed.
        this.getContext().registerReceiver(this.getReceiver(), intFilter);
    }

    /**
     * Disconnects the BroadcastReceiver from the listener.
     */
    private void unregisterConnectivityBroadcastReceiver() {

        // Code
        this.getContext().unregisterReceiver(this.getReceiver());
    }

    /**
     * Adds the given listener so that the listener will be notified about the
     * changes of the connection state.
     *
     * @param listener Sets up the given listener and stores it.
     */
    public void addListener(MobileNetworkInterface listener) {

        // Code
        if (listener == null) {
            throw new ArgumentNullException();
        }

        this.getListeners().add(listener);

        // Registers only when the first listener arrives. Adding the same listener twice counts
        // twice, so it must also be removed twice.
        if (this.getListeners().size() == 1) {
            this.registerConnectivityBroadcastReceiver();
        }
    }

    /**
     * Cancels the connection to the given listener so the listener will not be notified any longer.
     *
     * @param listener Which listener should not been informed any longer.
     */
    public void removeListener(MobileNetworkInterface listener) {

        // Code
        if (listener == null) {
            throw new ArgumentNullException();
        }

        // The receiver is only unregistered once the last listener has been removed
        if (this.getListeners().remove(listener) && this.getListeners().isEmpty()) {
            this.unregisterConnectivityBroadcastReceiver();
        }
    }

    /**
     * Checks, if the given listener is already registered in the listeners list
     *
     * @param listener The listener implementation to be checked.
     * @return Returns true, if the listener is already in the listener list. Otherwise false.
     */
    public boolean isListenerRegistered(MobileNetworkInterface listener) {

        // Code
        if (listener == null) {
            throw new ArgumentNullException();
        }

        return this.getListeners().contains(listener);
    }

    /**
     * Inform all registered listeners that the connection state has been changed.
     */
    private void raiseOnConnectivityChanged(NetworkInfo networkInfo) {

        // Code
        for (MobileNetworkInterface listener : new LinkedList<MobileNetworkInterface>(this.getListeners())) {
            // Listeners are called on the thread that receives the broadcast. A copy of the list is
            // iterated, so listeners added or removed inside this callback take effect next time.
            listener.onMobileNetworkStateChanged(networkInfo);
        }
    }

}
