package com.gn.android.model.marketing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.gn.android.model.app.AppWebsiteOpener;
import com.gn.android.model.bug.EmailReportSender;
import com.gn.android.model.bug.NoEmailActivityFoundException;
import com.gn.common.exception.ArgumentNullException;

/**
 * An useful model class for recommending an app to others. 
 */
public class Recommender {

	/**
	 * The context of the device. 
	 */
	private final Context context;
	/**
	 * The name of the recommended app.
	 */
	private final String appName;
	/**
	 * The company name of this app. 
	 */
	private final String companyName;
	
	/**
	 * Creates a new recommender instance with the passed parameters.
	 * @param context The context of the device. This context will later be used 
	 * to start the e-mail client activity for example. 
	 * @param appName The name of the app which should be recommended. 
	 * @param companyName The company name of this app. 
	 * @throws ArgumentNullException Thrown if one in the passed parameters is null. 
	 * @see #context
	 * @see #getContext()
	 * @see #appName
	 * @see #getAppName()
	 * @see #companyName
	 * @see #getCompanyName()
	 */
	public Recommender(final Context context, final String appName, final String companyName) {
		// All three values are checked here, so the private getters can never return null.
		if (context == null)
			throw new ArgumentNullException();
		if (appName == null)
			throw new ArgumentNullException();
		if (companyName == null)
			throw new ArgumentNullException();
		
		this.context = context;
		this.appName = appName;
		this.companyName = companyName;
	}
	
	/**
	 * The context of the device. 
	 * @return <p>The context.</p>
	 * <p>Will never be <code>null</code>.</p>
	 * @see #context
	 * @see Recommender(Context, String, String)
	 */
	private Context getContext() {
		return this.context;
	}
	/**
	 * The name of the recommended app.
	 * @return <p>The name.</p>
	 * <p>Will never be <code>null</code>.</p>
	 * @see #appName
	 * @see Recommender(Context, String, String)
	 */
	private String getAppName() {
		return this.appName;
	}
	/**
	 * The company name of this app. 
	 * @return <p>The company name.</p>
	 * <p>Will never be <code>null</code>.</p>
	 * @see #companyName
	 * @see Recommender(Context, String, String)
	 */
	private String getCompanyName() {
		return this.companyName;
	}
	
	/**
	 * Opens the device's default e-mail client and prompts the user to send an e-mail about this app.
	 */
	public void shareAppViaEmail() {
		// content
		final String appName = this.getAppName();
		final String companyName = this.getCompanyName();
		final String subject = this.createSubject();
		final AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(this.getContext());
		final String httpUrl = appWebsiteOpener.createBrowserUrl();
		final String appUrl = appWebsiteOpener.createAppStoreUrl();
		
		// content
		final String text = 	"Hi,\n\n" + 
							 	"do you know the app " + appName + " from " + companyName + "? I use it and it's amazing.\n\n" + 
						 		"Link for pc:\n" + 
						 		httpUrl + "\n\n" + 
						 		"Link for smartphone:\n" + 
						 		appUrl + "\n\n" + 
						 		"See you";
		
		// e-mail process
		final String[] emptyToAddress = {};
		// An empty recipient list leaves the address for the user to enter in the e-mail client.
		final EmailReportSender sender = new EmailReportSender(this.getContext(), emptyToAddress, subject, text);
		sender.send();
	}
	
	/**
	 * Creates the text to share this app. 
	 * @return <p>The text content.</p>
	 * <p>Will never be <code>null</code>. </p>
	 */
	private String createText() {
		// content
		final String appName = this.getAppName();
		// Same body as the e-mail in shareAppViaEmail, without the greeting and the sign-off.
		// Wording changes have to be made in both places.
		final String companyName = this.getCompanyName();
		final AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(this.getContext());
		final String httpUrl = appWebsiteOpener.createBrowserUrl();
		final String appUrl = appWebsiteOpener.createAppStoreUrl();
		
		// content
		final String text = "Do you know the app " + appName + " from " + companyName + "? I use it and it's amazing.\n\n" + 
				 		"Link for pc:\n" + 
				 		httpUrl + "\n\n" + 
				 		"Link for smartphone:\n" + 
				 		appUrl;
		
		return text;
	}
	
	
	/**
	 * Asks the user with which app this app should be shared and starts the chosen app afterwards.
	 * @throws NoEmailActivityFoundException Thrown if no activity could be found to share the app.
	 */
	public void shareApp() {
		// a plain text share intent
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.createSubject());
		shareIntent.putExtra(Intent.EXTRA_TEXT, this.createText());
		// The chooser is shown even if a default app for text/plain exists, so the user always
		// picks the target.
		final Intent chooserIntent = Intent.createChooser(shareIntent, "Share with");
		chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// let the user choose the app to share with
		try {
			this.getContext().startActivity(chooserIntent);
		} catch (final ActivityNotFoundException ex) {
			// ActivityNotFoundException never reaches the caller; a missing share target is
			// reported as NoEmailActivityFoundException, as documented above.
			throw new NoEmailActivityFoundException();
		}
	}
	
	/**
	 * Returns the subject of an e-mail/share which contains information about the app that is sent per e-mail/shared in an other way
	 * (recommend a certain app for example).
	 * <p>The subject looks like the following: '<code>Amazing app: samplesoft APP-NAME</code>' or
	 * '<code>Amazing app from samplesoft!</code>' if the app name is an empty string.</p>
	 * @return <p>The subject.</p>
	 * <p>Will never be <code>null</code>.</p>
	 */
	private String createSubject() {
		final String appName = this.getAppName();
		
		// The subject always uses the fixed word samplesoft, not companyName. An empty app name
		// gets its own wording so that no trailing space is left.
		if (appName.length() == 0) {
			return "Amazing app from samplesoft!";
		} else {
			return "Amazing app: samplesoft " + appName;
		}
	}
	
	/**
	 * Creates a new intent to share this app with.
	 * @return <p>The intent instance.</p>
	 * <p>Will never be <code>null</code>.</p>
	 */
	public Intent createShareIntent() {
		// a plain text share intent
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// NEW_TASK lets the caller start this intent from a non-activity context, such as the
		// application context.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.createSubject());
		shareIntent.putExtra(Intent.EXTRA_TEXT, this.createText());
		
		return shareIntent;
	}
	
}
