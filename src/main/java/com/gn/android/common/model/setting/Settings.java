package com.gn.android.common.model.setting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.android.common.model.setting.entry.specific.AdMobBannerIdSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.AdMobInterstitialIdSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.AppStartCountSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.DoNotShowAgainDialogStateSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.FirstAppStartDateSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.FlurryBannerIdSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.FlurryIdSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.GoogleAnalyticsTrackingId;
import com.gn.android.common.model.setting.entry.specific.IsAdsEnabled;
import com.gn.android.common.model.setting.entry.specific.IsChangelogVisibleSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.IsFlurryEnabled;
import com.gn.android.common.model.setting.entry.specific.IsGoogleAnalyticsEnabled;
import com.gn.android.common.model.setting.entry.specific.IsLicenseAcceptedSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.IsProVersionExistsSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.IsProVersionSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.IsRatingEnabledSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.IsUsageStatisticsTrackingEnabled;
import com.gn.android.common.model.setting.entry.specific.NeverShowAgainDialogStateSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.ProVersionExistsSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.ProVersionPackageSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.ShowMarketingActivitySettingsEntry;
import com.gn.android.common.model.setting.entry.specific.ShowPromotionDialogAtStartupSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.StartActivitySettingsEntry;
import com.gn.android.common.model.setting.entry.specific.SupportEmailAddressSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;

/**
 * In a settings instance all settings entries specified in this class are contained. Further, the meta data bundle and the context used to create this instance, are kept.
 */
public class Settings extends BaseSettings {

    /**
     * The meta data bundle that has been retrieved from the meta data tag in the android manifest.
     */
    private final Bundle metaDataBundle;

    /**
     * The constructor method of this class. All settings entries will be initialized.
     *
     * @param context The context which is needed to retrieve the android settings.
     */
    public Settings(Context context) {
        // The manifest meta data is read once here, so a missing package manager, an unknown
        // package name or an application without meta data fails construction with a
        // RuntimeException instead of yielding a Settings instance.
        this(Settings.readMetaDataBundle(context), context);
    }

    /**
     * The constructor method of this class. All settings entries will be initialized.
     *
     * @param metaDataBundle The meta data bundle from the android manifest.
     * @param context The context which is needed to retrieve the android settings.
     */
    public Settings(Bundle metaDataBundle, Context context) {
        super(context);

        // Both arguments are checked before any field is assigned, so a Settings instance never
        // exists with a null bundle or context.
        if (metaDataBundle == null) {
            throw new ArgumentNullException();
        }
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.metaDataBundle = metaDataBundle;

        // Initialize each settings entry.
        SettingsEntry<?> currentSettingsEntry;

        // Entries are keyed by their own keyResourceId, so two entry classes that report the same id
        // would silently overwrite each other; the later put wins and the getter for the earlier
        // one would then fail its cast.
        currentSettingsEntry = new AdMobBannerIdSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new AdMobInterstitialIdSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        // Entries constructed from the context alone do not read the manifest bundle; only the
        // entries passed this.metaDataBundle can take values from it.
        currentSettingsEntry = new AppStartCountSettingsEntry(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsChangelogVisibleSettingsEntry(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new FirstAppStartDateSettingsEntry(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new FlurryBannerIdSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new FlurryIdSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsProVersionSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsLicenseAcceptedSettingsEntry(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new ProVersionExistsSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new ProVersionPackageSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsRatingEnabledSettingsEntry(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new ShowMarketingActivitySettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new StartActivitySettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new SupportEmailAddressSettingsEntry(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsUsageStatisticsTrackingEnabled(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsFlurryEnabled(context);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsGoogleAnalyticsEnabled(context);
        put(currentSettingsEntry);
        // This passes the constructor parameter rather than this.metaDataBundle; both refer to the
        // same bundle, so the result is identical.
        currentSettingsEntry = new GoogleAnalyticsTrackingId(context, metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new IsAdsEnabled(context, this.metaDataBundle);
        put(currentSettingsEntry);
        currentSettingsEntry = new ShowPromotionDialogAtStartupSettingsEntry(context);
        put(currentSettingsEntry);
    }

    /**
     * Gets the context that is used to create this instance.
     *
     * @return The context that is used to create this instance.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Gets the meta data bundle that has been loaded when creating an instance of this class.
     *
     * @return The meta data bundle that has been loaded when creating an instance of this class.
     */
    protected Bundle getMetaDataBundle() {
        return this.metaDataBundle;
    }

    /**
     * Gets the entire settings entries.
     *
     * @return The entire settings entries.
     */
    protected HashMap<Integer, SettingsEntry<?>> getSettingsEntryMap() {
        // The live map is returned, so subclasses that modify it change what every getter in this
        // class sees.
        return this.settingsEntryMap;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Getters
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the stored ad mob banner id.
     *
     * @return The stored ad mob banner id.
     */
    public AdMobBannerIdSettingsEntry getAdMobBannerId() {
        // Each typed getter relies on the entry registered under getSettingsId() being of the same
        // class; a different class stored under that id would make this cast throw
        // ClassCastException.
        return (AdMobBannerIdSettingsEntry) get(AdMobBannerIdSettingsEntry.getSettingsId());
    }

    /**
     * Gets the stored ad mob interstitial id.
     *
     * @return The stored ad mob interstitial id.
     */
    public AdMobInterstitialIdSettingsEntry getAdMobInterstitialId() {
        return (AdMobInterstitialIdSettingsEntry) get(AdMobInterstitialIdSettingsEntry.getSettingsId());
    }

    /**
     * Gets the stored app start count.
     *
     * @return The stored app start count.
     */
    public AppStartCountSettingsEntry getAppStartCount() {
        return (AppStartCountSettingsEntry) get(AppStartCountSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether if the changelog should be shown or not.
     *
     * @return The settings entry telling whether the changelog should be shown.
     */
    public IsChangelogVisibleSettingsEntry getIsChangelogVisible() {
        return (IsChangelogVisibleSettingsEntry) get(IsChangelogVisibleSettingsEntry.getSettingsId());
    }

    /**
     * Gets the date of the first app start.
     *
     * @return The date of the first app start.
     */
    public FirstAppStartDateSettingsEntry getFirstAppStartDate() {
        return (FirstAppStartDateSettingsEntry) get(FirstAppStartDateSettingsEntry.getSettingsId());
    }

    /**
     * Gets the stored flurry banner id.
     *
     * @return The stored flurry banner id.
     */
    public FlurryBannerIdSettingsEntry getFlurryBannerId() {
        return (FlurryBannerIdSettingsEntry) get(FlurryBannerIdSettingsEntry.getSettingsId());
    }

    /**
     * Gets the stored flurry id.
     *
     * @return The stored flurry id.
     */
    public FlurryIdSettingsEntry getFlurryId() {
        return (FlurryIdSettingsEntry) get(FlurryIdSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether this application is the pro version or not.
     *
     * @return The settings entry telling whether this application is the pro version.
     */
    public IsProVersionSettingsEntry getIsProVersion() {
        return (IsProVersionSettingsEntry) get(IsProVersionSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether if license of this application has been accepted or not.
     *
     * @return The settings entry telling whether the license of this application has been accepted.
     */
    public IsLicenseAcceptedSettingsEntry getIsLicenseAccepted() {
        return (IsLicenseAcceptedSettingsEntry) get(IsLicenseAcceptedSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether this app has another pro version.
     *
     * @return The settings entry telling whether this app has another pro version.
     */
    public ProVersionExistsSettingsEntry getProVersionExists() {
        return (ProVersionExistsSettingsEntry) get(ProVersionExistsSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether this app has another pro version (read from the manifest meta data).
     *
     * @return The settings entry telling whether this app has another pro version.
     */
    public IsProVersionExistsSettingsEntry getIsProVersionExists() {
        return new IsProVersionExistsSettingsEntry(this.getContext(), this.getMetaDataBundle());
    }

    /**
     * Gets the package name of the pro version.
     *
     * @return The package name of the pro version.
     */
    public ProVersionPackageSettingsEntry getProVersionPackage() {
        return (ProVersionPackageSettingsEntry) get(ProVersionPackageSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether the rating dialog is enabled.
     *
     * @return The settings entry telling whether the rating dialog is enabled.
     */
    public BooleanSettingsEntry getIsRatingEnabled() {
        // Typed as the boolean base, so that subclasses (the marketing settings) can return their own rating entry.
        return (IsRatingEnabledSettingsEntry) get(IsRatingEnabledSettingsEntry.getSettingsId());
    }

    /**
     * Gets whether the marketing activity should be shown or not.
     *
     * @return The settings entry telling whether the marketing activity should be shown.
     */
    public ShowMarketingActivitySettingsEntry getShowMarketingActivity() {
        return (ShowMarketingActivitySettingsEntry) get(ShowMarketingActivitySettingsEntry.getSettingsId());
    }

    /**
     * Gets the name of the activity that should be shown at application start.
     *
     * @return The settings entry holding the name of the activity that should be shown at application start.
     */
    public StartActivitySettingsEntry getStartActivity() {
        return (StartActivitySettingsEntry) get(StartActivitySettingsEntry.getSettingsId());
    }

    /**
     * Gets the support email address.
     *
     * @return The support email address.
     */
    public SupportEmailAddressSettingsEntry getSupportEmailAddress() {
        return (SupportEmailAddressSettingsEntry) get(SupportEmailAddressSettingsEntry.getSettingsId());
    }

    /**
     * Gets the never-show-again dialog state of a specific dialog.
     *
     * @param dialogId A (final static) dialog id to get the state of the associated dialog, that may not been null or whitespace(s). Example: "MyDialog.showAtApplicationStartId".
     * @return The never-show-again dialog state of the dialog with the passed dialog id.
     */
    public NeverShowAgainDialogStateSettingsEntry getNeverShowAgainStatus(String dialogId) {
        // A dialog id made only of whitespace is rejected as well as null, because trim() leaves
        // it empty.
        if (dialogId == null) {
            throw new ArgumentNullException();
        } else if (dialogId.trim().length() == 0) {
            throw new IllegalArgumentException("The never-show-again-dialog state could not been retrieved, because the passed dialog id doesn't contain any character.");
        }

        // Unlike the other getters, this creates a new entry on every call and never stores it in
        // the map, since the key depends on the dialog id passed in.
        return new NeverShowAgainDialogStateSettingsEntry(this.getContext(), dialogId);
    }

    /**
     * Gets the do-not-show-again dialog state of a specific dialog.
     *
     * @param dialogId The dialog id, that may not been null or whitespace(s).
     * @return The do-not-show-again dialog state of the dialog with the passed dialog id.
     */
    public DoNotShowAgainDialogStateSettingsEntry getDoNotShowAgainStatus(String dialogId) {
        // The entry checks the dialog id; its key depends on the id, so it is not stored in the map.
        return new DoNotShowAgainDialogStateSettingsEntry(this.getContext(), dialogId);
    }

    /**
     * Gets whether usage statistic tracking is enabled or not.
     *
     * @return The IsUsageStatisticsTrackingEnabled.
     */
    public IsUsageStatisticsTrackingEnabled getIsUsageStatisticsTrackingEnabled() {
        return (IsUsageStatisticsTrackingEnabled) get(IsUsageStatisticsTrackingEnabled.getSettingsId());
    }

    /**
     * Gets whether flurry is enabled or not.
     *
     * @return The IsFlurryEnabled.
     */
    public IsFlurryEnabled getIsFlurryEnabled() {
        return (IsFlurryEnabled) get(IsFlurryEnabled.getSettingsId());
    }

    /**
     * Gets whether google analytics is enabled or not.
     *
     * @return The IsGoogleAnalyticsEnabled.
     */
    public IsGoogleAnalyticsEnabled getIsGoogleAnalyticsEnabled() {
        return (IsGoogleAnalyticsEnabled) get(IsGoogleAnalyticsEnabled.getSettingsId());
    }

    /**
     * Gets whether ads are enabled or not.
     *
     * @return The IsAdsEnabled.
     */
    public IsAdsEnabled getIsAdsEnabled() {
        return (IsAdsEnabled) get(IsAdsEnabled.getSettingsId());
    }

    /**
     * Gets the google analytics tracking id.
     *
     * @return The GoogleAnalyticsTrackingId.
     */
    public GoogleAnalyticsTrackingId getGoogleAnalyticsTrackingIdEnabled() {
        // Despite its name, this returns the tracking id entry itself, not a flag saying whether
        // tracking is enabled.
        return (GoogleAnalyticsTrackingId) get(GoogleAnalyticsTrackingId.getSettingsId());
    }

    /**
     * Gets whether the promotion dialog should be shown at startup or not.
     *
     * @return The ShowPromotionDialogAtStartupSettingsEntry.
     */
    public ShowPromotionDialogAtStartupSettingsEntry getShowPromotionDialogAtStartup() {
        return (ShowPromotionDialogAtStartupSettingsEntry) get(ShowPromotionDialogAtStartupSettingsEntry.getSettingsId());
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Static Helper Methods
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the meta data bundle from the android manifest.
     *
     * @param context The context used to retrieve the application info.
     * @return The meta data bundle in the android manifest file.
     */
    private static Bundle readMetaDataBundle(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }

        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        ApplicationInfo appInfo;

        // Some contexts can return a null package manager, and the lookup below needs one.
        if (manager == null) {
            throw new RuntimeException("The settings instance could not been created, because the package manager could not been retrieved.");
        }

        try {
            // GET_META_DATA must be passed, otherwise appInfo.metaData is left null and the check
            // below would always fail.
            appInfo = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is checked, so it is rethrown unchecked with the original
            // exception as its cause.
            throw new RuntimeException(e.getMessage(), e);
        }

        Bundle metaData = appInfo.metaData;
        // An application whose manifest declares no meta-data elements gets a null bundle, and
        // that is treated as fatal here instead of using an empty bundle.
        if (metaData == null) {
            throw new RuntimeException("The settings instance could not been created, because the meta data could not been retrieved.");
        }

        return metaData;
    }
}
