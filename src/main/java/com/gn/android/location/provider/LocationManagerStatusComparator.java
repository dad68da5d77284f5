package com.gn.android.location.provider;

import java.util.Comparator;

/**
 * An simple comparator of {@link LocationManagerRunningStatus}, which compares the availability quality values.
 * 
 */
public final class LocationManagerStatusComparator implements Comparator {
	@Override
	public int compare(final Object lhs, final Object rhs) {
		return LocationManagerStatusComparator.compare((LocationManagerRunningStatus) lhs,(LocationManagerRunningStatus) rhs);
	}
	
	/**
	 * Returns -1, 0 or 1; with qualities AVAILABLE 3 and OUT_OF_SERVICE 1, compare(AVAILABLE,
	 * OUT_OF_SERVICE) is 1.
	 */
	public static int compare(final LocationManagerRunningStatus lhs,final LocationManagerRunningStatus rhs) {
		//bigger quality is better than smaller quality
		final int firstOrderNumber=lhs.availabilityQuality;
		final int secondOrderNumber=rhs.availabilityQuality;
		int result;
		if(firstOrderNumber<secondOrderNumber)
			result=-1;
		else if(firstOrderNumber>secondOrderNumber)
			result=1;
		else
			result=0;
        return result;
	}
}
