/*
 * Covers the settings screen. The first test starts the compass screen and records the listener
 * registered for its rotation-vector sensor. It then opens settings through the menu, builds the
 * settings activity from the intent that the click started, and picks the first of four entries in
 * the first row's dialog. Afterwards it checks the stored value "0", a different listener object
 * on the sensor, and that a 90° reading still reaches the heading text. The second test finds the
 * usage-statistics row by its key and toggles it twice, reading the stored value after each click.
 */
package com.gn.android.compass.controller.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gn.android.common.model.setting.Settings;
import com.gn.android.compass.controller.CompassScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import software.gn.android.compass.lib.R;

/** The settings screen: the sampling interval list rebuilds the running compass sensor. */
@RunWith(RobolectricTestRunner.class)
public class CompassPreferencesActivityTest {

    /**
     * Scans every listener known to the shadow sensor manager and returns the first one registered
     * for the given sensor, or null when none is.
     */
    private static SensorEventListener listenerOf(Sensor sensor) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (SensorEventListener listener : shadowOf(manager).getListeners()) {
            if (shadowOf(manager).hasListener(listener, sensor)) {
                return listener;
            }
        }
        return null;
    }

    @Test
    public void choosingASamplingIntervalRebuildsTheRunningCompassSensor() {
        CompassScreen screen = new CompassScreen(true);
        CompassScreen.dismissDialogs();
        // Kept so that the listener registered after the change can be compared with it by
        // identity.
        SensorEventListener before = listenerOf(screen.rotationVector);
        assertNotNull(before);
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_activity_circle_compass_settings);
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        // The settings activity is built from the intent that the menu click started, so it
        // receives whatever that intent carries.
        CompassPreferencesActivity settings = Robolectric.buildActivity(CompassPreferencesActivity.class, intent).setup().get();
        CompassScreen.idle();

        CompassPreferencesFragment fragment = (CompassPreferencesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.activity_preferences_fragment);
        assertNotNull(fragment.findPreference(settings.getString(R.string.preference_share_key)));
        // Exactly one child in the banner container: the settings screen adds one view there.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.activity_preferences_ad_banner_container)).getChildCount());
        RecyclerView list = fragment.getListView();
        // Row 0 is taken to be the sampling interval list; its click opens a dialog with the
        // entries.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CompassScreen.idle();
        AlertDialog dialog = (AlertDialog) CompassScreen.latestDialog();
        assertEquals(4, dialog.getListView().getCount());
        shadowOf(dialog.getListView()).performItemClick(0);
        CompassScreen.idle();

        String key = settings.getString(R.string.preferences_sensor_sampling_interval_key);
        // The first entry stores the Android delay id "0" as a string.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(settings).getString(key, null));
        SensorEventListener after = listenerOf(screen.rotationVector);
        assertNotNull(after);
        // A different listener object shows the sensor registration was rebuilt rather than kept;
        // the next lines check that the new one still drives the heading text.
        assertNotSame(before, after);
        screen.send(screen.rotationVector, CompassScreen.HEADING_90);
        assertTrue(((android.widget.TextView) screen.activity.findViewById(R.id.view_circle_compass_center_magnetic_heading_value)).getText().toString().equals("90"));
    }

    @Test
    public void statisticsChoiceIsChangedOnTheSettingsScreen() {
        CompassPreferencesActivity settings = Robolectric.buildActivity(CompassPreferencesActivity.class).setup().get();
        CompassScreen.idle();
        CompassPreferencesFragment fragment = (CompassPreferencesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.activity_preferences_fragment);
        RecyclerView list = fragment.getListView();
        // The row is found by its key because its position depends on the order of the
        // preferences, and the list is scrolled there so that a bound view holder exists for it.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(settings.getString(R.string.preference_is_usage_statistics_enabled_key));
        list.scrollToPosition(position);
        CompassScreen.idle();
        Settings stored = new Settings(settings);
        // A fresh install has statistics tracking enabled; each click below flips the stored
        // value.
        assertTrue(stored.getIsUsageStatisticsTrackingEnabled().read());

        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertFalse(stored.getIsUsageStatisticsTrackingEnabled().read());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(stored.getIsUsageStatisticsTrackingEnabled().read());
    }
}
