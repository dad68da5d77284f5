/*
 * Builds an information menu from a preference XML resource and gives each entry a click listener,
 * found through a key held in a string resource. Entries open in one of three ways: another
 * activity of the app starts directly, an HTML page bundled under the app's assets opens in
 * WebViewActivity, or an external address read from string resources goes to openWebsite. The
 * listeners can only be attached after the XML has been inflated, because findPreference searches
 * only the loaded hierarchy. Each listener returns true, so every click counts as handled.
 */
package com.gn.android.controller.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.gn.android.common.R;
import com.gn.android.controller.AboutActivity;
import com.gn.android.controller.ChangelogActivity;
import com.gn.android.controller.DeveloperAppsActivity;
import com.gn.android.controller.WebViewActivity;

public class InformationActivity extends PreferenceActivity {
	
	/**
	 * Each section repeats the same steps: read the key, look the entry up, then attach a
	 * listener. A new entry needs a key in the XML and a matching block here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before every findPreference call below. Until it runs, the screen holds
		// no preferences and each lookup returns null.
		addPreferencesFromResource(R.xml.preferences_information);
				
		// Change log
		CharSequence changeLogKey = getText(R.string.information_entry_change_log_key);
		// findPreference returns null when no entry in the XML has this key. The
		// setOnPreferenceClickListener call that follows would then throw a NullPointerException
		// and end onCreate.
		Preference changeLogPreference = findPreference(changeLogKey);
		
		changeLogPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent startChangeLogIntent = new Intent(InformationActivity.this, ChangelogActivity.class);
		        startActivity(startChangeLogIntent);
		        
		    	// Returning true marks the click as consumed, so the Preference does not go on to
		    	// its own default handling.
		    	return true; 
		    } 
		});
		
		// Developer information
		CharSequence developerInformationKey = getText(R.string.information_entry_developer_information_key);
		Preference developerInformationPreference = findPreference(developerInformationKey);
		
		developerInformationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	
		    	Intent webViewIntent = new Intent(InformationActivity.this, WebViewActivity.class);
		    	final Uri developerInformationUri = Uri.parse("file:///android_asset/webpages/legal-texts/developer-information.html");
		    	webViewIntent.putExtra("WebpageURL", developerInformationUri.toString());
				
				startActivity(webViewIntent);
		    	
		    	return true; 
		    } 
		});
		
		// Developer apps
		CharSequence developersAppsKey = getText(R.string.information_entry_developers_apps_key);
		Preference developersAppsPreference = findPreference(developersAppsKey);
		
		developersAppsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent startDeveloperAppsIntent = new Intent(InformationActivity.this, DeveloperAppsActivity.class);
		        startActivity(startDeveloperAppsIntent);
		        
		    	return true; 
		    } 
		});
		
		// License information
		CharSequence licenseKey = getText(R.string.information_entry_license_key);
		Preference licensePreference = findPreference(licenseKey);
		
		licensePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent webViewIntent = new Intent(InformationActivity.this, WebViewActivity.class);
		    	// The variable reuses the name from the developer information block, but here it
		    	// holds the license page.
		    	final Uri developerInformationUri = Uri.parse("file:///android_asset/webpages/legal-texts/license.html");
		    	webViewIntent.putExtra("WebpageURL", developerInformationUri.toString());
				
				startActivity(webViewIntent);
		    	return true; 
		    } 
		});
		
		// About
		CharSequence aboutKey = getText(R.string.information_entry_about_key);
		Preference aboutPreference = findPreference(aboutKey);
		
		aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent startAboutIntent = new Intent(InformationActivity.this, AboutActivity.class);
		        startActivity(startAboutIntent);
		        
		    	return true; 
		    } 
		});
		
		// Image references
		String imageReferencesKey = (String)getText(R.string.information_entry_image_references_key);
		Preference imageReferencesPreference = findPreference(imageReferencesKey);
		
		imageReferencesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent webViewIntent = new Intent(InformationActivity.this, WebViewActivity.class);
		    	// The reference pages sit under webpages/references, while the legal texts above
		    	// sit under webpages/legal-texts.
		    	final Uri developerInformationUri = Uri.parse("file:///android_asset/webpages/references/image-references.html");
		    	webViewIntent.putExtra("WebpageURL", developerInformationUri.toString());
				
				startActivity(webViewIntent);
		    	return true; 
		    } 
		});
		
		// Library references
		String libraryReferencesKey = (String)getText(R.string.information_entry_library_references_key);
		Preference libraryReferencesPreference = findPreference(libraryReferencesKey);
		
		libraryReferencesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent webViewIntent = new Intent(InformationActivity.this, WebViewActivity.class);
		    	final Uri developerInformationUri = Uri.parse("file:///android_asset/webpages/references/library-references.html");
		    	webViewIntent.putExtra("WebpageURL", developerInformationUri.toString());
				
				startActivity(webViewIntent);
		    	return true; 
		    } 
		});
		
		// Font references
		final String fontReferencesKey = (String)getText(R.string.information_entry_font_references_key);
		Preference fontReferencesPreference = findPreference(fontReferencesKey);
		
		fontReferencesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	Intent webViewIntent = new Intent(InformationActivity.this, WebViewActivity.class);
		    	final Uri developerInformationUri = Uri.parse("file:///android_asset/webpages/references/font-references.html");
		    	webViewIntent.putExtra("WebpageURL", developerInformationUri.toString());
				
				startActivity(webViewIntent);
		    	return true; 
		    } 
		});
		
		// Developer homepage
		final String developersWebpageKey = (String)getText(R.string.information_entry_websites_homepage);
		Preference developerWebpagePreference = findPreference(developersWebpageKey);
		
		developerWebpagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	// The URL is read inside the listener, so it is taken from resources at click time
		    	// and not when the screen is created.
		    	final String developersWebpageUrl = (String)getText(R.string.developers_homepage);
				openWebsite(developersWebpageUrl);
		    	return true; 
		    } 
		});
		
		// Facebook
		final String facebookWebpageKey = (String)getText(R.string.information_entry_websites_facebook);
		Preference facebookWebpagePreference = findPreference(facebookWebpageKey);
		
		facebookWebpagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	// The social media entries below follow the homepage pattern: the entry key and
		    	// the target URL are two separate string resources.
		    	final String facebookUrl = (String)getText(R.string.social_media_url_facebook);
				openWebsite(facebookUrl);
		    	return true; 
		    } 
		});
		
		// Twitter
		final String twitterWebpageKey = (String)getText(R.string.information_entry_websites_twitter);
		Preference twitterWebpagePreference = findPreference(twitterWebpageKey);
		
		twitterWebpagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	final String twitterUrl = (String)getText(R.string.social_media_url_twitter);
				openWebsite(twitterUrl);
		    	return true; 
		    } 
		});
		
		// Google +
		final String googlePlusWebpageKey = (String)getText(R.string.information_entry_websites_google_plus);
		Preference googlePlusWebpagePreference = findPreference(googlePlusWebpageKey);
		
		googlePlusWebpagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	final String googlePlusUrl = (String)getText(R.string.social_media_url_google_plus);
				openWebsite(googlePlusUrl);
		    	return true; 
		    } 
		});
		
		// Pinterest
		final String pinterestWebpageKey = (String)getText(R.string.information_entry_websites_pinterest);
		Preference pinterestWebpagePreference = findPreference(pinterestWebpageKey);
		
		pinterestWebpagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
		    public boolean onPreferenceClick(Preference preference) { 
		    	final String pinterestUrl = (String)getText(R.string.social_media_url_pinterest);
				openWebsite(pinterestUrl);
		    	return true; 
		    } 
		});
	}
	
	/**
	 * Opens the passed url with a view intent.
	 * 
	 * @param url Must be {@code != null}.
	 */
	public void openWebsite(String url) {
		// Checking for null here makes the method fail at once with IllegalArgumentException,
		// before any Uri or Intent is built.
		if(url == null) {
			throw new IllegalArgumentException();
		}
		
		// Uri.parse does not validate its input, so a malformed string still produces a Uri.
		// Whether it opens depends on which app resolves it.
		Uri webpage = Uri.parse(url);
		// ACTION_VIEW with an http address lets the system pick a handler, such as a browser. If
		// no installed activity accepts the Uri, startActivity throws ActivityNotFoundException,
		// and nothing here catches it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(webpage);
		
		startActivity(intent);
		
	}
}
