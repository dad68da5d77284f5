/*
 * Read-only view over a SensorCollection: it holds the given collection itself rather than a copy,
 * so later changes to that collection show through. Equality and hash code delegate to the wrapped
 * collection.
 */
package com.gn.android.sensor;

import com.gn.common.exception.ArgumentNullException;

import java.util.Collections;
import java.util.Iterator;

public final class UnmodifiableSensorCollection<T extends Sensor> implements Iterable<T> {

    public final SensorCollection<T> sensorCollection;

    public UnmodifiableSensorCollection(SensorCollection<T> sensors) {
        if (sensors == null) {
            throw new ArgumentNullException();
        }

        this.sensorCollection = sensors;
    }

    @Override
    public final Iterator<T> iterator() {
        // Wrapping the flat set in Collections.unmodifiableSet makes the iterator's remove throw
        // UnsupportedOperationException, unlike SensorCollection's own iterator.
        return Collections.unmodifiableSet(this.sensorCollection.sensorSet).iterator();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnmodifiableSensorCollection<?> that = (UnmodifiableSensorCollection<?>) o;

        return !(this.sensorCollection != null ? !sensorCollection.equals(that.sensorCollection) : that.sensorCollection != null);

    }

    @Override
    public final int hashCode() {
        return this.sensorCollection != null ? this.sensorCollection.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "UnmodifiableSensorCollection{" +
                "sensors=" + this.sensorCollection +
                '}';
    }
}
