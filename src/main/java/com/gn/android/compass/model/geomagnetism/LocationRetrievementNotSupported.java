/*
 * Unchecked exception that startMeasuring throws when the device supports neither GPS nor network
 * location. Because it extends RuntimeException, callers do not have to declare or catch it.
 */
package com.gn.android.compass.model.geomagnetism;

public class LocationRetrievementNotSupported extends RuntimeException {

    private static final long serialVersionUID = 2785040748691413835L;

    public LocationRetrievementNotSupported() {
        super();
    }

    public LocationRetrievementNotSupported(String detailMessage) {
        super(detailMessage);
    }

    public LocationRetrievementNotSupported(Throwable throwable) {
        super(throwable);
    }

    public LocationRetrievementNotSupported(String detailMessage,
            Throwable throwable) {
        super(detailMessage, throwable);
    }
}
