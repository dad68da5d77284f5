package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.settings.entry.DefaultScreenOrientationSettingsEntry;
import com.gn.android.compass.model.settings.entry.ScreenAutoRotateSettingsEntry;
import com.gn.android.compass.model.settings.entry.SensorDelaySettingsEntry;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.android.model.setting.AppSettings;

/**
 * Each read and write builds a new entry from the current context, so no entry state is kept
 * between calls.
 */
public class CompassSettings extends AppSettings {

	// ---------- CONSTRUCTOR ----------

	public CompassSettings(final Context context) {
		super(context);
	}

	// ---------- PUBLIC METHODS ----------

	public ScreenOrientationType readDefaultScreenOrientation() {
		// The key and default are resolved from resources on every call.
		DefaultScreenOrientationSettingsEntry entry = new DefaultScreenOrientationSettingsEntry(this.getContext());
		return entry.read();
	}

	/**
	 * A null value makes the entry's write throw ArgumentNullException.
	 */
	public void writeDefaultScreenOrientation(final ScreenOrientationType defaultScreenOrientationType) {
		DefaultScreenOrientationSettingsEntry entry = new DefaultScreenOrientationSettingsEntry(this.getContext());
		entry.write(defaultScreenOrientationType);
	}

	public boolean readAutoRotate() {
		ScreenAutoRotateSettingsEntry entry = new ScreenAutoRotateSettingsEntry(this.getContext());
		return entry.read();
	}

	public void writeAutoRotate(final boolean autoRotate) {
		ScreenAutoRotateSettingsEntry entry = new ScreenAutoRotateSettingsEntry(this.getContext());
		entry.write(autoRotate);
	}

	public SensorDelay readSensorDelay() {
		SensorDelaySettingsEntry entry = new SensorDelaySettingsEntry(this.getContext());
		return entry.read();
	}

	/**
	 * A null delay makes the entry's write throw ArgumentNullException.
	 */
	public void writeSensorDelay(final SensorDelay sensorDelay) {
		SensorDelaySettingsEntry entry = new SensorDelaySettingsEntry(this.getContext());
		entry.write(sensorDelay);
	}

}
