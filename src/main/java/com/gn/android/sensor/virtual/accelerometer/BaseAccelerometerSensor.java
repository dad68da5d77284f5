package com.gn.android.sensor.virtual.accelerometer;

import com.gn.android.sensor.RunnableSensor;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.raw.RawSensor;
import com.gn.android.sensor.raw.RawSensorListener;
import com.gn.android.sensor.raw.RawSensorValue;
import com.gn.android.sensor.raw.filter.RawSensorFilter;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

/**
 * A base sensor, which has some signal correlation to an accelerometer sensing element.
 */
public class BaseAccelerometerSensor implements RunnableSensor, RawSensorListener
{

    //region Fields

    public final ArrayList<AccelerometerSensorListener> listeners;

    /**
     * The underlying raw sensor.
     */
    public final RawSensor rawSensor;

    /**
     * One value and one gravity instance are reused for every event so that no objects are
     * allocated per sample; listeners must copy the data if they want to keep it past the
     * callback.
     */
    private final AccelerometerSensorValue reusableSensorValue;
    private final Gravity reusableGravity;

    //endregion

    //region Constructor

    /**
     * Creates a new base accelerometer sensor instance. The raw sensor has to be of the type accelerometer or gravity.
     *
     * @param rawAccelerometerSensor The acceleration sensor, which should be used as base sensor.
     * @throws IllegalArgumentException Thrown, if the type of the passed raw sensor is invalid. Valid
     *                                  types are {@link SensorType#ACCELEROMETER} and {@link SensorType#GRAVITY}.
     */
    public BaseAccelerometerSensor(RawSensor rawAccelerometerSensor)
    {
        // The type is read before any null check, so a null raw sensor fails here with a
        // NullPointerException.
        if (rawAccelerometerSensor.type != SensorType.ACCELEROMETER && rawAccelerometerSensor.type != SensorType.GRAVITY)
        {
            throw new IllegalArgumentException("The base accelerometer sensor instance could not been created, because"
                    + " the passed raw accelerometer sensor type \"" + rawAccelerometerSensor.type.name + "\" is"
                    + " invalid.");
        }

        //NullPointerExceptions can't be avoided
        this.rawSensor = rawAccelerometerSensor;

        this.reusableSensorValue = new AccelerometerSensorValue();

        this.reusableGravity = new Gravity();

        this.listeners = new ArrayList<AccelerometerSensorListener>();

        // Registering last means every field is assigned before the raw sensor can call back into
        // this instance.
        this.rawSensor.addListener(this);
    }

    //endregion

    //region Properties

    @Override
    public final SensorType getType()
    {
        return this.rawSensor.type;
    }

    @Override
    public final float getResolution()
    {
        return this.rawSensor.getResolution();
    }

    @Override
    public final float getPower()
    {
        return this.rawSensor.getPower();
    }

    @Override
    public final int getMinDelay()
    {
        return this.rawSensor.getMinDelay();
    }

    @Override
    public final boolean isSupported()
    {
        return this.rawSensor.supported;
    }

    /**
     * Sets the filter that should be applied to the values of the underlying raw sensor, if a new sensor value has been
     * received.
     *
     * @param newFilter The new filter that should be applied to the values of the underlying raw sensor.
     */
    public final void setFilter(RawSensorFilter newFilter)
    {
        this.rawSensor.filter = newFilter;
    }

    /**
     * Raises the sensor value changed event.
     *
     * @param newValue The new raw sensor value.
     * @throws ArgumentNullException Thrown, if the passed new value is null.
     */
    private void raiseSensorValueChangedEvent(AccelerometerSensorValue newValue)
    {
        if (newValue == null)
        {
            throw new ArgumentNullException();
        }

        // An index loop is used instead of an iterator, so no iterator is allocated per event. A
        // listener added during dispatch is also reached within the same event.
        for (int i = 0; i < this.listeners.size(); i++)
        {
            this.listeners.get(i).onAccelerometerSensorValueReceived(this, newValue);
        }
    }

    //endregion

    //region Methods

    @Override
    public final void onRawSensorValueReceived(RawSensor rawSensor, RawSensorValue newValue)
    {
        if (rawSensor == null)
        {
            throw new ArgumentNullException();
        }
        if (newValue == null)
        {
            throw new ArgumentNullException();
        }

        // Any value other than a three-component one is rejected before the reusable instances are
        // touched, so a bad sample leaves the previous value intact.
        if (newValue.values.length != 3)
        {
            throw new IllegalArgumentException("The passed raw sensor value could not been processed, because it has"
                    + " \"" + newValue.values.length + "\" components, but 3 components are expected.");
        }

        //Copy the raw values into the reusable gravity instance
        float[] values = newValue.values;
        if (values == null)
        {
            throw new ArgumentNullException();
        }
        if (values.length != 3)
        {
            throw new IllegalArgumentException("The gravity values could not been set, because the passed array length"
                    + " is \"" + values.length + "\", but a length of 3 was"
                    + " expected.");
        }

        float[] gravityMeterPerSquaredSecondsValues = this.reusableGravity.gravityMeterPerSquaredSecondsValues;
        // Copies exactly the three target components; the length checks above guarantee that the
        // source is not shorter.
        System.arraycopy(values,
                0,
                gravityMeterPerSquaredSecondsValues,
                0,
                gravityMeterPerSquaredSecondsValues.length);

        // The same gravity instance is set again on every event; its contents were overwritten in
        // place just above.
        this.reusableSensorValue.setGravity(this.reusableGravity);
        this.reusableSensorValue.setAccuracy(newValue.accuracy);
        this.reusableSensorValue.setTimestampNanos(newValue.timestampNanos);

        this.raiseSensorValueChangedEvent(this.reusableSensorValue);
    }

    //endregion

}
