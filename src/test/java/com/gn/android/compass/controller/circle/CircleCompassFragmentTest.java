/*
 * Exercises the compass fragment's location-dependent behaviour on a CompassScreen: location
 * permissions granted or withheld, location providers removed, and a GPS fix simulated through the
 * shadow location manager. The helpers change application-wide state, so tests call them before
 * building the screen. Each test then taps the needles, the info box and the center text views,
 * and checks the dialog or started intent that follows. Dialogs are identified by class through
 * CompassScreen.isShowing, or by title where a test compares against string resources.
 */
package com.gn.android.compass.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.GeomagneticField;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gn.android.common.model.permission.RequestPermissionsDialog;
import com.gn.android.compass.controller.CompassScreen;
import com.gn.android.compass.controller.calibration.CalibrationDialog;
import com.gn.android.compass.controller.circle.needle.SwitchCompassNeedleFailedNoCoordinatesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import software.gn.android.compass.lib.R;

/** True north, the needle toggle and the taps on the center sections of the compass. */
@RunWith(RobolectricTestRunner.class)
public class CircleCompassFragmentTest {

    /**
     * Grants both location permissions on the application's shadow, for every screen started
     * afterwards in the same test.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the system location settings screen resolve. */
    private static void installLocationSettings() {
        // Without a matching ResolveInfo, the package manager finds no activity for the location
        // settings intent; this registers one.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "LocationSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), info);
    }

    /**
     * A GPS fix at fixed coordinates, stamped with the current time; the true-heading check
     * recomputes the declination for the same place.
     */
    private static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.137);
        location.setLongitude(11.575);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String text(CompassScreen screen, int id) {
        return ((android.widget.TextView) screen.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFixShowsTheTrueHeadingAndTheNeedleToggleSwitchesNeedles() {
        grantLocation();
        installLocationSettings();
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        // Before any fix, the true heading reads OFF even though a heading was sent.
        assertEquals("OFF", text(screen, R.id.view_circle_compass_center_true_heading_value));

        // No fix yet: the needle tap explains it; its "Location Settings" button opens the settings.
        View magneticNeedle = screen.activity.findViewById(R.id.view_circle_compass_magnetic_north_needle);
        View trueNeedle = screen.activity.findViewById(R.id.view_circle_compass_true_north_needle);
        // With the permission granted but no coordinates, tapping the magnetic needle shows the
        // no-coordinates dialog.
        magneticNeedle.performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(SwitchCompassNeedleFailedNoCoordinatesDialog.class));
        ((AlertDialog) CompassScreen.latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        CompassScreen.idle();
        // The neutral button started the location settings intent that installLocationSettings
        // made resolvable.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        Location location = fix();
        LocationManager manager = (LocationManager) screen.activity.getSystemService(Context.LOCATION_SERVICE);
        // The fix goes to the location manager's listeners, and the looper runs before the next
        // heading is sent.
        shadowOf(manager).simulateLocation(location);
        CompassScreen.idle();
        // The heading is sent again after the fix, and only then is the true heading text checked.
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        // The declination comes from GeomagneticField for the fix's place, at altitude 0 and the
        // current time.
        float declination = new GeomagneticField(48.137f, 11.575f, 0f, System.currentTimeMillis()).getDeclination();
        // The cast to int truncates: with a declination of 3.4 degrees, 90.5 + 3.4 = 93.9 and the
        // expected text would be "93".
        assertEquals(String.valueOf((int) (90.5 + declination)), text(screen, R.id.view_circle_compass_center_true_heading_value));

        // The fragment's menu item and a tap on the needle switch between the two needles.
        assertTrue(shadowOf(screen.activity).clickMenuItem(R.id.menu_item_fragment_circle_compass_needle_type_toggle));
        // The menu item switches from the magnetic to the true needle; the hidden needle is
        // INVISIBLE, not GONE.
        CompassScreen.idle();
        assertEquals(View.VISIBLE, trueNeedle.getVisibility());
        assertEquals(View.INVISIBLE, magneticNeedle.getVisibility());
        // With a fix present, tapping the visible true needle switches back to the magnetic one.
        trueNeedle.performClick();
        CompassScreen.idle();
        assertEquals(View.VISIBLE, magneticNeedle.getVisibility());
        assertEquals(View.INVISIBLE, trueNeedle.getVisibility());
    }

    @Test
    public void withoutThePermissionTheNeedleAndTheTopSectionAskForIt() {
        // No permission is granted in this test, so the needle tap asks for it.
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        screen.activity.findViewById(R.id.view_circle_compass_magnetic_north_needle).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(RequestPermissionsDialog.class));
        ((AlertDialog) CompassScreen.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CompassScreen.idle();
        // The positive button starts the permission request, and the requested permissions must
        // include fine location.
        assertTrue(java.util.Arrays.asList(shadowOf(screen.activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The open dialogs are closed first; the true-heading header tap must then show the
        // permission dialog again.
        CompassScreen.dismissDialogs();
        screen.activity.findViewById(R.id.view_circle_compass_center_textview_true_heading_header).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(RequestPermissionsDialog.class));
    }

    /**
     * Reads the title view of the latest dialog, which the test compares with string resources.
     */
    private static String dialogTitle() {
        return ((android.widget.TextView) CompassScreen.latestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void withoutALocationProviderTheTapsExplainThatTrueNorthIsNotSupported() {
        grantLocation();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are removed before the screen starts, and the info box then reads
        // UNSUPPORTED.
        shadowOf(manager).removeProvider(LocationManager.GPS_PROVIDER);
        shadowOf(manager).removeProvider(LocationManager.NETWORK_PROVIDER);
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        assertEquals("UNSUPPORTED", ((com.gn.android.compass.controller.location.LocationInfoBoxView) screen.activity.findViewById(R.id.fragment_location_info_box)).getText().toString());
        // Each of the three taps shows a dialog whose title names its case: the location manager
        // is unsupported, the needle switch lacks coordinates, and true north is not supported.
        screen.activity.findViewById(R.id.fragment_location_info_box).performClick();
        CompassScreen.idle();
        assertEquals(screen.activity.getString(R.string.fragment_location_info_box_dialog_location_manager_unsupported_title), dialogTitle());
        screen.activity.findViewById(R.id.view_circle_compass_magnetic_north_needle).performClick();
        CompassScreen.idle();
        assertEquals(screen.activity.getString(R.string.fragment_circle_compass_dialog_switch_needle_type_failed_missing_coordinates_title), dialogTitle());
        screen.activity.findViewById(R.id.view_circle_compass_center_textview_true_heading_header).performClick();
        CompassScreen.idle();
        assertEquals(screen.activity.getString(R.string.fragment_circle_compass_dialog_true_north_not_supported_title), dialogTitle());
    }

    @Test
    public void lowAccuracyTapsWarnAndCalibrateOpensTheCalibrationDialog() {
        grantLocation();
        installLocationSettings();
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        // Both sensors report once, so every center text has a value before the taps.
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        screen.send(screen.magnetometer, 30f, 40f, 0f);
        // Accuracy not low: the middle and bottom taps do nothing; the top tap opens the location settings.
        screen.activity.findViewById(R.id.view_circle_compass_center_magnetic_heading_value).performClick();
        screen.activity.findViewById(R.id.view_circle_compass_center_magnetic_field_strength_value).performClick();
        CompassScreen.idle();
        // The calibration dialog from first create may still be recorded, so the check accepts
        // either no dialog or one that is not showing.
        assertTrue(CompassScreen.latestDialog() == null || !CompassScreen.latestDialog().isShowing());
        screen.activity.findViewById(R.id.view_circle_compass_center_true_heading_value).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Low accuracy is reported for the rotation vector sensor, then a heading is sent before
        // the cardinal point is tapped.
        screen.accuracy(screen.rotationVector, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        screen.activity.findViewById(R.id.view_circle_compass_center_magnetic_heading_cardinal_point).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(LowCompassSensorAccuracyWarningDialog.class));
        ((AlertDialog) CompassScreen.latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The warning's neutral button leads on to the calibration dialog.
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(CalibrationDialog.class));

        CompassScreen.dismissDialogs();
        // The same flow for the magnetometer: low accuracy, a new reading, then a tap on the field
        // strength header.
        screen.accuracy(screen.magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        screen.send(screen.magnetometer, 30f, 40f, 1f);
        screen.activity.findViewById(R.id.view_circle_compass_center_magnetic_field_strength_header).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(LowMagnetometerSensorAccuracyWarningDialog.class));
        ((AlertDialog) CompassScreen.latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(CalibrationDialog.class));

        // With true north known, the top section warns too.
        CompassScreen.dismissDialogs();
        // A fix now makes the true heading known. The rotation vector accuracy is still low, so
        // tapping the true heading value warns; before the fix, the same tap opened the settings.
        shadowOf((LocationManager) screen.activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix());
        CompassScreen.idle();
        screen.activity.findViewById(R.id.view_circle_compass_center_true_heading_value).performClick();
        CompassScreen.idle();
        assertTrue(CompassScreen.isShowing(LowCompassSensorAccuracyWarningDialog.class));
    }
}
