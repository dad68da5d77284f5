package com.gn.android.common.model.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * This class can be used to retrieve information about sensors.
 */
public class SensorInformation {
	/**
	 * Used to retrieve information about the sensor.
	 */
	private final Sensor sensor;
	
	/**
	 * The context.
	 */
	private final Context context;
	
	/**
	 * Gets the sensor.
	 * @return the sensor. 
	 */
	public Sensor getSensor() {
		return sensor;
	}
	
	/**
	 * Gets the context.
	 * @return the context.
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * Creates a new object used to retrieve information about the sensor.
	 * @param argumentSensor is the sensor of which the information shall be retrieved.
	 * @param argumentContext is the context.
	 */
	public SensorInformation(Sensor argumentSensor, Context argumentContext) {
		super();
		
		if (argumentSensor == null) {
			throw new ArgumentNullException();
		}
		
		if (argumentContext == null) {
			throw new ArgumentNullException();
		}
		
		sensor = argumentSensor;
		context = argumentContext;
	}
	
	/**
	 * Gets information about the sensor.
	 * @return information about the sensor as properties object.
	 */
	@SuppressLint("NewApi")
	public Properties getSensorInfo() {
		Properties result = new Properties();
		
		String type = getTypeString(getSensor().getType());
		result.put("type", type);
		
		result.put("name", getSensor().getName());
		
		result.put("vendor", getSensor().getVendor());
		
		// Numeric values are stored as boxed numbers rather than strings, unlike the result of the
		// MapConverter.
		result.put("resolution", getSensor().getResolution());
		
		result.put("power", getSensor().getPower());
		
		result.put("max-range", getSensor().getMaximumRange());
		
		result.put("version", getSensor().getVersion());
		
		// The min-delay getter exists only from SDK 9 on, so the key is left out on older
		// platforms.
		if (AndroidVersionManager.getVersionSdkNumber() >= 9) {
			result.put("min-delay", getSensor().getMinDelay());
		}
		
		return result;
	}
	
	/**
	 * Gets information about all available sensors.
	 * @param context is the context.
	 * @return information about all available sensors.
	 */
	public static HashMap<String, Object> getAllSensorsInfos(Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}
		
		// Throws instead of returning an empty map when the sensor service or its sensor list
		// cannot be obtained.
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		
		if (sensorManager == null) {
			throw new RuntimeException("The sensor infos could not been retrieved, because the sensor manager could not been retrieved.");
		}
		
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
		
		if (sensorList == null) {
			throw new RuntimeException("The sensor infos could not been retrieved, because the sensor list could not been retrieved.");
		}
		
		// Keys follow the order of the sensor list, e.g. "sensor-0", "sensor-1", so they are
		// stable only as long as that order stays the same.
		int idSensor = 0;
		
		HashMap<String, Object> result = new HashMap<String, Object>();
		for (Sensor currentSensor : sensorList) {
			String info = SensorInformation.toReadableString(currentSensor);
			result.put("sensor-" + idSensor, info);
			
			idSensor++;
		}
		
		return result;
	}
	
	/**
	 * Returns a readable string representation.
	 * @param sensor is the sensor, of whom the information shall be retrieved.
	 * @return a readable string representation.
	 */
	@SuppressLint("NewApi")
	public static String toReadableString(Sensor sensor) {
		if (sensor == null) {
			throw new ArgumentNullException();
		}
		
		StringBuilder result = new StringBuilder();
		
		result.append("Sensor: ");
		
		// Builds a line of the form "Sensor: type=Light(5), name=..., version=1", and min-delay is
		// appended only from SDK 9 on.
		String currentKey = "type";
		String currentValue = getTypeString(sensor.getType());
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "name";
		currentValue = sensor.getName();
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "vendor";
		currentValue = sensor.getVendor();
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "resolution";
		currentValue = String.valueOf(sensor.getResolution());
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "power";
		currentValue = String.valueOf(sensor.getPower());
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "max-range";
		currentValue = String.valueOf(sensor.getMaximumRange());
		result.append(currentKey + "=" + currentValue);
		result.append(", ");
		
		currentKey = "version";
		currentValue = String.valueOf(sensor.getVersion());
		result.append(currentKey + "=" + currentValue);
		
		// The separator goes inside this check so that no trailing ", " is left on older
		// platforms.
		if (AndroidVersionManager.getVersionSdkNumber() >= 9) {
			result.append(", ");
			
			currentKey = "min-delay";
			currentValue = String.valueOf(sensor.getMinDelay());
			result.append(currentKey + "=" + currentValue);
		}
		
		return result.toString();
	}
	
	/**
	 * Gets the string value of the sensor type.
	 * @param sensorType is the sensor type code.
	 * @return readable version representing the sensor type.
	 */
	@SuppressLint("InlinedApi")
	public static String getTypeString(int sensorType) {
		String result = "Other";
		// A sentinel for an unmatched type, chosen outside the range of the type constants matched
		// below.
		int unknownKey = -100;
		int resultId = unknownKey;

		// Always available.
		switch (sensorType) {
			case Sensor.TYPE_ACCELEROMETER:
				result = "Accelerometer";
				resultId = Sensor.TYPE_ACCELEROMETER;
				break;
			case Sensor.TYPE_ALL:
				result = "All";
				resultId = Sensor.TYPE_ALL;
				break;
			case Sensor.TYPE_GYROSCOPE:
				result = "Gyroscope";
				resultId = Sensor.TYPE_GYROSCOPE;
				break;
			case Sensor.TYPE_LIGHT:
				result = "Light";
				resultId = Sensor.TYPE_LIGHT;
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				result = "Magnetic Field";
				resultId = Sensor.TYPE_MAGNETIC_FIELD;
				break;
			case Sensor.TYPE_ORIENTATION:
				result = "Orientation";
				resultId = Sensor.TYPE_ORIENTATION;
				break;
			case Sensor.TYPE_PRESSURE:
				result = "Pressure";
				resultId = Sensor.TYPE_PRESSURE;
				break;
			case Sensor.TYPE_PROXIMITY:
				result = "Proximity";
				resultId = Sensor.TYPE_PROXIMITY;
				break;
			case Sensor.TYPE_TEMPERATURE:
				result = "Tempereature";
				resultId = Sensor.TYPE_TEMPERATURE;
				break;
			default:
				break;
		}

		// Available since Android version 2.3.
		if (AndroidVersionManager.getVersionSdkNumber() >= 9) {
			switch (sensorType) {
				case Sensor.TYPE_GRAVITY:
					result = "Gravity";
					resultId = Sensor.TYPE_GRAVITY;
					break;
				case Sensor.TYPE_LINEAR_ACCELERATION:
					result = "Linear Acceleration";
					resultId = Sensor.TYPE_LINEAR_ACCELERATION;
					break;
				case Sensor.TYPE_ROTATION_VECTOR:
					result = "Rotation Vector";
					resultId = Sensor.TYPE_ROTATION_VECTOR;
					break;
				default:
					break;
			}
		}

		// Available since Android version 4.0
		if (AndroidVersionManager.getVersionSdkNumber() >= 14) {
			switch (sensorType) {
				case Sensor.TYPE_AMBIENT_TEMPERATURE:
					result = "Ambient Temperature";
					resultId = Sensor.TYPE_AMBIENT_TEMPERATURE;
					break;
				case Sensor.TYPE_RELATIVE_HUMIDITY:
					result = "Relative Humidity";
					resultId = Sensor.TYPE_RELATIVE_HUMIDITY;
					break;
				default:
					break;
			}
		}

		// Unmatched codes lose their actual value, e.g. an unknown type gives "Other(-100)" rather
		// than the code passed in.
		if (resultId == unknownKey) {
			result = "Other";
		}

		// Appends the numeric id, e.g. an accelerometer gives "Accelerometer(1)".
		result += "(" + resultId + ")";

		return result;
	}
}
