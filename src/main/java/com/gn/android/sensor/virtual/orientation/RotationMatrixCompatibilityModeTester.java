package com.gn.android.sensor.virtual.orientation;

import android.hardware.SensorManager;

/**
 * Probes the platform once to see whether SensorManager accepts a 5-component rotation vector.
 */
public final class RotationMatrixCompatibilityModeTester {

    // the compatibility mode is needed if the platform rejects a rotation vector with 5 components
    static boolean isCompatibilityModeNeeded() {
        float[] rotationMatrix = new float[9];
        // An all-zero 5-component vector. Only whether the call throws matters, not the result.
        float[] rawRotationVector = new float[5];

        boolean fourValues;

        try {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rawRotationVector);

            fourValues = false;
        } catch (IllegalArgumentException exception) {
            fourValues = true;
        }

        return fourValues;
    }
}
