/*
 * Turns readings from an orientation sensor into a magnetic north heading in degrees, corrected
 * for the current screen rotation, and hands it to compass listeners through
 * raiseOnCompassChangedEvent. The constructor builds its own OrientationSensor with the same
 * context and delay and registers this instance as its listener, so each reading reaches
 * onSensorValueReceived. startMeasuring and stopMeasuring call the base class first and then the
 * sensor. The hardware properties are read from the wrapped sensor, while the type and name are
 * fixed values.
 */
package com.gn.android.compass.model.compass;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.OrientationSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

public class OrientationCompass extends Compass implements SensorListener
{
    // ///////////////////////////////////////////////////////////////////
    // members
    // ///////////////////////////////////////////////////////////////////
    private final OrientationSensor sensor;

    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    /**
     * @param delay
     *            The sensor delay describes the sensors measuring delay time.
     * @param contxt
     *            The current context.
     */
    public OrientationCompass(final Context contxt, final SensorDelay delay) {
        super(contxt, delay);

        // These checks run after the base constructor has already received the same arguments, and
        // they reject null before a sensor is built from them.
        if (contxt == null) {
            throw new ArgumentNullException();
        }
        if (delay == null) {
            throw new ArgumentNullException();
        }

        // Registering this instance routes every value that the sensor delivers to
        // onSensorValueReceived.
        sensor = new OrientationSensor(contxt, delay);
        sensor.addListener(this);
    }

    // ///////////////////////////////////////////////////////////////////
    // properties
    // ///////////////////////////////////////////////////////////////////
    private OrientationSensor getSensor() {
        return sensor;
    }

    // ///////////////////////////////////////////////////////////////////
    // actions
    // ///////////////////////////////////////////////////////////////////
    @Override
    public void onSensorValueReceived(final SensorValue value) {
        // A CompassException raised while notifying listeners is dropped, so it does not reach the
        // sensor. A RuntimeException from remapMagneticNorth is not caught here.
        try {
            // The first value is reversed against a full circle, so a reading of 30 becomes 330
            // and a reading of 0 becomes 360.
            double magneticNorth = 360.0f - value.getValues()[0];
            // The modulo folds a result of exactly 360 back to 0. For example, a reading of 0 at
            // ROTATION_0 gives 360, remapping leaves it at 360, and the modulo turns it into 0.
            magneticNorth = remapMagneticNorth(magneticNorth) % 360.0;
            raiseOnCompassChangedEvent(magneticNorth);
        } catch (final CompassException ex) {
            // ignored
        }
    }

    /**
     * Subtracts the display rotation angle from the heading and wraps negative results once. It
     * throws a RuntimeException when the window manager or the default display cannot be obtained,
     * which happens before any arithmetic is done.
     */
    protected double remapMagneticNorth(final double magneticNorth) throws RuntimeException {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            throw new RuntimeException(
                    "The magnetic north could not been calculated, because the window manager could not been retrieved.");
        }

        final Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            throw new RuntimeException(
                    "The magnetic north could not been calculated, because the default display could not been retrieved.");
        }

        double remapedMagneticNorth;
        switch (display.getRotation()) {
        // A rotation value outside the four listed constants falls through to ROTATION_0 and
        // leaves the heading unchanged.
        default:
        case Surface.ROTATION_0:
            remapedMagneticNorth = magneticNorth;
            break;
        case Surface.ROTATION_90:
            remapedMagneticNorth = magneticNorth - 90;
            break;
        case Surface.ROTATION_180:
            remapedMagneticNorth = magneticNorth - 180;
            break;
        case Surface.ROTATION_270:
            remapedMagneticNorth = magneticNorth - 270;
            break;
        }

        // For an input between 0 and 360, the largest subtraction is 270, so one addition of 360
        // is enough. For example, 100 at ROTATION_180 gives -80, which becomes 280.
        if (remapedMagneticNorth < 0) {
            remapedMagneticNorth += 360;
        }
        return remapedMagneticNorth;
    }

    @Override
    public void startMeasuring() {
        // The base class is started before the sensor, and on stop it is also called before the
        // sensor.
        super.startMeasuring();
        getSensor().startMeasuring();
    }

    @Override
    public void stopMeasuring() {
        super.stopMeasuring();
        getSensor().stopMeasuring();
    }

    // ///////////////////////////////////////////////////////////////////
    // public static methods
    // ///////////////////////////////////////////////////////////////////
    public static boolean isSupported(final Context context) {
        return OrientationSensor.isSupported(context);
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public SensorType getType() {
        // Always reports OTHER, whatever type the wrapped sensor has.
        return SensorType.OTHER;
    }

    @Override
    public float getResolution() {
        // This getter and the ones that follow return the wrapped OrientationSensor's values
        // unchanged.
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
    public int getMinDelay() {
        return getSensor().getMinDelay();
    }

    @Override
    public SensorAccuracy getAccuracy() {
        return getSensor().getAccuracy();
    }

    @Override
    public String getName() {
        return "Orientation Compass";
    }
}
