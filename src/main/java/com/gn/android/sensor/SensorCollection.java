/*
 * Keeps sensors in two parallel structures: a flat set of all sensors and a map from each sensor
 * type to the set of sensors of that type. put adds to both so they stay in step, and iteration
 * walks the flat set through SensorCollectionIterator, whose remove takes sensors out of both.
 * Equality and hash code cover both structures.
 */
package com.gn.android.sensor;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SensorCollection<T extends Sensor> implements Iterable<T> {

    public final EnumMap<SensorType, Set<T>> sensorMap = new EnumMap<>(SensorType.class);
    public final HashSet<T> sensorSet = new HashSet<>();

    @Override
    public final Iterator iterator() {
        return new SensorCollectionIterator<T>(this);
    }

    public final void put(T sensor) {
        // Grouping uses the type reported at insertion; a sensor added twice stays once in each
        // set, as decided by its equals and hashCode.
        final SensorType type = sensor.getType();
        Set<T> sensorSet = this.sensorMap.get(type);

        if (sensorSet == null) {
            sensorSet = new HashSet<T>();
            this.sensorMap.put(type, sensorSet);
        }

        sensorSet.add(sensor);
        this.sensorSet.add(sensor);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SensorCollection<?> that = (SensorCollection<?>) o;

        if (sensorMap != null ? !sensorMap.equals(that.sensorMap) : that.sensorMap != null)
            return false;
        return !(sensorSet != null ? !sensorSet.equals(that.sensorSet) : that.sensorSet != null);

    }

    @Override
    public final int hashCode() {
        int result = sensorMap != null ? sensorMap.hashCode() : 0;
        result = 31 * result + (sensorSet != null ? sensorSet.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "SensorCollection{" +
                "sensorMap=" + sensorMap +
                ", sensorSet=" + sensorSet +
                '}';
    }
}
