/*
 * Base for compasses whose sensor data ends in a rotation matrix. Subclasses pass a matrix to
 * raiseOnRotationMatrixChanged, which remaps it to the current screen rotation and extracts the
 * azimuth with SensorManager.getOrientation. The azimuth is converted from radians to degrees,
 * passed through calcCompassDegree and raised as a compass event. The remapped matrix and the
 * orientation array are reused fields overwritten on every reading, so arrays returned by their
 * getters change as readings arrive.
 */
package com.gn.android.compass.model.sensor.compass;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;

import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

public abstract class RotationMatrixCompass extends Compass {

	/**
	 * setRemapedRotationMatrix lets a caller replace this nine-element target array; null is
	 * rejected.
	 */
	private float[] remapedRotationMatrix;
	private final float[] orientation;

	public RotationMatrixCompass(final String name, final SensorDelay sensorDelay, final Context context) {
		super(name, sensorDelay, context);
		
		if(context == null) throw new ArgumentNullException();
		if(sensorDelay == null) throw new ArgumentNullException();

		// Nine entries match the 3x3 matrices the subclasses produce.
		this.remapedRotationMatrix = new float[9];
		
		this.orientation = new float[3];
		
		this.setResolution(0.0f);
		this.setPower(0.0f);
		this.setMaximumRange(360.0f);
		this.setVersion(1);
		this.setMinDelay(0);
	}

	public float[] getRemapedRotationMatrix() {
		return this.remapedRotationMatrix;
	}

	public void setRemapedRotationMatrix(final float[] remapedRotationMatrix) {
		if(remapedRotationMatrix == null) throw new ArgumentNullException();
		
		this.remapedRotationMatrix = remapedRotationMatrix;
	}
	
	public float[] getOrientation() {
		return this.orientation;
	}
	
	/**
	 * A CompassException from computing or raising the heading is swallowed, so that reading
	 * produces no event; the RuntimeExceptions thrown by remapRotationMatrix are not caught here
	 * and reach the caller.
	 */
	@TargetApi(9)
	protected void raiseOnRotationMatrixChanged(final float[] rotationMatrix) {
		if(rotationMatrix == null) throw new ArgumentNullException();
		
		try {
			double magneticNorthDegree = this.getMagneticNorthDegree(rotationMatrix);

			this.raiseOnCompassChangedEvent(magneticNorthDegree);
		}
		catch(final CompassException e) {

		}
	}
	
	protected double getMagneticNorthDegree(final float[] rotationMatrix) {
		if(rotationMatrix == null) throw new ArgumentNullException();
		
		final float[] remapedRotationMatrix = this.remapRotationMatrix(rotationMatrix);
		
		final float[] orientation = this.getOrientation();
		
		java.util.Arrays.fill(orientation, 0.0f);

		// getOrientation writes azimuth, pitch and roll into the array; only the azimuth at index
		// 0 is used.
		SensorManager.getOrientation(remapedRotationMatrix, orientation);
		
		// azimuth in radians, [-pi, pi] values
		final float tmpAzimuthRadiant = orientation[0];
		
		// [-180, 180] values
		final double tmpAzimuthDegree = Math.toDegrees(tmpAzimuthRadiant);
		
		// Example: an azimuth of -pi/2 radians becomes -90 degrees before calcCompassDegree maps
		// it.
		final double magneticNorthDegree = this.calcCompassDegree(tmpAzimuthDegree);
		
		return magneticNorthDegree;
	}
	
	/**
	 * Chooses the axis pair that expresses the matrix in screen coordinates: rotation 90 maps X to
	 * Y and Y to -X, 180 negates both, and 270 maps X to -Y and Y to X. The portrait and landscape
	 * branches choose identical axes; only a natural orientation that is neither throws.
	 */
	protected float[] remapRotationMatrix(final float[] rotationMatrix) throws RuntimeException {
		if(rotationMatrix == null) throw new ArgumentNullException();
		
		boolean result;

		final Display defaultDisplay = this.getDefaultDisplay();
		final ScreenOrientationType defaultOrientation = this.getDeviceNaturalOrientation();
		final int defaultRotation = defaultDisplay.getRotation();

		int hemisphericAxisX;
		int hemisphericAxisY;

		if (defaultOrientation == ScreenOrientationType.PORTRAIT) {
			switch(defaultRotation) {
			case Surface.ROTATION_0:
				hemisphericAxisX = SensorManager.AXIS_X;
				hemisphericAxisY = SensorManager.AXIS_Y;
				break;

			case Surface.ROTATION_90:
				hemisphericAxisX = SensorManager.AXIS_Y;
				hemisphericAxisY = SensorManager.AXIS_MINUS_X;
				break;

			case Surface.ROTATION_180:
				hemisphericAxisX = SensorManager.AXIS_MINUS_X;
				hemisphericAxisY = SensorManager.AXIS_MINUS_Y;
				break;

			case Surface.ROTATION_270:
				hemisphericAxisX = SensorManager.AXIS_MINUS_Y;
				hemisphericAxisY = SensorManager.AXIS_X;
				break;

			// An unknown rotation code falls back to the identity mapping.
			default:
				hemisphericAxisX = SensorManager.AXIS_X;
				hemisphericAxisY = SensorManager.AXIS_Y;
				break;
			}
		} else if (defaultOrientation == ScreenOrientationType.LANDSCAPE) {
			switch(defaultRotation) {
			case Surface.ROTATION_0:
				hemisphericAxisX = SensorManager.AXIS_X;
				hemisphericAxisY = SensorManager.AXIS_Y;
				break;

			case Surface.ROTATION_90:
				hemisphericAxisX = SensorManager.AXIS_Y;
				hemisphericAxisY = SensorManager.AXIS_MINUS_X;
				break;

			case Surface.ROTATION_180:
				hemisphericAxisX = SensorManager.AXIS_MINUS_X;
				hemisphericAxisY = SensorManager.AXIS_MINUS_Y;
				break;

			case Surface.ROTATION_270:
				hemisphericAxisX = SensorManager.AXIS_MINUS_Y;
				hemisphericAxisY = SensorManager.AXIS_X;
				break;

			default:
				hemisphericAxisX = SensorManager.AXIS_X;
				hemisphericAxisY = SensorManager.AXIS_Y;
				break;
			}
		}
		else throw new RuntimeException(
				"Remapping of the rotation matrix failed, because the retrieved natural screen orientation is invalid"
		);

		final float[] remapedRotationMatrix = this.getRemapedRotationMatrix();

		result = SensorManager.remapCoordinateSystem(
				rotationMatrix,
				hemisphericAxisX,
				hemisphericAxisY,
				remapedRotationMatrix
		);

		if(result == false) throw new RuntimeException(
				"The magnetic north couldn't been calculated, because there was an error while remapping the rotation matrix with the length " + rotationMatrix.length
		);

		return remapedRotationMatrix;
	}

}
