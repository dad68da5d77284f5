package com.gn.android.location.provider;

import com.gn.common.exception.ArgumentNullException;

import java.util.Comparator;

/**
 * An simple comparator of {@link LocationManagerType}, which compares the quality values.
 * 
 */
public final class LocationManagerTypeQualityComparator implements Comparator {
	@Override
	public int compare(final Object lhs, final Object rhs) {
		return LocationManagerTypeQualityComparator.compare((LocationManagerType)lhs,(LocationManagerType)rhs);
	}
	
	/**
	 * Null arguments throw; otherwise returns -1, 0 or 1, so GPS (3) against NETWORK (2) gives 1.
	 */
	public static int compare(final LocationManagerType lhs,final LocationManagerType rhs) {
		if(lhs==null)
			throw new ArgumentNullException();
		if(rhs==null)
			throw new ArgumentNullException();
		
		//bigger quality is better than smaller quality
		final int firstQuality=lhs.quality;
		final int secondQuality=rhs.quality;
		final int result;
		if(firstQuality<secondQuality)
			result=-1;
		else if(firstQuality>secondQuality)
			result=1;
		else
			result=0;
		return result;
	}
}
