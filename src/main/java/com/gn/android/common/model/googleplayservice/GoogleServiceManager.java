package com.gn.android.common.model.googleplayservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.model.Log;
import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds a plain GoogleApiClient with no APIs added; subclasses can override the callbacks to react
 * to connection changes.
 */
public class GoogleServiceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	
	//************************************************ CLASS ATTRIBUTES ****************************************************************
	
	private Context context;
	private GoogleApiClient googleClient;
	
	
	//**************************************** GETTER UND SETTER **********************************************
	
	public Context getContext() {
		return this.context;
	}
	
	
	public void setContext(Context context) throws ArgumentNullException {
		if (context == null)
			throw new ArgumentNullException();
		else
			this.context = context;
	}
	
	
	public GoogleApiClient getGoogleClient() {
		return this.googleClient;
	}
	
	
	public void setGoogleClient(GoogleApiClient client) throws ArgumentNullException {
		if (client == null)
			throw new ArgumentNullException();
		else
			this.googleClient = client;
	}
	
	
	//****************************************** CONSTRUCTOR **********************************************
	
	public GoogleServiceManager(Context context) throws ArgumentNullException {
		// set the context
		if (context == null)
			throw new ArgumentNullException();
		else 
			setContext(context);
		
		// get the message, when google cloud connection trys fails
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context, this, this);
		// The client is built here but not connected; call connect to start it.
		GoogleApiClient client = builder.build();
		setGoogleClient(client);
	}
	
	
	//********************************** METHODEN ********************************************
	
	
	/**
	 * Versuche die Verbindung zu verbinden, wenn keien Verbindung besteht.
	 */
	public void connect() {
		// connect
		if (!getGoogleClient().isConnecting() && !getGoogleClient().isConnected())
			getGoogleClient().connect();
	}
	
	
	/**
	 * Die Verbindung zu der google cloud verlassen.
	 */
	public void disconnect() {
		getGoogleClient().disconnect();
	}
	
	
	/**
	 * Ist diese Instanz mit dem Google Server verbunden?
	 */
	public boolean isConnected() {
		return getGoogleClient().isConnected();
	}
	
	
	@Override
	public void onConnected(Bundle connectionHint) {
		// you can override this method
	}


	@Override
	public void onConnectionSuspended(int cause) {
		// you can override this method, if You want to try to reestablish the connection
	}
	
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// write the connection error into the console and log output 
		logConnectionError(result, getContext().getApplicationContext());
	}
	
	
	/**
	 * Zeigt das error dialog, der in dem übergebenen connection result ist.
	 * 
	 * @param result
	 * @param activity
	 */
	public static void showErrorDialog(ConnectionResult result, Activity activity) {
		// you must be current in the main ui thread to call this method
		if (activity == null)
			throw new ArgumentNullException();
		else {
			// set the request code
			int errorDialogRequestCode = BaseActivity.ACTIVITY_RESULT_GOOGLE_PLAY_SERVICES_ERROR_DIALOG;
			
			// create the error dialog using the google services utility
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, errorDialogRequestCode);
			
			// show the dialog to the user, if there is one for this error
			if (errorDialog != null)
				errorDialog.show();
		}
	}
	
	
	/**
	 * Loggt die gegebene google connection exception.
	 * 
	 * @param cause
	 * @param context
	 */
	public static void logConnectionError(ConnectionResult cause, Context context) {
		// Only the context is checked; a null cause fails later with a NullPointerException on
		// getErrorCode.
		if (context == null)
			throw new ArgumentNullException();
		else {
			// write the exception into the message and the message into the log output
			String message = "";
			GoogleClientException exception = null;
			boolean log = true;
			
			// Each failure gets a readable message and an exception that carries it into the log
			// with a stack trace.
			switch (cause.getErrorCode()) {
				case ConnectionResult.SERVICE_MISSING:
					message = "The google play services connection failed, because the google play service is missing on this device.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
					message = "The google play services connection failed, because the service version is out of date and needs an update.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.SERVICE_DISABLED:
					message = "The google play services connection failed, because the installed version of Google Play services has been disabled on this device.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.SIGN_IN_REQUIRED:
					message = "The google play services connection failed, because the client attempted to connect to the service but the user is not signed in.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.INVALID_ACCOUNT:
					message = "The google play services connection failed, because the client attempted to connect to the service with an invalid account name specified.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.RESOLUTION_REQUIRED:
					message = "The google play services connection failed, because a completing the connection requires some form of resolution.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.NETWORK_ERROR:
					message = "The google play services connection failed, because a network error occurred.";
					exception = new GoogleClientException(message);
					// Network errors are expected and transient, so they are not written to the
					// error log.
					log = false;
					break;
				case ConnectionResult.INTERNAL_ERROR:
					message = "The google play services connection failed, because an internal error occurred.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.SERVICE_INVALID:
					message = "The google play services connection failed, because the version of the Google Play services installed on this device is not authentic.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.DEVELOPER_ERROR:
					message = "The google play services connection failed, because the application is misconfigured.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.LICENSE_CHECK_FAILED:
					message = "The google play services connection failed, because the application is not licensed to the user.";
					exception = new GoogleClientException(message);
					break;
				// Error code 12 is matched by its literal value; it has its own message about the
				// device date.
				case 12:
					message = "The google play services connection failed, because the device date is likely set incorrectly.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.DRIVE_EXTERNAL_STORAGE_REQUIRED:
					message = "The google play services connection failed, because the Drive API requires external storage (such as an SD card), but no external storage is mounted.";
					exception = new GoogleClientException(message);
					break;
				case ConnectionResult.SUCCESS:
					message = "The google play services connection was successful.";
					// Success is not an error, so nothing is logged and the exception stays null.
					log = false;
					break;
				// Codes not listed above are still logged as an unknown failure.
				default:
					message = "The google play services connection failed, because of a unknown error.";
					exception = new GoogleClientException(message);
					break;
			}
			
			if (log)
				Log.error(GoogleServiceManager.class.getSimpleName(), message, exception, context);
		}
	}
	
	
}
