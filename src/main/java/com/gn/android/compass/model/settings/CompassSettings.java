/*
 * Gives the compass app one entry point to its stored preferences. Each method creates a fresh
 * settings-entry object bound to the context that the base Settings keeps, then either returns it
 * or calls its read or write at once. No entry is cached, so every read goes back to the entry's
 * own storage and every write goes through that entry's own write.
 */
package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.sensor.SensorSamplingInterval;

public class CompassSettings extends Settings {

	// ---------- CONSTRUCTOR ----------

	public CompassSettings(final Context context) {
		super(context);
	}

	// ---------- PUBLIC METHODS ----------

	public LastDisplayOrientationSettingsEntry getLastDisplayOrientation() {
		// The getters return entry objects rather than values, so callers decide when to read or
		// write them; each call yields a new instance.
		return new LastDisplayOrientationSettingsEntry(this.getContext());
	}

	public SensorSamplingIntervalSettingsEntry getSensorSamplingInterval() {
		return new SensorSamplingIntervalSettingsEntry(this.getContext());
	}

	public MarketingSettings getMarketingSettings() {
		return new MarketingSettings(this.getContext());
	}

	/**
	 * The read and write pairs below build a throwaway entry per call, so nothing is held between
	 * calls and two calls never share an entry object.
	 */
	public ScreenOrientationType readDefaultScreenOrientation() {
		DefaultScreenOrientationSettingsEntry entry = new DefaultScreenOrientationSettingsEntry(this.getContext());
		return entry.read();
	}

	public void writeDefaultScreenOrientation(final ScreenOrientationType defaultScreenOrientationType) {
		DefaultScreenOrientationSettingsEntry entry = new DefaultScreenOrientationSettingsEntry(this.getContext());
		entry.write(defaultScreenOrientationType);
	}

	public boolean readAutoRotate() {
		ScreenAutoRotateEnabledSettingsEntry entry = new ScreenAutoRotateEnabledSettingsEntry(this.getContext());
		return entry.read();
	}

	public void writeAutoRotate(final boolean autoRotate) {
		ScreenAutoRotateEnabledSettingsEntry entry = new ScreenAutoRotateEnabledSettingsEntry(this.getContext());
		entry.write(autoRotate);
	}

	public SensorSamplingInterval readSensorDelay() {
		SensorDelaySettingsEntry entry = new SensorDelaySettingsEntry(this.getContext());
		return entry.read();
	}

	public void writeSensorDelay(final SensorSamplingInterval sensorDelay) {
		SensorDelaySettingsEntry entry = new SensorDelaySettingsEntry(this.getContext());
		entry.write(sensorDelay);
	}

}
