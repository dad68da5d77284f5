/*
 * Iterates over a SensorCollection's flat sensor set and keeps the last returned sensor so that
 * remove can also take it out of the per-type map. Its remove deletes a type's set once that set
 * becomes empty, so removing through it never leaves an empty type set behind.
 */
package com.gn.android.sensor;

import com.gn.common.exception.ArgumentNullException;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;

public final class SensorCollectionIterator<T extends Sensor> implements Iterator {

    private final SensorCollection<T> sensorCollection;
    private final Iterator<T> sensorCollectionSetIterator;
    private T currentSensor;

    public SensorCollectionIterator(SensorCollection<T> sensorCollection) {
        if (sensorCollection == null) {
            throw new ArgumentNullException();
        }

        this.sensorCollection = sensorCollection;
        this.sensorCollectionSetIterator = sensorCollection.sensorSet.iterator();
        this.currentSensor = null;
    }

    @Override
    public final boolean hasNext() {
        return this.sensorCollectionSetIterator.hasNext();
    }

    @Override
    public final Object next() {
        this.currentSensor = this.sensorCollectionSetIterator.next();
        return this.currentSensor;
    }

    @Override
    public final void remove() {
        // The set iterator removes first and throws IllegalStateException when next has not been
        // called or the element was already removed, so the checks below run only after a
        // successful removal.
        this.sensorCollectionSetIterator.remove();

        final SensorCollection<T> sensorCollection = this.sensorCollection;
        final T currentSensor = this.currentSensor;

        if (currentSensor == null) {
            throw new ArgumentNullException();
        }
        final SensorType type = currentSensor.getType();
        final EnumMap<SensorType, Set<T>> sensorMap = sensorCollection.sensorMap;
        final Set<T> sensorSet = sensorMap.get(type);

        if (sensorSet != null) {
            sensorSet.remove(currentSensor);
            if (sensorSet.isEmpty()) {
                sensorMap.remove(type);
            }
        }
    }
}
