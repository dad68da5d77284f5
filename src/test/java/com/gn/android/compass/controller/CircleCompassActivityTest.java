/*
 * Drives the compass activity through CompassScreen, which starts it with or without the shadow
 * sensors, runs the main looper and feeds sensor values and accuracies, then checks what the
 * screen shows. A second CompassScreen within one test reads the settings the first one wrote.
 * That is how the orientation lock, the calibration choice and the pro flag are checked across
 * starts. Most tests close the dialog shown at first create with dismissDialogs before working the
 * screen. Dialog checks look only at the latest shown dialog, so ShadowDialog is reset where an
 * earlier one would still be recorded.
 */
package com.gn.android.compass.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.common.controller.contact.ContactDialog;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.compass.controller.calibration.CalibrationDialog;
import com.gn.android.compass.controller.calibration.CalibrationDoNotShowAgainDialog;
import com.gn.android.compass.controller.circle.CircleCompassCenterView;
import com.gn.android.compass.controller.circle.needle.MagneticNorthCircleCompassNeedleView;
import com.gn.android.compass.controller.preference.CompassPreferencesActivity;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;
import com.gn.android.marketing.controller.information.InformationActivity;
import com.gn.android.sensor.SensorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import software.gn.android.compass.lib.R;

/** The compass screen: heading, orientation lock, calibration, unsupported compass, menu. */
@RunWith(RobolectricTestRunner.class)
public class CircleCompassActivityTest {

    /**
     * Each new CompassScreen picks up the qualifiers set just before it, so one test covers three
     * screen shapes; the first screen uses the test's default qualifiers.
     */
    @Test
    public void theBannerFollowsOrientationAndWidth() {
        // Portrait: the Google banners in sequence, the developer-apps banner as offline fallback.
        CompassScreen portrait = new CompassScreen(true);
        // The cast itself checks that the portrait banner is a SequentialAdBannerView: any other
        // type fails with a ClassCastException rather than an assertion.
        SequentialAdBannerView banner = (SequentialAdBannerView) portrait.activity.adView;
        assertTrue(banner.getOfflineBannerView() instanceof DeveloperAppsAdBannerView);
        // The banner must also be placed in the layout, as the first child of the banner
        // container.
        assertEquals(banner, ((ViewGroup) portrait.activity.findViewById(R.id.activity_compass_ad_banner_container)).getChildAt(0));
        // Landscape narrower than 640 dp: the developer-apps banner only.
        RuntimeEnvironment.setQualifiers("w600dp-h360dp");
        assertTrue(new CompassScreen(true).activity.adView instanceof DeveloperAppsAdBannerView);
        // Landscape of 640 dp and more: the Google banners again.
        RuntimeEnvironment.setQualifiers("w800dp-h480dp");
        assertTrue(new CompassScreen(true).activity.adView instanceof SequentialAdBannerView);
    }

    @Test
    public void aHeadingOf90TurnsTheDialAndShowsHeadingCardinalPointAndFieldStrength() {
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        // HEADING_90 stands for 90.5 degrees, and the texts checked below show only the whole
        // degrees, "90", with the cardinal point E.
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        // The field strength checked below, 50, is the length of (30, 40, 0): sqrt(900 + 1600) =
        // 50.
        screen.send(screen.magnetometer, 30f, 40f, 0f);

        CircleCompassCenterView center = screen.activity.findViewById(R.id.view_circle_compass_center);
        assertEquals("90", center.getMagneticHeadingValueTextView().getText().toString());
        assertEquals("E", center.getMagneticHeadingCardinalPointTextView().getText().toString());
        assertEquals("50", center.getMagneticFieldStrengthValueTextView().getText().toString());
        // No location is given in this test, and the true heading text reads OFF.
        assertEquals("OFF", center.getTrueHeadingValueTextView().getText().toString());
        MagneticNorthCircleCompassNeedleView needle = screen.activity.findViewById(R.id.view_circle_compass_magnetic_north_needle);
        assertEquals(View.VISIBLE, needle.getVisibility());
        // The needle turns against the heading, 360 − 90.5 = 269.5 degrees, with 0.01 of tolerance
        // for float rounding.
        assertEquals(269.5f, needle.getRotation(), 0.01f);

        // Accuracy colours the texts; LOW blinks, HIGH does not.
        int low = screen.activity.getResources().getColor(R.color.fragment_circle_compass_sensor_accuracy_text_color_low);
        int high = screen.activity.getResources().getColor(R.color.fragment_circle_compass_sensor_accuracy_text_color_high);
        // The accuracy goes straight to the listeners registered for the rotation vector sensor.
        // The colours are checked only after the next event has been sent, not right after this
        // report.
        screen.accuracy(screen.rotationVector, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        screen.send(screen.rotationVector, 0f, 0f, -0.70f, 0.71f);
        assertEquals(low, center.getMagneticHeadingValueTextView().getCurrentTextColor());
        assertEquals(low, center.getMagneticHeadingCardinalPointTextView().getCurrentTextColor());
        // The LOW blink shows as an animation set on the value text view; HIGH must clear it,
        // which the assertNull below checks.
        assertNotNull(center.getMagneticHeadingValueTextView().getAnimation());
        screen.accuracy(screen.rotationVector, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        assertEquals(high, center.getMagneticHeadingValueTextView().getCurrentTextColor());
        assertNull(center.getMagneticHeadingValueTextView().getAnimation());
    }

    @Test
    public void theDisplayRotationItemsLockTheScreenAndTheLockIsRestoredAtTheNextStart() {
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        // clickMenuItem returns whether the item was handled, so a missing or ignored landscape
        // item fails here.
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_display_rotation_landscape));
        // Runs the looper for 200 ms so that work posted by the click has run before the checks.
        CompassScreen.idle();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.activity.getRequestedOrientation());
        Toolbar toolbar = screen.activity.findViewById(R.id.activity_compass_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_item_activity_circle_compass_display_rotation_landscape).isChecked());
        // The lock is stored as the string "2" in the last-display-orientation setting, which the
        // next start reads back.
        assertEquals("2", new CompassSettings(RuntimeEnvironment.getApplication()).getLastDisplayOrientation().settingsEntry.read());
        // The compass is offset by the rotation the lock implies: heading 90 on a display turned by 90 reads 180.
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        CircleCompassCenterView center = screen.activity.findViewById(R.id.view_circle_compass_center);
        // 90.5 plus the 90 degrees of the landscape lock gives 180.5, shown as 180.
        assertEquals("180", center.getMagneticHeadingValueTextView().getText().toString());

        // This second screen runs in the same application and sees its settings, so it starts
        // already locked to landscape.
        CompassScreen next = new CompassScreen(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, next.activity.getRequestedOrientation());
        assertTrue(shadowOf(next.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_display_rotation_portrait_reverse));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, next.activity.getRequestedOrientation());
        // Reverse portrait replaces the stored entry with "1".
        assertEquals("1", new CompassSettings(RuntimeEnvironment.getApplication()).getLastDisplayOrientation().settingsEntry.read());
    }

    @Test
    public void onANaturallyLandscapeDisplayThePortraitLockTurnsTheCompassBy270Degrees() {
        // A tablet held upright: a portrait screen turned by 270 degrees from its landscape natural one.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_display_rotation_portrait));
        CompassScreen.idle();
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        CircleCompassCenterView center = screen.activity.findViewById(R.id.view_circle_compass_center);
        // 90.5 + 270 = 360.5, which wraps round to 0.5 and shows as 0.
        assertEquals("0", center.getMagneticHeadingValueTextView().getText().toString());
    }

    @Test
    public void theCalibrationDialogShowsAtFirstCreateUntilNeverShowAgainAndFromTheMenu() {
        CompassScreen screen = new CompassScreen(true);
        // At first create, the latest dialog is the one with the never-show-again choice, and it
        // is showing.
        assertTrue(CompassScreen.isShowing(CalibrationDoNotShowAgainDialog.class));
        AlertDialog dialog = (AlertDialog) CompassScreen.latestDialog();
        // The neutral button closes the dialog; the next start shows no dialog, which proves the
        // choice was stored.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        CompassScreen.idle();
        assertFalse(dialog.isShowing());

        // Clears the record of shown dialogs, so latestDialog below is null unless the second
        // start shows one.
        ShadowDialog.reset();
        CompassScreen next = new CompassScreen(true);
        // No dialog: neither the calibration one nor, outside its 2015 window, the app-of-the-day one.
        assertNull(CompassScreen.latestDialog());
        // The calibration menu item still opens the plain CalibrationDialog after the
        // never-show-again choice.
        assertTrue(shadowOf(next.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_calibration));
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(CalibrationDialog.class));
    }

    @Test
    public void withoutACompassSensorTheDialogListsTheSensorsAndClosingItFinishes() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Only an accelerometer is registered, and CompassScreen(false) adds neither the rotation
        // vector sensor nor the magnetometer.
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CompassScreen screen = new CompassScreen(false);
        assertTrue(CompassScreen.isShowing(CompassNotSupportedAlertDialog.class));
        AlertDialog dialog = (AlertDialog) CompassScreen.latestDialog();
        // The sensor list is read from the dialog's text view with the exception-section id.
        String sensors = ((TextView) dialog.findViewById(R.id.dialog_bug_report_textview_exception_section_text)).getText().toString();
        // The list is passed as the message so that a failure prints it. The check wants the
        // header, a blank line, then the accelerometer's name followed by a colon.
        assertTrue(sensors, sensors.contains("Device supported sensors:\n\n" + SensorType.ACCELEROMETER.getName() + ": "));
        // The negative button closes the dialog and finishes the activity, as checked next.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CompassScreen.idle();
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void theOptionsMenuOpensSupportInformationAndSettings() {
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();

        // The support item opens a dialog, so the looper runs before the check. The other two
        // items start activities, and their intents are read from the start queue.
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_support);
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(ContactDialog.class));
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_information);
        // getNextStartedActivity removes the intent it returns, so the next check sees the
        // settings start and not this one.
        assertEquals(InformationActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_settings);
        assertEquals(CompassPreferencesActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRateBoxOpensTheStorePageAndTheProVersionHidesBothBoxesAndTheBanner() {
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        // A start count of 3 is written before the screen starts, and with it the rate box is
        // visible.
        settings.getAppStartCount().write(3);
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        View rate = screen.activity.findViewById(R.id.activity_compass_info_box_rate);
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.activity_compass_info_box_get_pro_version).getVisibility());
        rate.performClick();
        // The store intent is taken from the application's shadow, and its data must name the app
        // package.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().contains("com.gn.android.compass"));

        // Outside the countries with a pro version, the get-pro box explains its availability.
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is US only for this click and is restored in finally, so later code
        // keeps the original locale.
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            screen.activity.findViewById(R.id.activity_compass_info_box_get_pro_version).performClick();
            CompassScreen.idle();
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // With the US locale, the get-pro box shows the availability dialog.
        assertTrue(CompassScreen.isShowing(ProVersionAvailabilityDialog.class));

        // The pro flag is written before a new screen starts; that screen hides both boxes and the
        // ad banner container.
        settings.getIsProVersion().write(true);
        CompassScreen pro = new CompassScreen(true);
        assertEquals(View.GONE, pro.activity.findViewById(R.id.activity_compass_info_box_rate).getVisibility());
        assertEquals(View.GONE, pro.activity.findViewById(R.id.activity_compass_info_box_get_pro_version).getVisibility());
        assertEquals(View.GONE, pro.activity.findViewById(R.id.activity_compass_ad_banner_container).getVisibility());
    }
}
