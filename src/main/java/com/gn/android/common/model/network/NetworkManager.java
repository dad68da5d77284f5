package com.gn.android.common.model.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gn.android.advertisement.AdException;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class supports checking the network connection state.
 */
public class NetworkManager {

    // Members

    /**
     * Stores the context for the manager.
     */
    private final Context context;


    // Constructors

    /**
     * Creates the related object.
     *
     * @param context The context for the manager.
     */
    public NetworkManager(Context context) {

        // Code
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
    }


    // Getters And Setters

    /**
     * Returns the context.
     *
     * @return Returns the context.
     */
    public Context getContext() {
        return this.context;
    }


    // Further Methods

    /**
     * Checks if at least one network connection could be established.
     *
     * @return Returns if any network connection could be established.
     */
    public boolean isConnected() {
        // Variables Declaration
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager;

        // Code
        connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService can return null for this service, so this throws instead of failing
        // with a NullPointerException later.
        if (connectivityManager == null) {
            throw new RuntimeException("The network connection state could not been retrieved, because the connectivity manager could not been retrieved.");
        }

        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network counts as not connected. A connection that is still being set up
        // counts as false here.
        return activeNetworkInfo == null ? false : activeNetworkInfo.isConnected();
    }

    /**
     * Returns true, if the device currently has an internet connection.
     *
     * @return Returns if there is an internet connection.
     */
    public boolean hasInternetConnection() {

        // Variables Declaration
        Context context;
        ConnectivityManager connectivityManager;
        NetworkInfo activeNetworkInfo;
        boolean hasInternetConnection;

        // Code
        context = this.getContext();

        // The constructor already rejects null, so this check never fires for a fully built
        // object.
        if (context == null) {
            throw new AdException("The internet connection could not been tested, because the context is null.");
        }

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            throw new RuntimeException("The internet connection could not been tested, because the connectivity service could not been retrieved.");
        }

        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Unlike isConnected(), a connection still being set up counts as true here.
        hasInternetConnection = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        return hasInternetConnection;
    }

}
