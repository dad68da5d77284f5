/*
 * Marker subtype of Sensor that adds no methods of its own.
 */
package com.gn.android.sensor;

public interface RunnableSensor extends Sensor {

}
