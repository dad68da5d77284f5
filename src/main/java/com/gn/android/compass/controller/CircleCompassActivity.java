/*
 * Runs the circle compass screen. It wires up the compass and location fragments, shows or hides
 * the rating and pro-version info boxes according to settings, restores the last saved display
 * orientation and offers menu items to change it. setDisplayOrientation is the one path that
 * applies an orientation to the activity, the compass fragment and the menu and then saves it;
 * onCreateDelegate calls it at start and the menu handler on each choice. The menu item fields
 * stay null until the options menu is built, so checking an item before then does nothing. The ad
 * banner is picked from the orientation and the display width in dp.
 */
package com.gn.android.compass.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.common.controller.contact.ContactDialog;
import com.gn.android.common.model.display.DensityIndependentPixelConverter;
import com.gn.android.common.model.display.DisplayOrientationType;
import com.gn.android.common.model.display.ExtendedDisplay;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.window.ActivityOrientationManager;
import com.gn.android.compass.controller.advertisement.DefaultAdBannerList;
import com.gn.android.compass.controller.calibration.CalibrationDialog;
import com.gn.android.compass.controller.calibration.CalibrationDoNotShowAgainDialog;
import com.gn.android.compass.controller.circle.CircleCompassFragment;
import com.gn.android.compass.controller.location.LocationInfoBoxFragment;
import com.gn.android.compass.controller.marketing.ProVersionInfoBoxView;
import com.gn.android.compass.controller.marketing.RateInfoBoxView;
import com.gn.android.compass.controller.preference.CompassPreferencesActivity;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.android.compass.model.settings.LastDisplayOrientationSettingsEntry;
import com.gn.android.marketing.controller.BaseMarketingActivity;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;
import com.gn.android.marketing.controller.information.InformationActivity;
import com.gn.android.marketing.controller.promotion.AppOfTheDayPromotionDialog;
import com.gn.android.marketing.controller.setting.ShowPromotionDialogAtStartupSettingsEntry;
import com.gn.android.marketing.model.marketing.promotion.AppOfTheDayPromotionManager;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.virtual.compass.CompatibleCompassCreator;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

public class CircleCompassActivity extends BaseMarketingActivity {

  /**
   * Holds the saved values this screen reads and writes: rating enabled, pro version and the last
   * display orientation id.
   */
  private CompassSettings settings;
  private RateInfoBoxView rateInfoBoxView;
  private ProVersionInfoBoxView proVersionInfoBoxView;
  private CircleCompassFragment compassFragment;
  private LocationInfoBoxFragment locationInfoBoxFragment;

  // display orientation related
  private ExtendedDisplay display;
  /**
   * Locks the activity to the chosen orientation; setDisplayOrientation must change it together
   * with the compass fragment so the screen and the needle stay in step.
   */
  private ActivityOrientationManager orientationManager;

  // menu related
  private Menu menu;
  /**
   * These four fields are null until onCreateOptionsMenuDelegate assigns them, which is why
   * setDisplayOrientationMenuItemChecked tolerates a null item.
   */
  private MenuItem portraitDisplayOrientationMenuItem;
  private MenuItem portraitReverseDisplayOrientationMenuItem;
  private MenuItem landscapeDisplayOrientationMenuItem;
  private MenuItem landscapeReverseDisplayOrientationMenuItem;

  // ==============
  // DISPLAY ROTATION
  // ==============
  private void setDisplayOrientation(DisplayOrientationType staticDisplayOrientation) {
    // activity orientation
    if (staticDisplayOrientation == null) {
      throw new ArgumentNullException();
    }
    // Applies the orientation in a fixed order: activity, compass fragment, menu check, then the
    // saved setting. A null argument throws before anything changes.
    orientationManager.setOrientation(staticDisplayOrientation);

    // compass orientation
    compassFragment.setStaticDisplayOrientation(staticDisplayOrientation);

    // menu item checked
    setDisplayOrientationMenuItemChecked(staticDisplayOrientation);

    // settings
    LastDisplayOrientationSettingsEntry setting = settings.getLastDisplayOrientation();
    // Validation runs before the write, so a value the entry rejects throws here and is never
    // saved.
    LastDisplayOrientationSettingsEntry.validateValue(staticDisplayOrientation);
    // The enum id is saved as a decimal string, which onCreateDelegate parses back with
    // Integer.valueOf on the next start.
    setting.settingsEntry.write(String.valueOf(staticDisplayOrientation.id));
  }

  /**
   * Maps an orientation to its radio menu item and checks it. It throws on null or on any value
   * without an item.
   */
  private void setDisplayOrientationMenuItemChecked(DisplayOrientationType orientation) {
    if (orientation == null) {
      throw new ArgumentNullException();
    }

    MenuItem menuItem = null;
    switch (orientation) {
      // SQUARE has no item of its own and is shown as portrait.
      case PORTRAIT:
      case SQUARE:
        menuItem = portraitDisplayOrientationMenuItem;
        break;
      case PORTRAIT_REVERSE:
        menuItem = portraitReverseDisplayOrientationMenuItem;
        break;
      case LANDSCAPE:
        menuItem = landscapeDisplayOrientationMenuItem;
        break;
      case LANDSCAPE_REVERSE:
        menuItem = landscapeReverseDisplayOrientationMenuItem;
        break;
      default:
        throw new RuntimeException("The display orientation menu item could not been checked, because the passed display orientation " + "\"" + orientation + " \"" + " is invalid.");
    }

    // check the menu item, if the menu is already created
    if(menuItem != null) {
      // Before the menu exists the chosen field is still null, so the call quietly does nothing;
      // onCreateOptionsMenuDelegate checks the right item later.
      menuItem.setChecked(true);
    }
  }

  // ==============
  // MAIN
  // ==============
  @Override
  protected final void onCreateDelegate(Bundle savedInstance) {
    // These are created before the base call and the layout because later code reads them; for
    // example createAdBannerView reads display, and setDisplayOrientation reads settings and
    // orientationManager.
    Context context = getApplicationContext();
    settings = new CompassSettings(context);
    display = new ExtendedDisplay(context);
    orientationManager = new ActivityOrientationManager(this);

    super.onCreateDelegate(savedInstance);

    // layout
    setContentView(R.layout.activity_circle_compass);

    // fields
    Toolbar toolbar = (Toolbar) findViewById(R.id.activity_compass_toolbar);
    // An empty title keeps the toolbar from showing the activity label.
    toolbar.setTitle("");

    setSupportActionBar(toolbar);
    // Both fragments are declared in the layout, so a missing one means a layout mismatch and
    // fails at once.
    CircleCompassFragment compassFragment = (CircleCompassFragment) getSupportFragmentManager().findFragmentById(R.id.activity_compass_fragment_circle_compass);
    if (compassFragment == null) {
      throw new ArgumentNullException();
    }
    this.compassFragment = compassFragment;
    LocationInfoBoxFragment locationInfoBoxFragment = (LocationInfoBoxFragment) getSupportFragmentManager().findFragmentById(R.id.activity_compass_fragment_location_info_box);
    if (locationInfoBoxFragment == null) {
      throw new ArgumentNullException();
    }
    this.locationInfoBoxFragment = locationInfoBoxFragment;

    // rating info box
    boolean ratingWasEnabled = settings.getMarketingSettings().getIsRatingEnabled().read();
    boolean isProVersion = settings.getIsProVersion().read();

    RateInfoBoxView rateInfoBoxView = (RateInfoBoxView) findViewById(R.id.activity_compass_info_box_rate);
    // The rate box appears only when rating is enabled and this is not the pro version; for
    // example enabled=true, pro=false shows it, while pro=true hides it either way.
    boolean showRateInfoBox = (ratingWasEnabled && !isProVersion);

    if (showRateInfoBox) {
      rateInfoBoxView.setVisibility(View.VISIBLE);
    } else {
      rateInfoBoxView.setVisibility(View.GONE);
    }

    if (rateInfoBoxView == null) {
      throw new ArgumentNullException();
    }
    this.rateInfoBoxView = rateInfoBoxView;

    // get pro version info box
    ProVersionInfoBoxView proVersionInfoBoxView = (ProVersionInfoBoxView) findViewById(R.id.activity_compass_info_box_get_pro_version);

    // The pro-version box is the opposite of the pro flag: hidden for pro users, shown for
    // everyone else.
    if (settings.getIsProVersion().read()) {
      proVersionInfoBoxView.setVisibility(View.GONE);
    } else {
      proVersionInfoBoxView.setVisibility(View.VISIBLE);
    }

    if (proVersionInfoBoxView == null) {
      throw new ArgumentNullException();
    }
    this.proVersionInfoBoxView = proVersionInfoBoxView;

    // orientation
    String value = settings.getLastDisplayOrientation().settingsEntry.read();
    // A missing saved orientation is an error rather than a fallback, so the settings must already
    // hold a default.
    if (value == null) {
      throw new SettingsException("The value for the default display orientation type setting could not been read, because no value was found in the settings file.");
    }
    // Integer.valueOf throws NumberFormatException if the stored text is not a number.
    DisplayOrientationType staticDisplayOrientation = DisplayOrientationType.findById(Integer.valueOf(value));
    LastDisplayOrientationSettingsEntry.validateValue(staticDisplayOrientation);
    // This also writes the same id back to settings, and because the menu is not built yet the
    // item check is skipped.
    setDisplayOrientation(staticDisplayOrientation);

    // dialogs
    if (savedInstance == null) {
      // savedInstance is null only on a fresh start, so the calibration dialog is not shown again
      // when the activity is recreated, for example after rotation.
      new CalibrationDoNotShowAgainDialog(this).show();
    }

    // promotion dialog, unless a redeemed promotion code has turned it off
    if (new AppOfTheDayPromotionManager(context).isTodayAppOfTheDay() && new ShowPromotionDialogAtStartupSettingsEntry(context).read()) {
      // Unlike the calibration dialog, this does not depend on savedInstance, so it can appear on
      // every creation while both conditions hold.
      new AppOfTheDayPromotionDialog(this).show();
    }

    // compass not support alert dialog
    if (!new CompatibleCompassCreator().createBestCompassSensor(SensorSamplingInterval.BIG.intervalMicroseconds, context).orientationSensor.isSupported()) {
      // Builds the best available compass sensor only to ask whether its orientation sensor works;
      // if not, the result is set to canceled and the not-supported dialog lists the device's
      // sensors.
      setResult(RESULT_CANCELED);
      new CompassNotSupportedAlertDialog(this).show();
    }
  }

  @Override
  protected final boolean onCreateOptionsMenuDelegate(Menu menu) {
    // The base menu is inflated first, so this screen's items are added after it.
    super.onCreateOptionsMenuDelegate(menu);
    getMenuInflater().inflate(R.menu.menu_activity_circle_compass, menu);

    // fields
    if (menu == null) {
      throw new ArgumentNullException();
    }
    this.menu = menu;

    // Every orientation item must exist in the menu resource; a missing id fails at once instead
    // of leaving a null field.
    MenuItem menuItem = menu.findItem(R.id.menu_item_activity_circle_compass_display_rotation_portrait);
    if (menuItem == null) {
      throw new ArgumentNullException();
    }
    this.portraitDisplayOrientationMenuItem = menuItem;

    menuItem = menu.findItem(R.id.menu_item_activity_circle_compass_display_rotation_portrait_reverse);
    if (menuItem == null) {
      throw new ArgumentNullException();
    }
    this.portraitReverseDisplayOrientationMenuItem = menuItem;

    menuItem = menu.findItem(R.id.menu_item_activity_circle_compass_display_rotation_landscape);
    if (menuItem == null) {
      throw new ArgumentNullException();
    }
    this.landscapeDisplayOrientationMenuItem = menuItem;

    menuItem = menu.findItem(R.id.menu_item_activity_circle_compass_display_rotation_landscape_reverse);
    if (menuItem == null) {
      throw new ArgumentNullException();
    }
    this.landscapeReverseDisplayOrientationMenuItem = menuItem;

    // checked menu item
    DisplayOrientationType orientation = display.getOrientation();
    // The check follows the display's current orientation, not the saved setting.
    setDisplayOrientationMenuItemChecked(orientation);

    return true;
  }

  @Override
  protected final boolean onOptionsItemSelectedDelegate(MenuItem menuItem) {
    // retVal starts as the base class answer and becomes true for any item handled here.
    boolean retVal = super.onOptionsItemSelectedDelegate(menuItem);
    int id = menuItem.getItemId();

    if (id == R.id.menu_item_activity_circle_compass_calibration) {
      new CalibrationDialog(this).show();
      retVal = true;
    } else if (id == R.id.menu_item_activity_circle_compass_display_rotation_portrait) {
      // Each orientation item goes through setDisplayOrientation, so a choice is applied, checked
      // in the menu and saved in one step.
      setDisplayOrientation(DisplayOrientationType.PORTRAIT);
      retVal = true;
    } else if (id == R.id.menu_item_activity_circle_compass_display_rotation_portrait_reverse) {
      setDisplayOrientation(DisplayOrientationType.PORTRAIT_REVERSE);
      retVal = true;
    } else if (id == R.id.menu_item_activity_circle_compass_display_rotation_landscape) {
      setDisplayOrientation(DisplayOrientationType.LANDSCAPE);
      retVal = true;
    } else if (id == R.id.menu_item_activity_circle_compass_display_rotation_landscape_reverse) {
      setDisplayOrientation(DisplayOrientationType.LANDSCAPE_REVERSE);
      retVal = true;
    } else if (menuItem.getItemId() == R.id.menu_item_activity_circle_compass_support) {
      new ContactDialog(this).show();
      retVal = true;
    } else if (menuItem.getItemId() == R.id.menu_item_activity_circle_compass_information) {
      // Information and settings open as separate activities on top of this one.
      Intent intent = new Intent(this, InformationActivity.class);
      this.startActivity(intent);
      retVal = true;
    } else if (menuItem.getItemId() == R.id.menu_item_activity_circle_compass_settings) {
      Intent intent = new Intent(this, CompassPreferencesActivity.class);
      this.startActivity(intent);
      retVal = true;
    }

    return retVal;
  }

  @Override
  protected final AdBannerView createAdBannerView() {
    DisplayOrientationType orientation = display.getOrientation();
    DensityIndependentPixelConverter densityIndependentPixelConverter = new DensityIndependentPixelConverter(getApplicationContext());
    // The width is converted to dp and truncated by the int cast; a value of 639.9 becomes 639 and
    // counts as narrow.
    int displayWidthDp = (int) densityIndependentPixelConverter.pixelToDp(display.adjustedMetrics.displayMetrics.widthPixels);

    AdBannerView result = null;
    AdBannerView offlineAdBannerView = new DeveloperAppsAdBannerView(this);

    // portrait like display orientation?
    boolean isPortraitLike = orientation == DisplayOrientationType.PORTRAIT || orientation == DisplayOrientationType.PORTRAIT_REVERSE;

    // Portrait or reverse portrait gets the sequential banner with the flag true. Landscape or
    // square narrower than 640 dp, say 600, gets only the offline banner. At 640 dp or wider it
    // gets the sequential banner with the flag false.
    if (isPortraitLike) {
      result = new SequentialAdBannerView(this, new DefaultAdBannerList(this, true), offlineAdBannerView);
    }
    // display width is less than 640 dp?
    else if (displayWidthDp < 640) {
      result = offlineAdBannerView;
    }
    // landscape like with display width greater equal than 640 dp
    else {
      result = new SequentialAdBannerView(this, new DefaultAdBannerList(this, false), offlineAdBannerView);
    }

    // Every branch sets result, so the black background is always applied.
    result.setBackgroundColor(Color.BLACK);
    return result;
  }

  @Override
  protected final ViewGroup createAdContainerView() {
    // Returns the ad container from the activity layout; it is null if setContentView has not run
    // yet.
    return (ViewGroup) findViewById(R.id.activity_compass_ad_banner_container);
  }
}
