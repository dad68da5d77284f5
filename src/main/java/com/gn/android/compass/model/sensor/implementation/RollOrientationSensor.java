package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;
import android.view.OrientationEventListener;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

/**
 * A sensor implementation which uses the orientation-listener of the android
 * framework. This sensor is able to get the roll orientation value (in degrees from 0 to 360).
 */
public class RollOrientationSensor implements SensorInterface {

	/**
	 * The android sensor listener instance which is used to read the sensor
	 * data.
	 */
	private final OrientationEventListener listener;

	/** The sensor value object. */
	private final UniversalSensorValue sensorValue;

	/** The assigned listeners. */
	private final LinkedList<SensorListener> listeners;

	/** The desired sensor delay. */
	private final SensorDelay delay;

	/**
	 * Initializes the instance.
	 * 
	 * @param context The context instance, which is used by this sensor. The context must last until
	 * this instance no longer in use.
	 * @param delay The desired sensor delay.
	 */
	public RollOrientationSensor(final Context context, final SensorDelay delay) {
		this.delay = delay;

		this.listeners = new LinkedList<SensorListener>();
		// One slot is enough because the orientation listener delivers a single angle; both the
		// float and double arrays hold it at index 0.
		this.sensorValue = new UniversalSensorValue(this, 1,
				SensorAccuracy.UNKNOWN);
		// The delay must not be null, since its Android value is read here while the constructor
		// runs.
		this.listener = new OrientationEventListener(context, delay.getAndroidDelayValue()) {

			@Override
			public void onOrientationChanged(final int orientation) {
				// Each callback reuses the single shared value object instead of allocating a new
				// one.
				raiseOnValueChangedEvent(orientation);
			}
		};
	}

	/**
	 * Gets the internally used sensor value object.
	 * 
	 * @return The value.
	 */
	public UniversalSensorValue getSensorValue() {
		return sensorValue;
	}

	/**
	 * Raises the on value changed event.
	 * 
	 * @param orientationDegree
	 *            The orientation degree which was detected.
	 */
	private void raiseOnValueChangedEvent(final int orientationDegree) {
		// The framework reports ORIENTATION_UNKNOWN when the device lies roughly flat; such
		// readings are dropped so listeners keep the last known angle.
		if (orientationDegree == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}

		UniversalSensorValue myValue = getSensorValue();
		// Writes the arrays directly instead of using setValues, so the value's lock is bypassed
		// and listeners get the same mutable instance every time.
		myValue.getFloatValues()[0] = orientationDegree;
		myValue.getDoubleValues()[0] = orientationDegree;
		// Listeners are called in the order they were added. Adding or removing one during this
		// loop will break the iteration.
		for (SensorListener listener : getListeners()) {
			listener.onSensorValueReceived(myValue);
		}
	}

	/**
	 * Gets the internally used listener.
	 * 
	 * @return The listener.
	 */
	private OrientationEventListener getListener() {
		return listener;
	}

	/**
	 * Gets the internally registered listeners.
	 * 
	 * @return The internal listener implementation.
	 */
	public LinkedList<SensorListener> getListeners() {
		// Returns the live list, so changes made through it affect which listeners get notified.
		return listeners;
	}

	/**
	 * Gets the technologies accuracy.
	 * 
	 * @return The accuracy.
	 */
	@Override
	public SensorAccuracy getAccuracy() {
		return SensorAccuracy.UNKNOWN;
	}

	/**
	 * Gets the technologies name.
	 * 
	 * @return The name.
	 */
	@Override
	public String getName() {
		return "Orientation Event Listener";
	}

	/**
	 * Gets the technologies vendor.
	 * 
	 * @return The vendor.
	 */
	@Override
	public String getVendor() {
		return "Google";
	}

	@Override
	public float getResolution() {
		return 0f;
	}

	@Override
	public float getPower() {
		return 0f;
	}

	/**
	 * Gets the maximum range, that is measured by the sensor.
	 * 
	 * @return The maximum value.
	 */
	@Override
	public float getMaximumRange() {
		// Matches the 0 to 360 degree range of the orientation callback.
		return 360f;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public SensorDelay getDelay() {
		return this.delay;
	}

	@Override
	public int getMinDelay() {
		return 0;
	}

	@Override
	public SensorType getType() {
		// There is no associated android sensor type in the framework, so we
		// choose "Other".
		return SensorType.OTHER;
	}

	@Override
	public void startMeasuring() {
		// Readings only arrive between enable and disable. Calling these does not touch the
		// listener list.
		getListener().enable();
	}

	@Override
	public void stopMeasuring() {
		getListener().disable();
	}

	@Override
	public void addListener(final SensorListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}

		// Duplicates are not filtered, so a listener added twice is notified twice.
		getListeners().add(listener);
	}

	@Override
	public void removeListener(final SensorListener listener) {
		if (listener == null) {
			throw new ArgumentNullException();
		}

		// Removes only the first matching entry. Removing a listener that was never added does
		// nothing.
		getListeners().remove(listener);
	}

	/**
	 * Gets a value indicating whether the current android device and android
	 * context has support for this sensor implementation.
	 * 
	 * @param context
	 *            The context to use.
	 * @return The value.
	 */
	public static boolean isSupported(final Context context) {
		// A throwaway listener is built only to query the device capability; it is never enabled.
		OrientationEventListener listener = new OrientationEventListener(
				context) {

			@Override
			public void onOrientationChanged(final int orientationDegree) {
			}
		};

		return listener.canDetectOrientation();
	}
}
