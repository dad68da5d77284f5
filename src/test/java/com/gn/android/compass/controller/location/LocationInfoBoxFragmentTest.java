/*
 * Drives the location info box on the compass screen in two states. Without location permission,
 * the test checks the placeholder text and the long-press toast, then follows a tap through the
 * permission dialog to a system request for coarse location. With both permissions granted and a
 * handler registered for the location settings action, it switches the providers off and on and
 * feeds a GPS fix. It then checks the box text and two rows of the popup that a tap on a fix
 * opens. chooseInLatestPopup finds the popup's list with findList, a depth-first search of its
 * view tree. Every action is followed by CompassScreen.idle(), so posted work runs before the
 * asserts.
 */
package com.gn.android.compass.controller.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gn.android.common.model.permission.RequestPermissionsDialog;
import com.gn.android.compass.controller.CompassScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import software.gn.android.compass.lib.R;

/** The location box: its text by state, the long press, the tap and the popup of a fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationInfoBoxFragmentTest {

    @Test
    public void withoutThePermissionTheBoxSaysSoAndATapOffersTheRequest() {
        CompassScreen screen = new CompassScreen(true);
        // Dialogs shown at start are dismissed first, so the dialog checked after the tap is the
        // one the tap opened.
        CompassScreen.dismissDialogs();
        LocationInfoBoxView box = screen.activity.findViewById(R.id.fragment_location_info_box);
        // No permission has been granted in this test, so the box shows the permission text
        // instead of any location state.
        assertEquals("PERMISSION REQUIRED", box.getText().toString());
        box.performLongClick();
        // The long-press toast puts a label in front of the same text the box shows.
        assertEquals("Location Coordinates: PERMISSION REQUIRED", ShadowToast.getTextOfLatestToast());

        box.performClick();
        CompassScreen.idle();
        // The tap's work is posted, so the dialog only exists after idling.
        assertTrue(CompassScreen.isShowing(RequestPermissionsDialog.class));
        ((AlertDialog) CompassScreen.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CompassScreen.idle();
        // The assertion only requires coarse location to be among the requested permissions, so
        // other permissions may be requested with it.
        assertTrue(java.util.Arrays.asList(shadowOf(screen.activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void withThePermissionTheBoxShowsEachStateAndTheFixOpensThePopup() {
        // Permissions are granted before the screen is built, so the box starts in the retrieving
        // state instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "LocationSettings";
        // Registers an activity for the location settings action, so that intent has a handler in
        // the package manager when a tap or the popup starts it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), info);
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        LocationInfoBoxView box = screen.activity.findViewById(R.id.fragment_location_info_box);
        assertEquals("RETRIEVING LOCATION", box.getText().toString());

        // Both providers off: the box says so and a tap opens the location settings.
        LocationManager manager = (LocationManager) screen.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CompassScreen.idle();
        // With both providers off, the state changes once the posted update has run.
        assertEquals("DISABLED", box.getText().toString());
        box.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.5);
        location.setLongitude(-11.25);
        shadowOf(manager).simulateLocation(location);
        CompassScreen.idle();
        String coordinates = box.getText().toString();
        // A latitude of 48.5 shows as N 48 and a longitude of -11.25 as W 11: the sign becomes the
        // hemisphere letter. The text is passed as the failure message.
        assertTrue(coordinates, coordinates.startsWith("N 48") && coordinates.contains("W 11"));

        // The popup: copy to the clipboard, then open the location settings.
        box.performClick();
        CompassScreen.idle();
        // Positions count from 0 in the popup list: row 1 copies the coordinates and row 3,
        // further down, opens the location settings.
        chooseInLatestPopup(1);
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is upper-cased with a fixed locale before comparing, because the box shows the
        // coordinates in upper case, so the copied text may differ from it only in case.
        assertEquals(coordinates, clipboard.getPrimaryClip().getItemAt(0).getText().toString().toUpperCase(java.util.Locale.US));
        assertEquals("Location coordinates copied to clipboard", ShadowToast.getTextOfLatestToast());
        box.performClick();
        CompassScreen.idle();
        chooseInLatestPopup(3);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** Clicks the row at the given position of the shown popup menu, as a user taps it. */
    private static void chooseInLatestPopup(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // performItemClick on the list's shadow fires the list's item click listener as a tap on
        // that row would.
        shadowOf(findList(popup.getContentView())).performItemClick(position);
        CompassScreen.idle();
    }

    /**
     * Returns the first ListView found depth-first in child order, the view itself included, or
     * null when the tree holds none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
