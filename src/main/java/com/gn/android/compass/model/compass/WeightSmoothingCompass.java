/*
 * Wraps another compass and smooths its magnetic north heading with a WeightSmoothingFilter before
 * passing it on to its own listeners. The smoothing weight comes from the wrapped compass's delay.
 * This instance is subscribed to the wrapped compass only between startMeasuring and
 * stopMeasuring. Each onCompassChanged callback feeds the magnetic north value through the filter
 * and raises a new event. Accuracy and the hardware properties are read from the wrapped compass.
 */
package com.gn.android.compass.model.compass;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingFilter;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.value.SensorValue;

public class WeightSmoothingCompass extends Compass implements CompassListener
{
    // ///////////////////////////////////////////////////////////////////
    // members
    // ///////////////////////////////////////////////////////////////////
    private final Compass compass;
    private final WeightSmoothingFilter filter;

    // ///////////////////////////////////////////////////////////////////
    // construction
    // ///////////////////////////////////////////////////////////////////
    public WeightSmoothingCompass(final Compass comp) {
        // comp is dereferenced inside the super call, so a null argument fails with a
        // NullPointerException before any field is set.
        super(comp.getContext(), comp.getDelay());
        compass = comp;

        // The alpha depends only on the wrapped compass's delay, so compasses with equal delays
        // are smoothed with the same weight.
        final double alpha = WeightSmoothingSensorFilter.getSmoothingAlpha(comp.getDelay());
        filter = new WeightSmoothingFilter(alpha);
    }

    // ///////////////////////////////////////////////////////////////////
    // properties
    // ///////////////////////////////////////////////////////////////////
    private Compass getCompass() {
        return compass;
    }

    public WeightSmoothingFilter getFilter() {
        return filter;
    }

    // ///////////////////////////////////////////////////////////////////
    // actions
    // ///////////////////////////////////////////////////////////////////
    @Override
    public void startMeasuring() {
        super.startMeasuring();
        // The listener is added before the wrapped compass starts and removed only after it stops,
        // so the subscription covers the whole time the wrapped compass is measuring.
        getCompass().addListener(this);
        getCompass().startMeasuring();
    }

    @Override
    public void stopMeasuring() {
        super.stopMeasuring();
        getCompass().stopMeasuring();
        getCompass().removeListener(this);
    }

    // ///////////////////////////////////////////////////////////////////
    // listener methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public void onSensorValueReceived(final SensorValue value) {
        // not needed
    }

    @Override
    public void onCompassChanged(final double magneticNorthDegree, final double trueNorthDegree,
            final double geomagneticDeclination) {
        // Only the magnetic north value is filtered and forwarded. The true north and declination
        // arguments are not used.
        final double magneticNorth = getFilter().filter(magneticNorthDegree);
        raiseOnCompassChangedEvent(magneticNorth);
    }

    // ///////////////////////////////////////////////////////////////////
    // override methods
    // ///////////////////////////////////////////////////////////////////
    @Override
    public SensorAccuracy getAccuracy() {
        // These getters pass through the wrapped compass's values. The delay was copied from it
        // once, at construction.
        return getCompass().getAccuracy();
    }

    @Override
    public float getResolution() {
        return getCompass().getResolution();
    }

    @Override
    public float getPower() {
        return getCompass().getPower();
    }

    @Override
    public float getMaximumRange() {
        return getCompass().getMaximumRange();
    }

    @Override
    public int getVersion() {
        return getCompass().getVersion();
    }

    @Override
    public int getMinDelay() {
        return getCompass().getMinDelay();
    }
}
