package com.gn.android.model.setting;

import android.content.Context;

import com.gn.android.model.app.App;
import com.gn.android.model.setting.entry.AppStartCountSettingsEntry;
import com.gn.android.model.setting.entry.ChangelogSettingsEntry;
import com.gn.android.model.setting.entry.FirstAppStartDateSettingsEntry;
import com.gn.android.model.setting.entry.LicenseAcceptedSettingsEntry;
import com.gn.android.model.setting.entry.MaxSupportedDrawableDpiSettingsEntry;
import com.gn.android.model.setting.entry.NeverShowAgainDialogSettingsEntry;
import com.gn.android.model.setting.entry.RatingMenuEntryEnabledSettingsEntry;
import com.gn.android.model.setting.entry.SupportEmailAddressSettingsEntry;

import java.util.Date;

/**
 * The application settings.
 * 
 */
public class AppSettings extends Settings {
	
	// MEMBER FUNCTIONS
	
	/**
	 * The constructor.
	 * 
	 * @param context A context.
	 */
	public AppSettings(Context context) {
		// Holds the context that every settings entry below is built with, so entries read and
		// write the preferences that context resolves to.
		super(context);
	}
	
	/**
	 * Read the amount of application start counts.
	 * 
	 * @return The amount of application start counts.
	 */
	public int readAppStartCount() {
		// A fresh entry is built on each call, so nothing is cached and every read sees the last
		// committed value.
		AppStartCountSettingsEntry entry = new AppStartCountSettingsEntry(getContext());
		return entry.read();
	}
	
	/**
	 * Write the amount of application start counts.
	 * 
	 * @param appStartCount The amount of application start counts.
	 */
	public void writeAppStartCount(int appStartCount) {
		AppStartCountSettingsEntry entry = new AppStartCountSettingsEntry(getContext());
		entry.write(appStartCount);
	}
	
	/**
	 * Read the first application start date.
	 * 
	 * @return The first application start date.
	 */
	public Date readFirstAppStartDate() {
		FirstAppStartDateSettingsEntry entry = new FirstAppStartDateSettingsEntry(getContext());
		return entry.read();
	}
	
	/**
	 * Write the first application start date.
	 * 
	 * @param date The first application start date.
	 */
	public void writeFirstAppStartDate(Date date) {
		FirstAppStartDateSettingsEntry entry = new FirstAppStartDateSettingsEntry(getContext());
		entry.write(date);
	}
	
	/**
	 * Read the status if the license was accepted.
	 * 
	 * @return Is the license accepted?
	 */
	public boolean readLicenseAccepted() {
		// The key of this entry includes the version code, so a license accepted under one version
		// code reads as the default again once the version code changes.
		App app = new App(getContext(), getContext().getPackageName());
		int appVersionCode = app.getAppVersionCode();
		
		return readLicenseAccepted(appVersionCode);
	}
	
	/**
	 * Read the status if a license was accepted.
	 * 
	 * @param appVersionCode The app version code.
	 * @return Is the license accepted?
	 */
	public boolean readLicenseAccepted(int appVersionCode) {
		// Passing an explicit version code lets callers query the status stored for a version
		// other than the running one.
		LicenseAcceptedSettingsEntry entry = new LicenseAcceptedSettingsEntry(getContext(), appVersionCode);
		return entry.read();
	}
	
	/**
	 * Write the status if a license was accepted.
	 * 
	 * @param accepted Is the license accepted?
	 * @param appVersionCode The app version code.
	 */
	public void writeLicenseAccepted(boolean accepted, int appVersionCode) {
		// Writes only the entry for the given version code; entries stored for other version codes
		// stay as they are.
		LicenseAcceptedSettingsEntry entry = new LicenseAcceptedSettingsEntry(getContext(), appVersionCode);
		entry.write(accepted);
	}
	
	/**
	 * Write the status if the license was accepted.
	 * 
	 * @param accepted Is the license accepted?
	 */
	public void writeLicenseAccepted(boolean accepted) {
		// Resolves the running app's version code before writing, so the status lands under the
		// same key that the no-argument read uses.
		App app = new App(getContext(), getContext().getPackageName());
		int appVersionCode = app.getAppVersionCode();
		
		writeLicenseAccepted(accepted, appVersionCode);
	}
	
	/**
	 * Read the status if the changelog for the current app version is visible.
	 * 
	 * @return Is the new changelog for the current app version visible?
	 */
	public boolean readChangelogVisible() {
		// The changelog flag is also keyed per version code, so each new version code starts from
		// the default value.
		App app = new App(getContext(), getContext().getPackageName());
		int appVersionCode = app.getAppVersionCode();
		
		return readChangelogVisible(appVersionCode);
	}
	
	/**
	 * Read the status if the changelog for a certain app version is visible.
	 * 
	 * @param appVersionCode The app version code.
	 * @return Is the new changelog for visible?
	 */
	public boolean readChangelogVisible(int appVersionCode) {
		// The key is "<changelog key>.<versionCode>", e.g. version code 42 gives "<changelog
		// key>.42".
		ChangelogSettingsEntry entry = new ChangelogSettingsEntry(getContext(), appVersionCode);
		return entry.read();
	}
	
	/**
	 * Write the status if the changelog for a certain app version is visible.
	 * 
	 * @param visible Is the changelog for the certain app version visible?
	 * @param appVersionCode The app version code.
	 */
	public void writeChangelogVisible(boolean visible, int appVersionCode) {
		ChangelogSettingsEntry entry = new ChangelogSettingsEntry(getContext(), appVersionCode);
		entry.write(visible);
	}
	
	/**
	 * Write the status if the changelog for the current app version is visible.
	 * 
	 * @param visible Is the changelog for the certain app version visible?
	 */
	public void writeChangelogVisible(boolean visible) {
		// This overload builds App from the application context alone, while the read overload
		// passes the package name explicitly.
		App app = new App(getContext().getApplicationContext());
		int appVersionCode = app.getAppVersionCode();
		
		writeChangelogVisible(visible, appVersionCode);
	}
	
	/**
	 * Read the support contact informations.
	 * 
	 * @return emailAddress The support email address.
	 */
	public String readSupportEmailAddress() {
		// Returns the stored address, or the resource default when nothing has been written yet.
		SupportEmailAddressSettingsEntry entry = new SupportEmailAddressSettingsEntry(getContext());
		return entry.read();
	}
	
	/**
	 * Write the support email address.
	 * 
	 * @param emailAddress The support email address.
	 */
	public void writeSupportEmailAddress(String emailAddress) {
		SupportEmailAddressSettingsEntry entry = new SupportEmailAddressSettingsEntry(getContext());
		entry.write(emailAddress);
	}
	
	/**
	 * Read the max supported drawable DPI.
	 * 
	 * @return The max supported drawable DPI as string, e.g. "320".
	 */
	public String readMaxSupportedDrawableDpi() {
		// The value is kept as a string, so callers parse it themselves, e.g. "320" to 320.
		MaxSupportedDrawableDpiSettingsEntry entry = new MaxSupportedDrawableDpiSettingsEntry(getContext());
		return entry.read();
	}
	
	/**
	 * Write the max supported drawable DPI.
	 * 
	 * @param maxSupportedDrawableDpi The max supported drawable DPI as string, e.g. "320".
	 */
	public void writeMaxSupportedDrawableDpi(String maxSupportedDrawableDpi) {
		MaxSupportedDrawableDpiSettingsEntry entry = new MaxSupportedDrawableDpiSettingsEntry(getContext());
		entry.write(maxSupportedDrawableDpi);
	}
	
	/**
	 * Read the rating menu entry enabled status.
	 * 
	 * @return isEnabled Is the rating menu entry enabled.
	 */
	public boolean readRatingMenuEntryEnabled() {
		// The value is computed from the first start date and the start count, and the entry's
		// write throws, which is why no writer exists here.
		RatingMenuEntryEnabledSettingsEntry entry = new RatingMenuEntryEnabledSettingsEntry(getContext());
		return entry.read();
	}
	
	/**
	 * Write if a dialog should never be shown again.
	 * 
	 * @param dialogIdentifier The dialogs identifier.
	 * @param neverShowAgainDialog Should the dialog never be shown again?
	 */
	public void writeNeverShowAgainDialogStatus(String dialogIdentifier, boolean neverShowAgainDialog) {
		// Each dialog identifier gets its own key, so a status written for one dialog never
		// affects another; a null identifier throws ArgumentNullException.
		NeverShowAgainDialogSettingsEntry entry = new NeverShowAgainDialogSettingsEntry(dialogIdentifier, getContext());
		entry.write(neverShowAgainDialog);
	}
	
	/**
	 * Read if a dialog should never be shown again.
	 * 
	 * @param dialogIdentifier The dialogs identifier.
	 * @return neverShowAgainDialog Should the dialog never be shown again?
	 */
	public boolean readNeverShowAgainDialogStatus(String dialogIdentifier) {
		NeverShowAgainDialogSettingsEntry entry = new NeverShowAgainDialogSettingsEntry(dialogIdentifier, getContext());
		return entry.read();
	}
	
}
