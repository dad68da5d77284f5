/*
 * Compass stub with fixed metadata and normal delay that ignores every incoming sensor value.
 */
package com.gn.android.compass.model.sensor.compass;

import android.content.Context;

import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.value.SensorValue;

public class MockCompass extends Compass {

	public MockCompass(final Context context) {
		super("Mock Compass", SensorDelay.NORMAL_DELAY, context);

		this.setResolution(0.0f);
		this.setPower(0.0f);
		// A range of 360 matches a full circle of headings, the same value the sensor-backed
		// compasses set.
		this.setMaximumRange(360.0f);
		this.setVersion(1);
		this.setMinDelay(0);
	}

	@Override
	public void onSensorValueReceived(final SensorValue value) {
		// does nothing
	}

}
