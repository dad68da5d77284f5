package com.gn.android.model.setting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

/**
 * The asset settings (could not be changed via the application settings).
 * 
 */
public class AssetSettings {
	
	// MEMBER VARIABLES
	
	private final Context context;
	
	// MEMBER FUNCTIONS
	
	/**
	 * The constructor.
	 * 
	 * @param context A context.
	 */
	public AssetSettings(Context context) {
		// Fails fast here rather than on the first metadata lookup.
		if(context == null) throw new ArgumentNullException();
		
		this.context = context;
	}
	
	/**
	 * The context.
	 * @return The context.
	 */
	private Context getContext() {
		return this.context;
	}
	
	/**
	 * Read the min amount of application starts that have to be regular executed before the marketing activity could be shown.
	 * 
	 * @return The amount of application starts.
	 */
	public int readShowMarketingActivityAppStartCount() {
		int appStartCount;
		String thisPackageName = getContext().getPackageName();
		PackageManager pm = getContext().getPackageManager();
		ApplicationInfo appInfo;
		try {
			// GET_META_DATA is required; without it the returned ApplicationInfo carries no
			// manifest meta-data bundle.
			appInfo = pm.getApplicationInfo(thisPackageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) { throw new RuntimeException(e.getMessage(), e); }
		// The meta-data name comes from a string resource, so renaming it in the manifest requires
		// changing that resource too.
		String settingsKey = (String)getContext().getText(R.string.settings_show_marketing_activity_app_start_count);
		// Bundle.getInt returns 0 when the key is absent or holds a non-integer value.
		appStartCount = appInfo.metaData.getInt(settingsKey);
		
		return appStartCount;
	}
	
	/**
	 * Read the app entry activity class name.
	 * 
	 * @return The app entry activity class name.
	 */
	public String readAppEntryActivity() {
		String appEntryActivityClassName;
		String thisPackageName = getContext().getPackageName();
		PackageManager pm = getContext().getPackageManager();
		ApplicationInfo appInfo;
		try {
			appInfo = pm.getApplicationInfo(thisPackageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) { throw new RuntimeException(e.getMessage(), e); }
		String settingsKey = (String)getContext().getText(R.string.settings_start_activity);
		// Bundle.getString returns null when the key is absent.
		appEntryActivityClassName = appInfo.metaData.getString(settingsKey);
		
		return appEntryActivityClassName;
	}
	
}
