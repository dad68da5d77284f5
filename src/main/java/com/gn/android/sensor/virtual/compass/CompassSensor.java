package com.gn.android.sensor.virtual.compass;

import com.gn.android.sensor.RunnableSensor;
import com.gn.android.sensor.SensorType;
import com.gn.android.sensor.virtual.orientation.Orientation;
import com.gn.android.sensor.virtual.orientation.OrientationSensor;
import com.gn.android.sensor.virtual.orientation.OrientationSensorListener;
import com.gn.android.sensor.virtual.orientation.OrientationSensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;

/**
 * A compass sensor.
 * It is a virtual sensor, which converts the values of an orientation sensor into compass values.
 */
public final class CompassSensor implements RunnableSensor, OrientationSensorListener {

    /**
     * The orientation sensor, which provides the orientation-sensor-values.
     */
    public final OrientationSensor orientationSensor;

    /**
     * The reusable compass-sensor-value, representing the current compass-sensor-value and used to avoid allocation during {@link #onOrientationSensorValueReceived(OrientationSensor, OrientationSensorValue)} calls.
     */
    private final CompassSensorValue reusableSensorValue;
    /**
     * The reusable (magnetic north) compass value, representing the current (magnetic north) compass value and used to avoid allocation during event calls.
     */
    private final CompassValue reusableMagneticNorthCompassValue;

    /**
     * The registered compass sensor listeners.
     */
    public final ArrayList<CompassSensorListener> listeners;



    /**
     * Creates a new instance of a compass sensor and registers it as listener of the passed orientation sensor.
     *
     * @param orientationSensor the orientation sensor providing the orientation information
     */
    public CompassSensor(final OrientationSensor orientationSensor) {
        // The passed orientation sensor must not be null, since it is dereferenced on the last
        // line of this constructor without a check.
        this.orientationSensor = orientationSensor;

        // Both values are allocated once and overwritten on every event, so listeners receive the
        // same instance each time and must copy it to keep it.
        this.reusableSensorValue = new CompassSensorValue();
        this.reusableMagneticNorthCompassValue = new CompassValue();

        this.listeners = new ArrayList<CompassSensorListener>();

        // Registration happens in the constructor, so every instance starts receiving orientation
        // values at once; there is no matching removal here, so the orientation sensor keeps this
        // instance referenced.
        this.orientationSensor.listeners.add(this);
    }


    /**
     * Registers a compass sensor listener, which receives the compass-sensor-values.
     *
     * @param listener the listener to register
     * @throws ArgumentNullException if the passed listener is null
     */
    public final void addListener(final CompassSensorListener listener) {
        if (listener == null)
            throw new ArgumentNullException();

        this.listeners.add(listener);
    }

    @Override
    public final SensorType getType() {
        return SensorType.CUSTOM;
    }

    @Override
    public final float getResolution() {
        return this.orientationSensor.getResolution();  //resolution of the provided data
    }

    @Override
    public final float getPower() {
        return this.orientationSensor.getPower();   //the power of the resulting sensor depends on the provided (underlying) sensor
    }

    @Override
    public final int getMinDelay() {
        return this.orientationSensor.getMinDelay();    //same values like provided (underlying) sensor
    }

    @Override
    public final boolean isSupported() {
        return this.orientationSensor.isSupported();    //check provided (underlying) sensor for support
    }


    /**
     * Raises/Throws the "sensor-values-received"-event.
     *
     * @param compassSensorValue the compass-sensor-value containing the received compass-sensor-values
     * @throws ArgumentNullException if the passed compass-sensor-value is null
     */
    private void raiseSensorValueChangedEvent(final CompassSensorValue compassSensorValue) {
        if (compassSensorValue == null)
            throw new ArgumentNullException();


        //call listeners
        final ArrayList<CompassSensorListener> listeners = this.listeners;
        // Indexed loop avoids allocating an iterator per event; a listener added during the loop
        // is also called, and removing one during the loop can skip the next listener.
        for (int i = 0; i < listeners.size(); i ++) {
            final CompassSensorListener listener = listeners.get(i);
            listener.onCompassSensorValueReceived(compassSensorValue);
        }
    }

    @Override
    public final void onOrientationSensorValueReceived(final OrientationSensor orientationSensor, final OrientationSensorValue orientationSensorValue) {
        if (orientationSensor == null)
            throw new ArgumentNullException();
        if (orientationSensorValue == null)
            throw new ArgumentNullException();


        //get the orientation of the sensor and convert it to a compass-value
        final Orientation orientation = orientationSensorValue.orientation;
        {   //convert to compass-value and store/overwrite in reusable member

            // The azimuth, pitch and roll setters below overwrite this shared instance in turn; if
            // a later check throws, the azimuth is already changed while pitch and roll keep their
            // previous values.
            final CompassValue compassValue = this.reusableMagneticNorthCompassValue;

            if (orientation == null)
                throw new ArgumentNullException();


            //assign azimuth (inverted and mapped from -180..180 to 0..360)
            double azimuthDegrees = orientation.azimuthDegrees;
            // Infinities pass this range check on purpose and are handed on to the setter, which
            // also lets them through; NaN also passes because every comparison with it is false.
            if ((azimuthDegrees < -180.0 && azimuthDegrees != Double.NEGATIVE_INFINITY) || (azimuthDegrees > 180.0 && azimuthDegrees != Double.POSITIVE_INFINITY))
                throw new IllegalArgumentException("The azimuth degrees could not been set, because the passed orientation azimuth degrees \""
                        + azimuthDegrees + "\" are invalid.");

            // Inverts the direction and maps into 0..360, e.g. 30 becomes 330, -30 becomes 30, and
            // 0 stays 0.
            if (azimuthDegrees > 0)
                azimuthDegrees = (CompassValue.AZIMUTH_DEGREES_MAXIMUM - azimuthDegrees);
            else if (azimuthDegrees < 0)
                azimuthDegrees = -azimuthDegrees;
            // The modulo only matters for -180 mapping to 180 and 180 mapping to 180; it keeps the
            // result strictly below 360 for the setter.
            compassValue.setAzimuthDegrees(azimuthDegrees % CompassValue.AZIMUTH_DEGREES_MAXIMUM);

            //assign pitch (inverted)
            final double pitchDegrees = orientation.pitchDegrees;
            if ((pitchDegrees < -CompassValue.PITCH_DEGREES_MAXIMUM && pitchDegrees != Double.NEGATIVE_INFINITY) || (pitchDegrees > CompassValue.PITCH_DEGREES_MAXIMUM && pitchDegrees != Double.POSITIVE_INFINITY))
                throw new IllegalArgumentException("The pitch degrees could not been set, because the passed orientation pitch degrees \""
                        + pitchDegrees + "\" are invalid.");
            // Pitch is only negated, e.g. 20 becomes -20, so the -90..90 range is kept unchanged.
            compassValue.setPitchDegrees(-pitchDegrees);

            //assign roll (inverted and mapped from -180..180 to 0..360)
            double rollDegrees = orientation.rollDegrees;
            if ((rollDegrees < -180.0 && rollDegrees != Double.NEGATIVE_INFINITY) || (rollDegrees > 180.0 && rollDegrees != Double.POSITIVE_INFINITY))
                throw new IllegalArgumentException("The roll degrees could not been set, because the passed orientation roll degrees \""
                        + rollDegrees + "\" are invalid.");

            // Same mapping as the azimuth, e.g. roll 90 becomes 270 and roll -90 becomes 90.
            if (rollDegrees > 0)
                rollDegrees = (CompassValue.ROLL_DEGREES_MAXIMUM - rollDegrees);
            else if (rollDegrees < 0)
                rollDegrees = -rollDegrees;
            compassValue.setRollDegrees(rollDegrees % CompassValue.ROLL_DEGREES_MAXIMUM);
        }


        //create sensor value
        final CompassSensorValue compassSensorValue = this.reusableSensorValue;
        // Reassigns the same reusable compass value each time, so the sensor value and its compass
        // value are both shared across events.
        compassSensorValue.setMagneticNorth(reusableMagneticNorthCompassValue);
        compassSensorValue.setAccuracy(orientationSensorValue.accuracy);
        // A negative timestamp from the orientation value makes the setter throw before any
        // listener is called.
        compassSensorValue.setTimestampNanos(orientationSensorValue.timestampNanos);


        //raise event
        raiseSensorValueChangedEvent(compassSensorValue);
    }

}
