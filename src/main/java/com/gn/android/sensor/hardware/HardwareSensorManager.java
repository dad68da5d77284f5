package com.gn.android.sensor.hardware;

import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.sensor.Sensor;
import com.gn.android.sensor.SensorCollection;
import com.gn.android.sensor.SensorException;
import com.gn.android.sensor.SensorQualityComparator;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.UnmodifiableSensorCollection;
import com.gn.common.exception.ArgumentNullException;

import java.util.List;
import java.util.Set;

/**
 * Manager for hardware sensors, which are based on the sensor manager service of Android.
 */
public final class HardwareSensorManager
{
    /* Members */
    /**
     * The Android context used to create the sensor collection
     */
    private final Context context;

    /**
     * Unmodifiable collection of the modifiable sensor collection used by this class to hold all sensors
     */
    public final UnmodifiableSensorCollection<HardwareSensor> sensors;

    /**
     * Sensor collection, used in this class to hold all sensors
     */
    private final SensorCollection<HardwareSensor> modifiableSensorCollections;

    /* Constructors/Destructors */
    public HardwareSensorManager(final Context context)
    {
        super();

        if(context == null)
        {
            throw new ArgumentNullException();
        }

        /* initialize members */
        this.context = context;

        // The sensor list is read once here; sensors that appear later are not picked up by this
        // instance.
        this.modifiableSensorCollections = HardwareSensorManager.createSensorCollection(context);

        this.sensors = new UnmodifiableSensorCollection<>(this.modifiableSensorCollections);
    }

    /* Methods */
    /**
     * Search all sensor with the given sensor type and return the sensor with the best quality
     * Returns null, if no sensor was found
     *
     * @param sensorType Filters all sensors with this sensor type
     *
     * @return Sensor with the best quality in the sensor collection
     */
    public final HardwareSensor findBestSensor(final SensorType sensorType)
    {
        if(sensorType == null)
        {
            throw new ArgumentNullException();
        }

        /* Search for the best sensor with the given sensor type */
        final SensorCollection<HardwareSensor> sensors = this.sensors.sensorCollection;
        // A null set means no sensor of this type exists on the device, and the method then
        // returns null.
        final Set<HardwareSensor> typeSensors = sensors.sensorMap.get(sensorType);

        Sensor bestSensor = null;
        if(typeSensors != null)
        {
            final SensorQualityComparator comparator = new SensorQualityComparator();
            for(final Sensor candidate : typeSensors)
            {
                /* Keep the candidate only if its quality is better than the current best one */
                if(bestSensor == null || comparator.compare(candidate, bestSensor) == 1)
                {
                    bestSensor = candidate;
                }
            }
        }

        // The cast holds because the set only contains HardwareSensor instances.
        return (HardwareSensor) bestSensor;
    }

    /**
     * Create a sensor collection with the sensor instances created by the Android sensor manager service
     *
     * @return Sensor collection with the sensor instances created by the Android sensor manager service
     */
    private static SensorCollection<HardwareSensor> createSensorCollection(final Context context)
    {
        if(context == null)
        {
            throw new ArgumentNullException();
        }

        /* Retrieve the Android sensor service */
        final SensorManager sensorManagerService = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // Null here is turned into a SensorException so callers get one failure type instead of a
        // later NullPointerException.
        if(sensorManagerService == null)
        {
            throw new SensorException("The sensor collection could not been created, because the service sensor manager could not been retrieved.");
        }

        /* Get list of sensors */
        @SuppressWarnings("UnnecessaryLocalVariable")
        final int sensorType = android.hardware.Sensor.TYPE_ALL;
        // TYPE_ALL asks Android for every sensor, whatever its type.
        final List<android.hardware.Sensor> androidSensors = sensorManagerService.getSensorList(sensorType);

        if(androidSensors == null)
        {
            throw new SensorException("The sensor collection could not been created, because the service sensor manager returned a null sensor list.");
        }

        /* Create hardware sensor instances for the retrieve Android sensor instances */
        final SensorCollection<HardwareSensor> hardwareSensors = new SensorCollection<>();
        for(final android.hardware.Sensor androidSensor : androidSensors)
        {
            final HardwareSensor hardwareSensor = new HardwareSensor(androidSensor);
            // Duplicate wrappers compare equal through the Android sensor, so put is expected to
            // keep only one per sensor.
            hardwareSensors.put(hardwareSensor);
        }

        return hardwareSensors;
    }
}
