package com.gn.android.model.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * Collects readable descriptions of one sensor, or of every sensor on the device. Fields that only
 * exist on newer API levels are added only when the running SDK supports them.
 */
public class SensorInformation {
	
	// fields
	private final Sensor sensor;
	private final Context context;
	
	
	// setters + getters
	public Sensor getSensor() {
		return this.sensor;
	}
	
	public Context getContext() {
		return this.context;
	}
	

	// constructor
	public SensorInformation(final Sensor sensor, final Context context) {
		
		// Both arguments are required; nothing here accepts a null.
		if(sensor == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		this.sensor = sensor;
		this.context = context;
		
	}
	

	/** Retrieves the sensor infos of the specified sensor. */
	@SuppressLint("NewApi")
	public Properties getSensorInfo() {
		
		// initialize
		Properties infos = new Properties();
		
		// get the sensor type as readable string
		String type = SensorInformation.getTypeString(this.getSensor().getType());
		
		// enter information
		infos.put("type", type);
		// Properties is a Hashtable, so put throws on a null value; this relies on the sensor
		// returning non-null name and vendor.
		infos.put("name", this.getSensor().getName());
		infos.put("vendor", this.getSensor().getVendor());
		infos.put("resolution", this.getSensor().getResolution());
		infos.put("power", this.getSensor().getPower());
		infos.put("max-range", this.getSensor().getMaximumRange());
		infos.put("version", this.getSensor().getVersion());
		
		// enter information (required Android version = 2.3)
		if (AndroidVersionManager.getCurrentSdkVersion() >= 9) {
			// Only put from SDK 9 (Android 2.3) on, so "min-delay" is absent from the result on
			// older devices. Number values are stored as boxed objects, not strings.
			infos.put("min-delay", this.getSensor().getMinDelay());
		}
		
		// return the infos
		return infos;
		
	}
	
	/** Retrieves the infos of all sensors which are available on the device. */
	public static HashMap<String, Object> getAllSensorsInfos(final Context context) {
		
		// validate
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		// get the sensor manager
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager == null) {
			throw new RuntimeException("The sensor infos could not been retrieved, because the sensor manager could not been retrieved.");
		}
		
		// get all sensors
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
		// A missing sensor list is treated as a hard failure here, not reported as an empty
		// result.
		if(sensors == null) {
			throw new RuntimeException("The sensor infos could not been retrieved, because the sensor list could not been retrieved.");
		}
		
		// go through all sensors
		int i = 0;
		// An empty sensor list gives an empty map and no error.
		HashMap<String, Object> infos = new HashMap<String, Object>();
		for (Sensor sensor : sensors) {
			
			// add the information of the current sensor
			infos.put(("sensor-" + i), SensorInformation.toReadableString(sensor));
			
			// increment
			i++;
		}
		
		// return the sensor infos
		return infos;
		
	}
	
	/** Makes a string representation of the specified sensor. */
	@SuppressLint("NewApi")
	public static String toReadableString(final Sensor sensor) {
		
		// validate
		if(sensor == null) {
			throw new ArgumentNullException();
		}
		
		// initialize
		StringBuilder builder = new StringBuilder();
		
		// append introdcuing string
		builder.append("Sensor: ");
		
		// get the sensor type as readable string
		String type = SensorInformation.getTypeString(sensor.getType());
		
		// get the important sensor information
		builder.append("type="); builder.append(type); builder.append(", ");
		builder.append("name="); builder.append(sensor.getName()); builder.append(", ");
		builder.append("vendor="); builder.append(sensor.getVendor()); builder.append(", ");
		builder.append("resolution="); builder.append(sensor.getResolution()); builder.append(", ");
		builder.append("power="); builder.append(sensor.getPower()); builder.append(", ");
		builder.append("max-range="); builder.append(sensor.getMaximumRange()); builder.append(", ");
		builder.append("version="); builder.append(sensor.getVersion());
		
		// get the further sensor information, which are only available on a specific Android version
		if (AndroidVersionManager.getCurrentSdkVersion() >= 9) {
			builder.append(", ");
			builder.append("min-delay="); builder.append(sensor.getMinDelay());
		}
		
		// return the string builder
		return builder.toString();
		
	}
	
	/** Returns the string representation of the specified sensor type. */
	@SuppressLint("InlinedApi")
	public static String getTypeString(final int sensorType) {
		
		// initialize
		int typeNumber = -100;
		String typeString = "Other";
		
		// get the sensor type
		switch(sensorType) {
			case Sensor.TYPE_ACCELEROMETER: typeNumber = Sensor.TYPE_ACCELEROMETER; typeString = "Accelerometer"; break;
			// TYPE_ALL is a query value for getSensorList rather than the type of a real sensor,
			// so this case only fires when a caller passes it in directly.
			case Sensor.TYPE_ALL: typeNumber = Sensor.TYPE_ALL; typeString = "All"; break;
			case Sensor.TYPE_GYROSCOPE: typeNumber = Sensor.TYPE_GYROSCOPE; typeString = "Gyroscope"; break;
			case Sensor.TYPE_LIGHT: typeNumber = Sensor.TYPE_LIGHT; typeString = "Light"; break;
			case Sensor.TYPE_MAGNETIC_FIELD: typeNumber = Sensor.TYPE_MAGNETIC_FIELD; typeString = "Magnetic Field"; break;
			case Sensor.TYPE_ORIENTATION: typeNumber = Sensor.TYPE_ORIENTATION; typeString = "Orientation"; break;
			case Sensor.TYPE_PRESSURE: typeNumber = Sensor.TYPE_PRESSURE; typeString = "Pressure"; break;
			case Sensor.TYPE_PROXIMITY: typeNumber = Sensor.TYPE_PROXIMITY; typeString = "Proximity"; break;
			// The label text is spelled "Tempereature" in the output; callers that compare against
			// it must use this exact spelling.
			case Sensor.TYPE_TEMPERATURE: typeNumber = Sensor.TYPE_TEMPERATURE; typeString = "Tempereature"; break;
		}
		
		// get further sensor types, which are only available on a specific Android version
		if (AndroidVersionManager.getCurrentSdkVersion() >= 9) {
			// The newer types are matched in separate switches guarded by the SDK level, so on
			// older devices they fall through to "Other(-100)". A later switch that matches
			// overwrites any earlier result.
			switch(sensorType){
				case Sensor.TYPE_GRAVITY: typeNumber = Sensor.TYPE_GRAVITY; typeString = "Gravity"; break;
				case Sensor.TYPE_LINEAR_ACCELERATION: typeNumber = Sensor.TYPE_LINEAR_ACCELERATION; typeString = "Linear Acceleration"; break;
				case Sensor.TYPE_ROTATION_VECTOR: typeNumber = Sensor.TYPE_ROTATION_VECTOR; typeString = "Rotation Vector"; break;
			}
		}
		
		// get further sensor types, which are only available on a specific Android version
		if (AndroidVersionManager.getCurrentSdkVersion() >= 14) {
			switch(sensorType){
				case Sensor.TYPE_AMBIENT_TEMPERATURE: typeNumber = Sensor.TYPE_AMBIENT_TEMPERATURE; typeString = "Ambient Temperature"; break;
				case Sensor.TYPE_RELATIVE_HUMIDITY: typeNumber = Sensor.TYPE_RELATIVE_HUMIDITY; typeString = "Relative Humidity"; break;
			}
		}
		
		// validate
		if(typeNumber == -100) {
			// Unreachable as the cases stand, because every branch that leaves typeNumber at -100
			// also leaves typeString at "Other"; it marks -100 as the "not recognised" value. An
			// unknown type such as 99 therefore yields "Other(-100)", not the raw type number.
			typeString = "Other";
		}
		
		// return the readable string
		return (typeString + "(" + typeNumber + ")");
		
	}
	
}
