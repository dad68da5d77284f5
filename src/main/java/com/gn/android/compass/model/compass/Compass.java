/*
 * Provides the shared base for compass implementations: it keeps listeners, holds a declination
 * fed by a declination manager, and turns rotation data into magnetic-north and true-north
 * headings. Subclasses pass a rotation matrix or azimuth to calcMagneticNorthDegree, then call
 * raiseOnCompassChangedEvent, which subtracts the current declination and notifies each registered
 * listener. startMeasuring and stopMeasuring here only drive the declination manager, and the
 * shown subclasses that override them call these first. Static helpers format a degree value as a
 * number, a sixteen-point direction label or both.
 */
package com.gn.android.compass.model.compass;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationInterface;
import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationManager;
import com.gn.android.compass.model.geomagnetism.GeomagneticDeclinationManagerInterface;
import com.gn.android.compass.model.geomagnetism.MockGeomagneticDeclinationManager;
import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.model.screen.ScreenOrientation;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public abstract class Compass implements SensorInterface,
		GeomagneticDeclinationInterface {
	private final Context context;
	/**
	 * Starts at 0, so true north equals magnetic north until the manager reports a value together
	 * with a found location.
	 */
	private float declination;
	private final SensorDelay delay;
	private final LinkedList<CompassListener> listeners;
	private final GeomagneticDeclinationManagerInterface declinationManager;

	public Compass(Context context, SensorDelay delay) {
		if (context == null) {
			throw new ArgumentNullException();
		}
		if (delay == null) {
			throw new ArgumentNullException();
		}

		this.context = context;
		this.declination = 0;
		this.delay = delay;
		this.listeners = new LinkedList<CompassListener>();

		// create the declination manager in dependence of the device
		// capabilities
		GeomagneticDeclinationManagerInterface manager;
		// Devices that fail the support check get the mock manager, so start, stop and
		// isLocationFound can call the manager without null checks.
		if (GeomagneticDeclinationManager.isSupported(context)) {
			manager = new GeomagneticDeclinationManager(context);
		} else {
			manager = new MockGeomagneticDeclinationManager();
		}
		// The compass is its own declination listener; updates arrive in onDeclinationChanged.
		manager.addDeclinationListener(this);
		this.declinationManager = manager;
	}

	public Context getContext() {
		return this.context;
	}

	private GeomagneticDeclinationManagerInterface getDeclinationManager() {
		return this.declinationManager;
	}

	public void setDeclination(float declination) {
		this.declination = declination;
	}

	public float getDeclination() {
		return this.declination;
	}

	@Override
	public SensorDelay getDelay() {
		return this.delay;
	}

	/**
	 * Returns the backing list itself, not a copy, so changes made through it alter which
	 * listeners are notified.
	 */
	protected LinkedList<CompassListener> getListeners() {
		return this.listeners;
	}

	@Override
	public SensorType getType() {
		return SensorType.OTHER;
	}

	@Override
	public void startMeasuring() {
		getDeclinationManager().startMeasuring();
	}

	@Override
	public void stopMeasuring() {
		getDeclinationManager().stopMeasuring();
	}

	/**
	 * Accepts only CompassListener instances, because raiseOnCompassChangedEvent calls
	 * onCompassChanged on every entry; any other SensorListener gets IllegalArgumentException.
	 * Duplicates are not filtered, so a listener added twice is notified twice per event.
	 */
	@Override
	public void addListener(SensorListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}

		if (listener instanceof CompassListener) {
			getListeners().add((CompassListener) listener);
		} else {
			throw new IllegalArgumentException(
					"The listener could not been registered, because the passed listener is not a compass listener.");
		}
	}

	/**
	 * Routes through the SensorListener overload so the null and type checks live in one place.
	 */
	public void addListener(CompassListener listener) {
		addListener((SensorListener) listener);
	}

	@Override
	public void removeListener(SensorListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}

		// LinkedList.remove drops only the first matching entry and silently does nothing if the
		// listener is absent.
		getListeners().remove(listener);
	}

	public void removeListener(CompassListener listener) {
		removeListener((SensorListener) listener);
	}

	/**
	 * Turns an azimuth in degrees, which getAzimuthDegree yields between -180 and 180, into a
	 * heading from 0 up to 360. Examples: azimuth 90 gives 270, azimuth -90 gives 90, and both 180
	 * and -180 give 180.
	 */
	protected double calcCompassDegree(double azimuthDegree) {
		double magneticNorthDegree;
		if (azimuthDegree > 0) {
			magneticNorthDegree = 360 - azimuthDegree;
		} else if (azimuthDegree < 0) {
			magneticNorthDegree = -azimuthDegree;
		} else {
			magneticNorthDegree = 0;
		}

		return magneticNorthDegree % 360;
	}

	protected double getAzimuthDegree(float[] rotationMatrix) {
		if (rotationMatrix == null) {
			throw new ArgumentNullException();
		}

		// getOrientation fills azimuth, pitch and roll in radians; only the first value, the
		// rotation around the vertical axis, is used.
		float[] orientation = new float[3];
		SensorManager.getOrientation(rotationMatrix, orientation);
		float azimuthRadiant = orientation[0];
		double azimuthDegree = Math.toDegrees(azimuthRadiant);

		return azimuthDegree;
	}

	protected float[] remapRotationMatrix(float[] rotationMatrix)
			throws RuntimeException {
		if (rotationMatrix == null) {
			throw new ArgumentNullException();
		}

		// The axis choice depends on the current display rotation and the device's natural
		// orientation, so both are read on every call.
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			throw new RuntimeException(
					"The magnetic north could not been calculated, because the window manager could not been retrieved.");
		}
		Display display = windowManager.getDefaultDisplay();
		if (display == null) {
			throw new RuntimeException(
					"The magnetic north could not been calculated, because the default display could not been retrieved.");
		}

		ScreenOrientation orientationManager = new ScreenOrientation(
				getContext());
		ScreenOrientationType orientation = orientationManager
				.getDeviceNaturalOrientation();
		// Both natural orientations map rotations to the same axis pairs; the outer branch only
		// decides whether an unknown orientation type throws. Example: with ROTATION_90 the new X
		// axis is the device Y axis and the new Y axis is the device's negative X axis.
		int axisX;
		int axisY;
		if (orientation == ScreenOrientationType.PORTRAIT) {
			switch (display.getRotation()) {
			case (Surface.ROTATION_0): // *** normal (portrait) ***
				axisX = SensorManager.AXIS_X;
				axisY = SensorManager.AXIS_Y;
				break;

			case (Surface.ROTATION_90): // *** landscape to the left ***
				axisX = SensorManager.AXIS_Y;
				axisY = SensorManager.AXIS_MINUS_X;
				break;

			case (Surface.ROTATION_180): // *** upside down ***
				axisX = SensorManager.AXIS_MINUS_X;
				axisY = SensorManager.AXIS_MINUS_Y;
				break;

			case (Surface.ROTATION_270): // *** landscape to the right ***
				axisX = SensorManager.AXIS_MINUS_Y;
				axisY = SensorManager.AXIS_X;
				break;

			default:
				// *** TODO: this should never happen (handle this case) ***
				axisX = SensorManager.AXIS_X;
				axisY = SensorManager.AXIS_Y;
				break;
			}
		} else if (orientation == ScreenOrientationType.LANDSCAPE) {
			switch (display.getRotation()) {
			case (Surface.ROTATION_0): // *** normal (landscape) ***
				axisX = SensorManager.AXIS_X;
				axisY = SensorManager.AXIS_Y;
				break;

			case (Surface.ROTATION_90): // *** portrait to the right ***
				axisX = SensorManager.AXIS_Y;
				axisY = SensorManager.AXIS_MINUS_X;
				break;

			case (Surface.ROTATION_180): // *** landscape upside down ***
				axisX = SensorManager.AXIS_MINUS_X;
				axisY = SensorManager.AXIS_MINUS_Y;
				break;

			case (Surface.ROTATION_270): // *** portrait to the left ***
				axisX = SensorManager.AXIS_MINUS_Y;
				axisY = SensorManager.AXIS_X;
				break;

			default:
				// *** TODO: this should never happen (handle this case) ***
				axisX = SensorManager.AXIS_X;
				axisY = SensorManager.AXIS_Y;
				break;
			}
		} else {
			throw new RuntimeException(
					"Remapping of the rotation matrix failed, because the retrieved natural screen orientation is invalid");
		}
		// remapCoordinateSystem writes a 3x3 matrix into a separate array and returns false when
		// the axis pair is rejected; that failure becomes an exception.
		float[] rotationMatrixRemaped = new float[9];
		boolean result = SensorManager.remapCoordinateSystem(rotationMatrix,
				axisX, axisY, rotationMatrixRemaped);
		if (!result) {
			throw new RuntimeException(
					"The magnetic north couldn't been calculated, because there was an error while remapping the rotation matrix.");
		}

		return rotationMatrixRemaped;
	}

	/**
	 * Subtracts the declination and wraps into 0 up to 360. Example: magnetic 10 with declination
	 * 15 gives -5, then 355; magnetic 350 with declination -20 gives 370, which the modulo turns
	 * into 10. Only one 360 is added, and Java's % keeps the sign, so a value still negative
	 * afterwards stays negative.
	 */
	public static double calcDeclinedDegree(double magneticNorthDegree,
			double declination) {
		double trueNorth = magneticNorthDegree - declination;
		if (trueNorth < 0) {
			trueNorth += 360;
		}

		return trueNorth % 360;
	}

	/**
	 * Maps a heading to one of sixteen 22.5-degree sectors centred on each direction. Each bound
	 * is exclusive, so exact boundaries such as 11.25 or 33.75, values from 359.99 up to 360, and
	 * negative input all reach the final branch and yield NNW.
	 */
	public static String getLiteralDegreeText(double degree) {
		String degreeText;

		if ((degree > 348.75 && degree < 359.99)
				|| (degree >= 0 && degree < 11.25)) {
			degreeText = "N";
		} else if (degree > 11.25 && degree < 33.75) {
			degreeText = "NNE";
		} else if (degree > 33.75 && degree < 56.25) {
			degreeText = "NE";
		} else if (degree > 56.25 && degree < 78.75) {
			degreeText = "ENE";
		} else if (degree > 78.75 && degree < 101.25) {
			degreeText = "E";
		} else if (degree > 101.25 && degree < 123.75) {
			degreeText = "ESE";
		} else if (degree > 123.75 && degree < 146.25) {
			degreeText = "SE";
		} else if (degree > 146.25 && degree < 168.75) {
			degreeText = "SSE";
		} else if (degree > 168.75 && degree < 191.25) {
			degreeText = "S";
		} else if (degree > 191.25 && degree < 213.75) {
			degreeText = "SSW";
		} else if (degree > 213.75 && degree < 236.25) {
			degreeText = "SW";
		} else if (degree > 236.25 && degree < 258.75) {
			degreeText = "WSW";
		} else if (degree > 258.75 && degree < 281.25) {
			degreeText = "W";
		} else if (degree > 281.25 && degree < 303.75) {
			degreeText = "WNW";
		} else if (degree > 303.75 && degree < 326.25) {
			degreeText = "NW";
		} else {
			degreeText = "NNW";
		}

		return degreeText;
	}

	/**
	 * The cast truncates toward zero instead of rounding, so 359.9 shows as 359°.
	 */
	public static String getNumericalDegreeText(double degree) {
		return String.valueOf((int) degree) + "°";
	}

	/**
	 * Example: 45.7 yields "45° NE".
	 */
	public static String getNumericalLiteralDegreeText(double degree) {
		return getNumericalDegreeText(degree) + " "
				+ getLiteralDegreeText(degree);
	}

	/**
	 * The declination changes only when the manager reports a found location; otherwise the
	 * previous value, initially 0, is kept.
	 */
	@Override
	public void onDeclinationChanged(float declination, boolean locationFound) {
		if (locationFound) {
			setDeclination(declination);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	public boolean isLocationFound() {
		return getDeclinationManager().isLocationFound();
	}

	/**
	 * Mirrors a heading: 90 gives 270. An input of 0 gives 360, not 0.
	 */
	public static double calcDevicePointingDirectionDegree(double northDegree) {
		return 360 - northDegree;
	}

	/**
	 * Remaps to screen axes, extracts the azimuth and converts it to a heading. RuntimeException
	 * from remapRotationMatrix passes through to the caller.
	 */
	protected double calcMagneticNorthDegree(float[] rotationMatrix) {
		if (rotationMatrix == null) {
			throw new ArgumentNullException();
		}

		float[] rotationMatrixRemaped = remapRotationMatrix(rotationMatrix);
		double azimuthDegree = getAzimuthDegree(rotationMatrixRemaped);
		double magneticNorthDegree = calcCompassDegree(azimuthDegree);

		return magneticNorthDegree;
	}

	/**
	 * For sources that already supply an azimuth in degrees, this skips the rotation matrix and
	 * screen remap.
	 */
	protected double calcMagneticNorthDegree(float azimuthDegree) {
		double magneticNorthDegree = calcCompassDegree(azimuthDegree);

		return magneticNorthDegree;
	}

	// *** TODO: support accuracy ***
	public void raiseOnCompassChangedEvent(double magneticNorthDegree) {
		// The event carries wall-clock milliseconds and an unknown accuracy. Each listener first
		// receives the full CompassValue and then the three numbers through onCompassChanged.
		long timestamp = System.currentTimeMillis();
		int accuracy = SensorAccuracy.UNKNOWN.getAndroidAccuracy();
		double trueNorth = calcDeclinedDegree(magneticNorthDegree,
				getDeclination());

		CompassValue value = new CompassValue(magneticNorthDegree, trueNorth,
				getDeclination(), this, accuracy, timestamp);
		for (CompassListener listener : getListeners()) {
			listener.onSensorValueReceived(value);
			listener.onCompassChanged(magneticNorthDegree, trueNorth,
					getDeclination());
		}
	}

	@Override
	public String getName() {
		return "Compass";
	}

	@Override
	public String getVendor() {
		return "Gabenative";
	}
}
