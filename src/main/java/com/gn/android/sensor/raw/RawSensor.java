package com.gn.android.sensor.raw;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.gn.android.sensor.RunnableSensor;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorException;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.hardware.HardwareSensor;
import com.gn.android.sensor.hardware.HardwareSensorManager;
import com.gn.android.sensor.raw.filter.RawSensorFilter;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

/**
 * A raw sensor is a wrapper of the hardware sensor instance to hide all the unnecessary details for
 * example for the sampling event based operation
 *
 * The raw sensor class starts and stops a sensor and converts the data of the sensor event to a
 * more suitable format, for example, the sensor value, timestamp and sensor accuracy. Additionally,
 * fetched new or updated sensor data will be filtered by the custom filter, which filtered sensor
 * value then be overwritten with the new one.
 *
 * The values of a received SensorEvent are copied into the RawSensorValue instance.
 */
public class RawSensor implements SensorEventListener, RunnableSensor
{
    /* Members */
    /**
     * Android hardware sensor instance
     */
    private final HardwareSensor hardwareSensor;

    /**
     * Type of this sensor
     */
    public final SensorType type;

    /**
     * Sampling interval of the internal used hardware sensor to receive sampling events
     */
    private final int samplingIntervalMicroseconds;

    /**
     * Android sensor manager service used to (un)register this class as event listener for
     * the hardware sensor
     */
    private final SensorManager sensorManagerService;

    /**
     * Context of the application, which is used to retrieve the sensor manager service
     */
    private final Context context;

    /**
     * Flag, which indicates if this sensor is supported by this device
     */
    public final boolean supported;

    /**
     * Accuracy of the sensor values
     */
    public SensorAccuracy accuracy;

    /**
     * Flag, which indicates if this sensor is currently running and fetching sampling events
     */
    private boolean running;

    /**
     * Reused value sensor value instance, which is overwritten by every sampling event, which was
     * fetched by the internal hardware sensor. Therefore, the fetching method has to copy all
     * contained values
     */
    private RawSensorValue reusableSensorValue;

    /**
     * Filter used to filter the raw sensor values to remove abrupt jumps, noise, etc.
     */
    public RawSensorFilter filter;

    /**
     * List of sensor listeners, which should be notified by method call, when the raw sensor
     * value has been updated by fetching some in real time.
     */
    private final ArrayList<RawSensorListener> listeners;

    /* Constructors/Destructors */
    public RawSensor(final HardwareSensor hardwareSensor,
                     final SensorType sensorType,
                     final int samplingIntervalMicroseconds,
                     final Context context)
    {
        super();

        /* Validate arguments */
        if(sensorType == null)
        {
            throw new ArgumentNullException();
        }
        else if(hardwareSensor != null && hardwareSensor.getType() != sensorType)
        {
            throw new IllegalArgumentException("The raw sensor instance could not been created, because the sensor type " +
                    "\"" + hardwareSensor.getType().name + "\" of the passed hardware sensor doesn't match with the passed " +
                    "sensor type \"" + sensorType.name + "\".");
        }
        else if(samplingIntervalMicroseconds < 0)
        {
            throw new IllegalArgumentException("The raw sensor instance could not been created, because the passed sampling " +
                    "interval microseconds \"" + samplingIntervalMicroseconds + "\" are invalid.");
        }
        else if(context == null)
        {
            throw new ArgumentNullException();
        }

        /* initialize members */
        this.hardwareSensor = hardwareSensor;
        this.type = sensorType;

        this.samplingIntervalMicroseconds = samplingIntervalMicroseconds;

        this.context = context;
        // The service is fetched once and used for both register and unregister, so both go to the
        // same manager.
        this.sensorManagerService = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if(this.sensorManagerService == null)
        {
            throw new SensorException("The raw sensor instance could not been created, because the service sensor manager could not been retrieved.");
        }

        /* Search hardware sensor */
        if(hardwareSensor == null)
        {
            // Without a hardware sensor, start and stop always throw, because they check supported
            // first.
            this.supported = false;
        }
        else
        {
            final HardwareSensorManager hardwareSensorManager = new HardwareSensorManager(context);
            // A second HardwareSensorManager is built to check that this wrapper matches a sensor
            // the device reports now. Because equality follows the Android sensor, a wrapper from
            // another manager instance still matches.
            this.supported = hardwareSensorManager.sensors.sensorCollection.sensorSet.contains(hardwareSensor);
        }

        /* initialize reaming members */
        this.listeners = new ArrayList<>();
        // The value object is created lazily on the first event, because its size comes from the
        // length of that event's values array.
        this.reusableSensorValue = null;

        this.setAccuracy(SensorAccuracy.UNKNOWN);

        this.running = false;

        this.filter = null;
    }

    /**
     * @see RawSensor#RawSensor(HardwareSensor, SensorType, int, Context)
     */
    public RawSensor(final SensorType sensorType,
                     final int samplingIntervalMicroseconds,
                     final Context context)
    {
        // The two-argument form picks the best sensor of the type. If none exists it passes null,
        // which gives an unsupported instance instead of an exception.
        this(
                new HardwareSensorManager(context).findBestSensor(sensorType),
                sensorType,
                samplingIntervalMicroseconds,
                context
        );
    }

    @Override
    public final SensorType getType()
    {
        return this.type;
    }

    @Override
    public final boolean isSupported()
    {
        return this.supported;
    }

    private void setAccuracy(final SensorAccuracy accuracy)
    {
        if(accuracy == null)
        {
            throw new ArgumentNullException();
        }
        this.accuracy = accuracy;
    }

    public final String getName()
    {
        // Without hardware these getters return placeholders: a fixed name and zero figures.
        return this.hardwareSensor == null ? "Unsupported Sensor Name" : this.hardwareSensor.androidSensor.getName();
    }

    @Override
    public final float getResolution()
    {
        return this.hardwareSensor == null ? 0.0F : this.hardwareSensor.androidSensor.getResolution();
    }

    @Override
    public final float getPower()
    {
        return this.hardwareSensor == null ? 0.0F : this.hardwareSensor.androidSensor.getPower();
    }

    @Override
    public final int getMinDelay()
    {
        return this.hardwareSensor == null ? 0 : this.hardwareSensor.androidSensor.getMinDelay();
    }

    /**
     * Register the sensor event listener. After registering, callbacks of the sensor event listener
     * will start submitting sensor data.
     */
    public final void start()
    {
        // Unsupported sensors throw even when not running, so start must not be called on them.
        if(!this.supported)
        {
            throw new SensorException("The sensor could not been started, because the sensor type " +
                    "\"" + this.type.name + "\" is not supported by this device.");
        }

        // Calling start again while running does nothing, which avoids registering the same
        // listener twice.
        if(!this.running)
        {
            /* Reset accuracy to unknown */
            this.setAccuracy(SensorAccuracy.UNKNOWN);

            if(this.hardwareSensor == null)
            {
                throw new SensorException("The listener could not been registered, because the hardware sensor is null.");
            }

            final int samplingPeriodUs = this.samplingIntervalMicroseconds;
            // A zero interval is accepted by the constructor and passed to Android unchanged.
            this.sensorManagerService.registerListener(this, this.hardwareSensor.androidSensor, samplingPeriodUs);

            this.running = true;
        }
    }

    /**
     * Unregister the sensor event listener. After calling this method, callbacks will not be fired anymore.
     * You can start it again by calling the start method.
     */
    public final void stop()
    {
        if(!this.supported)
        {
            throw new SensorException("The sensor could not been stopped, because the sensor type " +
                    "\"" + this.type.name + "\" is not supported by this device.");
        }

        // Calling stop while not running does nothing.
        if(this.running)
        {
            if(this.hardwareSensor == null)
            {
                throw new SensorException("The listener could not been unregistered, because the hardware sensor is null.");
            }
            this.sensorManagerService.unregisterListener(this, this.hardwareSensor.androidSensor);

            this.running = false;
        }
    }

    /**
     * Register the sensor event listener, which can only been registered once. Trying to register
     * an already registered listener, will have no effect
     *
     * The registered listener will be notified after every updated sensor value by the internal used
     * hardware sensor. The notified RawSensorValue instance is reused for every update to reduce
     * the number of new memory allocations, therefore listeners must not keep it.
     *
     * @param listener New registered listener
     */
    public final void addListener(final RawSensorListener listener)
    {
        if(listener == null)
        {
            throw new ArgumentNullException();
        }

        /* Do not register sensor listener twice */
        if(!this.listeners.contains(listener))
        {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor androidSensor, final int accuracy)
    {
        // Accuracy changes are stored and stamped onto every later value; they do not notify
        // listeners by themselves.
        final SensorAccuracy realAccuracy = SensorAccuracy.getByAndroidId(accuracy);

        this.setAccuracy(realAccuracy);
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent)
    {
        /* Validate arguments */
        if(sensorEvent == null)
        {
            throw new ArgumentNullException();
        }
        else if(sensorEvent.sensor == null)
        {
            throw new IllegalArgumentException("The sensor event could not been processed, because the passed event sensor is null.");
        }
        else if(sensorEvent.values == null)
        {
            // The message repeats the null-sensor text even though this check is for null values.
            throw new IllegalArgumentException("The sensor event could not been processed, because the passed event sensor is null.");
        }
        /* Check, if the passed event contains some values */
        final int sensorEventValuesLength = sensorEvent.values.length;
        if(sensorEventValuesLength == 0 )
        {
            throw new IllegalArgumentException("The sensor event could not been processed, because the passed event doesn't contain any sensor value.");
        }
        else if(sensorEvent.timestamp < 0)
        {
            throw new IllegalArgumentException("The sensor event could not been processed, because the passed event sensor contains a negative timestamp.");
        }

        /* Validate, if this event belongs to this sensor */
        if(this.hardwareSensor == null)
        {
            throw new SensorException("The sensor event could not been processed, because the hardware sensor is null.");
        }
        else if(this.hardwareSensor.androidSensor != sensorEvent.sensor)
        {
            throw new SensorException("The sensor event could not been processed, because the passed event belongs to the sensor " +
                    "\"" + sensorEvent.sensor.getName() + "\" and not this raw sensor \"" + this.getName() + "\".");
        }

        /* Reuse previously created sensor value instance or create a new sensor value instance */
        final RawSensorValue sensorValue = this.reusableSensorValue != null ?
                this.reusableSensorValue :
                /* Create reusable/saved sensor value */
                (this.reusableSensorValue = new RawSensorValue(sensorEventValuesLength));

        /* Assign retrieved sensor data to the sensor value instance */
        sensorValue.setByCopy(sensorEvent.values);
        // The timestamp is set after the values; a negative timestamp was already rejected above,
        // so the setter cannot throw here.
        sensorValue.setTimestampNanos(sensorEvent.timestamp);
        sensorValue.setAccuracy(this.accuracy);

        /**
         * Filter the sensor value
         */
        final RawSensorFilter filter = this.filter;
        if(filter != null)
        {
            /* Filter the sensor value */
            filter.filter(sensorValue);

            /* Fill the results of the filter operation back into the sensor value */
            filter.fill(sensorValue);
        }

        /**
         * Notify listeners
         */
        final ArrayList<RawSensorListener> listeners = this.listeners;
        // The loop re-reads size on each pass, so a listener added during notification is also
        // called in this round.
        for(int i = 0; i < listeners.size(); i++)
        {
            /**
             * Notice the listener about the new value
             */
            final RawSensorListener listener = listeners.get(i);
            // All listeners get the same mutable instance, and the next event overwrites it.
            listener.onRawSensorValueReceived(this, sensorValue);
        }
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }
        else if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        final RawSensor rawSensor = (RawSensor) o;

        // Equality leaves out the mutable state (accuracy, running, filter, listeners), so the
        // result stays stable while the sensor is in use.
        return this.samplingIntervalMicroseconds == rawSensor.samplingIntervalMicroseconds &&
               this.supported == rawSensor.supported &&
               !(this.hardwareSensor != null ? !this.hardwareSensor.equals(rawSensor.hardwareSensor) : rawSensor.hardwareSensor != null) &&
               this.type == rawSensor.type &&
               !(this.sensorManagerService != null ? !this.sensorManagerService.equals(rawSensor.sensorManagerService) : rawSensor.sensorManagerService != null) &&
               !(this.context != null ? !this.context.equals(rawSensor.context) : rawSensor.context != null);
    }

    @Override
    public int hashCode()
    {
        // The hash uses the same fields as equals, in the usual 31-multiplier pattern.
        int result = this.hardwareSensor != null ? this.hardwareSensor.hashCode() : 0;
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + this.samplingIntervalMicroseconds;
        result = 31 * result + (this.sensorManagerService != null ? this.sensorManagerService.hashCode() : 0);
        result = 31 * result + (this.context != null ? this.context.hashCode() : 0);
        result = 31 * result + (this.supported ? 1 : 0);

        return result;
    }

    @Override
    public String toString()
    {
        return "RawSensor{" +
               "hardwareSensor=" + this.hardwareSensor +
               ", type=" + this.type +
               ", samplingIntervalMicroseconds=" + this.samplingIntervalMicroseconds +
               ", sensorManagerService=" + this.sensorManagerService +
               ", context=" + this.context +
               ", supported=" + this.supported +
               ", accuracy=" + this.accuracy +
               ", running=" + this.running +
               ", reusableSensorValue=" + this.reusableSensorValue +
               ", filter=" + this.filter +
               ", listeners=" + this.listeners +
               '}';
    }
}
