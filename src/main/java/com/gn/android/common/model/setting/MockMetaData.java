/*
 * Builds an Android Bundle of fixed settings values, each stored under a key read from the string
 * resources. The constructor keeps a non-null Context, and createBundle uses it to look up every
 * key and pair it with one of the class constants. Each call returns a new Bundle, so a caller can
 * change it without affecting later calls.
 */
package com.gn.android.common.model.setting;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.common.exception.ArgumentNullException;

/**
 * The public constants are exactly the values createBundle writes, so callers can compare them
 * with what they read back from the bundle.
 */
public class MockMetaData
{
    // CLASS VARIABLES
    /**
     * Internal.
     */
    public static final String ADMOB_BANNER_ID_VALUE = "YOUR_ADMOB_BANNER_ID";
    /**
     * Internal.
     */
    public static final String ADMOB_INTERSTITIAL_ID_VALUE = "com.gn.android.compass.adMobInterstitialId";
    /**
     * Internal.
     */
    public static final String FLURRY_BANNER_ID_VALUE = "YOUR_FLURRY_BANNER_ID";
    /**
     * Internal.
     */
    public static final String FLURRY_ID_VALUE = "YOUR_FLURRY_ID";
    /**
     * Internal.
     */
    public static final boolean IS_PRO_VERSION_VALUE = true;
    /**
     * Internal.
     */
    public static final boolean PRO_VERSION_EXISTS = true;
    /**
     * Internal.
     */
    public static final String PRO_VERSION_PACKAGE_VALUE = "software.gn.common.pro";
    /**
     * Internal.
     */
    public static final boolean SHOW_MARKETING_ACTIVITY_VALUE = true;
    /**
     * Internal.
     */
    public static final String START_ACTIVITY_VALUE = "com.gn.android.common.controller.activities.Activity";
    /**
     * Internal.
     */
    public static final String SUPPORT_EMAIL_ADDRESS = "support@mail.example";

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final Context context;

    // CONSTRUCTOR
    /**
     * @param context Must not be <code>null</code>.
     */
    public MockMetaData(final Context context)
    {
        // Rejecting null here lets createBundle call context.getText without a check of its own.
        if (context == null) throw new ArgumentNullException();

        this.context = context;
    }
    // GETTER
    /**
     * @return Internal.
     */
    public Context getContext() { return this.context; }

    // METHODS
    /**
     * @return The bundle filled with the mock meta data values.
     */
    public Bundle createBundle()
    {
        // A new bundle on every call, so nothing is shared between results.
        Bundle result = new Bundle();

        // getText returns a CharSequence, and the cast assumes the key resource is plain text; a
        // styled resource would make this cast throw a ClassCastException.
        String key = (String) context.getText(R.string.settings_start_activity_key);
        String value = START_ACTIVITY_VALUE;
        result.putString(key,value);

        key = (String) context.getText(R.string.settings_admob_banner_id_key);
        value = ADMOB_BANNER_ID_VALUE;
        result.putString(key,value);

        key = (String) context.getText(R.string.settings_admob_interstitial_id_key);
        value = ADMOB_INTERSTITIAL_ID_VALUE;
        result.putString(key,value);

        // The three flags go in with putBoolean and the rest with putString, so a reader must use
        // the matching getter; getString on a boolean entry returns null.
        key = (String) context.getText(R.string.settings_show_marketing_activity_key);
        boolean b = SHOW_MARKETING_ACTIVITY_VALUE;
        result.putBoolean(key,b);

        key = (String) context.getText(R.string.settings_is_pro_version_key);
        b = IS_PRO_VERSION_VALUE;
        result.putBoolean(key,b);

        key = (String) context.getText(R.string.settings_pro_version_exists_key);
        b = PRO_VERSION_EXISTS;
        result.putBoolean(key,b);

        key = (String) context.getText(R.string.settings_pro_version_package_key);
        value = PRO_VERSION_PACKAGE_VALUE;
        result.putString(key,value);

        key = (String) context.getText(R.string.settings_flurry_id_key);
        value = FLURRY_ID_VALUE;
        result.putString(key,value);

        key = (String) context.getText(R.string.settings_flurry_banner_id_key);
        value = FLURRY_BANNER_ID_VALUE;
        result.putString(key,value);

        key = (String) context.getText(R.string.settings_support_email_address_key);
        value = SUPPORT_EMAIL_ADDRESS;
        result.putString(key,value);

        // If two key resources resolved to the same text, the later put would have replaced the
        // earlier value.
        return result;
    }
}
