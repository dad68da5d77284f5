package com.gn.android.compass.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

/** Test support: the compass screen started Robolectric-style, fed by the shadow sensor manager. */
public final class CompassScreen {
    /** A rotation vector for a magnetic heading of 90.5 degrees (device flat, turned about its z axis). */
    public static final float[] HEADING_90 = {0f, 0f, -0.710185f, 0.704015f};

    /**
     * The rotation vector and magnetometer fields are always created. They are registered with the
     * sensor manager only when withSensors is true.
     */
    public final ActivityController<CircleCompassActivity> controller;
    public final CircleCompassActivity activity;
    public final Sensor rotationVector;
    public final Sensor magnetometer;

    /** Adds a rotation vector sensor and a magnetometer (when asked), then starts the activity. */
    public CompassScreen(boolean withSensors) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        if (withSensors) {
            shadowOf(manager).addSensor(rotationVector);
            shadowOf(manager).addSensor(magnetometer);
        }
        // setup() runs create, start and resume, so the screen is live when the constructor
        // returns.
        controller = Robolectric.buildActivity(CircleCompassActivity.class).setup();
        activity = controller.get();
        idle();
    }

    public static void idle() {
        // This advances the main looper clock by 200 ms, so posted and delayed tasks within that
        // span run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Sends values of one sensor to the listeners of that sensor; the center texts refresh at most every 100 ms. */
    public void send(Sensor sensor, float... values) {
        try {
            // The throttle compares wall-clock time, so this waits 110 ms, past the 100 ms limit,
            // for every event to reach the texts.
            Thread.sleep(110);
        } catch (InterruptedException e) {
            // The interruption is wrapped so that callers need not declare it.
            throw new IllegalStateException(e);
        }
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build(), sensor);
        idle();
    }

    /** Reports an accuracy (SensorManager.SENSOR_STATUS_*) of one sensor to its listeners. */
    public void accuracy(Sensor sensor, int accuracy) {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Only listeners registered for this sensor are told. The call does not idle, so callers
        // send an event next.
        for (SensorEventListener listener : shadowOf(manager).getListeners()) {
            if (shadowOf(manager).hasListener(listener, sensor)) {
                listener.onAccuracyChanged(sensor, accuracy);
            }
        }
    }

    /** Closes the open dialogs (the calibration dialog shown at first create). */
    public static void dismissDialogs() {
        // Dialogs already dismissed may still be listed; dismissing them again does nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static boolean isShowing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isInstance is false for null, so no dialog gives false. Only the latest dialog is
        // checked.
        return type.isInstance(dialog) && dialog.isShowing();
    }
}
