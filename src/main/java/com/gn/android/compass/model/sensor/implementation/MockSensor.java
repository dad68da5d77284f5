/*
 * Implements the sensor interface with constant answers: fixed name and vendor strings, zero for
 * every numeric property, OTHER type and UNKNOWN accuracy. Start, stop and listener calls do
 * nothing, so no value ever reaches a listener.
 */
package com.gn.android.compass.model.sensor.implementation;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;

/** Mocks a sensor implementation. */
public class MockSensor implements SensorInterface {

	@Override
	public String getName() {
		return "Mock Sensor";
	}

	@Override
	public String getVendor() {
		return "samplevendor";
	}

	@Override
	public float getResolution() {
		return 0f;
	}

	@Override
	public float getPower() {
		return 0f;
	}

	@Override
	public float getMaximumRange() {
		return 0f;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public SensorDelay getDelay() {
		// Returns null rather than a SensorDelay, so callers must expect null here.
		return null;
	}

	@Override
	public int getMinDelay() {
		return 0;
	}

	@Override
	public SensorType getType() {
		return SensorType.OTHER;
	}

	@Override
	public SensorAccuracy getAccuracy() {
		return SensorAccuracy.UNKNOWN;
	}

	@Override
	public void startMeasuring() {}

	@Override
	public void stopMeasuring() {

	}

	/**
	 * Accepts any argument, null included, without throwing, unlike RollOrientationSensor.
	 */
	@Override
	public void addListener(final SensorListener sensorListener) {

	}

	@Override
	public void removeListener(final SensorListener sensorListener) {

	}
}
