/*
 * Compass with normal sensor delay that reports unknown accuracy and zero for every numeric sensor
 * property. It has no sensor of its own, and its start and stop only drive the inherited
 * declination manager.
 */
package com.gn.android.compass.model.compass;

import android.content.Context;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.delay.SensorDelay;

public class MockCompass extends Compass {
	public MockCompass(Context context) {
		super(context, SensorDelay.NORMAL);
	}

	@Override
	public SensorAccuracy getAccuracy() {
		return SensorAccuracy.UNKNOWN;
	}

	@Override
	public float getResolution() {
		return 0;
	}

	@Override
	public float getPower() {
		return 0;
	}

	@Override
	public float getMaximumRange() {
		return 0;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public int getMinDelay() {
		return 0;
	}
}
