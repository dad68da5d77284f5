/*
 * Compass driven by the orientation sensor, whose first value is taken as the azimuth in degrees.
 * Each reading is passed through calcCompassDegree, shifted back by the current screen rotation
 * and raised as a compass event. The sensor listener is attached once in the constructor, while
 * startMeasuring and stopMeasuring only start and stop the sensor.
 */
package com.gn.android.compass.model.sensor.compass;

import android.content.Context;
import android.view.Display;
import android.view.Surface;

import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.OrientationSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.common.exception.ArgumentNullException;

public class OrientationCompass extends Compass {

	private final OrientationSensor sensor;

	public OrientationCompass(final SensorDelay sensorDelay, final Context context) {
		super("Orientation Compass", sensorDelay, context);

		if(context == null) throw new ArgumentNullException();
		if(sensorDelay == null) throw new ArgumentNullException();

		// Listener registration happens here rather than in startMeasuring, so it stays attached
		// across stop and restart.
		this.sensor = new OrientationSensor(context, sensorDelay);
		this.sensor.addListener(this);

		this.setResolution(this.sensor.getResolution());
		this.setPower(this.sensor.getPower());
		this.setMaximumRange(360.0f);
		this.setVersion(1);
		this.setMinDelay(this.sensor.getMinDelay());
	}

	private OrientationSensor getSensor() {
		return this.sensor;
	}

	@Override
	public void onSensorValueReceived(final SensorValue value) {
		try {
			final UniversalSensorValue sensorValue = (UniversalSensorValue) value;

			final float[] sensorValues = sensorValue.getFloatValues();

			// azimuth in degrees
			final float tmpAzimuthDegree = sensorValues[0];
			// The azimuth is already in degrees here, unlike the radians RotationMatrixCompass
			// gets from getOrientation.
			double magneticNorthDegree = this.calcCompassDegree(tmpAzimuthDegree);
			magneticNorthDegree = this.remapMagneticNorth(magneticNorthDegree);

			this.raiseOnCompassChangedEvent(magneticNorthDegree);
		}
		catch(final CompassException e) {

		}
	}

	/**
	 * Subtracts the screen rotation angle and wraps a negative result by one full turn. Example:
	 * heading 45 at ROTATION_90 gives -45, then 315; heading 300 at ROTATION_90 gives 210 with no
	 * wrap. An unknown rotation code falls into the default case and leaves the heading unchanged.
	 */
	protected double remapMagneticNorth(final double magneticNorthDegree) throws RuntimeException {
		final Display defaultDisplay = this.getDefaultDisplay();

		//get screen rotation
		final int rotation = defaultDisplay.getRotation();

		//define magneticNorthRemapped
		double remappedMagneticNorth;

		// remap the magnetic north
		switch(rotation) {
		default:
		case Surface.ROTATION_0:
			remappedMagneticNorth = magneticNorthDegree;
			break;

		case Surface.ROTATION_90:
			remappedMagneticNorth = magneticNorthDegree - 90.0;
			break;

		case Surface.ROTATION_180:
			remappedMagneticNorth = magneticNorthDegree - 180.0;
			break;

		case Surface.ROTATION_270:
			remappedMagneticNorth = magneticNorthDegree - 270.0;
			break;
		}

		// turn magneticNorthDegree to 0-360 degrees
		if(remappedMagneticNorth < 0) {
			remappedMagneticNorth = remappedMagneticNorth + 360.0;
		}

		return remappedMagneticNorth;
	}

	@Override
	public void startMeasuring() {
		super.startMeasuring();
		this.getSensor().startMeasuring();
	}

	@Override
	public void stopMeasuring() {
		super.stopMeasuring();
		this.getSensor().stopMeasuring();
	}

	public static boolean isSupported(final Context context) {
		return OrientationSensor.isSupported(context);
	}

}
