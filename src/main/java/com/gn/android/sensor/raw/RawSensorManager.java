/*
 * Turns every sensor the Android sensor service reports into a RawSensor: a HardwareSensorManager
 * lists the hardware sensors, and for each one a subclass is picked by its SensorType and built
 * with the SMALL sampling interval. All the work happens once, in the constructor; the result is
 * kept in a private modifiable SensorCollection and handed out only through the read-only sensors
 * view. Sensors are created in the stopped state, so callers must call start on the ones they use
 * and stop them again afterwards.
 */
package com.gn.android.sensor.raw;

import android.content.Context;

import com.gn.android.sensor.SensorCollection;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.UnmodifiableSensorCollection;
import com.gn.android.sensor.hardware.HardwareSensor;
import com.gn.android.sensor.hardware.HardwareSensorManager;
import com.gn.android.sensor.raw.specific.AccelerometerRawSensor;
import com.gn.android.sensor.raw.specific.AmbientTemperatureRawSensor;
import com.gn.android.sensor.raw.specific.GameRotationVectorRawSensor;
import com.gn.android.sensor.raw.specific.GeomagneticRotationVectorRawSensor;
import com.gn.android.sensor.raw.specific.GravityRawSensor;
import com.gn.android.sensor.raw.specific.GyroscopeRawSensor;
import com.gn.android.sensor.raw.specific.GyroscopeUncalibratedRawSensor;
import com.gn.android.sensor.raw.specific.HeartRateRawSensor;
import com.gn.android.sensor.raw.specific.LightRawSensor;
import com.gn.android.sensor.raw.specific.LinearAccelerationRawSensor;
import com.gn.android.sensor.raw.specific.MagneticFieldRawSensor;
import com.gn.android.sensor.raw.specific.MagneticFieldUncalibratedRawSensor;
import com.gn.android.sensor.raw.specific.OrientationRawSensor;
import com.gn.android.sensor.raw.specific.PressureRawSensor;
import com.gn.android.sensor.raw.specific.ProximityRawSensor;
import com.gn.android.sensor.raw.specific.RelativeHumidityRawSensor;
import com.gn.android.sensor.raw.specific.RotationVectorRawSensor;
import com.gn.android.sensor.raw.specific.SignificantMotionRawSensor;
import com.gn.android.sensor.raw.specific.StepCounterRawSensor;
import com.gn.android.sensor.raw.specific.StepDetectorRawSensor;
import com.gn.android.sensor.raw.specific.TemperatureRawSensor;
import com.gn.common.exception.ArgumentNullException;

/**
 * Creates the list of sensors, which are available on this device.
 */
public final class RawSensorManager
{
    /* Members */
    /**
     * The Android context used to create the sensor collection
     */
    private final Context context;

    /**
     * Unmodifiable collection of the modifiable sensor collection used by this class to hold all
     * sensors
     */
    public final UnmodifiableSensorCollection<RawSensor> sensors;

    /**
     * Sensor collection, used in this class to hold all sensors
     */
    private final SensorCollection<RawSensor> modifiableSensorCollection;

    /* Constructors/Destructors */
    public RawSensorManager(final Context context)
    {
        super();

        /* Validate arguments */
        if(context == null)
        {
            // A null context is refused here because both the sensor service lookup and every
            // RawSensor constructor need it.
            throw new ArgumentNullException();
        }

        /* initialize members */
        this.context = context;
        // The collection is built eagerly from the sensors present now; a SensorException from
        // HardwareSensorManager, raised when the sensor service or its sensor list is unavailable,
        // propagates out of the constructor and no manager is created.
        this.modifiableSensorCollection = createSensorCollection(context);
        // The public view wraps the same collection; since nothing in this class changes the
        // modifiable collection after this point, the set of sensors stays fixed for the manager's
        // lifetime.
        this.sensors = new UnmodifiableSensorCollection<>(this.modifiableSensorCollection);
    }

    /* Methods */
    /**
     * Create a sensor collection with the sensor instances created by the Android sensor manager
     * service
     *
     * @return Sensor collection with the sensor instances created by the Android sensor manager
     * service
     */
    private static SensorCollection<RawSensor> createSensorCollection(final Context context)
    {
        if(context == null)
        {
            // The static helper repeats the null check so it does not rely on the constructor
            // having validated first.
            throw new ArgumentNullException();
        }

        /* Create hardware sensor manager to get all supported hardware sensor */
        final HardwareSensorManager hardwareSensorManager = new HardwareSensorManager(context);
        // Holds one HardwareSensor per Android sensor listed under TYPE_ALL; the loop below
        // iterates this read-only view, so the order follows SensorCollection's iteration.
        @SuppressWarnings("UnnecessaryLocalVariable")
        final UnmodifiableSensorCollection<HardwareSensor> hardwareSensors = hardwareSensorManager.sensors;

        /* Create specific raw sensors for all supported hardware sensor */
        final SensorCollection<RawSensor> rawSensors = new SensorCollection<>();
        // Each RawSensor constructor builds its own HardwareSensorManager to decide whether it is
        // supported, so with 10 hardware sensors the sensor list is fetched 11 times: once above
        // and once per raw sensor.
        for(final HardwareSensor hardwareSensor : hardwareSensors)
        {
            /* Extract sensor type */
            final SensorType sensorType = hardwareSensor.getType();
            /* Select sampling interval */
            @SuppressWarnings("UnnecessaryLocalVariable")
            final int samplingIntervalMicroseconds = SensorSamplingInterval.SMALL.intervalMicroseconds;

            /* Validate arguments of the raw sensor creation */
            if(sensorType == null)
            {
                // If a hardware sensor's Android type maps to a null SensorType, the whole
                // collection is aborted with this exception instead of skipping that sensor; the
                // check must also come before the switch, which would throw NullPointerException
                // on a null enum.
                throw new ArgumentNullException();
            }
            else if(samplingIntervalMicroseconds < 0)
            {
                // The interval is the same constant for every sensor; this rejects a negative
                // constant before any sensor is created, matching the RawSensor constructor's own
                // check.
                throw new IllegalArgumentException("The specific raw sensor could not been created, because the passed sampling interval \"" +
                        samplingIntervalMicroseconds + "\" is negative.");
            }

            /**
             * Create new raw sensor instance for this hardware sensor and sensor type
             */
            final RawSensor rawSensor;
            // Passing the type taken from hardwareSensor itself means the RawSensor constructor's
            // check that the hardware type equals the requested type always passes; the cases
            // differ only in which subclass is created, with identical arguments.
            switch(sensorType)
            {
                case ACCELEROMETER:
                    rawSensor = new AccelerometerRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case AMBIENT_TEMPERATURE:
                    rawSensor = new AmbientTemperatureRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case GAME_ROTATION_VECTOR:
                    rawSensor = new GameRotationVectorRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case GEOMAGNETIC_ROTATION_VECTOR:
                    rawSensor = new GeomagneticRotationVectorRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case GRAVITY:
                    rawSensor = new GravityRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case GYROSCOPE:
                    rawSensor = new GyroscopeRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case GYROSCOPE_UNCALIBRATED:
                    rawSensor = new GyroscopeUncalibratedRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case HEART_RATE:
                    rawSensor = new HeartRateRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case LIGHT:
                    rawSensor = new LightRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case LINEAR_ACCELERATION:
                    rawSensor = new LinearAccelerationRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case MAGNETIC_FIELD:
                    rawSensor = new MagneticFieldRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case MAGNETIC_FIELD_UNCALIBRATED:
                    rawSensor = new MagneticFieldUncalibratedRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case ORIENTATION:
                    rawSensor = new OrientationRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case PRESSURE:
                    rawSensor = new PressureRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case PROXIMITY:
                    rawSensor = new ProximityRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case RELATIVE_HUMIDITY:
                    rawSensor = new RelativeHumidityRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case ROTATION_VECTOR:
                    rawSensor = new RotationVectorRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case SIGNIFICANT_MOTION:
                    rawSensor = new SignificantMotionRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case STEP_COUNTER:
                    rawSensor = new StepCounterRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case STEP_DETECTOR:
                    rawSensor = new StepDetectorRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                case TEMPERATURE:
                    rawSensor = new TemperatureRawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
                // Any SensorType not listed above still gets an entry as a plain RawSensor, so no
                // hardware sensor is left out for lack of a specific subclass.
                default:
                    rawSensor = new RawSensor(hardwareSensor, sensorType, samplingIntervalMicroseconds, context);
                    break;
            }

            /**
             * Add new raw sensor to the collection
             */
            rawSensors.put(rawSensor);
        }
        // Returned to the constructor, which stores it privately and exposes it only through the
        // unmodifiable view.
        return rawSensors;
    }
}
