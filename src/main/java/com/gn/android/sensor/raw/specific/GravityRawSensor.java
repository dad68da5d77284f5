package com.gn.android.sensor.raw.specific;

import android.content.Context;

import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.hardware.HardwareSensor;
import com.gn.android.sensor.raw.RawSensor;

/**
 * Implementation of a {@link RawSensor} for the gravity sensor type.
 * 
 */
public final class GravityRawSensor extends RawSensor {
	/** The type of raw sensor which is provided by objects of this class. */
	public static final SensorType SENSOR_TYPE = SensorType.GRAVITY;

	
	/**
	 * Constructor. Creates a new {@link GravityRawSensor}.
	 * 
	 * @param sensor
	 * 			The hardware sensor which provides the raw data of this sensor.
	 * @param type
	 * 			The type of the underlying raw sensor. May be null.
	 * @param samplingIntervalMicroseconds
	 * 			The sampling interval with the raw sensor should produce the values in microseconds.
	 * @param context
	 * 			The context of the raw sensor.
	 * @throws IllegalArgumentException
	 * 			Thrown, if the sampling interval microseconds are missing or illegal.
	 * @throws ArgumentNullException
	 * 			Thrown, if the passed context is <code>null</code>.
	 * 
	 */
	public GravityRawSensor(final HardwareSensor sensor, final SensorType type, final int samplingIntervalMicroseconds, final Context context) {
		// Here the hardware sensor and type come from the caller rather than from SENSOR_TYPE, and
		// the type may be null.
		super(sensor, type, samplingIntervalMicroseconds, context);
	}
	/**
	 * Constructor. Creates a new {@link GravityRawSensor}.
	 * 
	 * @param samplingIntervalMicroseconds
	 * 			The sampling interval with the raw sensor should produce the values in microseconds.
	 * @param context
	 * 			The context of the raw sensor.
	 * @throws IllegalArgumentException
	 * 			Thrown, if the sampling interval microseconds are missing or illegal.
	 * @throws ArgumentNullException
	 * 			Thrown, if the passed context is <code>null</code>.
	 * 
	 */
	public GravityRawSensor(final int samplingIntervalMicroseconds, final Context context) {
		// The type is fixed to SENSOR_TYPE, so callers pass only the interval and context;
		// validation of both is left to the base class.
		super(SENSOR_TYPE, samplingIntervalMicroseconds, context);
	}

}
