package com.gn.android.compass.model.sensor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.delay.SensorDelayException;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.AmbientTemperatureSensor;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.android.compass.model.sensor.implementation.GyroscopeSensor;
import com.gn.android.compass.model.sensor.implementation.LightSensor;
import com.gn.android.compass.model.sensor.implementation.LinearAccelerationSensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.android.compass.model.sensor.implementation.OrientationSensor;
import com.gn.android.compass.model.sensor.implementation.PressureSensor;
import com.gn.android.compass.model.sensor.implementation.ProximitySensor;
import com.gn.android.compass.model.sensor.implementation.RelativeHumiditySensor;
import com.gn.android.compass.model.sensor.implementation.RotationVectorSensor;
import com.gn.android.compass.model.sensor.implementation.TemperatureSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.model.exception.FeatureNotSupportedException;
import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A physical sensor from certain sensor type. 
 *
 */
public class Sensor implements SensorInterface, SensorEventListener {
	
	
	/*
	 * Attributes --- START
	 */
	
	
	/**
	 * The android sensor, which is wrapped by this object. 
	 */
	private android.hardware.Sensor sensor;
	
	/**
	 * The actual delay of the sensor. 
	 */
	private final SensorDelay delay;
	
	private final Context context;
	
	/**
	 * The listeners, which were added to the sensor. 
	 */
	private final LinkedList<SensorListener> listeners;
	
	/**
	 * The actual sensor accuracy. 
	 */
	private SensorAccuracy accuracy;
	
	private final SensorManager sensorManager;
	
	
	/*
	 * Attributes --- END
	 */
	
	public Sensor(final Context context, final SensorType sensorType, final SensorDelay delay) {
		this(context, 
				getAndroidSensor(context, sensorType), 
				delay);
	}
	
	/**
	 * Validates all three arguments before any field is set, so a half-built object never exists.
	 * The delay check below also runs after the sensor is stored, so the error message can use its
	 * name.
	 */
	private Sensor(final Context context, final android.hardware.Sensor sensor, final SensorDelay delay) {
		super();
		
		if(context == null) {
			throw new ArgumentNullException();
		}
		if(sensor == null) {
			throw new ArgumentNullException();
		}
		if(delay == null) {
			throw new ArgumentNullException();
		}
		
		this.context = context;
		
		this.listeners = new LinkedList<SensorListener>();
		// Resolved once here so that register and unregister always use the same manager instance.
		this.sensorManager = getSensorManager(context);
		
		this.setSensor(sensor);
		
		final String sensorName = sensor.getName();
		// getMinDelay exists only from API level 9, so on older systems any delay is accepted
		// unchecked.
		if(AndroidVersionManager.getCurrentSdkVersion() >= 9) {
			final int minDelay = sensor.getMinDelay();
			final int delayValue = delay.getValue();
			
			// if delay value is smaller than min delay, we must proof if its a default value, otherwise an exception must be thrown
			if(delayValue < minDelay) {
				final boolean fastestDelay = delayValue == SensorDelay.FASTEST.getValue();
				final boolean fastDelay = delayValue == SensorDelay.FAST.getValue();
				final boolean normalDelay = delayValue == SensorDelay.NORMAL.getValue();
				final boolean slowDelay = delayValue == SensorDelay.SLOW.getValue();
				// if none of the 4 default delay values was passed, an exception must be thrown
				if(!(fastestDelay || fastDelay || normalDelay || slowDelay)) {
					throw new SensorDelayException(
							"The \"" + sensorName + "\" sensor could not been registered, because the passed delay " + delayValue + " is not supported by this sensor. The min. supported delay is " + minDelay
					);
				}
			}
		}
		
		// Assigned only after validation, so a rejected delay leaves no constructed object behind.
		this.delay = delay;
	}
	
	public Context getContext() {
		return context;
	}
	
	@Override
	public String getName() {
		return getSensor().getName();
	}
	
	@Override
	public String getVendor() {
		return getSensor().getVendor();
	}
	
	@Override
	public float getResolution() {
		return getSensor().getResolution();
	}
	
	@Override
	public float getPower() {
		return getSensor().getPower();
	}
	
	@Override
	public float getMaximumRange() {
		return getSensor().getMaximumRange();
	}
	
	@Override
	public int getVersion() {
		return getSensor().getVersion();
	}
	
	@Override
	public SensorDelay getDelay() {
		return this.delay;
	}

	/**
	 * Throws FeatureNotSupportedException below API level 9 instead of calling the unavailable
	 * platform method.
	 */
	@TargetApi(9)
	@Override
	public int getMinDelay() {
		if(AndroidVersionManager.getCurrentSdkVersion() < 9) {
			throw new FeatureNotSupportedException("The min delay could not been retrieved, because this system runs with Android SDK version " + AndroidVersionManager.getCurrentSdkVersion() + ". Min. Delay is supported starting with SDK version 9 ");
		}
		return getSensor().getMinDelay();
	}
	
	protected LinkedList<SensorListener> getListeners() {
		return listeners;
	}
	
	/**
	 * Maps back through SensorType.getType, so an unknown platform type number comes back as
	 * OTHER, never null.
	 */
	@Override
	public SensorType getType() {
		return SensorType.getType(getSensor().getType());
	}
	
	private android.hardware.Sensor getSensor() {
		return this.sensor;
	}
	
	private void setSensor(final android.hardware.Sensor sensor) {
		if(sensor == null) {
			throw new ArgumentNullException();
		}
		this.sensor = sensor;
	}
	
	private SensorManager getSensorManager() {
		return this.sensorManager;
	}
	
	/**
	 * Stays null until the system first reports an accuracy change through onAccuracyChanged.
	 */
	@Override
	public SensorAccuracy getAccuracy() {
		return this.accuracy;
	}
	
	private void setAccuracy(final SensorAccuracy accuracy) {
		if(accuracy == null) {
			throw new ArgumentNullException();
		}
		this.accuracy = accuracy;
	}
	
	/**
	 * Registers this object as the platform listener at the configured delay value. A false result
	 * from the manager becomes a SensorRegistrationException, so callers never silently get no
	 * values.
	 */
	@SuppressLint("NewApi")
	private void registerSensor() throws SensorException {
		final SensorManager sensorManager = this.getSensorManager();
		final boolean result = sensorManager.registerListener(this, 
				getSensor(), 
				getDelay().getValue());
		
		if(!result) {
			throw new SensorRegistrationException(
					"The \"" + getName() + "\" sensor could not been registered, because it's either not supported or could not been enabled."
			);
		}
	}
	
	/**
	 * Unregisters only this sensor for this listener; calling it when not registered just removes
	 * nothing.
	 */
	private void unregisterSensor() {
		final SensorManager sensorManager = getSensorManager();
		sensorManager.unregisterListener(this, 
				getSensor());
	}
	
	@Override
	public void startMeasuring() {
		this.registerSensor();
	}

	@Override
	public void stopMeasuring() {
		this.unregisterSensor();
	}
	
	/**
	 * Duplicates are not filtered, so a listener added twice is notified twice per event.
	 */
	@Override
	public void addListener(final SensorListener listener) {
		if(listener == null) {
			throw new ArgumentNullException();
		}
		this.getListeners().add(listener);
	}

	/**
	 * LinkedList.remove drops only the first occurrence of the listener.
	 */
	@Override
	public void removeListener(final SensorListener listener) {
		if(listener == null) {
			throw new ArgumentNullException();
		}
		this.getListeners().remove(listener);
	}

	/**
	 * The platform sensor argument is ignored because this object registers itself for exactly one
	 * sensor. Unknown accuracy codes map to UNKNOWN, so setAccuracy never sees null.
	 */
	@Override
	public void onAccuracyChanged(final android.hardware.Sensor sensor,
			final int accuracy) {
		this.setAccuracy(SensorAccuracy.getFromAndroidAccuracy(accuracy));
	}

	/**
	 * One SensorValue is built per event and the same instance is handed to every listener, in the
	 * order they were added.
	 */
	@Override
	public void onSensorChanged(final SensorEvent event) {
		final SensorValue sensorValue = new SensorValue(this, event);
		// The listener list is iterated directly, so adding or removing listeners from inside a
		// callback throws ConcurrentModificationException.
		for(final SensorListener listener : this.getListeners()) {
			listener.onSensorValueReceived(sensorValue);
		}
	}
	
	/**
	 * Returns the "best" android sensor of the passed sensor type, as rated by {@link BestSensorComparer}. <p>
	 * This means, if the android system returns a list of 4 gyroscope sensors, this method will pick the one from these 4 android sensors,
	 * which is rated best by the comparer.
	 * 
	 * @param context The context.
	 * @param sensorType The type of the sensors, which are used to find the best sensor in the entire android system. 
	 * @return The best android sensor of the passed sensor type. 
	 * @throws IllegalArgumentException if no sensor of the passed type was found.
	 */
	private static android.hardware.Sensor getAndroidSensor(final Context context, final SensorType sensorType) {
		if(context == null) {
			throw new ArgumentNullException();
		}
		if(sensorType == null) {
			throw new ArgumentNullException();
		}
		
		// Unlike findBestAndroidSensor, a missing sensor here is an IllegalArgumentException, so
		// the public constructor never receives null.
		final android.hardware.Sensor sensor = findBestAndroidSensor(sensorType, 
				context);
		if(sensor == null) {
			final String sensorTypeString = sensorType.toString().toLowerCase(Locale.ENGLISH);
			throw new IllegalArgumentException("The best sensor for the sensor type \"" + sensorTypeString + "\" could not been retrieved, because no sensor for this type was found.");
		}
		
		return sensor;
	}
	
	public static SensorManager getSensorManager(final Context context) {
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		// Throws rather than returning null, so callers can use the manager without a null check.
		final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager == null)
			throw new RuntimeException("The sensor manager could not been retrieved, because the manager name is invalid.");
		
		return sensorManager;
	}
	
	public String toReadableString() {
		final StringBuilder buf = new StringBuilder();
		buf.append("Sensor: ");
		
		final String type = getType().getName();
		buf.append("type=");
		buf.append(type);
		buf.append(", ");
		buf.append("name=");
		buf.append(getName());
		buf.append(", ");
		buf.append("vendor=");
		buf.append(getVendor());
		buf.append(", ");
		buf.append("resolution=");
		buf.append(getResolution());
		buf.append(", ");
		buf.append("power=");
		buf.append(getPower());
		buf.append(", ");
		buf.append("max-range=");
		buf.append(getMaximumRange());
		buf.append(", ");
		buf.append("version=");
		buf.append(getVersion());
		
		// The min delay is appended only where getMinDelay would not throw.
		if(AndroidVersionManager.getCurrentSdkVersion() >= 9) {
			buf.append(", ");
			buf.append("min-delay=");
			buf.append(getMinDelay());
		}
		
		return buf.toString();
	}


	/**
	 * Checks if the android system supports the passed type of sensor. 
	 * 
	 * @param sensorType The sensor type to check.
	 * @param context A context used to receive further information.
	 * @return <code>true</code> if an android sensor of the passed type could been found, <code>false</code> otherwise.
	 */
	public static boolean hasSensor(final SensorType sensorType, final Context context) {
		// Throws through findAndroidSensors when the device reports no sensors at all, instead of
		// returning false.
		final List<android.hardware.Sensor> sensorList = findAndroidSensors(sensorType, context);
		return sensorList.size() > 0;
	}
	
	/**
	 * Returns all sensors of the android system. This is a convenience method, which is helpful for browsing through the hardware sensors of the device.
	 * 
	 * @param context Context used for determining the sensors and their characteristics.
	 * @return Returns a list with hardware sensors.
	 */
	public static List<Sensor> getAllSensors(final Context context) {
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		// Every platform sensor is converted; a sensor whose type maps to OTHER is wrapped as a
		// plain Sensor.
		final List<android.hardware.Sensor> sensorList = getAllAndroidSensors(context);
		
		final LinkedList<Sensor> resultList = new LinkedList<Sensor>();
		for(final android.hardware.Sensor curSensor : sensorList) {
			resultList.add(getSensorFromAndroidSensor(curSensor, context));
		}
		
		return resultList;
	}
	
	/**
	 * Returns all android sensors of the android system.
	 *  
	 * @param context Context used for determining the sensors and their characteristics.
	 * @return Returns a list with hardware sensors.
	 */
	public static List<android.hardware.Sensor> getAllAndroidSensors(final Context context) {
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager == null)
			throw new RuntimeException("The sensors could not been retrieved, because the sensor manager could not been retrieved.");
		
		// TYPE_ALL asks the manager for every sensor, and the list is filtered by type afterwards.
		final List<android.hardware.Sensor> sensorList = sensorManager.getSensorList(SensorType.ALL.getType());
		if(sensorList == null)
			throw new RuntimeException("The sensors could not been retrieved, because the sensor list could not been retrieved.");
		
		return sensorList;
	}
	
	/**
	 * Returns all available sensors for the passed sensor type. 
	 * 
	 * @param sensorType The sensor type to find. Must not be null.
	 * @param context Context used for finding the sensor. Must not be null.
	 * @return A list with zero or more elements. Contains all available sensors for the passed sensor type. 
	 */
	public static List<Sensor> findSensor(final SensorType sensorType, final Context context) {
		if(sensorType == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		final List<android.hardware.Sensor> androidSensors = findAndroidSensors(sensorType, 
				context);
		
		final LinkedList<Sensor> resultList = new LinkedList<Sensor>();
		for(final android.hardware.Sensor curSensor : androidSensors) {
			resultList.add(getSensorFromAndroidSensor(curSensor, context));
		}
		
		return resultList;
	}
	
	/**
	 * Returns all available android sensors for the passed sensor type. 
	 * 
	 * @param sensorType The sensor type to find. Must not be null.
	 * @param context Context used for finding the android sensor. Must not be null.
	 * @return A list with zero or more elements. Contains all available android sensors for the passed sensor type. 
	 */
	public static List<android.hardware.Sensor> findAndroidSensors(final SensorType sensorType, final Context context) {
		if(sensorType == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		// retrieve all android sensors
		final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager == null)
			throw new RuntimeException("The best sensor could not been determinded, because the sensor manager could not been retrieved.");
		final List<android.hardware.Sensor> androidSensorList = sensorManager.getSensorList(SensorType.ALL.getType());
		if(androidSensorList == null)
			throw new RuntimeException("The best sensor could not been determinded, because the sensor list could not been retrieved.");
		// An empty system list throws here, while an empty match below just returns an empty list.
		if(androidSensorList.size() == 0)
			throw new RuntimeException("The best sensor could not been determinded, because the sensor list does not contain any sensor.");
		
		// create the result list with the android sensors, which type (e.g. gyroscope) equals the passed sensor type
		final List<android.hardware.Sensor> resultList = new LinkedList<android.hardware.Sensor>();
		for(final android.hardware.Sensor nextAndroidSensor : androidSensorList) {
			// Compares raw platform type numbers, so OTHER (-100) never matches a real sensor.
			if(nextAndroidSensor.getType() == sensorType.getType()) {
				// android sensor equals the passed sensor type, so add it to the result 
				resultList.add(nextAndroidSensor);
			}
		}
		
		return resultList;
	}
	
	/**
	 * Returns the "best" sensor of the passed sensor type, as rated by {@link BestSensorComparer}. <p>
	 * This means, if the android system returns a list of 4 gyroscope sensors, this method will pick the one from these 4 android sensors,
	 * which is rated best by the comparer, and converts it to a sensor object.
	 * 
	 * @param sensorType The type of the sensors, which are used to find the best sensor in the entire android system. 
	 * @param context Context used for finding and converting the sensor. 
	 * @return The best sensor of the passed sensor type, or <code>null</code> if no sensor of this type was found. 
	 */
	public static Sensor findBestSensor(final SensorType sensorType, final Context context) {
		if(sensorType == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		final android.hardware.Sensor androidSensor = findBestAndroidSensor(sensorType, 
				context);
		
		// Returns null instead of throwing, unlike the private getAndroidSensor used by the
		// constructor.
		return androidSensor == null ? null : getSensorFromAndroidSensor(androidSensor, context);
	}
	
	/**
	 * Returns the "best" android sensor of the passed sensor type, as rated by {@link BestSensorComparer}. <p>
	 * This means, if the android system returns a list of 4 gyroscope sensors, this method will pick the one from these 4 android sensors,
	 * which is rated best by the comparer.
	 * 
	 * @param sensorType The type of the sensors, which are used to find the best sensor in the entire android system. 
	 * @param context Context used for finding the android sensors. 
	 * @return The best android sensor of the passed sensor type, or <code>null</code> if no sensor of this type was found. 
	 */
	public static android.hardware.Sensor findBestAndroidSensor(final SensorType sensorType, final Context context) {
		if(sensorType == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		// get list of all available android sensors of the passed type
		final List<android.hardware.Sensor> androidSensorList = findAndroidSensors(sensorType, 
				context);
		
		// if no sensor could be found, this means the android system does not have any sensor of the desired type
		// e.g. no gyroscope sensor found (then it returns null)
		android.hardware.Sensor bestSensor = null;
		
		final BestSensorComparer comparer = new BestSensorComparer();
		// the comparing result of comparing the bestSensor with the current compared sensor 
		int comparerResult;
		// Keeps the first sensor and replaces it only when the comparer returns exactly -1. On
		// ties, or any other negative value, the earlier sensor in the system list wins.
		for(final android.hardware.Sensor nextSensorInList : androidSensorList) {
			if(bestSensor == null) {
				// first value, so cant compare anything
				bestSensor = nextSensorInList;
				continue;
			}
			
			// compare the best sensor so far with the current sensor, to check if the current sensor is better than the best one
			comparerResult = comparer.compare(bestSensor, 
					nextSensorInList);
			if(comparerResult == -1) {
				bestSensor = nextSensorInList;
			}
		}
		
		return bestSensor;
	}
	
	/**
	 * Converts the passed android sensor to the hardware sensor object, with the best possible sensor sub-class, e.g. <code>OrientationSensor</code>, if possible.
	 * If no specific sub-class is available, just the sensor class will be returned.
	 *  
	 * @param androidSensor The android sensor to convert. 
	 * @param context Context used for converting the sensor. 
	 * @return A sensor class, which is a instance of <code>Sensor</code> class.
	 */
	public static Sensor getSensorFromAndroidSensor(final android.hardware.Sensor androidSensor, final Context context) {
		if(androidSensor == null) {
			throw new ArgumentNullException();
		}
		if(context == null) {
			throw new ArgumentNullException();
		}
		
		final Sensor finalSensor;
		
		// Unknown platform types become OTHER and are wrapped as a plain Sensor below.
		final SensorType type = SensorType.getType(androidSensor.getType());
		// for the following types, a sub-class exists, so create these objects instead of returning default "Sensor" object
		switch(type) {
			case ACCELEROMETER:
				finalSensor = new AccelerometerSensor(context, SensorDelay.NORMAL);
				break;
			case AMBIENT_TEMPERATURE:
				finalSensor = new AmbientTemperatureSensor(context, SensorDelay.NORMAL);
				break;
			case GRAVITY:
				finalSensor = new GravitySensor(context, SensorDelay.NORMAL);
				break;
			case GYROSCOPE:
				finalSensor = new GyroscopeSensor(context, SensorDelay.NORMAL);
				break;
			case LIGHT:
				finalSensor = new LightSensor(context, SensorDelay.NORMAL);
				break;
			case LINEAR_ACCELERATION:
				finalSensor = new LinearAccelerationSensor(context, SensorDelay.NORMAL);
				break;
			case MAGNETIC_FIELD:
				finalSensor = new MagneticFieldSensor(context, SensorDelay.NORMAL);
				break;
			case ORIENTATION:
				finalSensor = new OrientationSensor(context, SensorDelay.NORMAL);
				break;
			case PRESSURE:
				finalSensor = new PressureSensor(context, SensorDelay.NORMAL);
				break;
			case PROXIMITY:
				finalSensor = new ProximitySensor(context, SensorDelay.NORMAL);
				break;
			case RELATIVE_HUMIDITY:
				finalSensor = new RelativeHumiditySensor(context, SensorDelay.NORMAL);
				break;
			case ROTATION_VECTOR:
				finalSensor = new RotationVectorSensor(context, SensorDelay.NORMAL);
				break;
			case TEMPERATURE:
				finalSensor = new TemperatureSensor(context, SensorDelay.NORMAL);
				break;
			// ALL is a placeholder without a concrete sensor, so it cannot be converted.
			case ALL:
				throw new IllegalArgumentException("The sensor could not been converted, because the sensor type could is invalid.");
			// Reached by OTHER (a platform type without an own constant) and by SensorType
			// constants without a case above; the passed platform sensor is wrapped directly.
			case OTHER:
			default:
				finalSensor = new Sensor(context, androidSensor, SensorDelay.NORMAL);
				break;
		}
		// The sub-classes look up the best sensor of their type, so they are pointed at the passed one.
		finalSensor.setSensor(androidSensor);
		
		return finalSensor;
	}

}
