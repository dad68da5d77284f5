/*
 * Abstract ad-enabled activity base that adds a marketing options menu for non-pro builds,
 * covering rating, getting the pro version, sharing and the developer apps screen. Settings are
 * created in onCreateDelegate and read again when the menu is built. The menu is fully inflated
 * and then pruned by settings flags. Selections are dispatched by item id to an app-store opener,
 * an availability dialog, a share chooser or the developer apps activity. Ids not matched here
 * keep the result the superclass returned.
 */
package com.gn.android.marketing.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.advertisement.BaseAdActivity;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.proversion.ProVersionAvailabilityEnum;
import com.gn.android.marketing.controller.app.DeveloperAppsActivity;
import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.RecommendationManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

/**
 * The {@code BaseMarketingActivity} represents a {@link BaseAdActivity}, which is customized for promoting
 * this and other apps.
 */
public abstract class BaseMarketingActivity extends BaseAdActivity {

    /**
     * Assigned in onCreateDelegate; menu building reads it, so it relies on the create callback
     * having run first.
     */
    private MarketingSettings settings;

    // Constructor
    public BaseMarketingActivity() {
        super();
    }

    // -----------------------------------------------------------------------------------------
    // @Override Methods
    // -----------------------------------------------------------------------------------------

    @Override
    protected void onCreateDelegate(final Bundle savedInstanceState) {
        super.onCreateDelegate(savedInstanceState);
        // Created after the superclass setup, with this activity as its context.
        this.settings = new MarketingSettings(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean onCreateOptionsMenuDelegate(final Menu menu) {
        // Starts from the superclass result, so a pro build returns exactly what the base decided.
        boolean result = super.onCreateOptionsMenuDelegate(menu);

        // Check the fields
        MarketingSettings settings = this.settings;

        // Build the menu if it is not the pro version
        Boolean isProVersion = settings.getIsProVersion().read();
        // In a pro build the marketing items are never inflated.
        if (!isProVersion) {
            // Check the fields
            if (menu == null) {
                throw new ArgumentNullException();
            }

            // All marketing items are inflated first and the disabled ones removed afterwards.
            // That is why a missing item id below ends in a RuntimeException instead of being
            // skipped.
            this.getMenuInflater().inflate(R.menu.menu_marketing_common, menu);

            // For example, with rating disabled the rate item is removed by its id, while the
            // other marketing items stay.
            if (!settings.getIsRatingEnabled().read()) {
                // Remove the rating menu item
                MenuItem rateMenuItem = menu.findItem(R.id.menu_item_marketing_rate);
                if (rateMenuItem == null) {
                    throw new RuntimeException("The menu could not been created, because the rate menu item could not been found.");
                }

                menu.removeItem(rateMenuItem.getItemId());
            }

            // The "get pro version" item is kept only when a pro version is recorded as existing.
            if (!settings.getIsProVersionExists().read()) {
                // Remove the "get pro version" menu item
                MenuItem getProVersionMenuItem = menu.findItem(R.id.menu_item_marketing_get_pro_version);
                if (getProVersionMenuItem == null) {
                    throw new RuntimeException("The menu could not been created, because the \"get pro version\" menu item could not been found.");
                }

                menu.removeItem(getProVersionMenuItem.getItemId());
            }

            // Once marketing items were added, the result is true regardless of what the
            // superclass returned.
            result = true;
        }

        return result;
    }

    @Override
    protected boolean onOptionsItemSelectedDelegate(final MenuItem item) {
        // The superclass sees the item first; its result stands for unmatched ids and is set to
        // true for each of the four marketing ids below.
        boolean clickProcessed = super.onOptionsItemSelectedDelegate(item);

        // Handled the clicked menu item
        Intent intentToStart = null;
        if (item.getItemId() == R.id.menu_item_marketing_rate) {
            new AppWebsiteOpener(this).tryOpen();

            clickProcessed = true;
        } else if (item.getItemId() == R.id.menu_item_marketing_get_pro_version) {
            // Decided by the device's default locale. If the pro version is available there, its
            // store page opens; otherwise a dialog is shown instead.
            if (ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.getDefault())) {
                // The pro version is available in this country
                new AppWebsiteOpener(this).openProVersionInAppStore();
            } else {
                // The pro version is UNAVAILABLE in this country
                new ProVersionAvailabilityDialog(this).show();
            }

            clickProcessed = true;
        } else if (item.getItemId() == R.id.menu_item_marketing_share) {
            Context context = this.getApplicationContext();
            // The share intent is built from the application context but started from this
            // activity.
            intentToStart = new RecommendationManager(context).createShareIntentWithChooser();

            // Start the resolved activity
            this.startActivity(intentToStart);

            clickProcessed = true;
        } else if (item.getItemId() == R.id.menu_item_marketing_developer_apps) {
            // Explicit intent naming the developer apps activity directly.
            intentToStart = new Intent(this, DeveloperAppsActivity.class);

            // Start the resolved activity
            this.startActivity(intentToStart);

            clickProcessed = true;
        }

        return clickProcessed;
    }
}
