package com.gn.android.compass.model.sensor;

import android.annotation.SuppressLint;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.Comparator;

/**
 * Orders sensors so that the better one compares as greater, which puts the best sensor last when
 * sorting in ascending order. Resolution decides first, then minimum delay, then power.
 */
public class BestSensorComparer implements Comparator<android.hardware.Sensor> {

    /**
     * The right sensor is equal to the left sensor.
     */
    public static final int EQUAL = 0;
    /**
     * The left sensor is better than the right sensor.
     */
    public static final int BETTER = 1;
    /**
     * The left sensor is not as good as the right sensor.
     */
    public static final int WORSER = -1;
    
    @SuppressLint("NewApi")
    @Override
    public int compare(android.hardware.Sensor lhsSensor, android.hardware.Sensor rhsSensor) {
        if (lhsSensor == null) {
            throw new ArgumentNullException();
        }
        if (rhsSensor == null) {
            throw new ArgumentNullException();
        }
        
        int result = EQUAL;
        
        // check whether the sensors have the same resolution
        if (lhsSensor.getResolution() < rhsSensor.getResolution()) {
            // A smaller resolution value counts as better.
            result = BETTER;
        } else if (lhsSensor.getResolution() > rhsSensor.getResolution()) {
            result = WORSER;
        } else {
            // getMinDelay only exists from SDK 9 onward. On older versions this step is skipped
            // and power alone breaks the tie.
            if (AndroidVersionManager.getCurrentSdkVersion() >= 9) {
                // if the sensors have the same resolution,
                // prefer the sensor with the best delay
                if (lhsSensor.getMinDelay() != 0 && rhsSensor.getMinDelay() == 0) {
                    result = BETTER;
                } else if (lhsSensor.getMinDelay() == 0 && rhsSensor.getMinDelay() != 0) {
                    result = WORSER;
                } else if (lhsSensor.getMinDelay() < rhsSensor.getMinDelay()) {
                    result = BETTER;
                } else if (lhsSensor.getMinDelay() > rhsSensor.getMinDelay()) {
                    result = WORSER;
                }
            }
            
            // if also the min delays of the sensors are equal,
            // prefer the sensor with the lowest power usage
            if (result == EQUAL) {
                if (lhsSensor.getPower() < rhsSensor.getPower()) {
                    result = BETTER;
                } else if (lhsSensor.getPower() > rhsSensor.getPower()) {
                    result = WORSER;
                }
            }
        }
        
        return result;
    }
}
