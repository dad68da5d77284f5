/*
 * Unchecked exception for sensor errors, with or without a detail message.
 */
package com.gn.android.sensor;

public final class SensorException extends RuntimeException {

    public SensorException() {
        super();
    }

    public SensorException(String detailMessage) {
        super(detailMessage);
    }
}
