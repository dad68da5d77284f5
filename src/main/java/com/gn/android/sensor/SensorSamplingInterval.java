package com.gn.android.sensor;

import android.hardware.SensorManager;

import java.util.HashMap;

/**
 * This enum contains constants for each available sensor sampling interval.
 *
 * Warning! Not every sensor implementation listens all of the sampling intervals and may have minimum/maximum values for the sampling interval.
 */
public enum SensorSamplingInterval {

    /**
     * Constant that represents an interval for all unsupported sensors.
     */
    UNKNOWN(Integer.MAX_VALUE, Integer.MAX_VALUE, "unknown"),
    /**
     * Constant that represents the lowest possible value for the sampling property.
     */
    SMALL(SensorManager.SENSOR_DELAY_FASTEST, 0, "smallest"),
    /**
     * Constant that represents a rate suitable for games.
     */
    BELOW_MEDIUM(SensorManager.SENSOR_DELAY_GAME, 20000, "below medium"),
    /**
     * Constant that represents a rate suitable for the user interface.
     */
    MEDIUM(SensorManager.SENSOR_DELAY_UI, 66667, "medium"),
    /**
     * Constant that represents the highest possible value for the sampling property.
     */
    BIG(SensorManager.SENSOR_DELAY_NORMAL, 200000, "big")
    ;

    /**
     * Built lazily and without locking, so concurrent first calls may each build an identical map
     * before one of them is kept.
     */
    private static HashMap<Integer, SensorSamplingInterval> androidIdIntervalMap;

    /**
     * Sampling period in microseconds. Example: MEDIUM at 66667 gives about 15 samples per second,
     * and BELOW_MEDIUM at 20000 gives 50.
     */
    public final int intervalMicroseconds;

    public final int androidId;
    private final String name;

    SensorSamplingInterval(int androidId, int intervalMicroseconds, String name) {
        // A negative period would throw while the enum class initialises, which would make every
        // constant unusable.
        if (intervalMicroseconds < 0) {
            throw new IllegalArgumentException("The sensor sampling interval could not been created, because the passed value is negative.");
        }
        this.name = name;
        this.intervalMicroseconds = intervalMicroseconds;
        this.androidId = androidId;
    }

    /**
     * Returns the sensor sampling interval represented by the given id.
     *
     * @param sensorSamplingIntervalAndroidId
     * @return the sensor sampling interval represented by the given id or {@link SensorSamplingInterval#UNKNOWN} if the representation is unknown.
     */
    public static SensorSamplingInterval getByAndroidId(int sensorSamplingIntervalAndroidId) {
        HashMap<Integer, SensorSamplingInterval> tempAndroidIdIntervalMap = SensorSamplingInterval.androidIdIntervalMap;

        if (tempAndroidIdIntervalMap == null) {
            tempAndroidIdIntervalMap = new HashMap<Integer, SensorSamplingInterval>();
            for (SensorSamplingInterval group : SensorSamplingInterval.values()) {
                tempAndroidIdIntervalMap.put(group.androidId, group);
            }
            SensorSamplingInterval.androidIdIntervalMap = tempAndroidIdIntervalMap;
        }
        SensorSamplingInterval toReturn = tempAndroidIdIntervalMap.get(sensorSamplingIntervalAndroidId);
        // Any id without a mapping yields UNKNOWN rather than null.
        return (toReturn == null) ? SensorSamplingInterval.UNKNOWN : toReturn;
    }

}
