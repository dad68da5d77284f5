/*
 * Mutable holder for one compass reading: the source sensor and accuracy are fixed at
 * construction, while the magnetic heading, the optional true-north heading and declination, the
 * raw sensor value and the timestamp are set afterwards. Setters take the write half of the
 * exposed read/write lock, but getters read the fields without locking, so a caller that needs a
 * consistent snapshot of several fields must hold getLock().readLock() itself. The timestamp lives
 * in an AtomicLong and bypasses the lock.
 */
package com.gn.android.compass.model.sensor.compass;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CompassValue implements SensorValue {

	private final SensorInterface sensor;

	private final SensorAccuracy accuracy;

	private final ReentrantReadWriteLock lock;

	private UniversalSensorValue originalSensorValue;

	private double magneticNorthDegree;
	private Double trueNorthDegree;
	private Float geomagneticDeclination;

	private final AtomicLong timestamp;

	/**
	 * Both arguments are mandatory; a null for either throws ArgumentNullException before any
	 * field is set.
	 */
	public CompassValue(final SensorInterface sensor, final SensorAccuracy accuracy) {
		super();

		if(sensor == null) throw new ArgumentNullException();
		if(accuracy == null) throw new ArgumentNullException();

		this.sensor = sensor;
		this.accuracy = accuracy;

		this.lock = new ReentrantReadWriteLock();

		this.timestamp = new AtomicLong();
	}

	@Override
	public SensorInterface getSensor() {
		return this.sensor;
	}

	@Override
	public SensorAccuracy getAccuracy() {
		return this.accuracy;
	}

	public ReentrantReadWriteLock getLock() {
		return this.lock;
	}

	public UniversalSensorValue getOriginalSensorValue() {
		return this.originalSensorValue;
	}

	public void setOriginalSensorValue(final UniversalSensorValue sensorValue) {
		// Null is rejected, so once the raw value has been set it can't be cleared back to null.
		if(sensorValue == null) throw new ArgumentNullException();

		this.getLock().writeLock().lock();
		try {
			this.originalSensorValue = sensorValue;
		} finally {
			this.getLock().writeLock().unlock();
		}
	}

	public double getMagneticNorthDegree() {
		return this.magneticNorthDegree;
	}

	public void setMagneticNorthDegree(final double magneticNorthDegree) {
		this.getLock().writeLock().lock();
		try {
			this.magneticNorthDegree = magneticNorthDegree;
		} finally {
			this.getLock().writeLock().unlock();
		}
	}

	public Double getTrueNorthDegree() {
		return this.trueNorthDegree;
	}

	/**
	 * Null is accepted here, unlike in setOriginalSensorValue, which leaves the true-north heading
	 * unset.
	 */
	public void setTrueNorthDegree(final Double trueNorthDegree) {
		this.getLock().writeLock().lock();
		try {
			this.trueNorthDegree = trueNorthDegree;
		} finally {
			this.getLock().writeLock().unlock();
		}
	}

	public Float getGeomagneticDeclination() {
		return this.geomagneticDeclination;
	}

	public void setGeomagneticDeclination(final Float geomagneticDeclination) {
		this.getLock().writeLock().lock();
		try {
			this.geomagneticDeclination = geomagneticDeclination;
		} finally {
			this.getLock().writeLock().unlock();
		}
	}

	@Override
	public long getTimestamp() {
		return this.timestamp.get();
	}
	
	/**
	 * Written atomically without taking the lock, so a timestamp update can interleave with a
	 * locked field update.
	 */
	public void setTimestamp(final long timestamp) {
		this.timestamp.set(timestamp);
	}

}
