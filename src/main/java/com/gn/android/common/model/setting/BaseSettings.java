package com.gn.android.common.model.setting;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;

/**
 * Reads settings from {@link android.content.pm.ApplicationInfo#metaData} configuration data in the
 * AndroidManifest.xml file.
 */
public class BaseSettings {

    // Fields:
    public final Context context;
    /**
     * Keyed by each entry's key resource id, so at most one entry exists per resource id.
     */
    protected final HashMap<Integer, SettingsEntry<?>> settingsEntryMap;
    /**
     * Process-wide cache filled by the first getMetaDataBundle call and shared by every instance
     * afterwards.
     */
    public static android.os.Bundle metaDataBundle = null;

    /**
     * Some settings have to be retrieved from the {@link android.content.pm.ApplicationInfo#metaData} configuration
     * data in the AndroidManifest.xml file.
     *
     * @param context
     *            The context from which the settings are retrieved.
     */
    public BaseSettings(Context context) {
        // Loading the bundle here means a missing package manager or package fails construction
        // before any field is set.
        this(getMetaDataBundle(context), context);
    }

    /**
     * @param metaDataBundle
     *            {@link android.content.pm.ApplicationInfo#metaData}
     * @param context
     *            The context from which the settings are retrieved.
     * @throws ArgumentNullException
     *             If the passed meta data bundle or context is null.
     */
    private BaseSettings(android.os.Bundle metaDataBundle, Context context) throws ArgumentNullException {
        // Argument check:
        if (metaDataBundle == null)
            throw new ArgumentNullException();
        // The bundle is only checked for null and is not stored, so instances read it again
        // through the static cache.
        if (context == null)
            throw new ArgumentNullException();

        // Field initialization:
        this.context = context;
        settingsEntryMap = new HashMap<>();
    }

    /**
     * Returns the {@link SettingsEntry}.
     *
     * @param resId Resource id.
     * @return The {@link SettingsEntry} related to the passed resource id.
     */
    public final SettingsEntry<?> get(int resId) {
        // Returns null when no entry was put for this resource id.
        return settingsEntryMap.get(resId);
    }

    /**
     * Adding an entry with a key resource id that is already present replaces the earlier entry.
     */
    public final void put(SettingsEntry<?> settingsEntry) {
        settingsEntryMap.put(settingsEntry.keyResourceId, settingsEntry);
    }

    /**
     * Returns all "application/meta-data" information from the "AndroidManifest.xml" file.
     *
     * @param context
     *            The context from which the metadata bundle is retrieved.
     * @return The metadata bundle.
     * @throws ArgumentNullException
     *             If the passed context is null.
     */
    public static android.os.Bundle getMetaDataBundle(Context context) {
        // Argument check:
        if (context == null)
            throw new ArgumentNullException();

        // Meta data loading:
        android.os.Bundle metaData = metaDataBundle;
        // Only the first call with an empty cache queries the package manager; later calls ignore
        // the passed context apart from the null check.
        if (metaData == null) {
            // Read the package name:
            String packageName = context.getPackageName();

            // Read the meta data bundle:
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                throw new RuntimeException(
                        "The settings instance could not been created, because the package manager could not been retrieved.");
            ApplicationInfo appInfo;
            try {
                // GET_META_DATA is required, or the returned ApplicationInfo carries no metaData
                // bundle.
                appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // Rethrown unchecked so callers and constructors need no throws clause.
                throw new RuntimeException(e.getMessage(), e);
            }
            metaData = appInfo.metaData;

            // A manifest without meta-data entries yields null here; an empty bundle lets the
            // cache and the constructor's null check succeed.
            if (metaData == null)
                metaData = new android.os.Bundle();

            // Stored in the static cache without synchronization, so concurrent first calls may
            // each load and assign a bundle.
            metaDataBundle = metaData;
        }
        return metaData;
    }
}
