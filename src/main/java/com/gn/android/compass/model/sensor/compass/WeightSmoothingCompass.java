/*
 * Wraps another compass and passes its magnetic-north readings through a weight smoothing filter
 * before raising them again. Starting this compass first registers it as a listener on the wrapped
 * compass and then starts that compass. Stopping reverses both steps, so start and stop must be
 * used as a pair. Each reading that arrives in onCompassChanged is filtered and raised with only
 * the smoothed magnetic-north value. Reported features are copied from the wrapped compass, except
 * for the fixed range and version.
 */
package com.gn.android.compass.model.sensor.compass;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingFilter;
import com.gn.android.compass.model.sensor.filter.WeightSmoothingSensorFilter;
import com.gn.android.compass.model.sensor.value.SensorValue;

/**
 * Weight smoothing compass implementation For more about weight smoothing, refers
 * to {@link WeightSmoothingFilter}
 */
public class WeightSmoothingCompass extends Compass implements CompassListener {
    // components
    
    private final Compass compass;
    private final WeightSmoothingFilter filter;
    
    // constructors
    
    public WeightSmoothingCompass(Compass compass) {
        super("Weight Smoothing Compass", compass.getDelay(), compass.getContext());
        
        // initialize members
        this.compass = compass;
        
        // initialize filter
        double smoothingAlpha = WeightSmoothingSensorFilter.getSmoothingAlpha(compass.getDelay());
        // The smoothing alpha is derived from the wrapped compass's delay, so the filter is tuned
        // to the rate at which readings arrive.
        this.filter = new WeightSmoothingFilter(smoothingAlpha);
        
        // set features
        super.setResolution(compass.getResolution());
        super.setPower(compass.getPower());
        // Readings are headings in degrees, hence a range of 360.
        super.setMaximumRange(360f);
        super.setVersion(1);
        super.setMinDelay(compass.getMinDelay());
    }
    
    // getters
    
    private Compass getCompass() {
        return this.compass;
    }
    
    public WeightSmoothingFilter getFilter() {
        return this.filter;
    }
    
    // listener
    
    @Override
    public void onSensorValueReceived(SensorValue sensorValue) {
        
    }
    
    // methods
    
    @Override
    public void startMeasuring() {
        super.startMeasuring();
        
        // start the wrapped compass
        this.getCompass().addListener(this);
        // The listener is added before the wrapped compass starts, so even its first reading
        // reaches this wrapper.
        this.getCompass().startMeasuring();
    }
    
    @Override
    public void stopMeasuring() {
        super.stopMeasuring();
        
        // stop the wrapped compass
        this.getCompass().stopMeasuring();
        this.getCompass().removeListener(this);
    }
    
    @Override
    public void onCompassChanged(double magneticNorthDegree, Double trueNorthDegree,
                                 Float declination, SensorAccuracy sensorAccuracy) {
        // smooth
        double smoothedMagneticNorth = this.getFilter().filter(magneticNorthDegree);
        
        // raise event
        this.raiseOnCompassChangedEvent(smoothedMagneticNorth);
    }
}
