package com.gn.android.location.provider;

import android.location.LocationManager;

import java.util.HashMap;

/**
 * Enum that represent the most common location providers.
 * Manufacturers usually add own location providers to the mobile devices.
 * Therefore this class list of location providers is not complete but providers which have a provider independent name. To get all location providers names of the current device, use the {@link LocationManager#getAllProviders()} method, which returns a list of names of all device specific location providers.
 * 
 */
public enum LocationManagerType {
	/**
	 * Its name is not a platform provider name, so an UNKNOWN manager is reported as unsupported.
	 */
	UNKNOWN("UnknownLocationProvider",0),//Since LocationManager.getAllProviders() doesn't return the enum value, this is required, please don't remove it!
	PASSIVE(LocationManager.PASSIVE_PROVIDER,1),
	NETWORK(LocationManager.NETWORK_PROVIDER,2),
	GPS(LocationManager.GPS_PROVIDER,3);
	
	/**
	 * Ordering rank from UNKNOWN 0 to GPS 3, used only by LocationManagerTypeQualityComparator.
	 */
	final int quality;
	public final String name;
	private static HashMap<String,LocationManagerType> nameToTypeMap;
	
	/**
	 * @param name The name of the location provider interface of this enum instance (one of the constants of {@link LocationManager}).
	 * @param quality The quality of the location provider. This value is only used for comparing the enum instances.
	 */
	private LocationManagerType(String name,final int quality) {
		// Blank names are rejected when the enum class initializes, which would make the whole
		// enum unusable.
		if(name.trim().isEmpty())
			throw new IllegalArgumentException("The location provider enum could not been created, because the passed name doesn't contain any characters.");
		
		this.name=name;
		this.quality=quality;
	}
	
	/**
	 * Gets the location provider by the passed name.
	 * The returned location provider corresponds to the first enum place provider which is targeting to the given name,
	 * so if you want to get all location providers which maybe target to the same name, you have to enumerate the location providers using {@link #values()}.
	 * Otherwise you can pass the name of an {@link LocationManagerType} instance.
	 * @param locationProviderName The name of the location provider.
	 * @return The enum instance of the location manager with the given name or {@link LocationManagerType#UNKNOWN} if there is no such location manager type.
	 */
	public static LocationManagerType getByName(final String locationProviderName) {
		// The map is created lazily without synchronization; concurrent first calls may build it
		// twice with the same contents.
		HashMap<String, LocationManagerType> map=LocationManagerType.nameToTypeMap;
		if(map==null) {
			map=new HashMap<String,LocationManagerType>();
			for(LocationManagerType e:LocationManagerType.values())
				map.put(e.name,e);
			LocationManagerType.nameToTypeMap=map;
		}
		
		LocationManagerType type=map.get(locationProviderName);
		// Unmatched names, including null, return UNKNOWN instead of null.
		if(type==null)
			type=LocationManagerType.UNKNOWN;
		return type;
	}
}
