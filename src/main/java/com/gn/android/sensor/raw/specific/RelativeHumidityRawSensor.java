package com.gn.android.sensor.raw.specific;

import android.content.Context;

import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.hardware.HardwareSensor;
import com.gn.android.sensor.raw.RawSensor;

/**
 * Implementation of a {@link RawSensor} for the relative humidity sensor type.
 * 
 */
public final class RelativeHumidityRawSensor extends RawSensor {
	/** The type of raw sensor which is provided by objects of this class. */
	public static final SensorType SENSOR_TYPE = SensorType.RELATIVE_HUMIDITY;

	
	/**
	 * Constructor. Creates a new {@link RelativeHumidityRawSensor}.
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
	public RelativeHumidityRawSensor(final HardwareSensor sensor, final SensorType type, final int samplingIntervalMicroseconds, final Context context) {
		// All arguments go to the base class unchanged; the caller supplies the hardware sensor
		// and the type rather than SENSOR_TYPE.
		super(sensor, type, samplingIntervalMicroseconds, context);
	}

}
