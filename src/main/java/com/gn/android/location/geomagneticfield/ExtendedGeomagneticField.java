/*
 * Computes the Earth's magnetic field model for one position, from a required Location's latitude,
 * longitude and altitude, at the moment of construction.
 */
package com.gn.android.location.geomagneticfield;

import android.hardware.GeomagneticField;
import android.location.Location;

import com.gn.common.exception.ArgumentNullException;

public final class ExtendedGeomagneticField {
	public final GeomagneticField geomagneticField;
	private final Location location;
	
	public ExtendedGeomagneticField(final Location location) {
		if(location==null)
			throw new ArgumentNullException();
		
		this.location=location;
		
		if(this.location==null)
			throw new ArgumentNullException();
		
		// Coordinates are narrowed to float, and the model stays tied to construction time; it is
		// not recomputed later.
		this.geomagneticField=new GeomagneticField((float) this.location.getLatitude(), (float) this.location.getLongitude(), (float) this.location.getAltitude(), System.currentTimeMillis());
	}
}
