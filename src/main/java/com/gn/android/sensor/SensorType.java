package com.gn.android.sensor;

import android.annotation.SuppressLint;

import com.gn.android.common.model.version.AndroidVersionManager;

/**
 * Indicates that the sensor hardware, which is used for retrieving the values from this sensor. The type is represented by a string and a value from the android <code>Sensor</code> class.
 * 
 */
public enum SensorType {

	/**
	 * -100 is chosen not to collide with any platform type number, so getByAndroidId never resolves a
	 * real sensor to OTHER by accident.
	 */
	OTHER("Other", -100), 
	
	/**
	 * A virtual sensor of this library, which is made from other sensors. -200 collides with no platform type number.
	 */
	CUSTOM("Custom", -200), 
	
	ACCELEROMETER("Accelerometer", android.hardware.Sensor.TYPE_ACCELEROMETER), 
	/**
	 * These constants are computed through helper methods while the enum initializes, so the
	 * helpers must not refer to SensorType constants.
	 */
	AMBIENT_TEMPERATURE("Ambient Temperature", getAmbientTemperatureType()), 
	GAME_ROTATION_VECTOR("Game Rotation Vector", android.hardware.Sensor.TYPE_GAME_ROTATION_VECTOR), 
	GEOMAGNETIC_ROTATION_VECTOR("Geomagnetic Rotation Vector", android.hardware.Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR), 
	GRAVITY("Gravity", getGravityType()), 
	GYROSCOPE("Gyroscope", android.hardware.Sensor.TYPE_GYROSCOPE), 
	GYROSCOPE_UNCALIBRATED("Gyroscope Uncalibrated", android.hardware.Sensor.TYPE_GYROSCOPE_UNCALIBRATED), 
	HEART_RATE("Heart Rate", android.hardware.Sensor.TYPE_HEART_RATE), 
	LIGHT("Light", android.hardware.Sensor.TYPE_LIGHT), 
	LINEAR_ACCELERATION("Linear Acceleration", getLinearAccelerationType()), 
	MAGNETIC_FIELD("Magnetic Field", android.hardware.Sensor.TYPE_MAGNETIC_FIELD), 
	MAGNETIC_FIELD_UNCALIBRATED("Magnetic Field Uncalibrated", android.hardware.Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), 
	ORIENTATION("Orientation", android.hardware.Sensor.TYPE_ORIENTATION), 
	PRESSURE("Pressure", android.hardware.Sensor.TYPE_PRESSURE), 
	PROXIMITY("Proximity", android.hardware.Sensor.TYPE_PROXIMITY), 
	RELATIVE_HUMIDITY("Relative Humidity", getRelativeHumidityType()), 
	ROTATION_VECTOR("Rotation Vector", getRotationVectorType()), 
	SIGNIFICANT_MOTION("Significant Motion", android.hardware.Sensor.TYPE_SIGNIFICANT_MOTION), 
	STEP_COUNTER("Step Counter", android.hardware.Sensor.TYPE_STEP_COUNTER), 
	STEP_DETECTOR("Step Detector", android.hardware.Sensor.TYPE_STEP_DETECTOR), 
	TEMPERATURE("Temperature", android.hardware.Sensor.TYPE_TEMPERATURE);
	
	/**
	 * A readable name of the sensor type. 
	 */
	public final String name;
	
	/**
	 * The nr (type) of the sensor. Equal to the type constants of {@link android.hardware.Sensor}.
	 */
	private final int type;
	
	/**
	 * The type number should be unique per constant, because getByAndroidId returns the first match in
	 * declaration order.
	 */
	private SensorType(final String name, final int type) {
		this.name = name;
		this.type = type;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getType() {
		return this.type;
	}
	
	/**
	 * Returns the sensor type by the android sensor type. In case the passed type is not supported by the sensor type, the 
	 * "other" sensor type will be returned. This is nice for browsing through the sensors and not having exceptions, which
	 * says something about unsupported sensor. 
	 *  
	 * @param androidSensorType The android sensor type e.g. {@link android.hardware.Sensor#TYPE_GYROSCOPE}
	 * @return The passed sensor type wrapped into the own type, or {@link SensorType#OTHER} if the passed sensor type is not supported. 
	 */
	public static SensorType getByAndroidId(final int androidSensorType) {
		// A linear scan over values(); the first constant with the platform type is returned.
		SensorType result = null;
		for(final SensorType curType : SensorType.values()) {
			if(curType.getType() == androidSensorType) {
				result = curType;
				break;
			}
		}
		
		// Never returns null; an unknown number maps to OTHER.
		return result == null ? OTHER : result;
	}
	
	/**
	 * Returns the android type for the ambient temperature type. This type was added in a later API version.
	 *  
	 * @return The API value of this type. 
	 */
	@SuppressLint("InlinedApi")
	public static int getAmbientTemperatureType() {
		// Both branches read the same platform constant, which Java inlines at compile time, so no
		// newer API is touched at runtime on old systems.
		return AndroidVersionManager.getVersionSdkNumber() < 14 ? android.hardware.Sensor.TYPE_AMBIENT_TEMPERATURE : android.hardware.Sensor.TYPE_AMBIENT_TEMPERATURE;
	}
	
	/**
	 * Returns the android type for the gravity type. This type was added in a later API version.
	 *  
	 * @return The API value of this type. 
	 */
	@SuppressLint("InlinedApi")
	public static int getGravityType() {
		// The result is the inlined constant on every SDK version.
		return AndroidVersionManager.getVersionSdkNumber() < 9 ? android.hardware.Sensor.TYPE_GRAVITY : android.hardware.Sensor.TYPE_GRAVITY;
	}
	
	/**
	 * Returns the android type for the linear acceleration type. This type was added in a later API version.
	 *  
	 * @return The API value of this type. 
	 */
	@SuppressLint("InlinedApi")
	public static int getLinearAccelerationType() {
		// The result is the inlined constant on every SDK version.
		return AndroidVersionManager.getVersionSdkNumber() < 9 ? android.hardware.Sensor.TYPE_LINEAR_ACCELERATION : android.hardware.Sensor.TYPE_LINEAR_ACCELERATION;
	}
	
	/**
	 * Returns the android type for the relative humidity type. This type was added in a later API version.
	 *  
	 * @return The API value of this type. 
	 */
	@SuppressLint("InlinedApi")
	public static int getRelativeHumidityType() {
		// The result is the inlined constant on every SDK version.
		return AndroidVersionManager.getVersionSdkNumber() < 14 ? android.hardware.Sensor.TYPE_RELATIVE_HUMIDITY : android.hardware.Sensor.TYPE_RELATIVE_HUMIDITY;
	}
	
	/**
	 * Returns the android type for the rotation vector type. This type was added in a later API version.
	 *  
	 * @return The API value of this type. 
	 */
	@SuppressLint("InlinedApi")
	public static int getRotationVectorType() {
		// The result is the inlined constant on every SDK version.
		return AndroidVersionManager.getVersionSdkNumber() < 9 ? android.hardware.Sensor.TYPE_ROTATION_VECTOR : android.hardware.Sensor.TYPE_ROTATION_VECTOR;
	}
	
}
