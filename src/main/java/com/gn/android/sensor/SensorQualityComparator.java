/*
 * Orders sensors so that, in an ascending sort, the higher-ranked ones come first. It compares
 * resolution, then minimum delay, then power, and moves to the next attribute only on a tie. The
 * instance method casts both arguments to Sensor and hands them to the static compare.
 */
package com.gn.android.sensor;

import com.gn.common.exception.ArgumentNullException;

import java.util.Comparator;

public final class SensorQualityComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        return SensorQualityComparator.compare((Sensor) lhs, (Sensor) rhs);
    }

    /**
     * Returns a negative value when sensor1 should come before sensor2; null for either argument
     * throws ArgumentNullException.
     */
    public static int compare(Sensor sensor1, Sensor sensor2) {
        if (sensor1 == null) {
            throw new ArgumentNullException();
        }
        if (sensor2 == null) {
            throw new ArgumentNullException();
        }

        int result;

        if (sensor1 == null) {
            throw new ArgumentNullException();
        }
        if (sensor2 == null) {
            throw new ArgumentNullException();
        }
        final float sensor1Resolution = sensor1.getResolution();
        final float sensor2Resolution = sensor2.getResolution();
        // Larger resolution values come first: 0.5 against 0.1 gives -1, so the 0.5 sensor sorts
        // ahead.
        if (sensor1Resolution < sensor2Resolution) {
            result = 1;
        } else if (sensor1Resolution > sensor2Resolution) {
            result = -1;
        } else {
            result = 0;
        }

        if (result != 0) {
            return result;
        } else {
            if (sensor1 == null) {
                throw new ArgumentNullException();
            }
            if (sensor2 == null) {
                throw new ArgumentNullException();
            }
            final int sensor1MinDelay = sensor1.getMinDelay();
            final int sensor2MinDelay = sensor2.getMinDelay();
            // A minimum delay of zero comes before any non-zero delay; between two non-zero delays
            // the larger sorts first, so 10000 against 5000 gives -1.
            if ((sensor1MinDelay != 0) && (sensor2MinDelay == 0)) {
                result = 1;
            } else if ((sensor1MinDelay == 0) && (sensor2MinDelay != 0)) {
                result = -1;
            } else {
                if (sensor1MinDelay < sensor2MinDelay) {
                    result = 1;
                } else if (sensor1MinDelay > sensor2MinDelay) {
                    result = -1;
                } else {
                    result = 0;
                }
            }

            if (result != 0) {
                return result;
            } else {
                if (sensor1 == null) {
                    throw new ArgumentNullException();
                }
                if (sensor2 == null) {
                    throw new ArgumentNullException();
                }
                final float sensor1Power = sensor1.getPower();
                final float sensor2Power = sensor2.getPower();
                // Last tie-breaker: larger power comes first, and a tie on all three attributes
                // gives 0.
                if (sensor1Power < sensor2Power) {
                    result = 1;
                } else if (sensor1Power > sensor2Power) {
                    result = -1;
                } else {
                    result = 0;
                }
                return result;
            }
        }
    }
}
