package com.gn.android.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.location.provider.LocationManagerType;
import com.gn.android.location.provider.LocationManagerTypeQualityComparator;
import com.gn.common.exception.ArgumentNullException;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * Comparator that compares the accuracy of locations. With this comparator it is possible to compare, for example, a current location and the last location. A
 * location which is considered more accurate is greater than the other location.
 */
public final class LocationAccuracyComparator implements Comparator<Location> {

	/**
	 * The time span in nano seconds in which locations will be considered. Locations whose times differ more than this are compared by time only.
	 */
	private final long locationValidityTimeSpanNanos;

	/**
	 * Creates a new <code>LocationAccuracyComparator</code>.
	 * 
	 * @param locationValidityTimeSpanNanos
	 *            The time span in nano seconds in which locations will be considered. Locations whose times differ more than this are compared by time only.
	 * @throws IllegalArgumentException
	 *             If the passed time span is negative.
	 */
	public LocationAccuracyComparator(final long locationValidityTimeSpanNanos) {
		if (locationValidityTimeSpanNanos < 0) {
			throw new IllegalArgumentException(
					"The location quality comparator could not been created, because the passed location validity time span nanoseconds are negative.");
		}

		this.locationValidityTimeSpanNanos = locationValidityTimeSpanNanos;
	}

	/**
	 * The call to getElapsedRealtimeNanos is guarded by the SDK check below, so the lint warning
	 * is suppressed.
	 */
	@SuppressLint("NewApi")
	@Override
	public int compare(final Location locationA, final Location locationB) {
		if (locationA == null) {
			throw new ArgumentNullException();
		}
		if (locationB == null) {
			throw new ArgumentNullException();
		}

		long locationATimeNanos;
		// Before JELLY_BEAN_MR1 the wall-clock time in milliseconds is used; for example, 1500 ms
		// becomes 1,500,000,000 ns. Newer devices use elapsed realtime, which does not jump when
		// the clock is changed.
		if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			locationATimeNanos = TimeUnit.MILLISECONDS.toNanos(locationA.getTime());
		} else {
			locationATimeNanos = locationA.getElapsedRealtimeNanos();
		}
		long locationBTimeNanos;
		if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			locationBTimeNanos = TimeUnit.MILLISECONDS.toNanos(locationB.getTime());
		} else {
			locationBTimeNanos = locationB.getElapsedRealtimeNanos();
		}
		long timeDifferenceNanos = Math.abs(locationATimeNanos - locationBTimeNanos);
		// A difference equal to the span still counts as close, so a span of 0 makes only
		// locations with the same timestamp close.
		boolean isLocationsTimelyCloseToEachOther = timeDifferenceNanos <= this.locationValidityTimeSpanNanos;

		LocationManagerType locationAProviderType = LocationManagerType.getByName(locationA.getProvider());
		LocationManagerType locationBProviderType = LocationManagerType.getByName(locationB.getProvider());
		// Provider quality is used only when either location lacks an accuracy value.
		int providerQuality = (new LocationManagerTypeQualityComparator()).compare(locationAProviderType, locationBProviderType);

		int result;

		boolean isAccuracyAvailable = locationA.hasAccuracy() && locationB.hasAccuracy();
		// These flags are computed even when accuracy is missing, but they are only read when both
		// locations have accuracy.
		boolean isLocationAMoreAccurate = locationA.getAccuracy() < locationB.getAccuracy();
		boolean isLocationAEqualAccurate = Float.compare(locationA.getAccuracy(), locationB.getAccuracy()) == 0;
		boolean isLocationALessAccurate = locationA.getAccuracy() > locationB.getAccuracy();

		// A newer location A wins unless it is less accurate and still within the time span of B.
		// In that case the older but more accurate B wins.
		if (locationATimeNanos > locationBTimeNanos) {
			if (isAccuracyAvailable) {
				if (isLocationAMoreAccurate || isLocationAEqualAccurate) {
					result = 1;
				} else {
					if (isLocationsTimelyCloseToEachOther) {
						result = -1;
					} else {
						result = 1;
					}
				}
			} else {
				if ((providerQuality == 1) || (providerQuality == 0)) {
					result = 1;
				} else {
					if (isLocationsTimelyCloseToEachOther) {
						result = -1;
					} else {
						result = 1;
					}
				}
			}

		} else if (locationATimeNanos < locationBTimeNanos) {
			if (isAccuracyAvailable) {
				if (isLocationAMoreAccurate) {
					if (isLocationsTimelyCloseToEachOther) {
						result = 1;
					} else {
						result = -1;
					}
				} else {
					result = -1;
				}
			} else {
				if (providerQuality == 1) {
					if (isLocationsTimelyCloseToEachOther) {
						result = 1;
					} else {
						result = -1;
					}
				} else {
					result = -1;
				}
			}

		} else {
			if (isAccuracyAvailable) {
				if (isLocationAMoreAccurate) {
					result = 1;
				} else if (isLocationALessAccurate) {
					result = -1;
				} else {
					result = 0;
				}
			} else {
				if (providerQuality == 1) {
					result = 1;
				} else if (providerQuality == -1) {
					result = -1;
				} else {
					result = 0;
				}
			}

		}

		return result;
	}
}
