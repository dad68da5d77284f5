/*
 * Decorator between a wrapped sensor and its own listeners: descriptive getters and start/stop
 * calls go straight to the wrapped sensor, while received values pass through the subclass's
 * filter before reaching every registered listener. The filter subscribes itself to the wrapped
 * sensor only in startMeasuring, so values reach its listeners only between startMeasuring and
 * stopMeasuring. stopMeasuring unsubscribes first and then stops the wrapped sensor.
 */
package com.gn.android.compass.model.sensor.filter;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.value.DoubleSensorValue;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public abstract class SensorFilter implements SensorInterface, SensorListener {
	private final SensorInterface sensor;
	/**
	 * Listeners of the filtered stream; duplicates are allowed, so a listener added twice gets
	 * each value twice, and removeListener drops only the first occurrence.
	 */
	private final LinkedList<SensorListener> listeners;

	public SensorFilter(SensorInterface sensor) {
		if (sensor == null)
			throw new ArgumentNullException();

		this.sensor = sensor;
		this.listeners = new LinkedList<SensorListener>();
	}

	private SensorInterface getSensor() {
		return sensor;
	}

	private LinkedList<SensorListener> getListeners() {
		return listeners;
	}

	@Override
	public SensorDelay getDelay() {
		return getSensor().getDelay();
	}

	@Override
	public SensorType getType() {
		return getSensor().getType();
	}

	@Override
	public void startMeasuring() {
		// The filter registers itself as the wrapped sensor's listener, which is how
		// onSensorValueReceived below gets called.
		getSensor().addListener(this);
		getSensor().startMeasuring();
	}

	@Override
	public void stopMeasuring() {
		getSensor().removeListener(this);
		getSensor().stopMeasuring();
	}

	@Override
	public void addListener(SensorListener listener) {
		if (listener == null)
			throw new ArgumentNullException();

		getListeners().add(listener);
	}

	@Override
	public void removeListener(SensorListener listener) {
		if (listener == null)
			throw new ArgumentNullException();

		getListeners().remove(listener);
	}

	@Override
	public void onSensorValueReceived(SensorValue value) {
		// Each incoming value is copied into a new DoubleSensorValue and filtered once, and that
		// same filtered object is delivered to all listeners in insertion order.
		DoubleSensorValue filteredValue = filter(new DoubleSensorValue(value));

		for (SensorListener listener : getListeners())
			listener.onSensorValueReceived(filteredValue);
	}

	public String getName() {
		return getSensor().getName();
	}

	public String getVendor() {
		return getSensor().getVendor();
	}

	public float getResolution() {
		return getSensor().getResolution();
	}

	public float getPower() {
		return getSensor().getPower();
	}

	public float getMaximumRange() {
		return getSensor().getMaximumRange();
	}

	public int getVersion() {
		return getSensor().getVersion();
	}

	public int getMinDelay() {
		return getSensor().getMinDelay();
	}

	public SensorAccuracy getAccuracy() {
		return getSensor().getAccuracy();
	}

	/**
	 * Subclass hook called once per received value; the object it returns is exactly what the
	 * listeners see.
	 */
	protected abstract DoubleSensorValue filter(DoubleSensorValue value);
}
